/*
 * Manages the list of display sources built over an ultrasonic acquisition and keeps the manager's
 * "selected" properties in step with the current source. From the current ReglagesUs,
 * updateDataSave copies per-salvo and per-active-gate tables: begins, widths, heights, modes and
 * save flags. The gate-geometry queries, the gate combo model and the accessor setup all read
 * those tables. setReglageCour and reset set updateDataFromReglage so that the next update() or
 * updateDataSave call rebuilds them, and the tables stay stale until then. propertyChange spreads
 * index changes between linked sources, and inner DAbstractAction classes supply the toolbar
 * commands.
 */
package fr.callarex.sourcemanagerextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.external.graphic3d.Viewer3d;
import fr.m2m.external.graphic3d.Viewer3dFactory;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessor;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorOwner;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.AlarmInstrumentedStateManager;
import fr.m2m.multi2000.configurationdecontroleextend.AlarmSoftStateManager;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.m2m.tools.MonitorObservatorM2mComponent;
import fr.callarex.analyseoperateur.AnalyseOperateur;
import fr.callarex.m2kvisuviewer.SalvoTreatmentDialog;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.speedometer.SpeedManager;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapCurrent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.net.URL;
import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.reference.ProbeReference;
import fr.callarex.application.M2k;
import fr.callarex.porte.Porte;
import fr.callarex.sourceIndexer.ISourceIndexer;
import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.m2m.multi2000.configurationdecontrole.RepereSonde;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.deviceinterface.ETFMMode;
import fr.callarex.sourcemanager.SourcemanagerFactory;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.ralbetor.xml.dtd2java.Table;
import fr.ralbetor.xml.dtd2java.Tables;
import fr.m2m.lib.java.util.StringUtil;
import fr.callarex.acquisitionextend.ResultatAcquisitionEx;
import fr.callarex.configurationdecontrole.ParametresMecanique;
import fr.callarex.sourcemanager.ModelSource;
import fr.callarex.sourcemanager.TableModelSource;
import java.util.ArrayList;
import java.util.Vector;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.ibswing.IbJtableCalibre;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.callarex.sourcemanager.PorteReplay;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.beans.PropertyChangeEvent;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.ralbetor.javax.units.converter.UnitsConverterFactory;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.multi2000.configurationdecontrole.ModelCAO2D;
import fr.m2m.panels.DndDivisiblePanel;
import fr.callarex.acquisitionviewer.ResultatAcquisitionEditor;
import fr.callarex.sourcemanager.ModelCAO2DAcqui;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.HashMap;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl42;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImplOld;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.callarex.acquisition.Acquisition;
import fr.callarex.acquisition.ResultatAcquisition;
import fr.callarex.diskimage.UsDiskImageImpl;
import fr.callarex.diskimageextend.DiskImageImplEx;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.m2kvisuviewer.PanelView_M2K;
import java.io.FileNotFoundException;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx;
import fr.callarex.acquisition.Scenario;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.managergradientpaletteextend.ManagerGradientPaletteEx;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.sourcemanagerrextend.SourceREx;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;
import javax.swing.Icon;
import ucar.units.ConversionException;
import fr.ralbetor.graphic.awt2d.implextend.DPanelView2D;
import fr.ralbetor.java.beans.SwingFreePropertyChangeSupport;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.units.IntegerRange;
import fr.m2m.multi2000.modelextend.M2kSource;
import fr.callarex.acquisitionextend.GainAuto;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import java.awt.Point;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;
import fr.m2m.graphic.model.GraphicBitmapCriterionV6;
import fr.m2m.lib.application.event.ApplicationEventListenerDefault;
import fr.m2m.lib.java.util.AbstractEnumTools;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction;
import fr.m2m.lib.tools.m2mdialog.M2mDialogActionFormatter;
import fr.m2m.lib.tools.m2mdialog.M2mDialogPanel;
import fr.m2m.lib.tools.monitordebug.MonitorException;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.m2kdataextend.CartographiqueAxis;
import fr.callarex.tablemodelmanagerextend.IModelBitmapAdvanced;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import fr.ralbetor.palette.gradientpaletteextend.GradientPaletteEx;
import fr.m2m.multi2000.monitor.MonitorObservatorMulti2000;
import fr.ralbetor.javax.swing.table.DimensionedTableModel;
import fr.callarex.application.GradientPaletteUtil;
import fr.callarex.paletteeditor.PaletteEditor;
import fr.m2m.application.EditorFactory;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.callarex.configurationdecontroleextend.AcqCharge;
import fr.callarex.configurationdecontroleextend.Checker;
import fr.callarex.configurationdecontroleextend.CoderEx;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.m2kvisuviewer.ViewersReferencesManager;
import fr.callarex.reporting.Reporting;
import fr.m2m.model.ModelNdContainer;
import fr.m2m.multi2000.report.reportdataextend.ReportDataEditor;
import fr.callarex.configurationdecontrole.MecaAxis;
import fr.callarex.m2kvisuviewer.ParametresGEditor;
import fr.callarex.sourcemanagerrextend.USModel;
import java.util.Arrays;

/**
 * Extends SourceManager with acquisition-specific behaviour. As a PropertyChangeListener it is
 * registered on every source by setSources, so changes made on a source come back through
 * propertyChange. As an ActionListener it handles exactly one graphic command, and as an
 * AcqAccessorOwner it creates, caches and closes the low-level acquisition accessor.
 */
public class SourceManagerEx extends SourceManager implements
		M2kSourceManager, PropertyChangeListener, ActionListener,AcqAccessorOwner {

	/**
	 * Removes the current source after a confirmation. It is disabled while the current source
	 * integrates all salvoes, and also when fewer than two sources exist.
	 */
	private class RemoveSourceAction extends DAbstractAction {
	    
		/** Creation d'une action qui permet d'enlever une source */
		RemoveSourceAction() {	      
		    // Every action in this class loads its icon through the class loader from the same
		    // classpath folder, fr/callarex/images/.
		    ClassLoader cl = this.getClass().getClassLoader();
		    String resourcePath = "fr/callarex/images/";
		    URL url = cl.getResource (resourcePath+"srcRemove.gif");
			  ImageIcon icone =  null;
		    icone = new ImageIcon(url);
		    this.putValue(AbstractAction.SMALL_ICON, icone);
		}

		/**
		 * The enabled state is computed on each call rather than stored; updateActions copies the
		 * result into setEnabled so that bound buttons refresh.
		 */
		@Override
		public boolean isEnabled() {
		    Source currentSource = SourceManagerEx.this.getCurrentSource();
		    // The integral source is rebuilt from the salvo sources, so the user may not remove it
		    // by hand.
		    if (currentSource != null && currentSource.getSourceIntegraleAllSalvoes()) {
		        return false;
		    }
			// Requiring at least two sources means this action never removes the last one.
			// removeCurrentSource would in any case add a fresh source if the list became empty.
			return SourceManagerEx.this.getSourcesLength() > 1;
		}

		/**
		 * true asks the user for a confirmation before removing.
		 */
		protected void doActionPerformed(ActionEvent e) {
			removeCurrentSource(true);
		}
	}

	/**
	 * Asks the current source, cast to SourceEx, to show the viewers it can open.
	 */
	private class ShowAvailableViewers extends DAbstractAction {
	    
		ShowAvailableViewers() {
			ClassLoader cl = this.getClass().getClassLoader();
	    String resourcePath = "fr/callarex/images/";
	    URL url = cl.getResource (resourcePath+"viewers2.png");
		  ImageIcon viewersIcon =  null;
	    viewersIcon = new ImageIcon(url);
	    this.putValue(AbstractAction.SMALL_ICON, viewersIcon);
	    this.putValue(AbstractAction.SHORT_DESCRIPTION, res.getString("showAvailableViewersToolTip"));
		}

		/**
		 * Any failure, including a cast failure, is reported through AppliException.process
		 * instead of being thrown to the Swing event thread.
		 */
		protected void doActionPerformed(ActionEvent e) {
			try {
				((SourceEx)getCurrentSource()).showAvailableViewers(e);
			} catch (Exception ext) {
				new AppliException(ext).process();
			}
		}
	}

	/**
	 * Cycles the selection through all sources, the integral source included, and wraps to the
	 * first one after the last.
	 */
	private class SelectNextSource extends DAbstractAction {
	    SelectNextSource() {
	        this.putValue(AbstractAction.SHORT_DESCRIPTION,res.getString("choiceSource"));
	    }

		@Override
		public boolean isEnabled() {
			// Always enabled, so updateActions never greys it out, even with a single source.
			return true;
		}

		@Override
		protected void doActionPerformed(ActionEvent e) {
			try{
				// Example: with 3 sources and index 2 selected, id becomes 3, which is greater
				// than 2, so id wraps to 0. With no source at all, the wrap test is skipped.
				int id = getIndexSelected();
				id ++;
				if(getSourcesLength()>0 && id > (getSourcesLength()-1))
					id = 0;
				setIndexSelected(id);
			}
			catch (PropertyVetoException pve) 
			{
				new AppliException(pve).process();
			}
			finally {
				// Runs in finally so that the enabled states of all actions are refreshed even
				// when the selection was vetoed.
				updateActions();
			}
		}
	}
	
	////////////////////////////////////////////////////////////////////
	//Attention, ne pas ajouter d'objet static
	////////////////////////////////////////////////////////////////////
	public static boolean updateEncours = false ;
	
	/**
	 * Name of the XML file that writeToXML writes and updateFromXmlFile reads inside a data
	 * directory.
	 */
	public static String SOURCEMANAGER_FILENAME = "sourceManager.xml";
	
	/** 
	 * la resource bundle de la classe
	 */
	private static final DresourceBundle res = DresourceBundle.getBundle(SourceManagerEx.class);
	
	/**
	 * Zoom indicator icons, filled by loadIcons only when the image resources are found.
	 */
	private ImageIcon zoomCfIconVert ;
	private ImageIcon zoomCfIconRouge ;

	/**
	 * The actions are created together with the manager; being inner classes, they read the
	 * manager's live state each time they run.
	 */
	private final AddSourceAction addSourceAction = new AddSourceAction();
    /* Action si plusieurs sources. */
	private final SelectNextSource selectNextSource = new SelectNextSource();
	/**
	 * The mono navigation actions skip the integral source, unlike selectNextSource.
	 */
	private final NextSourceMono nextSourceMono = new NextSourceMono();
	private final PreviousSourceMono previousSourceMono = new PreviousSourceMono() ;
	private final RemoveSourceAction removeSourceAction = new RemoveSourceAction();
	private final ReplayGestionAction replayGestionAction = new ReplayGestionAction();
	/**
	 * Not final, because getResetAllSourcesAction recreates it if it is ever null.
	 */
	private ResetAllSourcesAction resetAllSourcesAction = new ResetAllSourcesAction();
    /**
     * storing acquisition and view
     */
	SaveGraphAndSourceAction saveGraphAndSourceAction = new SaveGraphAndSourceAction();
    /**
     * Offset Mecanique
     */
	EditOffsetMecaniqueAction editOffsetMecaniqueAction = new EditOffsetMecaniqueAction();
    /**
     * Graphic configuration
     */
	EditGraphicConfiguration editGraphicConfiguration = new EditGraphicConfiguration();
    /**
     * open acquisition and view
     */
	OpenGraphAndSourceAction openGraphAndSourceAction = new OpenGraphAndSourceAction();
	private final ShowAvailableViewers showAvailableViewers = new ShowAvailableViewers();
	private ShowHideBannerAction showHideBannerAction = new ShowHideBannerAction();
	private RebuildSourcesAction rebuildSourcesAction = new RebuildSourcesAction();
	private final ShowCursorsAction showCursorsAction = new ShowCursorsAction();
    private final CustomTableAction customTableAction = new CustomTableAction();
    private final ShowSalvoTreatmentDialog showSalvoTreatmentDialog = new ShowSalvoTreatmentDialog();
    private final ApplyTreatmentSettingAllSalvos applyTreatmentSettingAllSalvos = new ApplyTreatmentSettingAllSalvos();
	/**
	 * Edits the TOFD zero-mm computation per salvo (see TOFDSettings).
	 */
	private TOFDSettings tofdSettings = new TOFDSettings();	// action d'edition largeur du A sur et espace du TOFD
    private final DynamicAffichageAction dynamicAffichageAction = new DynamicAffichageAction();
	/**
	 * Toggles between the linear (0) and angular (1) viewer building types when the control does
	 * not impose one.
	 */
	private final SelectViewerBuildingApplicationType selectViewerBuildingApplicationType = new SelectViewerBuildingApplicationType();
	private final FullScreenAction fullScreenAction = new FullScreenAction();
	private final SynchroZoomAction synchroZoomAction = new SynchroZoomAction();
	/** 
	 * action d'affichage et de masquage du speed manager
	 */
	private final SpeedAction speedAction = new SpeedAction();
	private final ZoomCoveringAction zoomCoveringAction = new ZoomCoveringAction();
    private final GainDuringAcquisitionAction gainDuringAcquisitionAction = new GainDuringAcquisitionAction();

	/**
	 * Every action whose enabled state updateActions refreshes. getActionsGenerales returns this
	 * array itself, so callers share it. customTableAction, showCursorsAction's siblings in the
	 * main toolbar, and gainDuringAcquisitionAction are also reachable through their own getters.
	 */
	private final DAbstractAction[] actionsGenerales = 
		new DAbstractAction[] {	addSourceAction,
								removeSourceAction,
								resetAllSourcesAction,
								saveGraphAndSourceAction,
								editOffsetMecaniqueAction,
								openGraphAndSourceAction,
								showAvailableViewers,
			                    showHideBannerAction,
			                    rebuildSourcesAction,
			                    selectViewerBuildingApplicationType,
			                    selectNextSource,
			                    replayGestionAction,
			                    showSalvoTreatmentDialog,
			                    applyTreatmentSettingAllSalvos,
			                    showCursorsAction,
			                    nextSourceMono,
								previousSourceMono,
								fullScreenAction,
								synchroZoomAction,
								speedAction,
								zoomCoveringAction,
								editGraphicConfiguration,
								tofdSettings,
								dynamicAffichageAction,
	};
	
	/**
	 * The next four arrays are indexed by salvo. They are rebuilt at the end of every
	 * updateDataSave call that finds current settings, even when the gate tables are left
	 * unchanged.
	 */
	private boolean[] seqRealEnable  = null;
	private double[] sequenceVraiScale  = null;
	private double[][] posSequencesXs = null;
	private double[][] posSequencesYs = null;
	
	/**
	 * Icons of the application-type selector: plain versions when the user may choose, "Imposed"
	 * versions when the control fixes the type. loadIcons loads them once.
	 */
	private ImageIcon applicationTypeLinearIcon;
	private ImageIcon applicationTypeLinearImposedIcon;
	private ImageIcon applicationTypeAngularIcon;
	private ImageIcon applicationTypeAngularImposedIcon;
	
	
  ////////////////////////////////////////////////////////////////////////////////
  // combo selection des porte acqui d une source ////////////////////////////////
  ////////////////////////////////////////////////////////////////////////////////
  // combo explorer tree
	private DDefaultComboBoxModel defComboBoxModelPorteSel = null;
	
	/**
	 * Built lazily by getPositionUnitsConverters: one identity converter per axis unit
	 * (millimetre, second, degree).
	 */
	private UnitsConverter[] positionUnitsConverters = null;
	
	/**
	 * Becomes true once xmlEvent signals a complete load; from then on setSources calls init() on
	 * every new SourceEx.
	 */
	private boolean loaded = false;

    //// Variables pouvant changer dans les fichiers source
    /**
     * sourceOccNum Occurence des sources
     */
	private static int sourceOccNum = 0;				// compteur de nombre de source instancie
	
    /**
     * Indice du reglage US courant dans la ConfigurationDeControle.
     */
	private int indiceReglageUsCour = -1;
	
	/**
	 * Current ultrasonic settings. Almost every computation reads it, and many methods return a
	 * neutral value when it is null.
	 */
	private ReglagesUs reglageUSCour = null; 
	/**
	 * Grid geometry last given to update(). addNewSource and the file-open action reuse it to size
	 * new sources.
	 */
	private int nbLigne;
	private int nbColonne;
	private double offsetLigne;
    // spatial offset of the center of the first column
	private double offsetColonne;
	/**
	 * Row step of the grid, forwarded to each source by update.
	 */
	private double pasLigne;
    // distance between 2 columns
	private double pasColonne;
	/**
	 * Countdown of view resets. RebuildSourcesAction sets it to 2, and each of getTypeViewDefault
	 * and getTypeRafale decrements it and returns a negated type while it is positive. Example:
	 * right after a rebuild, the next two calls among those methods return negative values, which
	 * the views treat as a request to reinitialize.
	 */
	private int resetView = 0 ;
    /**
     * AcqAccessor is a class where the low level acquisition
     * interface is defined.
     */
	private AcqAccessor acqAccessor;
	/** Permet de savoir si les autres attributs proviennent du règlage ou d'un fichier Xml */
	private boolean updateDataFromReglage = true ; 			// pour valider ou invalider la mise a jour de la liste déroulant des control (usefull when impossible get the current control.)  

	/**
	 * Gate names per salvo, active gates only, in the same compacted order as every other per-gate
	 * table.
	 */
	private String[][] namePorte =null; // per rafale, per porte
    /**
     * Nb portes par rafale.
     */
	private int[] nbPorteN = null;     // per rafale 
	/**
	 * Gate modes as returned by Porte.getMode, per salvo and active gate; getGateMode exposes
	 * them.
	 */
	private int[][] modePorte = null;
	/**
	 * Setting mode of each active gate. The value 2 makes isGateSetByShot true, meaning begins and
	 * widths differ from one shot to the next.
	 */
	private int[][] settingModePorte = null;
	/**
	 * Index de comptage des debuts de porte.
	 * [indexRafale][indexPorte][indexShotEff]
	 * indexShotEff: 0,1,...getShotsLength()-1
	 */
	private double[][][] debutPorte = null;
	/**
	 * Index de comptage des Largeur de porte.
	 * [indexRafale][indexPorte][indexShotEff]
	 * indexShotEff: 0,1,...getShotsLength()-1
	 */
	private double[][][] largeurPorte = null;
	/**
	 * Gate heights per salvo, gate and shot, read by getGateHeight.
	 */
	private double[][][] hauteurPorte = null;
	/**
	 * True when the gate is displayed as an A-scan. nbEchoPorte is filled only for gates where
	 * this is false.
	 */
	private boolean[][] visuAscanPorte = null;
	private boolean[][] saveAscanPorte = null;
	private boolean[][] saveADPorte = null;
	private boolean[][] saveVoiesElem = null;
  private boolean[][] saveTfm = null;
  private boolean[][] saveTfmEchDyn = null;
	/**
	 * Number of echoes per gate, computed by DefPortesEx.getNbEchoOutStatic; it stays 0 for A-scan
	 * gates.
	 */
	private int[][] nbEchoPorte = null;

	
	/**
	 * Per-salvo flags from the general parameters: multiple reconstruction (post-build),
	 * post-build with several sequences (mixed), TFM, oriented TFM and ATFM full reception.
	 */
	private boolean[] isPostBuild = null;
	private boolean[] isPostBuildMixed = null;
  private boolean[] isTfm  = null;
  private boolean[] isTfmOriented  = null;
  private boolean[] isATfm  = null;
	
	/** la synchro */
	private boolean traiteSynchro;
	
	/**
	 * Cleared by every index setter before it changes the source, so code reading it can tell a
	 * cursor-driven change from a selector-driven one. Cursor code sets it back to true through
	 * setSourcePropertyChangedByCursor.
	 */
	private boolean sourcePropertyChangedByCursor;
    // indicates whether an acquisition was requested by a client
	private boolean acquiRequested;
	
	/** 
	 * boîte de dialogue de traitement
	 */
	private SalvoTreatmentDialog salvoTreatmentDialog;
	
    /**
     * Gestionnaire des alarme sur l'etat des elements
     */
	private AlarmSoftStateManager alarmSoftStateManager;
    /**
     * Gestionnaire des alarme sur l'état des éléments instrumentés
     */
	private AlarmInstrumentedStateManager alarmInstrumentedStateManager;
    /**
     * speedOmeter manager
     */
	private SpeedManager speedManager ;
	
	/**
	 * Toggled by ZoomCoveringAction. When true, applyZoom replaces the salvo id with -1 so the
	 * zoom reaches every salvo.
	 */
	private boolean applyZoomToAllSalvoes;
	/**
	 * Time range last pushed into the integral source's distance palette. It starts at -1 after
	 * resetOldFlag so that the next computation always reapplies it.
	 */
	private int combinatedSourceColorMapTimeRangeMinOld;
    /**
     * ancien borne max de palette de couleur pour les sources combinées de type balayage q
     */
	private int combinatedSourceColorMapTimeRangeMaxOld;
    /**
     * ancien borne min de palette de couleur pour les sources combinées de type balayage length
     */
	private float combinatedSourceColorMapDepthRangeMinOld;
    /**
     * ancien borne max de palette de couleur pour les sources combinées de type balayage length
     */
	private float combinatedSourceColorMapDepthRangeMaxOld;


    /**
     * Transient flag exposed through a plain getter and setter pair.
     */
    private transient boolean hasAlarmInstrumented=false;
    public boolean getHasAlarmInstrumented() { return this.hasAlarmInstrumented; }
    public void setHasAlarmInstrumented(boolean v) { this.hasAlarmInstrumented=v; }

	/**
	 * Shared by all instances and indexed by source number. getViewer3d creates entries lazily and
	 * returns null at index 50 and beyond.
	 */
	private static Viewer3d[] viewer3d= new Viewer3d[50];

	
	private AnalyseOperateur analyseOperateur = null;
	
	/**
	 * Created once when the class is loaded; its constructor registers a listener on the
	 * application event server that reacts to entering and leaving the acquisition panel.
	 */
	private static final ApplicationEventManager managerStaticListener 
		= new ApplicationEventManager();
		
	  /**
	   * Bitmap currently under inspection. Its setter also publishes a text description to the
	   * monitoring cursor properties.
	   */
	  private GraphicBitmapCurrent graphicBitmapCurrent;
		public GraphicBitmapCurrent getGraphicBitmapCurrent() {
			return this.graphicBitmapCurrent;
		}
		/**
		 * Passing null clears the bitmap and publishes the fixed text "No Informations" instead of
		 * a description.
		 */
		public void setGraphicBitmapCurrent(GraphicBitmapCurrent graphicBitmapCurrent) {
			this.graphicBitmapCurrent = graphicBitmapCurrent;
			if(graphicBitmapCurrent != null) 
				MonitorObservatorM2mComponent.CursorProperties.getInstance().setCursorProperties(graphicBitmapCurrent.toString());
			else MonitorObservatorM2mComponent.CursorProperties.getInstance().setCursorProperties("No Informations");
		}

	/**
	 * Refreshes every action's enabled state before handing out the shared array, so a freshly
	 * built toolbar starts in the right state.
	 */
	public DAbstractAction[] getActionsGenerales() {
			updateActions();
			return actionsGenerales;
	}
		
	/**
	 * Re-applies each action's computed isEnabled through setEnabled, so that property listeners
	 * on the actions are notified.
	 */
	private void updateActions() {
			DAbstractAction action = null;
			for (int i =0;i<actionsGenerales.length;i++){
				action = actionsGenerales[i];
				action.setEnabled(action.isEnabled());
			}
	}

	/**
	 * Stores the title in the inherited selection, then copies it to the current source's display
	 * title when a source is selected.
	 */
	public void setTitreSelected(String t) throws PropertyVetoException {
		super.setTitreSelected(t);
		if(getIndexSelected()>=0)
			getCurrentSource().setTitreAff(t);
		}
	
	
	/**
	 * Returns the cached viewer of a source number. Creation is skipped when the application was
	 * loaded through the API or when the "nocea" option is defined, in which case null is
	 * returned.
	 */
	public Viewer3d getViewer3d(int numSource){
		if(viewer3d == null || viewer3d.length <= numSource )
			return null;
		
		if(viewer3d[numSource] == null && ! ApplicationProperty.loadedThroughAPI && !ApplicationServer.getInstance().isOptionDefined("nocea"))
		{
	        viewer3d[numSource] = Viewer3dFactory.createViewer3d();
		}    
		return viewer3d[numSource];
	}

	/**
	 * Looks the source up by identity, not by equals. An unknown source yields 0, which cannot be
	 * told apart from the first source.
	 */
	public int getNumSource(Source s){
		for(int i= 0 ; i< this.getSourcesLength(); i++)
		{
			if(  this.getSources(i) == s  )
				return i;
		}
		return 0;
	}

	/**
	 * The source may refuse or adjust the gate number. If it stores another value than i, the
	 * manager keeps the old value and fires numPorteSelected with the value the source actually
	 * holds, so selectors snap back. On a veto, both the source and the manager go back to the old
	 * gate.
	 */
	public void setNumPorteSelected(int i) throws PropertyVetoException {
		if(getIndexSelected() >=0){
			int old = getCurrentSource().getNumPorte();
			try {
				getCurrentSource().setNumPorte(i);
				int newI = getCurrentSource().getNumPorte();
				if(newI != i){
					super.setNumPorteSelected(old);
					firePropertyChange("numPorteSelected", null, new Integer(newI)  );
				}
				else
					super.setNumPorteSelected(i);
			}
			catch (PropertyVetoException pve) {
				getCurrentSource().setNumPorte(old);
				super.setNumPorteSelected(old);
				firePropertyChange("numPorteSelected", null, new Integer(old) );
			}
		}
	}
	
	
	/**
	 * Selects the channel of the current source. Channel 0 is not drawn for a TFM salvo, so any
	 * value below 1 is forced to 1 and announced without the redraw suspension below.
	 */
	public void setNumVoieSelected(int i) throws PropertyVetoException {
	  if(getIndexSelected() >= 0){
		// ne pas tracer numVoie=0 si la rafale selectionnee est TFM
		RafaleEx raf=(RafaleEx) getReglageUSCour().getControle().getControleZones(0).getRafales(super.getNumRafaleSelected());
		if (raf.isTFM() && i<1){
		  getCurrentSource().setNumVoie(1);
		  super.setNumVoieSelected(1);
		  firePropertyChange("numVoieSelected", null, new Integer(1));
		  return;
		}
		int old = getCurrentSource().getNumVoie();
		try {
		  sourcePropertyChangedByCursor = false;
  		// Redrawing is suspended while the source changes channel and is always restarted in
  		// finally, which avoids intermediate repaints and also repaints once after a veto.
  		IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
		  getCurrentSource().setNumVoie(i);
		  super.setNumVoieSelected(i);
		}
		catch (PropertyVetoException pve) {
		  getCurrentSource().setNumVoie(old);
		  super.setNumVoieSelected(old);
		  firePropertyChange("numVoieSelected", null, new Integer(old));
		}
		finally {
		  IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
		}
	  }
	}


	/**
	 * Displayed numbers start at 1 while selected indices start at 0. Example: selected shot 4 is
	 * shown as 5, and setNumTirDisplay(5) selects 4.
	 */
	public int getNumTirDisplay() {
		return getNumTirSelected() + 1;
	}


	public void setNumTirDisplay(int i) throws PropertyVetoException {
		setNumTirSelected(i-1);
	}

	/**
	 * Changes the shot on the source first, then mirrors it. On a veto, both are restored and
	 * numTirDisplay is fired so that widgets show the restored value.
	 */
	public void setNumTirSelected(int i) throws PropertyVetoException {
		if(getIndexSelected() >=0){
			int old =  getCurrentSource().getNumTir();
			try {
		        sourcePropertyChangedByCursor = false;
				getCurrentSource().setNumTir(i);
				super.setNumTirSelected(i);
			}
			catch (PropertyVetoException pve) {
				getCurrentSource().setNumTir(old);
				super.setNumTirSelected(old);
				firePropertyChange("numTirDisplay", null, new Integer(getNumTirDisplay()) );
			}
		}
	}
	
	
	/**
	 * Get the selected skew index within the selected rafale.
	 * 
	 * @return The selected skew index within the selected rafale, or -1 if not any 
	 */
	public int getNumSkewSelected(  )  
	{
		// A null tree parent means the manager is not attached to the tree, and the selection then
		// has no meaning here.
		if ( getTreeNode().getParent() == null )
		   return -1;
		
		if (getCurrentSource() == null)
			return -1;    
		
		return getCurrentSource().getNumSkew( );
    }
	

	/**
	 * Tells whether the selected rafale has skew values to display.
	 * 
	 * @see #getNumSkewDisplay()
	 */  
	public boolean getNumSkewDisplayEnabled(   )  
	{
		// Reads the skew availability of the selected salvo in the first control zone, the only
		// zone this class uses. getCurrentSkewAvailable below gives the same answer.
		if ( getReglageUSCour() == null)
			return false;
		
		RafaleEx raf = (RafaleEx)getReglageUSCour().getControle().getControleZones(0).getRafales( super.getNumRafaleSelected() );
		
		if (raf.getSkewAvailable())
			return true;
		
		return false;
	}

	    
	/**
	 * Tells whether skew is available for the selected rafale.
	 * 
	 * @return true if the selected rafale has skew values, false otherwise
	 * @see SourceManager#getNumSkewDisplay() 
	 */  
	public boolean getCurrentSkewAvailable( )  
	{
		if ( getReglageUSCour() == null)
			return false;
		
		RafaleEx raf = (RafaleEx)getReglageUSCour().getControle().getControleZones(0).getRafales( super.getNumRafaleSelected() ); 
		
		if (raf.getSkewAvailable())
			return true;
		return false;
	}
	
	
	/** 
	 * Get the skew current value to display.
	 * 
	 * @return The skew current value to display, in the range [getSkewStart(),getSkewStop()], or 0.0 if not any
	 */
	public float getNumSkewDisplay(   )  
	{
		// Without current settings the inherited value is used. A salvo without skew reports 0,
		// otherwise the skew value at the selected index.
		if ( getReglageUSCour() == null )
			return super.getNumSkewDisplay();

		RafaleEx r = (RafaleEx)getReglageUSCour().getControle().getControleZones(0).getRafales(super.getNumRafaleSelected());
		if( ! r.getSkewAvailable() )
			return 0; 
		return r.getSkewValue(getNumSkewSelected());
	}

	
    /** 
     * Set the skew value to display for the selected rafale.
     * 
     * <p>The value must be in the range [getSkewStart(),getSkewStop()], if out of range the value is clip to this range.
     * 
     *  <p> This is a pure equivalent of setNumSkewSelected(getSkewIndex(i))
	 * 
	 * @see #setNumSkewSelected(int)
     */
	public void setNumSkewDisplay(  float i  ) throws java.beans.PropertyVetoException 
	{
		// Clips the value into the salvo's skew range and converts it to an index. Example: start
		// 10, stop -10 and i 15 give, after rangeValue swaps the bounds, min -10 and max 10, so i
		// becomes 10 before getSkewIndex is called.
		if ( getReglageUSCour() == null) {
			super.setNumSkewDisplay(i);
			return;
		}
		RafaleEx r = (RafaleEx)getReglageUSCour().getControle().getControleZones(0).getRafales(super.getNumRafaleSelected());
		float min = r.getSkewStart(),  max = r.getSkewStop();
		i = rangeValue(i,min,max);
		setNumSkewSelected(r.getSkewIndex(i));
	}


    /** Check that the value is in the range of defined bounds.
     * 
     *    <p> If so returns <b>val</b> value, either the value near the range bound.
     *    
     *    @param val Value to check in the range [min..max]
     *    @param min Min  (= or opposite order with max)
     *    @param max Max  (= or opposite order with min)
     *    @return Value 
     */
	protected float rangeValue( float val, float min, float max  ) 
	{
		// Bounds given in either order are swapped first. Example: rangeValue(7, 5, 2) swaps to
		// min 2 and max 5, then 7 > 5 gives 5; rangeValue(1, 2, 5) gives 2.
		if( min > max )
		{ float tmp = min;  min = max; max = tmp; }

		if( val > max) 
			val = max;
		if( val < min)
			val = min;
		return val;
	}
	
	    
	/** Get the skew increment value of the selected rafale. */
	protected float getNumSkewDisplayIncrementalStep( )
	{
		// Step used when the skew display value is incremented, taken from the selected salvo.
		if ( getReglageUSCour() == null) 
			return super.getNumSkewDisplayIncrementalStep( );
		RafaleEx r = (RafaleEx)getReglageUSCour().getControle().getControleZones(0).getRafales(super.getNumRafaleSelected());
		return r.getSkewStep();
	}



	/**
	 * Set the skew index for the selected rafale.
	 * 
	 * @see #setNumSkewDisplay(float)
	 */
	public void setNumSkewSelected(int i) throws PropertyVetoException {
		// Without a tree parent, only the inherited value is set and the source is not touched.
		if ( getTreeNode().getParent() == null ) {
		    super.setNumSkewSelected(i);
		    return;
		}
    int old = getNumSkewSelected();
    try {
      // The cursor flag is cleared only for a real change, so re-selecting the same index does not
      // reset it.
      if (i!=old)
        sourcePropertyChangedByCursor = false;
      super.setNumSkewSelected(i);
      getCurrentSource().setNumSkew(i);
    }
    catch (PropertyVetoException e) {
      super.setNumSkewSelected(old);
	  getCurrentSource().setNumSkew(old);
    }
    finally{
      // Always fired with a null old value, so the display refreshes after a success and after a
      // veto alike.
      firePropertyChange("numSkewDisplay", null, new Float(getNumSkewDisplay()) );
    }            
	}

    
	/**
	 * Get the selected bigle index within the selected rafale.
	 * 
	 * @return The selected bigle index within the selected rafale, or -1 if not any 
	 */
	public int getNumBigleSelected(  )  
	{
		// Bigle counterpart of getNumSkewSelected: -1 when detached or when no source exists.
		if ( getTreeNode().getParent() == null )
		   return -1;
		
		if (getCurrentSource() == null)
			return -1;    
		
		return getCurrentSource().getNumBigle();
	}
    
    
	/**
	 * Tells whether bigle is available for the selected rafale.
	 * 
	 * @return true if the selected rafale has bigle values, false otherwise
	 * @see SourceManager#getNumBigleDisplay() 
	 */  
	public boolean getCurrentBigleAvailable( )  
	{
		// Reads the bigle availability of the selected salvo; getNumBigleDisplayEnabled below
		// gives the same answer.
		if ( getReglageUSCour() == null)
			return false;
		
		RafaleEx raf = (RafaleEx)getReglageUSCour().getControle().getControleZones(0).getRafales( super.getNumRafaleSelected() ); 
		
		if (raf.getBigleAvailable())
			return true;
		return false;
	}
	

	/**
	 * Tells whether the selected rafale has bigle values to display.
	 * 
	 * @see #getNumBigleDisplay()
	 */  
	public boolean getNumBigleDisplayEnabled(   )  
	{
		if ( getReglageUSCour() == null)
			return false;
		
		RafaleEx raf = (RafaleEx)getReglageUSCour().getControle().getControleZones(0).getRafales( super.getNumRafaleSelected() );
		
		if (raf.getBigleAvailable())
			return true;
		
		return false;
	}


	 /** 
	 * Get the bigle current value to display.
	 * 
	 * @return The bigle current value to display, in the range [getBigleStart(),getBigleStop()], or 0.0 if not any
	 */
	public float getNumBigleDisplay(   )  
	{
		// Mirrors getNumSkewDisplay: 0 when the salvo has no bigle values, otherwise the value at
		// the selected bigle index.
		if ( getReglageUSCour() == null )
			return super.getNumBigleDisplay();

		RafaleEx r = (RafaleEx)getReglageUSCour().getControle().getControleZones(0).getRafales(super.getNumRafaleSelected());
		if( ! r.getBigleAvailable() )
			return 0; 
		return r.getBigleValue(getNumBigleSelected());
	}


	/** 
	 * Set the bigle value to display for the selected rafale.
	 * 
	 * <p>The value must be in the range [getBigleStart(),getBigleStop()], if out of range the value is clip to this range.
	 * 
	 *  <p> This is a pure equivalent of setNumBigleSelected(getBigleIndex(i))
	 * 
	 * @see #setNumBigleSelected(int)
	 */
	public void setNumBigleDisplay(  float i  ) throws java.beans.PropertyVetoException 
	{
		// Clips to [getBigleStart, getBigleStop] in either order through rangeValue, then selects
		// the matching index.
		if ( getReglageUSCour() == null) {
			super.setNumBigleDisplay(i);
			return;
		}
		RafaleEx r = (RafaleEx)getReglageUSCour().getControle().getControleZones(0).getRafales(super.getNumRafaleSelected());
		float min = r.getBigleStart(),  max = r.getBigleStop();
		i = rangeValue(i,min,max);
		setNumBigleSelected(r.getBigleIndex(i));
	}


	/** Get the bigle increment value of the selected rafale. */
	protected float getNumBigleDisplayIncrementalStep( )
	{
		// Step used when the bigle display value is incremented.
		if ( getReglageUSCour() == null) 
			return super.getNumBigleDisplayIncrementalStep( );
		RafaleEx r = (RafaleEx)getReglageUSCour().getControle().getControleZones(0).getRafales(super.getNumRafaleSelected());
		return r.getBigleStep();
	}


	/**
	 * Bigle counterpart of setNumSkewSelected, with the same order: inherited value first, then
	 * the source, then an unconditional notification.
	 */
	public void setNumBigleSelected(int i) throws PropertyVetoException {
		if ( getTreeNode().getParent() == null ) {
			super.setNumBigleSelected(i);
			return;
		}
		int old = getNumBigleSelected();
		try {
			if (i!=old)
				sourcePropertyChangedByCursor = false;
			super.setNumBigleSelected(i);
			getCurrentSource().setNumBigle(i);
		}
		catch (PropertyVetoException e) {
			super.setNumBigleSelected(old);
			getCurrentSource().setNumBigle(old);
		}
		finally{
			firePropertyChange("numBigleDisplay", null, new Float(getNumBigleDisplay()) );
		}            
	}



	/**
	 * One-based view of the selected sequence. Example: setNumSequenceDisplay(1) selects sequence
	 * 0.
	 */
	public int getNumSequenceDisplay() {
	    return getNumSequenceSelected() + 1;
	}

	public void setNumSequenceDisplay(int i) throws PropertyVetoException {
		setNumSequenceSelected(i-1);
	}
	
	/**
	 * The inherited selection receives the value read back from the source, so any adjustment the
	 * source makes (clipping, for instance) is what gets mirrored.
	 */
	public void setNumSequenceSelected(int i) throws PropertyVetoException {
		if(getIndexSelected() >=0){
			int old =  getCurrentSource().getNumSequence();
			try {
				sourcePropertyChangedByCursor = false;
				getCurrentSource().setNumSequence(i);
				super.setNumSequenceSelected(getCurrentSource().getNumSequence());
			}
			catch (PropertyVetoException pve) {
				getCurrentSource().setNumSequence(old);
				super.setNumSequenceSelected(old);
			}
			finally {
							// Always fires numSequenceDisplay, even after a veto, so widgets show
							// the value actually kept.
							firePropertyChange("numSequenceDisplay", null, new Integer(getNumSequenceDisplay()) );
			}
		}
	}

	/**
	 * One-based view of the selected salvo used by the selectors.
	 */
	public int getNumRafaleDisplay() {
		return getNumRafaleSelected() + 1;
	}



	/**
	 * Enregistre le numero de la rafale active (pour la numerotation multi2000 qui commence a 1).
	 * @param i
	 * @throws PropertyVetoException
	 */
	@Override
	public void setNumRafaleDisplay(int i) throws PropertyVetoException {
		setNumRafaleSelected(i-1);
	}


	/**
	 * Enregistre le numero de la rafale active.
	 * Met a jour l'etat de la combobox des numeros de porte de la rafale selectionnee.
	 * Met a jour le type d'application du composant d'affichage UT.
	 */
	@Override
	public void setNumRafaleSelected(int i) throws PropertyVetoException 
	{

		// Only acts when a source is selected. Indices above the last salvo are clipped: with 4
		// salvos, i = 7 becomes 3. Negative values are passed on unchanged.
		if (this.getIndexSelected() >= 0) {
			int old = 0;
			old = this.getCurrentSource().getNumRafale();

			try {
				int rafalesLn = this.getRafalesLength();
				if (i > rafalesLn-1) 
				{
					i = rafalesLn-1;
				}
				int newI = 0;

				// The source decides the final salvo. If it stores another value, the manager
				// keeps the old salvo and fires numRafaleDisplay so the selector shows it again.
				this.getCurrentSource().setNumRafale(i);
				newI = this.getCurrentSource().getNumRafale();
				if (newI != i) {
					super.setNumRafaleSelected(old);
					this.firePropertyChange("numRafaleDisplay", null, new Integer(this.getNumRafaleDisplay()));
				} else {
					super.setNumRafaleSelected(i);
				}
			} catch (Exception e) {
				this.getCurrentSource().setNumRafale(old);
				super.setNumRafaleSelected(old);
				this.firePropertyChange("numRafaleDisplay", null, new Integer(this.getNumRafaleDisplay()));
			} finally {
				// Whatever the outcome, the gate combo and the viewer building type are refreshed
				// for the salvo now selected.
				updatePorteComboBoxModel();
				this.updateViewerBuildingApplicationType();

				// Changing the salvo can make the source adjust its other indices. Each mirrored
				// index that differs is copied back, and the one-based ones are announced.
				if ( getSourcesLength()> 0 ) 
				{
					Source source =  getCurrentSource();
					int id = 0;

					id = source.getNumSequence();
					if ( id != getNumSequenceSelected() ) 
					{
						super.setNumSequenceSelected(id);
						firePropertyChange("numSequenceDisplay", null, new Integer(getNumSequenceDisplay()) );
					}

					id = source.getNumTir();
					if ( id != getNumTirSelected() ) 
					{
						super.setNumTirSelected(id);

						firePropertyChange("numTirDisplay", null, new Integer(getNumTirDisplay()) );
					}

					id = source.getNumSequenceRec();
					if ( id != getNumSequenceRecSelected() ) 
					{
						super.setNumSequenceRecSelected(id);

						firePropertyChange("numSequenceRecDisplay", null, new Integer(getNumSequenceRecDisplay()) );
					}

					id = source.getNumSignalRec();
					if ( id != getNumSignalRecSelected() ) 
					{
						super.setNumSignalRecSelected(id);

						firePropertyChange("numSignalRecDisplay", null, new Integer(getNumSignalRecDisplay()) );
					}

					// The channel and gate are copied back without a notification.
					id = source.getNumVoie();
					if ( id != getNumVoieSelected() ) 
					{
						super.setNumVoieSelected(id);

						// on ne notifie pas
					}

					id = source.getNumPorte();
					if ( id != getNumPorteSelected() ) 
					{
						super.setNumPorteSelected(id);

						// on ne notifie pas
					}
				}
			}

		}
	}

	/**
	 * Enregistre l'etat de la combinaison de voie active.
	 */
	@Override
	public void setCurrentCombinated(boolean b) throws PropertyVetoException 
	{
		// Lets the source accept or refuse combination, then mirrors the value the source actually
		// holds.
		if (this.getIndexSelected() >= 0) 
		{
			Source currentSource = this.getCurrentSource();

			currentSource.setCombinated(b);
			super.setCurrentCombinated(currentSource.getCombinated());
		}
	}

	/**
	 * Retourne la possibilite de desactiver le mode combinaison pour la
	 * source courante.
	 */
	public boolean getCurrentCombinatedEnabled() 
	{
		// Combination may only be toggled outside acquisition, with a control zone, a current
		// source and a gate, and only when that gate is not displayed as an A-scan.
		if (this.getEnAcquisition()) 
		{
			return false;
		}

		if ( this.getControleZone() == null ) 
		{
			return false;
		}

		if ( this.getCurrentSource() == null ) 
		{
			return false;
		}

		Porte p = ((SourceEx)this.getCurrentSource()).getPorte();
		if ( p == null ) 
		{
			return false;
		}

		if ( p.getVisuAscan() ) 
		{
			return false;
		}

		return true;
	}

	/* (non-Javadoc)
	 * @see fr.callarex.sourcemanager.SourceManager#getNumSequenceRecDisplay()
	 */
	@Override
	public int getNumSequenceRecDisplay() 
	{
		// One-based display of the recorded sequence index.
		return this.getNumSequenceRecSelected()+1;
	}


	/* (non-Javadoc)
	 * @see fr.callarex.sourcemanager.SourceManager#setNumSequenceRecDisplay(int)
	 */
	@Override
	public void setNumSequenceRecDisplay(int i) throws PropertyVetoException 
	{
		setNumSequenceRecSelected(i-1);
	}

	/* (non-Javadoc)
	 * @see fr.callarex.sourcemanager.SourceManager#setNumSequenceRecSelected(int)
	 */
	@Override
	public void setNumSequenceRecSelected(int i) throws PropertyVetoException 
	{
		// Same pattern as the other index setters: the source changes first, then the inherited
		// selection mirrors it. On a veto both go back to the old value and the display is
		// refreshed. Without a selected source nothing happens.
		if (this.getIndexSelected() >= 0) 
		{
			int old = this.getCurrentSource().getNumSequenceRec();

			try 
			{
				sourcePropertyChangedByCursor = false;

				this.getCurrentSource().setNumSequenceRec(i);
				super.setNumSequenceRecSelected(i);

			} catch (PropertyVetoException pve) 
			{
				this.getCurrentSource().setNumSequenceRec(old);
				super.setNumSequenceRecSelected(old);
				this.firePropertyChange("numSequenceRecDisplay", null, new Integer(this.getNumSequenceRecDisplay()));
			} 
		}
	}

	/**
	 * get the numShot in Sequence (numbering begin at 1)
	 */
	@Override
	public int getNumSignalRecDisplay() 
	{
		// One-based display of the recorded signal (shot in sequence) index.
		return this.getNumSignalRecSelected()+1;
	}

	/**
	 * set the numShot in Sequence (numbering begin at 1)
	 */
	@Override
	public void setNumSignalRecDisplay(int i) throws PropertyVetoException 
	{
		setNumSignalRecSelected(i-1);
	}

	/**
	 * set the numShot in Sequence (numbering begin at 0) 
	 */
	@Override
	public void setNumSignalRecSelected(int i) throws PropertyVetoException {
		// Recorded-signal counterpart of setNumSequenceRecSelected, restoring the old index on a
		// veto.
		if (this.getIndexSelected() >= 0) 
		{
			int old = this.getCurrentSource().getNumSignalRec();
			try 
			{
				sourcePropertyChangedByCursor = false;

				this.getCurrentSource().setNumSignalRec(i);

				super.setNumSignalRecSelected(i);

			} catch (PropertyVetoException pve) 
			{
				this.getCurrentSource().setNumSignalRec(old);
				super.setNumSignalRecSelected(old);
				this.firePropertyChange("numSignalRecDisplay", null, new Integer(this.getNumSignalRecDisplay()));
			} 
		}
	}

	/**
	 *
	 * Retourner l'epaisseur d'une porte pour une source donnee sous la forme in double en microseconde.
	 * 
	 * @param source
	 * @return epaisseur en microseconde
	 */
	public double getGateWidth(Source source) 
	{
		// Uses the first efficient shot of the source with the default application and model types
		// (-1), which select the current sequence and shot. The result is the stored width in
		// microseconds.
		int[] efficientShotIds = getEfficientShotIds(source,-1,-1,false);
		int efficientShotId = efficientShotIds[0];
		return largeurPorte[source.getNumRafale()][source.getNumPorte()][efficientShotId];
	}

	/**
	 * Retourner l'epaisseur d'une porte en point 0 pour une source donnee.
	 */
	public int getGateWidthPt(Source source) throws AppliException
	{
		double width = getGateWidth(source);
		// Converts with the salvo's general parameters and rounds to the nearest point.
		return convertMsToPoint0(source.getNumRafale(), width);
	}

	/**
	 * Retourner les epaisseurs de portes pour une rafale donnee.
	 *
	 * Les epaisseurs sont exprimees en microseconde
	 *
	 * @param source
	 * @return les epaisseurs de porte en microseconde pour une rafale donnee
	 */

	public double[] getGateWidths(Source source) 
	{
		// Returns the stored per-shot array itself, not a copy; writing into it changes the
		// manager's tables.
		return this.getGateWidths(source.getNumRafale(),source.getNumPorte());
	}

	/**
	 * Renseigner les epaisseurs effectives des shots en valeur entiere en point 0.
	 * 
	 * @param numRaf
	 * @param numPorte
	 * @param gateWidthsPt
	 */
	public void getGateWidthsPt(int numRaf,int numPorte,int[] gateWidthsPt) throws AppliException 
	{
		// gateWidthsPt must be allocated by the caller with one slot per shot, otherwise
		// convertMsToPoint0 throws IllegalArgumentException.
		double[] widths = this.getGateWidths(numRaf,numPorte);

		convertMsToPoint0(numRaf,widths,gateWidthsPt);	
	}

	/**
	 * Retourner une reference sur le tableau des epaisseurs de porte pour une
	 * rafale et une porte donnees.
	 *
	 * Les epaisseurs sont exprimees en microseconde
	 *
	 * @param numRaf
	 * @param numPorte
	 * @return
	 */
	public double[] getGateWidths(int numRaf,int numPorte) 
	{
		// Direct reference into largeurPorte, indexed by shot.
		return largeurPorte[numRaf][numPorte]; 
	}

	/**
	 * Retourner l'offset des portes(les origines effective) pour une Source donnee.
	 * @param source
	 * @return l'ofsset en microseconde
	 */
	public double getGateBegin(Source source) 
	{
		// Returns 0.0 when no efficient shot can be found (no current settings) or when the tables
		// have not been built yet.
		int[] effShotIds = getEfficientShotIds(source,-1,-1,false);

		double val = 0.0;
		if ( effShotIds != null && debutPorte != null ) 
		{
			int efficientShotId = effShotIds[0];
			val =  debutPorte[source.getNumRafale()][source.getNumPorte()][efficientShotId];
		}

		return val;
	}


	/**
	 * Retourner l'offset des portes(les origines effectives) pour une Source donnee en point 0.
	 * @param source
	 */
	public int getGateBeginPt(Source source) throws AppliException
	{
		// Begin of the source's gate, rounded to points by the salvo's converter.
		double begin = getGateBegin(source);
		return convertMsToPoint0(source.getNumRafale(), begin);
	}

	/**
	 *
	 * Retourner une ADRESSE DE REFERENCE DE TABLEAU ( vous allez le regretter ! ) CONTENANT les debuts de portes
	 * des shot d'une rafale.
	 *
	 * debuts[num shot detecteur] 
	 *
	 * @param source
	 * @return le tableau des offset des portes ( les origines effectives et non les origines synchroApproche )
	 */
	public double[] getGateBegins(Source source) 
	{
		// Live reference into debutPorte for the source's salvo and gate.
		return getGateBegins(source.getNumRafale(), source.getNumPorte());
	}

	/**
	 * Retourner une ADRESSE DE REFERENCE DE TABLEAU ( vous allez le regretter ! ) CONTENANT les debuts de portes
	 * des shot d'une rafale.
	 *
	 * @param numRaf
	 * @param gateId
	 * 
	 * @return
	 */
	public double[] getGateBegins(int numRaf,int gateId) 
	{
		// Indexed by physical shot. Changing an element changes what every later gate query
		// returns.
		return debutPorte[numRaf][gateId]; 
	}

	/**
	 * Renseigner le tableau des offset temporels de porte en point 0 entre les shot.
	 * 
	 * L'offset d'un shot est son debut de porte diminue du plus petit debut de porte,
	 * -1 si la largeur de porte du shot est nulle.
	 * 
	 * Ne pas confondre avec l'offset d'origine qui sont les debuts de porte en point zero !
	 * 
	 * @param source
	 * @param applicationType
	 * @param modelType
	 * @param columnOffsetsPt
	 * @param fullTirSeq
	 * @throws AppliException
	 */
	public void computeGateColumnOffsetsPt(final Source source, final int applicationType, final int modelType, final int[] columnOffsetsPt, final boolean fullTirSeq) throws AppliException
	{
		// Per-shot variant: one offset per column, bscanChannels false.
		computeGateColumnOffsetsPt(source,applicationType,modelType,columnOffsetsPt,false,fullTirSeq);
	}

	/**
	 * bscanChannels true : meme offset ( celui du seul shot ) pour toutes les colonnes,
	 * bscanChannels false : un offset par shot
	 * @param source
	 * @param applicationType
	 * @param modelType
	 * @param columnOffsetsPt
	 * @param bscanChannels
	 * @param fullTirSeq
	 * @throws AppliException
	 */
	public void computeGateColumnOffsetsPt(final Source source, final int applicationType, final int modelType, final int[] columnOffsetsPt, final boolean bscanChannels, final boolean fullTirSeq) throws AppliException
	{
		// Uses the source's own salvo; the last overload accepts any salvo.
		int numRaf = source.getNumRafale();
		computeGateColumnOffsetsPt( numRaf, source, applicationType, modelType , columnOffsetsPt, bscanChannels, fullTirSeq);
	}

	/**
	 * 
	 * computeGateColumnOffsetsPt
	 * 
	 * @param numRaf
	 * @param source
	 * @param applicationType
	 * @param modelType
	 * @param columnOffsetsPt : point zero
	 * @param bscanChannels
	 * @param fullTirSeq
	 * @throws AppliException
	 */
	public void computeGateColumnOffsetsPt(final int numRaf, final Source source, final int applicationType, final int modelType, final int[] columnOffsetsPt, final boolean bscanChannels, final boolean fullTirSeq) throws AppliException
	{
		// The caller owns the output array. In per-shot mode its length must match the efficient
		// shot count; in B-scan channel mode exactly one shot must be efficient, and that shot's
		// offset fills every column.
		if ( columnOffsetsPt == null  ) 
		{
			throw new IllegalArgumentException("external allocation required for columnOffsetsPt !");
		}

		// The shot ids depend on the application and model types, see getEfficientShotIds.
		final int[] shotIds = getEfficientShotIds( numRaf, source, applicationType, modelType, fullTirSeq);
		if ( bscanChannels ) 
		{
			if ( shotIds.length != 1 ) 
			{
				throw new IllegalStateException("shotIds.length should be 1 ! : " + shotIds.length);
			}
		} else 
		{
			if ( columnOffsetsPt.length != shotIds.length ) 
			{
				throw new IllegalStateException("arrays columnOffsetsPt and shotIds should have the same length !");
			}
		}

		int gateId = source.getNumPorte();

		final double[] beginsMs = this.getGateBegins(numRaf,gateId);
		final double[] widthsMs = this.getGateWidths(numRaf,gateId);

		// Offsets are measured from the earliest begin among shots with a positive width (or from
		// shot 0 when the gate is synchronized). The result is therefore relative, not the
		// absolute begin.
		final double minBeginsMs = this.getGateMinBegins(numRaf,gateId);	

		if ( bscanChannels )
		{
			int shotId = 0;
			int offsetPt = 0;

			shotId = shotIds[0];

			// A shot with a width of 0 or less carries no signal and is marked -1.
			if ( widthsMs[shotId] <=  0 ) 
			{
				offsetPt = -1;
			} else 
			{
				offsetPt = convertMsToPoint0(numRaf, beginsMs[shotId]-minBeginsMs);
			}

			for ( int i = 0 ; i < columnOffsetsPt.length; i++ )
			{
				columnOffsetsPt[i] = offsetPt; 
			}
		} else 
		{
			int shotId = 0;
			int offsetPt = 0;

			// Example: begins {2.0, 2.5, 3.0} µs, widths {1, 0, 1}, minimum begin 2.0. The columns
			// get convert(0), -1 and convert(1.0) in points.
			for ( int i = 0 ; i < columnOffsetsPt.length; i++ )
			{
				shotId = shotIds[i];
				if ( widthsMs[shotId] <=  0 ) 
				{
					offsetPt = -1;
				} else 
				{
					offsetPt = convertMsToPoint0(numRaf, beginsMs[shotId]-minBeginsMs);
				}

				columnOffsetsPt[i] = offsetPt; 
			}
		}
	}

	/**
	 * 
	 * computeGateColumnWidthsPt
	 * 
	 * @param source
	 * @param applicationType
	 * @param modelType
	 * @param columnWidthsPt : point zero
	 * @param fullTirSeq
	 * @throws AppliException
	 */
	public void computeGateColumnWidthsPt(
			final Source source, 
			final int applicationType, final int modelType, 
			final int[] columnWidthsPt, final boolean fullTirSeq) 
	throws AppliException
	{

		// Fills one width in points per efficient shot; the array is allocated by the caller and
		// its length must match.
		if ( columnWidthsPt == null  ) 
		{
			throw new IllegalArgumentException("external allocation required for widthsPt !");
		}

		final int[] shotIds = getEfficientShotIds( source, applicationType, modelType, fullTirSeq);

		final int ln = shotIds.length;

		if ( columnWidthsPt.length != ln ) 
		{
			throw new IllegalStateException("arrays columnWidthsPt and shotIds should have the same length !");
		}

		int numRaf = source.getNumRafale();

		// Widths come from the source's own salvo and gate, whatever shot ids were selected.
		double[] widthsMs = this.getGateWidths(source);	

		for ( int i = 0; i < ln ; i++ ) 
		{
			columnWidthsPt[i] =  convertMsToPoint0(numRaf,widthsMs[shotIds[i]]);
		}
	}



	/**
	 * Retourner les indices des portes .
	 * Les portes crantees resultant des cumuls entre voie simultanees sont absentes de la vision synchro
	 * et ne sont pas atteignables tel quel par le tableau des origine temporelles.
	 * 
	 * @param source
	 * @param applicationType
	 * @param modelType
	 * @param fullTirSeq
	 */
	public int[] getEfficientShotIds(Source source, int applicationType, int modelType, boolean fullTirSeq) 
	{
		// Convenience overload using the source's salvo.
		return this.getEfficientShotIds(source.getNumRafale(), source, applicationType, modelType , fullTirSeq);
	}


	/**
	 * Retourner les indices des portes .
	 * Les portes crantees resultant des cumuls entre voie simultanees sont absentes de la vision synchro
	 * et ne sont pas atteignables par le tableau des origine temporelles
	 * @param numRaf
	 * @param source
	 * @param applicationType
	 * @param modelType
	 * @param fullTirSeq
	 * @return null si aucun reglage US courant
	 */
	public int[] getEfficientShotIds(int numRaf, Source source, int applicationType, int modelType, boolean fullTirSeq) 
	{
		// Returns null without current settings; callers such as getGateHeight rely on that.
		if ( this.reglageUSCour == null ) 
		{
			return null;
		}

		int sequenceId = source.getNumSequence();
		// The shot number inside the sequence, not the absolute shot.
		int shotId = ((SourceEx)source).getNumShotInSequence(); // numero du shot dans la sequence

		int[] shotIds = null;

		// The value -2 used below stands for "all indices" along an axis.
		ControleZoneEx cz = (ControleZoneEx) reglageUSCour.getControle().getControleZones(0);

		// -2 : tous les indices
		if ( this.isPostbuild(numRaf) ) 
		{
			int seqRebuiltId = -1;
			int shotRebuiltId = -1;

			// Application type 0 takes every rebuilt sequence for the selected rebuilt signal,
			// type 1 every rebuilt signal of the selected rebuilt sequence, and any other type a
			// single rebuilt shot.
			switch ( applicationType ) 
			{
			case 0 : 
				seqRebuiltId = -2;
				shotRebuiltId = source.getNumSignalRec();
				break;

			case 1 :
				seqRebuiltId = source.getNumSequenceRec();
				shotRebuiltId = -2;
				break;

			default :
				seqRebuiltId = source.getNumSequenceRec();
			shotRebuiltId = source.getNumSignalRec();
			break;
			}

			// Model type 12 widens the physical sequence to all sequences and pins the rebuilt
			// sequence; model type 11 does the same for the shot and the rebuilt signal.
			if ( modelType == 12 ) 	
			{		
				sequenceId = -2;
				seqRebuiltId = source.getNumSequenceRec();
			}

			if ( modelType == 11 ) 	
			{		
				shotId = -2;
				shotRebuiltId = source.getNumSignalRec();
			}

			shotIds = cz.getRebuiltShotsIds(numRaf, sequenceId, shotId, seqRebuiltId, shotRebuiltId);

		} else 
		{
			// Physical salvos are resolved through an indexer consign carrying the bigle and skew
			// indices and the source's indexer base.
			final ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();

			consign.bigleIndex = source.getNumBigle();
			consign.skewIndex  = source.getNumSkew();

			// The assignments below are made on the object returned by clone(), so the source's
			// own indexer base is not written by this method.
			consign.indexerBase = ((SourceEx)source).getIndexerFactory().getsourceIndexer().getIndexerBase().clone();

			// fullTirSeq asks for every shot of every sequence at every skew and bigle, rebuilt
			// indices included.
			if ( fullTirSeq ) 	
			{		
				sequenceId = -2;
				shotId = -2;

				consign.skewIndex  = -2;
				consign.bigleIndex  = -2;

				consign.indexerBase.indexLogical.indexSequence = sequenceId;
				consign.indexerBase.indexLogical.indexShot = shotId;

				consign.indexerBase.indexLogical.indexSequenceBuild = sequenceId;
				consign.indexerBase.indexLogical.indexShotBuild = shotId;
			} else
			{
				// Application type 0 spans all sequences at the current shot, type 1 all shots of
				// the current sequence; other types keep one shot.
				switch ( applicationType ) 
				{
				case 0 : 
					sequenceId = -2;
					break;

				case 1 : 
					shotId = -2;
					break;
				default : break;
				}

				consign.indexerBase.indexLogical.indexSequence = sequenceId;
				consign.indexerBase.indexLogical.indexShot = shotId;
			}

			shotIds = cz.getRelativePhysicalShotsIds(consign);
		}

		return shotIds;
	}


	/**
	 * Returns the Smallest delay in micro seconds that the firstWave ( millimetre - zero ) found in a shot among the concerned Gate.
	 * @param source
	 * @return
	 */
	public double getGateMinBegins(Source source) 
	{
		// Minimum begin over every shot of the source's gate.
		return getGateMinBegins( source, null );
	}

	/**
	 * Returns the Smallest delay in micro seconds that the firstWave ( millimetre - zero ) found in a shot among the concerned Gate.
	 * @param numRaf
	 * @param gateId
	 * @return
	 */
	public double getGateMinBegins(int numRaf, int gateId) 
	{
		// Salvo and gate overload, over all shots.
		return getGateMinBegins(numRaf,gateId,null);	
	}

	/**
	 * par gate id
	 * 
	 * @param numRaf
	 * @param gateId
	 * @return
	 * @throws AppliException 
	 */
	public int getGateMinBeginsPt(int numRaf, int gateId) throws AppliException
	{

		// Minimum begin converted to rounded points; -1 (no signal) is converted too.
		double d = getGateMinBegins(numRaf,gateId,null);	
		return convertMsToPoint0(numRaf, d);
	}


	/**
	 * Returns the Smallest delay in micro seconds that the firstWave ( millimetre - zero ) found in a shot among the concerned Gate and Shot.
	 * @param source
	 * @param shotIds can indicate physical shot line or a shot id in a specific sequence
	 * @return
	 */
	public double getGateMinBegins(Source source, int[] shotIds) {
		// shotIds may list physical shot lines or shot ids in a sequence; null means all shots.
		int numRaf = source.getNumRafale();
		int gateId= source.getNumPorte();
		return getGateMinBegins(numRaf,gateId,shotIds);
	}


	/**
	 * Returns the Smallest delay in micro seconds that the front wall ( millimetre - zero ) found in a shot among the concerned Gate and Shot.
	 * @param numRaf
	 * @param gateId
	 * @param shotIds can indicate physical shot line or a shot id in a specific sequence
	 * @return
	 */
	public double getGateMinBegins(int numRaf, int gateId, int[] shotIds) 
	{
		// A synchronized gate has the same begin for every shot, so shot 0 is returned. For a gate
		// set by shot, the minimum is taken over shots with a positive width and is -1 when none
		// has one. An unbuilt salvo row yields 0.0.
		double min = 0.0;

		if ( isGateSetByShot(numRaf,gateId) )
		{
			min = minValidBegins( shotIds, debutPorte[numRaf][gateId], largeurPorte[numRaf][gateId]);
		} 
		else
		{
			// synchronized : DONC meme valeur pour tous
			if (debutPorte[numRaf] != null) 
			{
				min = debutPorte[numRaf][gateId][0];
			}
		}

		return min;
	}


	/**
	 * 
	 * @param source
	 * @return
	 * @throws AppliException
	 */
	public int getGateMinBeginsPt(Source source) throws AppliException
	{
		double d = getGateMinBegins(source);	
		return convertMsToPoint0( source.getNumRafale(), d);
	}	

	/**
	 * @param source
	 * @return
	 */
	public double getGateMaxWidths(Source source) 
	{
		// Largest width over every shot of the source's gate.
		return getGateMaxWidths(source, null);
	}

	/**
	 * Returns the max value of widths for a list of shots.
	 * @param source
	 * @param shotIds
	 * @return Returns the max value in micro seconds.
	 */
	public double getGateMaxWidths(Source source, int[] shotIds) 
	{
		// Takes the salvo and gate from the source before delegating.
		int numRaf = source.getNumRafale();
		int gateId= source.getNumPorte();
		return getGateMaxWidths(numRaf,gateId,shotIds);
	}

	public double getGateMaxWidths(int numRaf, int gateId, int[] shotIds) 
	{
		// The search starts at Double.MIN_VALUE, the smallest positive double, so when no width is
		// larger that tiny value comes back rather than 0.
		double max = Double.MIN_VALUE;

		if ( isGateSetByShot(numRaf,gateId) )
		{
			double[] largeurs = largeurPorte[numRaf][gateId];
			double d = 0.0;

			if ( shotIds == null )
			{
				for ( int i = 0, ln = largeurs.length; i < ln; i++ )
				{
					d = largeurs[i];
					if (d > max) 
					{
						max = d;
					}
				}
			} else 
			{
				for ( int i = 0, ln = shotIds.length; i < ln; i++ )
				{
					d = largeurs[shotIds[i]];
					if (d > max) 
					{
						max = d;
					}
				}
			}		
		} 
		else
		{
			// A synchronized gate shares one width, so shot 0 is enough.
			int shotId = 0;
			max = largeurPorte[numRaf][gateId][shotId];
		}
		return max;
	}

	/**
	 * 
	 * @param numRaf
	 * @param gateId
	 * @return
	 * @throws AppliException
	 */
	public int getGateMaxWidthsPt(int numRaf,int gateId) throws AppliException
	{
		// Largest width of the gate in rounded points, all shots considered.
		double d = getGateMaxWidths(numRaf,gateId,null);
		return convertMsToPoint0( numRaf, d);
	}

	/**
	 * 
	 * @param source
	 * @return
	 * @throws AppliException
	 */
	public int getGateMaxWidthsPt(Source source) throws AppliException
	{
		// Largest width for the source's gate in points.
		double d = getGateMaxWidths(source);
		return convertMsToPoint0( source.getNumRafale(), d);
	}

	/**
	 * @param source
	 * @return
	 */
	public double getGateMaxEnds(Source source) 
	{
		// Latest gate end over all shots of the source.
		return getGateMaxEnds( source, null);
	}

	/**
	 * Returns the max value of end time gate for a list of shots.
	 * @param source
	 * @param shotIds
	 * @return Returns the max value in micro seconds.
	 */
	public double getGateMaxEnds(Source source, int[] shotIds) 
	{
		// A shot's end is its begin plus its width; shots with no width are skipped. Example:
		// begins {1, 2} and widths {3, 0} give an end of 4, since the second shot is ignored.
		int numRaf = source.getNumRafale();
		int gateId = source.getNumPorte();
		double max = Double.MIN_VALUE;

		if ( isGateSetByShot(source) )
		{
			double[] debuts =debutPorte[numRaf][gateId];
			int ln = debuts.length;

			double[] largeurs = largeurPorte[numRaf][gateId];
			// Begins and widths are filled together in updateDataSave; differing lengths mean the
			// tables are inconsistent.
			if ( largeurs.length != ln ) 
			{
				throw new IllegalStateException("arrays debuts and largeurs should have the same length !");
			}

			double d = 0.0;
			if ( shotIds == null ) 
			{
				for ( int i = 0; i < ln; i++ )
				{
					if ( largeurs[i] <= 0 ) continue;
					d = debuts[i] + largeurs[i];
					if (d > max) 
					{
						max = d;
					}
				}
			} else 
			{
				ln = shotIds.length;
				for ( int i = 0; i < ln; i++ )
				{
					if ( largeurs[shotIds[i]] <= 0 ) continue;
					d = debuts[shotIds[i]] + largeurs[shotIds[i]];
					if (d > max) 
					{
						max = d;
					}
				}
			}		
		} 
		else
		{
			// Synchronized gate: the end of shot 0 stands for all shots.
			int shotId = 0;
			max = debutPorte[numRaf][gateId][shotId];
			max += largeurPorte[numRaf][gateId][shotId];
		}

		return max;
	}

	/**
	 * 
	 * @param source
	 * @return
	 * @throws AppliException
	 */
	public int getGateMaxEndsPt(Source source) throws AppliException
	{
		// Gate end in points; getGateCoveringPt combines it with the gate begin.
		double d = getGateMaxEnds(source);
		return convertMsToPoint0( source.getNumRafale(), d);
	}

	/**
	 * Retourner la position de la sonde en Y dans le plan cylindrique de construction
	 * @param numRafale
	 * @return
	 */
	public double getProbePositionCylindicalY(int numRafale) 
	{
		// Y position of the probe of the given salvo, or 0.0 when there are no settings or the
		// salvo index is out of range.
		if (this.reglageUSCour == null) return 0.0;

		Controle controle = this.reglageUSCour.getControle();

		int nbRaf=controle.getControleZones(0).getRafalesLength();	
		if (numRafale >= 0 && numRafale< nbRaf)
		{
			Rafale rafCour=controle.getControleZones(0).getRafales(numRafale);

			return  rafCour.getProbePositionY();
		}

		return 0.0; 	
	}	

	/**
	 *  Retourner l'offset d'increment carto d'une rafale donnee,
	 *  celui du repere platine pour la rafale -1.
	 */
	public double getOffsetCartoIncrement(int numRafale) 
	{
		// Offset of the cartography increment axis. A salvo index of -1 returns the plate
		// reference offset; any other index combines the plate and the salvo's probe reference
		// through ProbeReference.
		M2kIhmEx currentM2K = M2k.getIhmStatic();
		currentM2K.getM2kData();



		if (this.reglageUSCour == null) return 0.0;

		Controle controle = this.reglageUSCour.getControle();

		int nbRaf= controle.getControleZones(0).getRafalesLength();


		// Indices at or beyond the salvo count give 0.0 rather than an exception.
		if ( numRafale >= nbRaf) 
		{
			return 0.0;
		}

		if ( numRafale == -1 ) 
		{
			return controle.getReperePlatine().getOffsetIncrement();
		}

		Rafale rafCour = controle.getControleZones(0).getRafales(numRafale);
		return  ProbeReference.getOffsetIncrement(controle.getReperePlatine(),rafCour.getRepereSonde());
	}
    /**
     * Current scenario, set by setScenarioCour (directly or through updateClone). The carto
     * correction methods below read it without a null check, so it must be set before they are
     * called.
     */
    private ScenarioEx scenarioCour;

    /* getOffsetCartoScanning: get the scanning point of origin in the carto
     */
    public double getOffsetCartoScanning(int numRafale) {
        // Scanning-axis counterpart of getOffsetCartoIncrement: -1 uses the plate reference, other
        // salvo indices combine the plate and the probe.
        M2kData mdata = M2k.getIhmStatic().getM2kData();
        if (reglageUSCour == null) {
            return (0.0);
        }
        Controle controle = reglageUSCour.getControle();
        ScenarioEx sc = (ScenarioEx) mdata.getAcquisition().getScenario();
        int nbRaf = controle.getControleZones(0).getRafalesLength();
        if (numRafale >= nbRaf) {
            return (0.0);
        }

        if (numRafale == -1) {
            // Plan de controle sur le repère platine. On utilis l'offsetScanning du repère platine
            return (controle.getReperePlatine().getOffsetScanning());
        } else {
            // Plan de controle sur la sonde (ou en axe). On utilise l'offsetScanning de la sonde
            Rafale rafCour = controle.getControleZones(0).getRafales(numRafale);
            return (ProbeReference.getOffsetScanning(controle.getReperePlatine(), rafCour.getRepereSonde()));
        }
    }

    /**
     * Asks ProbeReference whether the salvo's probe reference places the control plane on the
     * scanning axis. Requires current settings and a valid salvo index.
     */
    public boolean isPlanControleBalayage(int numRafale) {
        RepereSonde rSonde = reglageUSCour.getControle().getControleZones(0).getRafales(numRafale).getRepereSonde();
        return ProbeReference.isPlanControleBalayage(rSonde);
    }

    /* correctValueWithOffsetCartoBalayage
    Add the offset from coder 0 to the coder used in the displays.
     */
    public double correctValueWithOffsetCartoBalayage(int numRafale, double value) {
        // A time-based primary axis has no coder offset, so the value is returned unchanged.
        // Otherwise the offset is added and the result wrapped by the primary modulo. Example with
        // a 360 modulo: 350 plus an offset of 20 gives 370, which is wrapped to 10.
        if (scenarioCour.isPrimaryAxisTime()) {
            return (value);
        }
        value += getOffsetCartoScanning(numRafale);
        value = valideRotationValue(value, true);

        return (value);
    }

    /* correctValueWithOffsetCartoIncrement
    Add the offset from coder 0 to the coder used in the displays.
     */
    public double correctValueWithOffsetCartoIncrement(int numRafale, double value) {
        // The increment offset is always added; wrapping by the secondary modulo happens only when
        // the scenario has a secondary trajectory.
        value += getOffsetCartoIncrement(numRafale);
        if (scenarioCour.getHasTrajSecondaire()) {
            value = valideRotationValue(value, false);
        }
        return (value);
    }

    /* getCoderValueFromCartoBalayage
    Calculate the coder 0 value from the coder use in the display.
     */
    public double getCoderValueFromCartoScanning(int numRafale, double value) {
        // Inverse of correctValueWithOffsetCartoBalayage without the modulo wrap. Example: a
        // display value of 10 with an offset of 20 gives -10.
        if (scenarioCour.isPrimaryAxisTime()) {
            return (value);
        }
        value -= getOffsetCartoScanning(numRafale);
        return (value);
    }

    /* getCoderValueFromCartoIncrement
    Calculate the coder 0 value from the coder use in the display.
     */
    public double getCoderValueFromCartoIncrement(int numRafale, double value) {
        // Inverse of correctValueWithOffsetCartoIncrement, again without wrapping.
        value -= getOffsetCartoIncrement(numRafale);
        return (value);
    }

    /**
     * Height of the source's gate at its first efficient shot, or -1 when no settings are current.
     */
    public double getGateHeight(Source source) {
        int[] efficientShotIds = getEfficientShotIds(source, -1, -1, false);
        if (efficientShotIds == null) {
            return (-1.0f);
        }
        int efficientShotId = efficientShotIds[0]; // We take the first one if there are several.

        return (hauteurPorte[source.getNumRafale()][source.getNumPorte()][efficientShotId]);
    }

    /**
     * 0 when the tables are not built or when the salvo index is past the last built salvo.
     */
    public int getNbPorte(int numRaf) {
        if (nbPorteN == null) {
            return (0);
        }
        if (numRaf >= nbPorteN.length) {
            return (0);
        }
        return (nbPorteN[numRaf]);
    }

    /**
     * These getters return the stored per-gate arrays of a salvo without any bounds or null check,
     * so updateDataSave must have run first.
     */
    public boolean[] getVisuAscanPorte(int numRaf) {
        return (visuAscanPorte[numRaf]);
    }

    public boolean[] getSaveAscanPorte(int numRaf) {
        return (saveAscanPorte[numRaf]);
    }

    public boolean[] getSaveADPorte(int numRaf) {
        return (saveADPorte[numRaf]);
    }

    public boolean[] getSaveVoiesElemPorte(int numRaf) {
        return (saveVoiesElem[numRaf]);
    }

    /**
     * The only one of these getters that checks for unbuilt tables; it returns null in that case.
     */
    public int[] getNbEchoPorte(int numRaf) {
        if (nbEchoPorte == null) {
            return (null);
        }
        return (nbEchoPorte[numRaf]);
    }

    public boolean[] getSaveTfm(int numRaf) {
        return (saveTfm[numRaf]);
    }

    public boolean[] getSaveTfmEchDyn(int numRaf) {
        return (saveTfmEchDyn[numRaf]);
    }

    /* initPositions: initialise the drawing position of every source.
     */
    public void initPositions() throws PropertyVetoException {
        // Asks every source to recompute its drawing position; nothing happens without sources.
        Source[] tabS = getSources();
        if (tabS != null) {
            for (int i = 0; i < tabS.length; i++) {
                ((SourceEx) tabS[i]).initPosition();
            }
        }
    }

    /* resetBrush: Mise à jour du brush = 0 et des brush X/Y à -1 pour toutes les sources.
     */
    public void resetBrush() throws PropertyVetoException {
        // Puts every source's brush back to 0 mm, and the X and Y brushes to -1.
        Source[] tabS = getSources();
        if (tabS != null) {
            for (int i = 0; i < tabS.length; i++) {
                ((SourceEx) tabS[i]).setBrushMm(0);
                tabS[i].setBrushMmX(-1.0);
                tabS[i].setBrushMmY(-1.0);
            }
        }
    }

    /* getListTableModelDim: Route getListTableModelDim call to construct the returned object
     */
    public Iterable<TableModelDim> getListTableModelDim() {
        // Wraps the current source array in an iterable over its dimensioned table models.
        return (new ModelViewTools.BrowserTableModel(getSources()));
    }

    /**
     * Full refresh after new grid geometry: reload the gate tables, store the geometry, revalidate
     * every source's indices, then update every source, the gate combo, the palettes, the speed
     * meter and the bigle/skew availability flags. Without current settings it returns at once.
     */
    public void update(int nbLigne, int nbColonne, double offsetLigne, double offsetColonne, double pasLigne, double pasColonne)
            throws AppliException {
        try {

            if (reglageUSCour == null) {
                return;
            }

            // The flag is cleared in finally, so it never stays set after an exception.
            updateEncours = true;
            updateDataSave();
            // The first salvo's real sequence scale drives the sequence unit converter.
            if (sequenceVraiScale != null) {
                M2k.getIhmStatic().updateSequenceUnitConverter(sequenceVraiScale[0]);
            }
            this.nbLigne = nbLigne;
            this.nbColonne = nbColonne;
            this.offsetLigne = offsetLigne;
            this.offsetColonne = offsetColonne;
            this.pasLigne = pasLigne;
            this.pasColonne = pasColonne;

            // Indices are checked against the new tables before the sources are rebuilt, so no
            // source refers to a salvo or gate that no longer exists.
            if (getSources() != null) {
                for (int i = 0; i < getSources().length; i++) {
                    SourceEx s = (SourceEx) getSources(i);
                    s.controlDataAndUpdateIfNecessary(s.getNumRafale(), s.getNumSequence(), s.getNumTir(),
                            s.getNumSequenceRec(),
                            s.getNumSignalRec(), s.getNumVoie(), s.getNumPorte(), s.getNumBigle(), s.getNumSkew());
                }
            }

            SourceManagerR srcR = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
            // The type stored in the setting-side source manager wins; a negative stored value
            // falls back to the control's type for the selected salvo.
            updateViewerBuildingApplicationType(srcR.getViewerBuildingApplicationType());
            if (getSources() != null) {

                int numRafSel = getNumRafaleSelected();
                int nbPorteRafSel = getNbPorte(numRafSel);
                // A gate index past the gate count of the selected salvo goes back to gate 0.
                if (nbPorteRafSel > 0) {
                    int numPorteSel = getNumPorteSelected();
                    if (numPorteSel >= nbPorteRafSel) {
                        setNumPorteSelected(0);
                    }
                }

                for (int i = 0; i < getSources().length; i++) {
                    SourceEx s = (SourceEx) getSources(i);
                    s.update(nbLigne, nbColonne, offsetLigne, offsetColonne, pasLigne, pasColonne);
                    s.updatePalette();
                }
                updatePorteComboBoxModel();
            }
            // The UT path flag is recomputed only when the main component is visible.
            if (M2k.getVisibleMainComponent()) {
                setCurrentSourceHasUTPath(((SourceEx) getCurrentSource()).hasUTPathReceptionAvailable(getCurrentSource().getNumRafale()));
            }
            updatePaletteDistance();
            updateSpeedManager();
            // Old values are null, so these four flags are always announced.
            firePropertyChange("numBigleDisplayEnabled", null, getNumBigleDisplayEnabled());
            firePropertyChange("numSkewDisplayEnabled", null, getNumSkewDisplayEnabled());
            firePropertyChange("currentBigleAvailable", null, getCurrentBigleAvailable());
            firePropertyChange("currentSkewAvailable", null, getCurrentSkewAvailable());
        } catch (PropertyVetoException pve) {
            throw new AppliException(pve);
        } finally {
            updateEncours = false;
        }
    }

    /**
     * Rebuilds the gate tables from the current settings when updateDataFromReglage is set. When
     * no settings are current, it first tries to take the scenario's current ReglagesUs from the
     * application data, and it stops quietly if none is found.
     */
    public void updateDataSave() {
        if (reglageUSCour == null) {
            M2kData mdata = M2k.getIhmStatic().getM2kData();
            if (mdata == null) {
                return;
            }
            if (mdata.getConfigurationDeControle() == null) {
                return;
            }

            if (mdata.getConfigurationDeControle().getReglagesUsLength() > 0) {
                int numReg = mdata.getAcquisition().getScenario().getReglageUsCour();
                if (numReg < 0) {
                    return;
                }
                ReglagesUs reg = mdata.getConfigurationDeControle().getReglagesUs(numReg);
                reglageUSCour = reg;
            }
            if (reglageUSCour == null) {
                return;
            }
        }
        // The flag is cleared before the rebuild, so the tables are rebuilt only once per
        // setReglageCour, reset or reload.
        if (updateDataFromReglage && reglageUSCour != null) {
            updateDataFromReglage = false;
            int nbRaf = reglageUSCour.getControle().getControleZones(0).getRafalesLength();
            isPostBuild = new boolean[nbRaf];
            isPostBuildMixed = new boolean[nbRaf];
            isTfm = new boolean[nbRaf];
            isTfmOriented = new boolean[nbRaf];
            isATfm = new boolean[nbRaf];
            nbPorteN = new int[nbRaf];
            namePorte = new String[nbRaf][];
            modePorte = new int[nbRaf][];
            settingModePorte = new int[nbRaf][];
            debutPorte = new double[nbRaf][][];
            largeurPorte = new double[nbRaf][][];
            hauteurPorte = new double[nbRaf][][];
            visuAscanPorte = new boolean[nbRaf][];
            saveAscanPorte = new boolean[nbRaf][];
            saveADPorte = new boolean[nbRaf][];
            saveVoiesElem = new boolean[nbRaf][];
            nbEchoPorte = new int[nbRaf][];
            saveTfm = new boolean[nbRaf][];
            saveTfmEchDyn = new boolean[nbRaf][];

            // Only active gates (getEtat true) get a slot, in their original order. Example: gates
            // [on, off, on] give nbPorteLocal 2, and local gates 0 and 1 come from gates 0 and 2.
            for (int numRaf = 0; numRaf < nbRaf; numRaf++) {
                Rafale rafCour = getRafales(numRaf);
                ParametresGenerauxEx pgen = (ParametresGenerauxEx) rafCour.getParametresGeneraux();
                isPostBuild[numRaf] = pgen.getIsReconstructionMultiple();
                // A post-build salvo with more than one sequence is flagged as mixed.
                if (isPostBuild[numRaf] && rafCour.getSequencesLength() > 1) {
                    isPostBuildMixed[numRaf] = true;
                }
                isTfm[numRaf] = pgen.getIsTfm();
                if (isTfm[numRaf]) {
                    // A TFM salvo counts as oriented when its Y angle is not 0.
                    isTfmOriented[numRaf] = (pgen.getTFMSettings().getAngleYDeg() != 0);
                } else {
                    isTfmOriented[numRaf] = false;
                }
                isATfm[numRaf] = (pgen.getTfmMode() == ETFMMode.ATFM_FULL_RECEPT.ordinal());
                Porte[] tabP = pgen.getDefPortes().getPortes();
                if (tabP != null) {
                    int nbPorteLocal = 0;
                    for (int i = 0; i < tabP.length; i++) {
                        if (tabP[i].getEtat()) {
                            nbPorteLocal++;
                        }
                    }
                    nbPorteN[numRaf] = nbPorteLocal;
                    namePorte[numRaf] = new String[nbPorteLocal];
                    modePorte[numRaf] = new int[nbPorteLocal];
                    settingModePorte[numRaf] = new int[nbPorteLocal];
                    visuAscanPorte[numRaf] = new boolean[nbPorteLocal];
                    saveAscanPorte[numRaf] = new boolean[nbPorteLocal];
                    saveADPorte[numRaf] = new boolean[nbPorteLocal];
                    saveVoiesElem[numRaf] = new boolean[nbPorteLocal];
                    nbEchoPorte[numRaf] = new int[nbPorteLocal];
                    saveTfm[numRaf] = new boolean[nbPorteLocal];
                    saveTfmEchDyn[numRaf] = new boolean[nbPorteLocal];
                    debutPorte[numRaf] = new double[nbPorteLocal][];
                    largeurPorte[numRaf] = new double[nbPorteLocal][];
                    hauteurPorte[numRaf] = new double[nbPorteLocal][];
                    int numPorteLocal = 0;
                    Porte porte = null;
                    int activatedGateId = -1;
                    for (int i = 0; i < tabP.length; i++) {
                        porte = tabP[i];
                        if (porte.getEtat()) {
                            // activatedGateId and numPorteLocal advance together, so both index
                            // the same compacted slot.
                            activatedGateId++;
                            int nbShots = porte.getDebutsLength();
                            debutPorte[numRaf][activatedGateId] = new double[nbShots];
                            largeurPorte[numRaf][activatedGateId] = new double[nbShots];
                            hauteurPorte[numRaf][activatedGateId] = new double[nbShots];
                            namePorte[numRaf][numPorteLocal] = porte.getNom();
                            modePorte[numRaf][numPorteLocal] = porte.getMode();
                            settingModePorte[numRaf][numPorteLocal] = porte.getSettingMode();
                            saveAscanPorte[numRaf][numPorteLocal] = porte.getSaveAscan();
                            saveADPorte[numRaf][numPorteLocal] = porte.getSaveAD();
                            saveVoiesElem[numRaf][numPorteLocal] = porte.getSaveVoiesElem();
                            saveTfm[numRaf][numPorteLocal] = porte.getSaveTfm();
                            boolean b = visuAscanPorte[numRaf][numPorteLocal] = porte.getVisuAscan();
                            if (!b) {
                                // The echo count is needed only for gates not displayed as an
                                // A-scan.
                                nbEchoPorte[numRaf][numPorteLocal] = DefPortesEx.getNbEchoOutStatic(porte);
                            }
                            for (int s = 0; s < nbShots; s++) {
                                debutPorte[numRaf][numPorteLocal][s] = porte.getDebuts(s);
                                largeurPorte[numRaf][numPorteLocal][s] = porte.getLargeurs(s);
                                // For a gate synchronized on an end, getSynchroEnd is a one-based
                                // index into all gates (inactive ones included). The stored width
                                // is then replaced by that gate's begin plus width for the same
                                // shot. Example: a synchro end of 2 reads gate index 1.
                                if (porte.getSynchroEnd() > 0) {
                                    int sFin = porte.getSynchroEnd() - 1;
                                    largeurPorte[numRaf][numPorteLocal][s] = tabP[sFin].getDebuts(s) + tabP[sFin].getLargeurs(s);
                                }
                                hauteurPorte[numRaf][numPorteLocal][s] = porte.getHauteurs(s);
                            }
                            numPorteLocal++;
                        }
                    }
                }
            }
            // Have to remove not owned source
            try {
                Source source = null;
                for (int i = getSourcesLength() - 1; i >= 0; i--) {
                    boolean remove = false;

                    source = getSources(i);
                    if (nbRaf < 2 && source.getSourceIntegraleAllSalvoes()) {
                        remove = true;
                    } else if (source.getNumRafale() > nbRaf - 1) {
                        remove = true;
                    }

                    if (remove) {
                        removeSources(i);
                    }
                }
            } catch (AppliError err) {
                throw new AppliRuntimeException(err);
            } catch (PropertyVetoException e) {
                throw new AppliRuntimeException(e);
            }
        }
        // Sequence scales and positions are copied on every call, even when the gate tables were
        // not rebuilt.
        if (reglageUSCour != null) {
            Rafale[] raf = reglageUSCour.getControle().getControleZones(0).getRafales();
            seqRealEnable = new boolean[raf.length];
            sequenceVraiScale = new double[raf.length];
            posSequencesXs = new double[raf.length][];
            posSequencesYs = new double[raf.length][];
            for (int i = 0; i < raf.length; i++) {
                seqRealEnable[i] = raf[i].getSequenceVraiEnable();
                sequenceVraiScale[i] = raf[i].getSequenceVraiScale();
                posSequencesXs[i] = raf[i].getPosSequencesXs();
                posSequencesYs[i] = raf[i].getPosSequencesYs();
            }
        }
    }

    /* addNewSource: Add a new sources in the list
     */
    public Source addNewSource(boolean update) throws PropertyVetoException {
        // Uses the shared counter as the next id, which keeps generated names unique.
        return (addNewSource(update, sourceOccNum));
    }

    /**
     * Names the source "Source_" plus srcId and titles it with srcId + 1. The counter then becomes
     * max(counter, srcId + 1). Example: with the counter at 3 and srcId 0, the source is Source_0,
     * titled "Source 1", and the counter stays 3.
     */
    public Source addNewSource(boolean update, int srcId) throws PropertyVetoException {
        SourceEx sourceEx = null;
        try {
            // Redrawing is suspended while the source is created and added, and is always
            // restarted in finally.
            IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
            sourceEx = (SourceEx) SourcemanagerFactory.createSource();
            sourceEx.setNameSrc("Source_" + srcId);
            sourceEx.setTitreAff("Source " + (srcId + 1));
            srcId++;
            sourceOccNum = Math.max(sourceOccNum, srcId);
            addSources(sourceEx);
            // update is false when callers set salvo and gate themselves before running
            // controlDataAndUpdateIfNecessary.
            if (update) {
                sourceEx.update(nbLigne, nbColonne, offsetLigne, offsetColonne, pasLigne, pasColonne);
            }
        } finally {
            IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
        }

        return (sourceEx);
    }

    @Override
    public void setSources(Source[] newSrc) throws PropertyVetoException {
        // Detaches this listener from the outgoing sources first, so they no longer feed
        // propertyChange.
        Source[] oldSrc = getSources();
        if (oldSrc != null) {
            for (int i = 0; i < oldSrc.length; i++) {
                oldSrc[i].removePropertyChangeListener(this);
            }
        }
        // Forces the next integral palette computation to reapply its range.
        resetOldFlag();
        super.setSources(newSrc);
        // Sources are initialized here only after a complete load, and before listening starts, so
        // events fired during init are not handled.
        if ((newSrc != null) && loaded) {
            for (int i = 0; i < newSrc.length; i++) {
                ((SourceEx) newSrc[i]).init();
            }
        }
        if (newSrc != null) {
            for (int i = 0; i < newSrc.length; i++) {
                newSrc[i].addPropertyChangeListener(this);
            }
        }
    }

    /**
     * Copies every index, link flag and combination state of the selected source into the
     * inherited selection. It uses the super setters so that nothing is written back to the
     * source, then fires the display properties for the widgets.
     */
    private void updateSelectedSource() {
        try {
            int selectedIndex = getIndexSelected();
            if (getSourcesLength() > 0) {
                // The index is used as is; callers such as setIndexSelected ensure it is valid.
                Source select = getSources(selectedIndex);

                super.setTitreSelected(select.getTitreAff());
                super.setNumPorteSelected(select.getNumPorte());
                super.setNumVoieSelected(select.getNumVoie());
                super.setNumTirSelected(select.getNumTir());
                super.setNumSequenceSelected(select.getNumSequence());
                super.setNumRafaleSelected(select.getNumRafale());
                super.setIntegraleAllSalvoesSelected(select.getSourceIntegraleAllSalvoes());
                super.setNumSignalRecSelected(select.getNumSignalRec());
                super.setNumSequenceRecSelected(select.getNumSequenceRec());
                firePropertyChange("numRafaleDisplay", null, new Integer(getNumRafaleDisplay()));
                firePropertyChange("numSequenceDisplay", null, new Integer(getNumSequenceDisplay()));
                firePropertyChange("numTirDisplay", null, new Integer(getNumTirDisplay()));
                firePropertyChange("numSequenceRecDisplay", null, new Integer(getNumSequenceRecDisplay()));
                firePropertyChange("numSignalRecDisplay", null, new Integer(getNumSignalRecDisplay()));
                firePropertyChange("numBigleDisplay", null, new Float(getNumBigleDisplay()));
                firePropertyChange("numSkewDisplay", null, new Float(getNumSkewDisplay()));
                firePropertyChange("currentBigleAvailable", null, getCurrentBigleAvailable());
                firePropertyChange("currentSkewAvailable", null, getCurrentSkewAvailable());
                firePropertyChange("numBigleDisplayEnabled", null, getNumBigleDisplayEnabled());
                firePropertyChange("numSkewDisplayEnabled", null, getNumSkewDisplayEnabled());

                super.setCurrentLinkR(select.getLinkedR());
                super.setCurrentLinkS(select.getLinkedS());
                super.setCurrentLinkBigle(select.getLinkedBigle());
                super.setCurrentLinkSkew(select.getLinkedSkew());
                super.setCurrentLinkT(select.getLinkedT());
                super.setCurrentLinkC(select.getLinkedC());
                super.setCurrentLinkSequenceRec(select.getLinkedSequenceRec());
                super.setCurrentLinkSignalRec(select.getLinkedSignalRec());

                super.setCurrentLinkX(select.getLinkedX());
                super.setCurrentLinkY(select.getLinkedY());

                super.setCurrentCombinated(select.getCombinated());
                // The UT path availability needs current settings.
                if (reglageUSCour != null) {
                    setCurrentSourceHasUTPath(((SourceEx) select).hasUTPathReceptionAvailable(select.getNumRafale()));
                }
                boolean state = getCurrentCombinatedEnabled();
                // The old value is the negation of the new one, so the property event is always
                // delivered.
                firePropertyChange("currentCombinatedEnabled", !state, state);
                calculPosX(select.getNumCol());
                calculPosY(select.getNumRow());
                updateImageSelectedSource(selectedIndex);
                firePropertyChange("numPorteSelectedComboBoxModel", null, getNumPorteSelectedComboBoxModel());
                updateViewerBuildingApplicationType();
                updatePaletteDistance();
                // Re-applies the view type; setTypeRafale comes from the superclass.
                setTypeRafale(getTypeRafale());
            }
        } catch (Exception exc) {
            new AppliException(exc).process();
        }
    }



  /**
   * Pairs a display title (nameAff) with a source's nameSrc. toString returns the title so that
   * the combo shows it while the id identifies the source.
   */
  private class ObjectWithId {

    String nameAff;
    String id;

    public ObjectWithId() {
    }

    public String toString() {
      return nameAff;
    }

    public void setNameAff(String nf) {
      nameAff = nf;
    }

    public void setId(String s) {
      id = s;
    }

    public String getId() {
      return id;
    }

  }


  // public method
  public DDefaultComboBoxModel getNumPorteSelectedComboBoxModel() throws AppliError {
    // Each call replaces the stored model with a new one, which is then filled for the selected
    // salvo.
    try {
      defComboBoxModelPorteSel = new DDefaultComboBoxModel();
      updatePorteComboBoxModel();
    } catch (PropertyVetoException pe) {
      new AppliException(pe).process();
    }
    return defComboBoxModelPorteSel;
  }
  // local method
  private void updatePorteComboBoxModel() throws PropertyVetoException{
    // Does nothing without a model, without built tables, when the selected salvo has no row, or
    // when it has no gate.
    if (defComboBoxModelPorteSel == null) return;
    int numRafSel = this.getNumRafaleSelected();
    if(nbPorteN == null) return; // dans les rechargement rafale = null
    if(nbPorteN.length <=  numRafSel) return;  // examen nbporteN suffisant
    if(nbPorteN[numRafSel]==0) return;
    boolean change = false;
    int nbActuel = defComboBoxModelPorteSel.getSize();
    int nbNew = nbPorteN[numRafSel];
    // The items are rebuilt only when the count or a name differs. Example: the same two names in
    // the same order keep the current model and selection.
    if (nbNew == nbActuel) {
      for (int i = 0; i < nbNew; i++) {
        if (!namePorte[numRafSel][i].equals(defComboBoxModelPorteSel.getElementAt(i)))  {
          change = true;
          break;
        }
      }
    }
    else
      change = true;
    if (change) {
      defComboBoxModelPorteSel.removeAllElements();
      for (int i = 0; i < nbPorteN[numRafSel]; i++){
        defComboBoxModelPorteSel.addElement(namePorte[numRafSel][i]);
      }
      // The inherited setter is used so that a gate past the new count goes back to 0 without the
      // source logic of setNumPorteSelected.
      if (this.getNumPorteSelected() >= nbPorteN[numRafSel])
        super.setNumPorteSelected(0);
      defComboBoxModelPorteSel.setSelectedItem(this.getNumPorteSelectedComboValue());
    }
  }


  /**
   * Name of the selected gate, or null for a salvo without gates or an index past the stored
   * names.
   */
  public Object getNumPorteSelectedComboValue() {
    int numRafSel = this.getNumRafaleSelected();
    // on ne charge pas tout : attention peut renvoyer des null...
    if(nbPorteN[numRafSel]==0) return null;
    if(namePorte.length <= numRafSel)  return null;
    if(namePorte[numRafSel].length <= this.getNumPorteSelected()) return null;
    return namePorte[numRafSel][this.getNumPorteSelected()];
  }

  /**
   * Selects the gate whose name equals the given value; an unknown name leaves the selection
   * unchanged.
   */
  public void setNumPorteSelectedComboValue(Object val) throws PropertyVetoException {
    int currentSel = -1;
    int numRafSel = this.getNumRafaleSelected();
    for (int i = 0; i < nbPorteN[numRafSel]; i++) {
      if (namePorte[numRafSel][i].equals(val)) {
        currentSel = i;
        break;
      }
    }
      if (currentSel != -1) {
          this.setNumPorteSelected(currentSel);
      }

  }

  ////////////////////////////////////////////////////////////////////////////////
  // combo explorer tree  ////////////////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////////////
  // combo selection des nom de source
  public DDefaultComboBoxModel getSourcenamesSelectedComboBoxModel() throws AppliError {
    // The source-name model is kept between calls, and its items are rebuilt from the current
    // titles each time.
    if (defComboBoxModel == null) {
      defComboBoxModel = new DDefaultComboBoxModel();
    }
    updateComboSource();

    Source[] s = this.getSources();
    // Selects the title of the source given by getSourcenamesSelected when that index is valid.
    if (s != null && this.getSourcenamesSelected() >= 0 && this.getSourcenamesSelected() < s.length)
      defComboBoxModel.setSelectedItem(this.getSources(this.getSourcenamesSelected()).getTitreAff());
      return defComboBoxModel;
  }

  /**
   * Source-name combo model kept across calls and refilled by updateComboSource.
   */
  private DDefaultComboBoxModel defComboBoxModel = null;
  /**
   * True while an acquisition runs, see setAcquiRunning. calculPosX and calculPosY then compute
   * the cursor from the acquisition grid.
   */
  private boolean isRunning;
  /**
   * Current mechanical parameters set by setParametresMecaniqueCour.
   */
  ParametresMecanique pmCour;

	
	
	// modulos des trajectoires, calcules une seule fois
	
	private double moduloPrim = 0.;
	/**
	 * Trajectory modulos cached by getModulo, with the flags below telling whether each one is
	 * computed. setReglageCour clears the flags.
	 */
	private double moduloSec = 0.;
	private boolean moduloPrimComputed = false;
	private boolean moduloSecComputed = false;

  /**
   * Rebuilds both the combo and the shared "M2kListDataSource" table with one ["val" + i, title]
   * row per source. Failures are reported rather than thrown.
   */
  private void updateComboSource() {
    if (this.getSourcesLength() < 1) return;
    try {
      Table table = (Table) Tables.get("M2kListDataSource");
      Vector vec = new Vector(10);
      Vector elem = null;
      defComboBoxModel.removeAllElements();
      String itemValue = null;
      for (int i = 0; i < this.getSourcesLength(); i++) {
        itemValue = this.getSources(i).getTitreAff();
        elem = new Vector(1);
        elem.addElement("val" + i);
        elem.addElement(itemValue);
        elem.trimToSize();
        vec.addElement(elem);
        defComboBoxModel.addElement(itemValue);
      }
      table.setElements(vec);
    }
    catch (Exception exc) {
      new AppliException(exc).process();
    }
  }

  /**
   * Indices outside the source range are ignored. A valid index moves both the name selection and
   * the source index, then refreshes the selection.
   */
  public void setSourcenamesSelected(int i) throws PropertyVetoException {
    try {
      if (this.getSourcesLength() <= 0) return;
      if (i < 0 || i > this.getSourcesLength() - 1) return;
      super.setSourcenamesSelected(i);
      super.setIndexSelected(i);
      updateSelectedSource();
      // affiche dialog treat salvo
      if(salvoTreatmentDialog!=null) {
        SourceEx currentSource = (SourceEx) this.getCurrentSource();
          if (currentSource.getSourceIntegraleAllSalvoes()) {
            salvoTreatmentDialog.setVisible(false);
          } else {
            updateSalvoTreatmentDialog(currentSource);
            ResultatAcquisitionEx r = (ResultatAcquisitionEx)M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition();
            salvoTreatmentDialog.realize(r);
          }
      }
    }
    finally{
      // The actions are refreshed even when the method returned early.
      updateActions();
    }
  }


  // retourne un texte (nom de la source)
  public Object getSourcenamesSelectedComboValue() {
    // The selected text of the source-name combo.
    return defComboBoxModel.getSelectedItem();
  }

  /**
   * A plain string is first matched against source titles and wrapped with the source's nameSrc.
   * The wrapped or given ObjectWithId is then matched by nameSrc, and its title must match too. If
   * any step fails, the value is taken as a new title for the selected source.
   */
  public void setSourcenamesSelectedComboValue(Object val) throws PropertyVetoException {
    int currentSel = -1;
    int index = -1;
    try {
      // try search according nameSrc (new units)
      index = this.getIndexSelected();
      boolean found = false;
      if (!(val instanceof ObjectWithId)) {
        // try search according nameAff (old units and new unit if same num source)
        Source[] tabS_US = this.getSources();
        if (tabS_US != null) {
          for (int i = 0; i < tabS_US.length; i++) {
            if (tabS_US[i].getTitreAff().equals(val)) {
              index = i;
              ObjectWithId newItem = new ObjectWithId();
              newItem.setNameAff((String)val);
              newItem.setId(this.getSources(index).getNameSrc());
              val = (Object)newItem;
              found = true;
              break;
            }
          }
        }
	      // No source has this title: the exception leads to the rename branch below.
	      if(found==false){
	        throw new AppliException("source item not found!");
        }
      }
      String idVal = ((ObjectWithId) val).getId();
      Source[] tabS_US = this.getSources();
      if (tabS_US != null) {
        for (int i = 0; i < tabS_US.length; i++) {
          if (tabS_US[i].getNameSrc().equals(idVal)) {
            index = i;
	          found = (tabS_US[i].getTitreAff().equals(((ObjectWithId) val).nameAff));
          }
        }
      }
      if (!found) {
        throw new AppliException("source item not found!");
      }
      currentSel = index;
    } catch (Exception e) {
      // source introuvable : renomme la source selectionnee
      try{
        int id = this.getSourcenamesSelected();
        String str = null;
      if (val instanceof ObjectWithId)  str = ((ObjectWithId)val).nameAff;
        else str =  (String)val;
        str = StringUtil.firstCharUpperCase(str,true,true);
        if(str == null || str.trim().length()<=0)
          str = getSources(id).getTitreAff();
        Table table = (Table)Tables.get("M2kListDataSource");
        Vector elements = (Vector)table.getElements();
        Vector element = (Vector)elements.get(id);
        element.set(1,str);
        defComboBoxModel.removeElementAt(id);
        defComboBoxModel.insertElementAt(str,id);
        getSources(id).setTitreAff(str);
        currentSel = id;

      }catch (Exception exc) {
        new AppliException(exc).process();
      }
    } finally {
      // Runs in every case. When no source was chosen, currentSel is -1 and setSourcenamesSelected
      // ignores it.
      this.setSourcenamesSelected(currentSel);
      firePropertyChange("indexSelected", null, new Integer(this.getIndexSelected()));
    }

  }

  // index selectionne pour la gestion des bouttons copier coller supprimer
  public void setIndexSelected(int i) throws PropertyVetoException {
    // Leaving the "no selection" state (-1) first republishes the source-name combo model.
    if (this.getIndexSelected() == -1) {
      try {
        firePropertyChange("sourcenamesSelectedComboBoxModel", null, this.getSourcenamesSelectedComboBoxModel());
      }
      catch (Exception exc) {
        new AppliException(exc).process();
      }
    }
    super.setIndexSelected(i);
    // -1 means no selection, so the source state is not copied back.
    if (i != -1) updateSelectedSource();
  }

  ////////////////
  // Menu       //
  ////////////////

  private class AddSourceAction extends DAbstractAction {

    /**
     * Adds a new source, selects it and refreshes the source-name combo.
     */
    AddSourceAction() {
      ClassLoader cl = this.getClass().getClassLoader();
      String resourcePath = "fr/callarex/images/";
      java.net.URL url = cl.getResource(resourcePath + "srcAdd.gif");
      ImageIcon icone = null;
      icone = new ImageIcon(url);
      this.putValue(AbstractAction.SMALL_ICON, icone);
    }

    /**
     * Sources are created per salvo and gate in multi-salvo mode, so manual addition is disabled
     * there.
     */
    public boolean isEnabled() {
      if (SourceManagerEx.this.isMultiSalvoes()) return false;
      else return true;
    }

    protected void doActionPerformed(ActionEvent e) {
      try {
        int nb = 0;
        // Both branches add one updated source and read the new count.
        if (M2k.isRelecture == false) {
          addNewSource(true);
          nb = (SourceManagerEx.this).getSourcesLength();
        }
        else {
          SourceManagerEx.this.addNewSource(true);
          nb = SourceManagerEx.this.getSourcesLength();
        }
        firePropertyChange("sourcenamesSelectedComboBoxModel", null, SourceManagerEx.this.getSourcenamesSelectedComboBoxModel());
        // The new source is last, at index nb - 1.
        SourceManagerEx.this.setIndexSelected(nb - 1); // met a jour la combo...

      }
      catch (Exception exc) {
        new AppliException(exc).process();
      }
      finally{
        SourceManagerEx.this.updateActions();
      }
    }
  }

  ////////////////////////////////////////////////////////////////////////////////
  // Acces aux objects type tableau et ascan /////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////////////
  // table model source correspond à la source selectionnee
  public TableModelSourceEx getTableModelSourceSelected() {
    // Finds the table model source whose id matches the selected id, among each source's table
    // model sources and their direct children. Returns null when the id is -1 or not found.
    TableModelSourceEx tmsEx = null;
    int idx = getIdTableModelSourceSelected();
    if (idx != -1) {
      for (int i = 0; i < getSourcesLength(); i++) {
        for (int j = 0; j < getSources(i).getTableModelSourcesLength(); j++) {
          TableModelSource tms = getSources(i).getTableModelSources(j);
          if (tms.getIdTableModelSource() == idx) {
            tmsEx = (TableModelSourceEx) tms;
            return tmsEx;
          }
          for (int k = 0; k < tms.getTableModelSourcesLength(); k++) {
            TableModelSource tms2 = tms.getTableModelSources(k);
            if (tms2.getIdTableModelSource() == idx) {
              tmsEx = (TableModelSourceEx) tms2;
              return tmsEx;
            }
          }
        }
      }
    }
    return tmsEx;
  }


  // range le modele dans la liste ascan ou non ascan selon son type
  private void getAllTableModelSourceLocal(ArrayList dtm_ascan, ArrayList dtm_non_ascan, Object ms) {
      // Puts the table model of a table model source, or the ND model of a model source, into the
      // A-scan list or the other list. A table model source without consumers is skipped.
      Object model = null;
      boolean addAsAscan = false;
      if(ms instanceof TableModelSource) {
        TableModelSourceEx tms = (TableModelSourceEx) ms;
        if (tms.hasConsumers() == false) return;
        model = tms.getTableModel();
        int type = tms.getType();

        // The echo-dynamic A-scan test comes before the plain A-scan test, so an echo-dynamic
        // model goes to the other list.
        if (model instanceof TableModelAscanEchoDyn) {
          addAsAscan = false;
        }
        else if (model instanceof TableModelAscan) {
          addAsAscan = true;
        }
        else if (model instanceof TableModelBscan) {
          // For B-scan models the source type decides. Types 14 and 15 are second table model
          // sources, handled elsewhere and filed as non-A-scan.
          switch (type) {
            case 11:
            case 12:
            case 13:
            case 21:
            case 22:
            case 23:
            case 24:
            case 37:
            case 38:
            case 58:
            case 59:
            case 60:
            case 61:
            case 73:
            case 74:
            case 75:
            case 76:
            addAsAscan = true;
            break;
            case 14:
            case 15:
            // 2eme tableModelSource donc pas geres ici...
            addAsAscan = false;
            break;
            default :
            addAsAscan = false;
            break;
          }
        }
        else if (model instanceof TableModelCscan) {
          addAsAscan = false;
        }
      } else {
        // Among model sources, only APWI profile and concatenated-probe models are kept, as
        // A-scans; the others are dropped.
        if(ms instanceof ModelSource) {
          model = ((ModelSource) ms).getModelND();
          if (model instanceof ModelProfileAPWIAcqui ) addAsAscan = true;
          if (model instanceof ModelConcatProb ) addAsAscan = true;
          if (addAsAscan == false) return;
        }
        else {
          // Any other kind of object is rejected.
          throw new UnsupportedOperationException("model source not supported ! ");
        }
      }
      if (addAsAscan) dtm_ascan.add(model);
      else dtm_non_ascan.add(model);
    }


    /**
     * Both lists must be non-null. Every source's table model sources, their children and its
     * model sources are classified, then the acquisition result is added to the A-scan list.
     */
    public void getAllTableModelSource(ArrayList dtm_ascan, ArrayList dtm_non_ascan) {
      if (dtm_ascan == null) return;
      if (dtm_non_ascan == null) return;

      for (int i = 0; i < this.getSourcesLength(); i++) {
        for (int j = 0; j < this.getSources(i).getTableModelSourcesLength(); j++) {
          this.getAllTableModelSourceLocal(dtm_ascan, dtm_non_ascan, this.getSources(i).
                                  getTableModelSources(j));
          for (int k = 0;
               k < this.getSources(i).getTableModelSources(j).getTableModelSourcesLength();
               k++) {
            this.getAllTableModelSourceLocal(dtm_ascan, dtm_non_ascan, this.getSources(i).
                                    getTableModelSources(j).getTableModelSources(k));
          }
        }
        for (int j = 0; j < this.getSources(i).getModelSourcesLength(); j++) {
          this.getAllTableModelSourceLocal(dtm_ascan, dtm_non_ascan,
                                      this.getSources(i).
                                      getModelSources(j));
        }
      }
      ResultatAcquisitionEx r = (ResultatAcquisitionEx)M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition(); // eventuelles modelND sur acquisition resultat (enregistrement POINT)
      dtm_ascan.add(r);
    }


  /**
   * Forwards the current frame to the cursor table model of every source.
   */
  public void setTrameCour(int trame) throws PropertyVetoException {
    for (int i = 0; i < this.getSourcesLength(); i++) {
      ( ( (TableModelCurseur) this.getSources(i).getTableModelCurseur()))
          .setTrameCour(trame);
    }
  }
	
	/**
	 * Methode appelee quand une source change un de ses attributs
	 * 
	 * @param evt
	 *            PropertyChangeEvent
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Only SourceEx events are handled, and only while a source is selected. Both the sender
		// and the current source are checked for disposal first.
		try {
			if ((evt.getSource() instanceof SourceEx) && (getIndexSelected()>=0)) {
				SourceEx srcEx = (SourceEx) evt.getSource();
				if (srcEx != null)
					srcEx.checkDisposed();
				if (getCurrentSource() instanceof SourceEx)
					(((SourceEx) getCurrentSource())).checkDisposed();
				// Changes on the current source are mirrored into the inherited selection and
				// announced in their one-based form. Row and column changes move the cursor, and a
				// gate change refreshes the distance palette.
				if (getCurrentSource() == srcEx) {
					Integer iRef;
					if (evt.getPropertyName().equals("numRafale")) {
						super.setNumRafaleSelected(srcEx.getNumRafale());
						iRef = new Integer(getNumRafaleDisplay());
						firePropertyChange("numRafaleDisplay", null, iRef);
					} else if (evt.getPropertyName().equals("numSequence")) {
						super.setNumSequenceSelected(srcEx.getNumSequence());
						iRef = new Integer(getNumSequenceDisplay());
						firePropertyChange("numSequenceDisplay", null, iRef);
					} else if (evt.getPropertyName().equals("numTir")) {
						super.setNumTirSelected(srcEx.getNumTir());
						iRef = new Integer(getNumTirDisplay());
						firePropertyChange("numTirDisplay", null, iRef);
					} else if (evt.getPropertyName().equals("numSequenceRec")) {
						super.setNumSequenceRecSelected(srcEx.getNumSequenceRec());
						iRef = new Integer(getNumSequenceRecDisplay());
						firePropertyChange("numSequenceRecDisplay", null, iRef);
					} else if (evt.getPropertyName().equals("numSignalRec")) {
						super.setNumSignalRecSelected(srcEx.getNumSignalRec());
						iRef = new Integer(getNumSignalRecDisplay());
						firePropertyChange("numSignalRecDisplay", null, iRef);
					} else if (evt.getPropertyName().equals("numVoie")) {
						super.setNumVoieSelected(srcEx.getNumVoie());
					} else if (evt.getPropertyName().equals("numRow")
							|| evt.getPropertyName().equals("yCour")) {
						calculPosY(srcEx.getNumRow());
					} else if (evt.getPropertyName().equals("numCol")
							|| evt.getPropertyName().equals("xCour")) {
						calculPosX(srcEx.getNumCol());
					} else if (evt.getPropertyName().equals("numPorte")) {
						updatePaletteDistance();
					}
				}
				// Propagation to linked sources. traiteSynchro is set before another source is
				// written, so the events that write triggers come back here and are not propagated
				// again. The flag is cleared in finally.
				if (evt.getPropertyName().equals("numRafale")) {
					if (srcEx.getLinkedR() && !traiteSynchro) {
						traiteSynchro = true;
						Source[] tabS = getSources();
						for (int i = 0; i < tabS.length; i++) {
							if (tabS[i] != srcEx)
								if (tabS[i].getLinkedR())
									tabS[i].setNumRafale(srcEx.getNumRafale());
						}
					}
				} else if (evt.getPropertyName().equals("rafDoubleCour")) {
					if (srcEx.getLinkedR() && !traiteSynchro) {
						traiteSynchro = true;
						Source[] tabS = getSources();
						for (int i = 0; i < tabS.length; i++) {
							if (tabS[i] != srcEx)
								if (tabS[i].getLinkedR())
									tabS[i].setRafDoubleCour(srcEx.getRafDoubleCour());
						}
					}
				} else if (evt.getPropertyName().equals("numSequence")) {
					// An index is copied to each linked source that has current settings only when
					// that source has such an index. Example: sequence 5 reaches a linked source
					// with 8 sequences, while a source with 4 sequences gets the event forwarded
					// to its cursor model instead. The same happens when the index is already
					// equal.
					if (srcEx.getLinkedS() && !traiteSynchro) {
						traiteSynchro = true;
						Source[] tabS = getSources();
						SourceEx source = null;
						TableModelCurseur tmc = null;
						for (int i = 0; i < tabS.length; i++) {
							source = (SourceEx) tabS[i];
							if ((source != srcEx) && source.getLinkedS()
									&& (source.getSMPeer().getReglageUSCour() != null)) {
								int ivalue = srcEx.getNumSequence();
								if (ivalue >= 0) {
									tmc = (TableModelCurseur) source.getTableModelCurseur();
									if (ivalue < source.getSequencesLength()) {
										if (ivalue != source.getNumSequence())
											source.setNumSequence(ivalue);
										else if (tmc != null)
											tmc.propertyChange(evt);
									} else if (tmc != null)
										tmc.propertyChange(evt);
								}
							}
						}
					}
				} else if (evt.getPropertyName().equals("seqDoubleCour")) {
					if (srcEx.getLinkedS() && !traiteSynchro) {
						traiteSynchro = true;
						Source[] tabS = getSources();
						for (int i = 0; i < tabS.length; i++) {
							if (tabS[i] != srcEx)
								if (tabS[i].getLinkedS())
									tabS[i].setSeqDoubleCour(srcEx.getSeqDoubleCour());
						}
					}
				} else if (evt.getPropertyName().equals("numSequenceRec")) {
					if (srcEx.getLinkedSequenceRec() && !traiteSynchro) {
						traiteSynchro = true;
						Source[] tabS = getSources();
						SourceEx source = null;
						TableModelCurseur tmc = null;
						for (int i = 0; i < tabS.length; i++) {
							source = (SourceEx) tabS[i];
							if ((source != srcEx) && source.getLinkedSequenceRec()
									&& (source.getSMPeer().getReglageUSCour() != null)) {
								int ivalue = srcEx.getNumSequenceRec();
								if (ivalue >= 0) {
									tmc = (TableModelCurseur) source.getTableModelCurseur();
									if (ivalue < source.getSequencesRecLength()) {
										if (ivalue != source.getNumSequenceRec())
											source.setNumSequenceRec(ivalue);
										else if (tmc != null)
											tmc.propertyChange(evt);
									} else if (tmc != null)
										tmc.propertyChange(evt);
								}
							}
						}
					}
				} else if (evt.getPropertyName().equals("seqRecDoubleCour")) {
					if (srcEx.getLinkedSequenceRec() && !traiteSynchro) {
						traiteSynchro = true;
						Source[] tabS = getSources();
						for (int i = 0; i < tabS.length; i++) {
							if (tabS[i] != srcEx)
								if (tabS[i].getLinkedSequenceRec())
									tabS[i].setSeqRecDoubleCour(srcEx.getSeqRecDoubleCour());
						}
					}
				} else if (evt.getPropertyName().equals("numSignalRec")) {
					if (srcEx.getLinkedSignalRec() && !traiteSynchro) {
						traiteSynchro = true;
						Source[] tabS = getSources();
						SourceEx source = null;
						TableModelCurseur tmc = null;
						for (int i = 0; i < tabS.length; i++) {
							source = (SourceEx) tabS[i];
							if ((source != srcEx) && source.getLinkedSignalRec()
									&& (source.getSMPeer().getReglageUSCour() != null)) {
								int ivalue = srcEx.getNumSignalRec();
								if (ivalue >= 0) {
									tmc = (TableModelCurseur) source.getTableModelCurseur();
									if (ivalue < source.getShotsRecLength()) {
										if (ivalue != source.getNumSignalRec())
											source.setNumSignalRec(ivalue);
										else if (tmc != null)
											tmc.propertyChange(evt);
									} else if (tmc != null)
										tmc.propertyChange(evt);
								}
							}
						}
					}
				} else if (evt.getPropertyName().equals("sigRecDoubleCour")) {
					if (srcEx.getLinkedSignalRec() && !traiteSynchro) {
						traiteSynchro = true;
						Source[] tabS = getSources();
						for (int i = 0; i < tabS.length; i++) {
							if (tabS[i] != srcEx)
								if (tabS[i].getLinkedSignalRec())
									tabS[i].setSigRecDoubleCour(srcEx.getSigRecDoubleCour());
						}
					}
				} else if (evt.getPropertyName().equals("numTir")) {
					if (srcEx.getLinkedT() && !traiteSynchro) {
						traiteSynchro = true;
						Source[] tabS = getSources();
						SourceEx source = null;
						TableModelCurseur tmc = null;
						for (int i = 0; i < tabS.length; i++) {
							source = (SourceEx) tabS[i];
							if ((source != srcEx) && source.getLinkedT()
									&& (source.getSMPeer().getReglageUSCour() != null)) {
								int ivalue = srcEx.getNumTir();
								if (ivalue >= 0) {
									tmc = (TableModelCurseur) source.getTableModelCurseur();
									if (ivalue < source.getShotsLength()) {
										if (ivalue != source.getNumTir())
											source.setNumTir(ivalue);
										else if (tmc != null)
											tmc.propertyChange(evt);
									} else if (tmc != null)
										tmc.propertyChange(evt);
								}
							}
						}
					}
				} else if (evt.getPropertyName().equals("tirDoubleCour")) {
					if (srcEx.getLinkedT() && !traiteSynchro) {
						traiteSynchro = true;
						Source[] tabS = getSources();
						for (int i = 0; i < tabS.length; i++) {
							if (tabS[i] != srcEx)
								if (tabS[i].getLinkedT())
									tabS[i].setTirDoubleCour(srcEx.getTirDoubleCour());
						}
					}
				} else if (evt.getPropertyName().equals("numVoie")) {
					if (srcEx.getLinkedC() && !traiteSynchro) {
						traiteSynchro = true;
						Source[] tabS = getSources();
						SourceEx source = null;
						TableModelCurseur tmc = null;
						for (int i = 0; i < tabS.length; i++) {
							source = (SourceEx) tabS[i];
							if ((source != srcEx) && source.getLinkedC()
									&& (source.getSMPeer().getReglageUSCour() != null)) {
								int ivalue = srcEx.getNumVoie();
								if (ivalue >= 0) {
									tmc = (TableModelCurseur) source.getTableModelCurseur();
									if (ivalue < source.getChannelsLength()) {
										if (ivalue != source.getNumVoie())
											source.setNumVoie(ivalue);
										else if (tmc != null)
											tmc.propertyChange(evt);
									} else if (tmc != null)
										tmc.propertyChange(evt);
								}
							}
						}
					}
				} else if (evt.getPropertyName().equals("voieDoubleCour")) {
					if (srcEx.getLinkedC() && !traiteSynchro) {
						traiteSynchro = true;
						Source[] tabS = getSources();
						for (int i = 0; i < tabS.length; i++) {
							if (tabS[i] != srcEx)
								if (tabS[i].getLinkedC())
									tabS[i].setVoieDoubleCour(srcEx.getVoieDoubleCour());
						}
					}
				} else if (evt.getPropertyName().equals("curseurScrollingPositionDebut")
						|| evt.getPropertyName().equals("curseurScrollingPositionFin")) {
					boolean b = srcEx.getLinkedX();
					if (b && !traiteSynchro) {
						boolean debut = false;
						if (evt.getPropertyName().equals("curseurScrollingPositionDebut"))
							debut = true;
						traiteSynchro = true;
						Source[] tabS = getSources();
						for (int i = 0; i < tabS.length; i++) {
							if ((tabS[i].getLinkedX()) && (tabS[i] != srcEx)) {
								if (debut && (tabS[i].getModelNDCurseurScrollingDebut() != null)) {
									((ModelCurseurScrolling) tabS[i].getModelNDCurseurScrollingDebut())
											.setPosLight((Double) evt.getNewValue());
								}
								if (!debut && (tabS[i].getModelNDCurseurScrollingFin() != null)) {
									((ModelCurseurScrolling) tabS[i].getModelNDCurseurScrollingFin())
											.setPosLight((Double) evt.getNewValue());
								}
							}
						}
					}
				} else if (evt.getPropertyName().equals("typeOndeLongitudinal")) {
					if (srcEx.getCombinatedEnabled() && srcEx.getCombinated()
							&& (getSourceIntegrale() != null))
						updateAllViewsIntegralSource(getSourceIntegrale().getTableModelSources());
				}
			}
		} catch (Exception exc) {
			// Any failure is rethrown as an unchecked AppliRuntimeException, after the synchro
			// flag is cleared in finally.
			throw new AppliRuntimeException(exc);
		} finally {
			traiteSynchro = false;
		}
	}

	/**
	 * Calcule la position en X du curseur ds le cas acquisition
	 * 
	 * @param numCol
	 * @throws PropertyVetoException
	 */
	private void calculPosX(int numCol) throws PropertyVetoException {
		// During acquisition the X position comes from the acquisition grid: offset plus step
		// times column. Example: an offset of 10 and a step of 2 put column 3 at 16. Otherwise it
		// is the cursor model's X, or 0.
		if (isRunning) {
			ResultatAcquisitionEx r = (ResultatAcquisitionEx) M2k.getIhmStatic().getM2kData()
					.getAcquisition().getResultatAcquisition();
			super.setPosX(r.getOffsetColonne() + (r.getPasColonne() * numCol));
		} else if ((getSourcesLength()>getIndexSelected()) && (getCurrentSource().getTableModelCurseur() != null))
			super.setPosX(((TableModelCurseur) getCurrentSource().getTableModelCurseur()).getXCour());
		else
			super.setPosX(0);

	}

	/**
	 * Calcule la position en Y du curseur ds le cas acquisition
	 * 
	 * @param numRow
	 * @throws PropertyVetoException
	 */
	private void calculPosY(int numRow) throws PropertyVetoException {
		// Y counterpart of calculPosX. Outside acquisition, with a source but no cursor model, the
		// position is left unchanged.
		if (isRunning) {
			ResultatAcquisitionEx r = (ResultatAcquisitionEx) M2k.getIhmStatic().getM2kData()
					.getAcquisition().getResultatAcquisition();
			super.setPosY(r.getOffsetLigne() + (r.getPasLigne() * numRow));
		}
		else if (getSourcesLength() > 0) {
			Source s = getCurrentSource();
			if (s != null && s.getTableModelCurseur() != null) {
				double d = ((TableModelCurseur) s.getTableModelCurseur())
						.getYCour();
				super.setPosY(d);
			}
		}
		else
			super.setPosY(0);
	}

	/**
	 * Shows and edits the replay gates of the current source in a one-column editable table, with
	 * add and remove buttons.
	 */
	private class ReplayGestionAction extends DAbstractAction {
		/** Action de gestion des replay. */
		ReplayGestionAction() {
			ClassLoader cl = this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath + "toolsGates.png");

			ImageIcon icone = null;
			icone = new ImageIcon(url);
			putValue(Action.SMALL_ICON, icone);
		}

		@Override
		public boolean isEnabled() {
			return true;
		}
		/**
		 * Created each time the popup is built, and shared with the button listeners so they can
		 * refresh the table.
		 */
		DCloneableAbstractTableModel tm = null;
		IbJtableCalibre tableListe = null;

		Component getPopupComponent() {
			M2mJPanel panPopup = new M2mJPanel(new BorderLayout());
			tm = new DCloneableAbstractTableModel() {
				@Override
				public String getColumnName(int columnIndex) {
					switch (columnIndex) {
					case 0:
						return res.getString("nomReplay");
					default:
						return null;
					}
				}

				@Override
				public Class getColumnClass(int columnIndex) {
					switch (columnIndex) {
					case 0:
						return String.class;
					default:
						return null;
					}
				}

				@Override
				public int getColumnCount() {
					return 1;
				}

				@Override
				public int getRowCount() {
					// The rows come straight from the current source's replay list, so the table
					// always shows its live content.
					return getCurrentSource().getPorteReplaysLength();
				}

				@Override
				public Object getValueAt(int rowIndex, int columnIndex) {
					switch (columnIndex) {
					case 0:
						return getCurrentSource().getPorteReplays(rowIndex).getName();
					default:
						return null;
					}
				}

				@Override
				public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
					switch (columnIndex) {
					case 0:
						try {
						// Renames the replay gate; a veto is reported and the table structure is
						// refreshed anyway.
						getCurrentSource().getPorteReplays(rowIndex).setName((String)aValue);
						    } catch (PropertyVetoException pe) {
						    	new AppliException(pe).process();
						    }
						break;
					default:
					}
					fireTableStructureChanged();
				}

				@Override
				public boolean isCellEditable(int rowIndex, int columnIndex) {
					return true;
				}

				public Object clone() throws CloneNotSupportedException {
					return null;
				}

				public void setEqualTo(Object objclone) {
				}

				public boolean isCellEnabled(int row, int column) {
					return isCellEditable(row, column);
				}
			};
			tableListe = new IbJtableCalibre(true);

			tableListe.setModel(tm);
			// Scroll Panel
			JScrollPane scrollPaneAppareil = new JScrollPane(tableListe);
			scrollPaneAppareil.createVerticalScrollBar();
			scrollPaneAppareil.createHorizontalScrollBar();
			panPopup.add(scrollPaneAppareil, BorderLayout.CENTER);
			// panel de saisie
			M2mJPanel panSaisie = new M2mJPanel(new FlowLayout(
					FlowLayout.CENTER));
			JButton butAdd = new JButton("+");
			butAdd.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					try {
						// A new replay gate gets the factory's default name followed by the
						// current count. Example: a default name followed by " 2" when two replays
						// already exist.
						PorteReplay p = SourcemanagerFactory
								.createPorteReplay();
						String name = p.getName();
						p.setName(name + " "+getCurrentSource().getPorteReplaysLength());
						getCurrentSource().addPorteReplays(p);
						tm.fireTableDataChanged();
					} catch (Exception ex) {
						new AppliException(ex).process();
					}
				}

			});
			JButton butRemove = new JButton("-");
			butRemove.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					try {
						int[] select = tableListe.getSelectedRows();
						if ((select == null) || (select.length <= 0)) {
							JOptionPane.showConfirmDialog(ApplicationServeur
									.getMainComponent(), res
									.getString("selectOne"));
							return;
						}
						// Removes the selected rows from the highest index down, so the earlier
						// indices stay valid.
						for (int i = select.length - 1; i >= 0; i--) {
							getCurrentSource().removePorteReplays(select[i]);
						}
						tm.fireTableDataChanged();
					} catch (Exception ex) {
						new AppliException(ex).process();
					}
				}
			});
			panSaisie.add(butAdd);
			panSaisie.add(butRemove);

			// main panel
			panPopup.add(scrollPaneAppareil, BorderLayout.CENTER);
			panPopup.add(panSaisie, BorderLayout.SOUTH);
			return panPopup;
		}

		/**
		 * Does nothing without a valid selection. The editor opens only when the source's gate
		 * saves A-scans; otherwise a message explains why.
		 */
		protected void doActionPerformed(ActionEvent e) {
			try {
				int index = getIndexSelected();
				if ((index < 0) || (index >= getSourcesLength()))
					return;
				Source s = getSources(index);
				if (getSaveAscanPorte(s.getNumRafale())[s.getNumPorte()]==false) {
					MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), 
							res.getString("porteWithNoAscan"));
					return;
				}
				MJOptionPane.showMessageDialog(ApplicationServeur
						.getMainComponent(), getPopupComponent());
			} catch (Exception exc) {
				new AppliException(exc).process();
			}
		}

	}
	
	/**
     * Remove the current selected source 
     */
    public void removeCurrentSource(boolean withConfirm) {
       
    	// Refuses to remove the integral source. In live mode the removal happens only when the
    	// chassis has devices, and after an optional confirmation. If the list becomes empty, the
    	// counter restarts at 0 and a fresh source is added. The selection then moves to the
    	// previous index.
    	try {
			int indexselec=getIndexSelected();
			
			if (!M2k.isRelecture) {
			    if (M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength() > 0) {
			        if ((getCurrentSource() != null) && (getCurrentSource().getSourceIntegraleAllSalvoes())) {
			            MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
			                res.getString("noSuppressIntegraleMessage"), 
			                res.getString("noSuppressIntegraleTitle"), 
			                JOptionPane.WARNING_MESSAGE);
			        	return;
			        }
					String name=getCurrentSource().getTitreAff();
			    	if (withConfirm) {
				        int confirm = MJOptionPane.showConfirmDialog(null, res.getString("confirm_supress_source")+name+"  ?",
				                "Confirmation",  JOptionPane.YES_NO_OPTION,
				                JOptionPane.QUESTION_MESSAGE);
				        if  (confirm != JOptionPane.YES_OPTION){
				            return;
				        }
			    	}
					removeSources(indexselec);
					if (getSourcesLength()==0)
					{
						sourceOccNum=0;
						this.addNewSource(true);
						indexselec=0;
					}
					else if (indexselec!=0)
							indexselec--;
			    } 
			}
			else
			{
				if (getSourcesLength() > 0) {
				    if ((getCurrentSource() != null) && (getCurrentSource().getSourceIntegraleAllSalvoes())) {
				        MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
				            res.getString("noSuppressIntegraleMessage"), 
				            res.getString("noSuppressIntegraleTitle"), 
				            JOptionPane.WARNING_MESSAGE);
				    	return;
				    }
					removeSources(indexselec);
					if (getSourcesLength()==0)
					{
						sourceOccNum=0;
						this.addNewSource(true);
						indexselec=0;
					}
					else if (indexselec!=0)
						indexselec--;
				}				
			}
			
			// The combo model is republished before the selection is set, so the selected name
			// matches the new list.
			firePropertyChange("sourcenamesSelectedComboBoxModel", null ,getSourcenamesSelectedComboBoxModel());
			// le nom selectionne suit l'index (le rapport de la source courante le lit)
			setSourcenamesSelected(indexselec);
			firePropertyChange("indexSelected", -1 ,indexselec);
			
		} catch (Exception exc) {
			(new AppliException(exc)).process();
			return;
		}
		finally {
			updateActions();
		}
    }
    
    /** Classe interne pour la suppression de toutes les sources et des affichages associés */
    private class ResetAllSourcesAction extends DAbstractAction {
    	
        /** Constructeur */
        ResetAllSourcesAction() {
        	// Clears every view and source, then recreates a single empty source and the default
        	// editor.
        	final ClassLoader  cl = getClass().getClassLoader();
        	final String resourcePath = "fr/callarex/images/";
			final URL url = cl.getResource(resourcePath + "Delete24.gif");
			ImageIcon icone = null;
			icone = new ImageIcon(url);
            putValue( Action.SMALL_ICON, icone );
            putValue( Action.SHORT_DESCRIPTION, res.getString("resetAllSources") );
        }
        /**
         * L'action est toujours active 
         */
        @Override
        public boolean isEnabled() {
            return true;
        }
        @Override
        protected void doActionPerformed(ActionEvent e) {
        	try {
        		Object[] options = { res.getString("yes"), res.getString("no") };
        		int result = DJOptionPane.showOptionDialog(ApplicationServeur.getApplication().getMainComponent(),
        				res.getString("resetAllSourcesActionMessage"),res.getString("resetAllSourcesActionConfirmation"), 
        				JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,options,options[0]);
        		// Anything but the first button ("yes") cancels the reset.
        		if (result != JOptionPane.OK_OPTION) return;

        		// Evènement avant suppression des affichages et des sources
				ApplicationEventServer.getInstance().onResetAllSourcesAction(ApplicationEventServer.ApplyEventStatus.before);

				/*
				 *  Suppression des viewers proprement dit
				 */
        		final ResultatAcquisitionEx rex = (ResultatAcquisitionEx) M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition();
        		// The editor is released with its main container unplugged, then every root
        		// divisible panel is destroyed.
        		ResultatAcquisitionEditor editor = (ResultatAcquisitionEditor) rex.getCurrentComponentEditor();
        		editor.setMainContainerKeptPlugged(false);
        		rex.releaseComponentEditor(editor);

        		Component panel = null;
        		/* Suppression des divisibles panel racine s'il y en a */
        		for (int i = 0; i < editor.getScreenPanes().getTabCount(); i++) {
        			panel = editor.getScreenPanes().getComponentAt(i);
        			if (panel instanceof DndDivisiblePanel) 
            			((DndDivisiblePanel)panel).destroy();
            	}

        		/*
        		 *  Suppression enfin de toutes les sources
        		 */
        		if (getSources() != null) {
        			// Sources are destroyed before the list is cleared. The counter restarts at 0
        			// so the new source is named Source_0.
        			for (Source s: getSources()) { 
        				((SourceEx) s).destroy();
        			}
        			setSources(null);
        			sourceOccNum=0;
        			setIndexSelected(0);
        			addNewSource(false);
        		}

        		/*
        		 *  Récupération de l'éditeur par défaut
        		 */
        		rex.getComponentEditor();
        		ToolThread.runGarbageCollectorInThread();
        	}
        	catch (Exception exc) {
        		(new AppliException(exc)).process();
        		return;
        	}
		    finally {
		    	updateActions();
		    }
        }
    }
    
    /**
     * Writes the whole manager through the DTD-driven XML writer into SOURCEMANAGER_FILENAME
     * inside the directory, without backups of older files. Any error is wrapped in
     * AppliException.
     */
    public void writeToXML(File directory) throws AppliException {
        try {
        XmlClassLoader classLoader = new XmlClassLoader();
        classLoader.parseDtd(SourcemanagerFactory.getDtdPublicId(), SourcemanagerFactory.getDtdName());
        XmlWriter xmlwr = new XmlWriter(classLoader);
        xmlwr.setBackupOldFiles(false);
        xmlwr.write(this, directory.getAbsolutePath() + "/" + SOURCEMANAGER_FILENAME);
        }
        catch(Exception ae)
        {
            throw new AppliException(ae);
        }
    }

    /**
     * A null directory resets to a single new source. Otherwise sourceManager.xml in that
     * directory, when present, replaces all current sources. The instance read from the file is
     * emptied and dropped, and its sources are moved into this manager.
     */
    public void updateFromXmlFile(File dataRootDir) throws AppliException {
        try {
            if (dataRootDir == null) {
                setSources(null);
                setIndexSelected(-1);
                addNewSource(true);
                return;
            }
            if (!dataRootDir.isDirectory())
            	throw new AppliException("Répertoire attendu pour charger les sources de données");

            	// Le chargement est délégué au classloader, ce qui permet d'installer un dtd "synonyme"
            	File dataRootFile = new File(dataRootDir, SourceManagerEx.SOURCEMANAGER_FILENAME );
            	if (dataRootFile.exists()) {
            		XmlClassLoader xmlClassLoader = new XmlClassLoader();
            		XmlReader xmlReader = new XmlReader(xmlClassLoader);
            		// Lets files declaring the older public id be read with the current DTD.
            		initPublicIdSynonyme(xmlClassLoader);

            		try {
            			destroyAll();            		
            			SourceManagerEx sm=(SourceManagerEx)xmlReader.read(dataRootFile); 
            			updateDataFromReglage = true;
            			Source[] sources=sm.getSources();
            			// The loaded manager is reset and detached from its sources before they
            			// are handed over, so it keeps no hold on them.
            			sm.reset(true);
            			sm.setSources(null);
            			sm=null;
            			super.setIndexSelected(0);
            			setSources(sources);
            			
            			// rafraîchissement de l'index
            			setIndexSelected(-1);
            			setIndexSelected(0);
            		}
            		catch(ClassCastException ec) {
            			// The file parsed into another type than SourceManagerEx.
            			throw new AppliException(res.getString("BadSourceManagerFile", dataRootDir.getName()));
            		} 

            	}
            }

        	catch (Exception exc) {
            	throw new AppliException(exc);
        	}
}
	   /**
     * Initialise l'association des Public_ID de l'Xml au Public_Id de la version M2k du développement 
     */
    static public void initPublicIdSynonyme(XmlClassLoader classLoader) {
    	
    	// Maps the older public id onto the current one, so the XML reader treats them as the same
    	// DTD.
    	if (classLoader == null) return;
    	//association d'un public_id sur l'autre
    	HashMap publicIdMap = new HashMap();
    	
		publicIdMap.put("-//FR.MULTI2000//DTD m2k.sourcemanager_1_0//FR", "-//FR.MULTI2000//DTD sourcemanager.sourcemanager_1_0//FR");
		
		classLoader.setPublicIDToPublicIDMap(publicIdMap);
    }
    
	@Override
	protected UnitsConverter[] getPositionUnitsConverters() {
		// Built on the first call: identity linear converters from decimal points to millimetres,
		// seconds and degrees.
		if(positionUnitsConverters == null) {
			positionUnitsConverters = new UnitsConverter[3];
			positionUnitsConverters[0] 
				= UnitsConverterFactory.createLinearConverter("U_pointDec", "U_millimeter", 1, 0);
			positionUnitsConverters[1] 
				= UnitsConverterFactory.createLinearConverter("U_pointDec", "U_second", 1, 0);
			positionUnitsConverters[2] 
				= UnitsConverterFactory.createLinearConverter("U_pointDec", "U_degree", 1, 0);
		}
		return positionUnitsConverters;
	}

    /**
     * Extracts the number after "Source_" or "SourceCF_", cut at the next '/' and then at the next
     * '_'. Example: "…/Source_4_2/titreAff" gives "4_2/titreAff", then "4_2", then 4. Missing
     * keywords or non-numeric text return -1.
     */
    static public int getSourceId(String itemName){
    	String sourceKeyWord = "Source_";
    	int indexOf = itemName.indexOf(sourceKeyWord);
    	if (indexOf < 0) {
    		sourceKeyWord = "SourceCF_";
    		indexOf = itemName.indexOf(sourceKeyWord);
    		if (indexOf < 0) {
    			return -1;
    		}
    	}
        // Keeps the text after the keyword, e.g.
        // "fr.callarex.sourcemanager.Source/Source_12/titreAff" gives "12/titreAff", then "12"
        // once cut at the first '/'.
        String sourceIdText = itemName.substring(indexOf + sourceKeyWord.length());
        indexOf = sourceIdText.indexOf('/');
        if (indexOf >= 0) {
        	sourceIdText = sourceIdText.substring(0, indexOf);
        }
        indexOf = sourceIdText.indexOf('_');
        if (indexOf > 0) {
        	sourceIdText = sourceIdText.substring(0, indexOf);
        }
		try {
			int sourceId = Integer.parseInt(sourceIdText);
			return sourceId;
        } catch(NumberFormatException e) {
        	return -1;
        }
    }

    /**
     * Rebuilds the source name from the id: replay keeps the keyword found in the item, live mode
     * with devices uses "Source_", and otherwise "SourceCF_". An id below 0 gives null.
     */
    static public String getSourceName(String itemName){
    	
    	int sourceId = getSourceId(itemName);
    	
    	if (M2k.isRelecture)
    	{
	    	if (itemName.contains("SourceCF_")) {
	    		return sourceId < 0? null: "SourceCF_"+sourceId;
	    	} else
	    		return sourceId < 0? null: "Source_"+sourceId;
    	}
    	else if (M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength() > 0) {
    		return sourceId < 0? null: "Source_"+sourceId;
    		
    	} else
    	   		return sourceId < 0? null: "SourceCF_"+sourceId;
    }
    
    /**
     * Reads the number after the last '_' and before the last '/'. With "_scrolling" present, it
     * reads the number after the last '_' before that suffix. Example: "a_5_scrolling" gives 5.
     * Non-numeric text gives -1.
     */
    static public int getModelSourceType(String itemName){
    	int indexScrolling = itemName.lastIndexOf("_scrolling");
    	int beginIndex=0;
    	int lastIndex=0;
        if (indexScrolling >= 0) {
        	lastIndex=indexScrolling;
        	String prefix = itemName.substring(0, indexScrolling);
        	beginIndex = prefix.lastIndexOf("_")+1;
        } else {
        	beginIndex = itemName.lastIndexOf("_")+1;
        	lastIndex=itemName.lastIndexOf("/");
        }
        String typeText = itemName.substring(beginIndex,lastIndex);
		try {
			int type = Integer.parseInt(typeText);
			return type;
        } catch(NumberFormatException e) {
        	return -1;
        }
    }

    /**
     * True when the item name contains "_scrolling" anywhere.
     */
    static public boolean isModelSourceScrolling(String itemName){
    	int indexScrolling = itemName.indexOf("_scrolling");
    	if (indexScrolling < 0) {
    		return false;
    	} else {
    		return true;
    	}
    }
    
    /**
     * Reads a "red.green.blue" colour from a system property per source id; ids above 15 share the
     * property of id 15. Example: "255.232.232" gives red 255, green 232 and blue 232. A missing
     * or malformed property gives null.
     */
    static public Color getSourceColor(int sourceId) {
    	
    	if (sourceId < 0) {
    		return null;
    	}
    	if (sourceId > 15) {
    		sourceId= 15;
    	}
		String key = "fr.callarex.sourcemanager.source_"+sourceId+".background";
		String val = System.getProperty(key);
		if (val == null) {
			return null;
		}
		int red, green, blue;
		int redIndex=0, greenIndex=0, blueIndex=0;
		
		char separator = '.';
		try {
			redIndex = 0;
			greenIndex = val.indexOf(separator, redIndex) + 1;
			blueIndex = val.indexOf(separator, greenIndex) + 1;
	    	red = Integer.parseInt(val.substring(redIndex, greenIndex - 1));
	    	green = Integer.parseInt(val.substring(greenIndex, blueIndex - 1));
	    	blue = Integer.parseInt(val.substring(blueIndex, val.length()));
		} catch(NumberFormatException e) {
	    	return null;
	    }
		return new Color(red, green, blue);
    }

    /** Met à jour l'état d'acquisition du gestionnaire et de toutes ses sources */
	public void setAcquiRunning(boolean isRunning, boolean isTime) {
		// The accessor is closed when the acquisition starts (its files are replaced by the new
		// ones) and when it stops, before sources are told about the new state.
		boolean oldValue = this.isRunning;
		// On a state change the accessor is closed and dropped before the sources learn the new
		// state, so the next getAcqAccessor builds a fresh one.
		this.isRunning = isRunning;
		if(oldValue != isRunning) {
			if(acqAccessor != null) {
				try {
					closeAcqAccessor();
				}
				catch (AppliException ae) {
					throw new AppliRuntimeException(ae);
				}
			}
			acqAccessor = null;
		}
		// Every source receives the running state and whether the axis is time-based.
		for(int i = 0; i < getSourcesLength(); i++) {
			((SourceEx)getSources(i)).setAcquiRunning(isRunning, isTime);
		}
	}
	
	/**
	 * State last given to setAcquiRunning.
	 */
	public boolean getAcquiRunning() {
		return isRunning;
	}
	
    /**
     * Sets the colour property of source 0 and prints the id parsed from a sample item name.
     */
    public static void main(String[] args) {
    	System.setProperty("fr.callarex.sourcemanager.source_0.background", "255.232.232");
        String titleDataItemName = "fr.callarex.sourcemanager.Source"+
									"/Source_"+ 0 +
									"/titreAff";
        {
            int sourceId = getSourceId("fr.callarex.sourcemanager.Source/Source_0/titreAff");
            System.out.println("sourceId = "+sourceId);
        }
    }
    
	@Override
	public String getTitre()
	{
	    // Localized title of the manager.
	    return res.getString("sourceManagerTitle");
	}
	
	/**
	 * Fixed symbol shown by the channel selector for its particular value.
	 */
	public char getNumVoieSelectedParticularValueSymbol() {
		return '\u03a3';
	}
	
	/**
	 * Après chargement complet, renumérote les titres de sources en double et met à jour le compteur de sources
	 */
	@Override
	public void xmlEvent(XmlEvent xev)
	{
		// Event id 1 follows the complete load. Duplicate titles are renumbered
		// case-insensitively: "A", "a", "A" become "A", "A (2)", "A (3)". Loading is then flagged
		// and the counter placed past the highest occurrence number.
		try {
			super.xmlEvent(xev);
			switch (xev.getId()) {
				case 1:
					
						for(int i = 0; i < getSourcesLength(); i++) {
							String aliasCour = getSources(i).getTitreAff();
							int numCour = 2; //2 aliases similaires se trouve => "Titre (2)"
							
							for(int j = i+1; j < getSourcesLength(); j++) {
								String aliasSuivantCour = getSources(j).getTitreAff();
								if (aliasSuivantCour.equalsIgnoreCase(aliasCour)) {
									getSources(j).setTitreAff(aliasCour+" ("+numCour+")");
									numCour++;
								}
							}
						}
					
					loaded = true;
					sourceOccNum = getMaxSourcesOccNum() + 1;
					setIndexSelected(0);
					break;
				default:
					break;
			}
		}
		catch (PropertyVetoException pve) {
			throw new AppliRuntimeException(pve);
		}
	}
	
	@Override
	public void removeSources(int indx) throws AppliError, PropertyVetoException {
		try {
			SourceEx source = (SourceEx)getSources(indx);
			source.destroy();
			super.removeSources(indx);
		}
		catch (AppliException ae) {
			throw new AppliError(ae);
		}
	}
	
	/**
	 * Highest occurrence number among the sources, or -1 when there are none, so the counter
	 * restarts at 0.
	 */
	private int getMaxSourcesOccNum() {
		int maxNum = -1;
		int srcNum =-1;
		for(int i = 0; i < getSourcesLength(); i++) {
			srcNum = ((SourceEx)getSources(i)).getOccNum();
			maxNum = Math.max(maxNum, srcNum);
		}
		return maxNum;
	}
	

	/**
	 * Current ultrasonic settings, possibly null.
	 */
	public ReglagesUs getReglageUSCour() {
		return reglageUSCour;
	}
	
	/**
	 * Installs the settings. The post-build flag comes from salvo 0, and one acquisition CAO 2D
	 * model is rebuilt per salvo that has a model. Every source is retargeted and its wave type
	 * updated, the cached modulos are dropped, and the gate tables are marked for rebuilding.
	 */
	public void setReglageCour(ReglagesUs reglage) {
		reglageUSCour = reglage;
		
		try {
			if (reglage != null ){ 
				// chargement model sur le sourcemanager
				boolean recMul= reglage.getControle().getControleZones(0).getRafales(0).getParametresGeneraux().getIsReconstructionMultiple();
				setIsPostBuilt(recMul);
				
				// Clears the acquisition CAO models before adding one per salvo, so the list
				// matches the new settings.
				setModelCAO2DAcquis(null);
				
				for(Rafale raf : reglage.getControle().getControleZones(0).getRafales()) {
					ModelCAO2D modelReg=raf.getParametresGeneraux().getModelCAO2D();
					if (modelReg!=null) {
						ModelCAO2DAcqui modelAcqui= fr.callarex.sourcemanager.SourcemanagerFactory.createModelCAO2DAcqui();
						modelAcqui.setModelCAOSalvoAngular(modelReg.getModelCAOSalvoAngular());
						modelAcqui.setModelCAOSalvoLinear(modelReg.getModelCAOSalvoLinear());
						modelAcqui.setModelCAOSequence(modelReg.getModelCAOSequence());
						modelAcqui.setModelCAOShot(modelReg.getModelCAOShot());
						modelAcqui.setModelCAOXY(modelReg.getModelCAOXY());
						
						modelAcqui.setModelCAOTFM(modelReg.getModelCAOTFM());
						modelAcqui.setModelCAOTFMCorrected(modelReg.getModelCAOTFMCorrected());
						modelAcqui.setModelCAOTFMProfile(modelReg.getModelCAOTFMProfile());
						modelAcqui.setModelATFMProfile(modelReg.getModelATFMProfile());
						
						addModelCAO2DAcquis(modelAcqui);
					}
				}
				
				Source[] tabSource = getSources();
				if (tabSource!=null) {
					for(Source src: tabSource) {
						((SourceEx) src).setReglageCour(reglage);
						((SourceEx) src).updateTypeOnde();
					}
				}
			}
		// The trajectory modulos may differ with the new settings, so getModulo recomputes them.
		moduloPrimComputed = false;
		moduloSecComputed = false;

			// Also set when the settings are null, so the next updateDataSave looks for settings
			// again.
			updateDataFromReglage = true; // provient d'un écrasement via règlage existant
			setTypeViewDefault(getTypeViewDefault());
			setTypeRafale(getTypeRafale());
        	
		} catch (PropertyVetoException pve) {
			(new AppliException(pve)).process();
			return;
		}
	}
	
	/**
	 * First control zone of the current settings, or null without settings.
	 */
	public ControleZoneEx getControleZone() {
		if (reglageUSCour!=null) {
			return (ControleZoneEx) reglageUSCour.getControle().getControleZones(0);
		}
		else return null;
	}
	
	/**
	 * Salvo n cast to RafaleEx, or null without a zone or for n at or past the salvo count.
	 * Negative n is not checked.
	 */
	public RafaleEx getRafales(int n) {
		if (getControleZone()==null) {
			return null;
		}
		else if ((getControleZone().getRafalesLength()>0) && (n<getControleZone().getRafalesLength()))
			return (RafaleEx) getControleZone().getRafales(n);
		else return null;
	}
	
	/**
	 * 0 without settings.
	 */
	public int getRafalesLength() {
		if (reglageUSCour!=null) {
			return getControleZone().getRafalesLength();
		}
		else return 0;
	}
	
    /**
     * Classe interne pour l'affichage de la fenêtre de traitement des salves 
     */
    public class ShowSalvoTreatmentDialog extends DAbstractAction {
    	/** Constructeur */
    	ShowSalvoTreatmentDialog() {
    		// Opens the salvo treatment dialog for the current source, which is disabled for the
    		// integral source.
    		final ClassLoader cl = getClass().getClassLoader();

    		final String resourcePath = "fr/callarex/images/";
    		final URL url = cl.getResource(resourcePath+"salvoTreatmentAndReport.png");
    		ImageIcon viewersIcon = null;
    		viewersIcon = new ImageIcon(url);
    		putValue(Action.SMALL_ICON, viewersIcon);
    		putValue(Action.SHORT_DESCRIPTION, res.getString("showSalvoTreatmentDialogToolTip"));
    	}
    	/**
    	 * Inactive sans source courante ou pour la source intégrale de toutes les salves
    	 */
    	@Override
    	public boolean isEnabled() {
			Source currentSource = getCurrentSource();
			if (currentSource == null)
				return (false);
			else if (getCurrentSource().getSourceIntegraleAllSalvoes())
				return (false);
			else
				return (true);
    	}

    	@Override
		protected void doActionPerformed(ActionEvent e) {
			SourceEx currentSource = (SourceEx)getCurrentSource();
			if (currentSource.getSourceIntegraleAllSalvoes()) return; // Antinomique évidemment
			
			// Une seule fenêtre à la fois : fermeture de la précédente
			if (salvoTreatmentDialog != null) {
				doCloseSalvoTreatmentDialog();
    		}
    		salvoTreatmentDialog = new SalvoTreatmentDialog((Frame)ApplicationServeur.getMainComponent());
    		// Closing the window by any means goes through doCloseSalvoTreatmentDialog, which
    		// clears the reference.
    		salvoTreatmentDialog.addWindowListener(new WindowAdapter() {
    			@Override
    			public void windowClosed(WindowEvent e) {
    				super.windowClosed(e);
    				doCloseSalvoTreatmentDialog();
    			}
    		}
    		);
    		updateSalvoTreatmentDialog(currentSource);

    		ResultatAcquisitionEx r= (ResultatAcquisitionEx)M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition();  
    		salvoTreatmentDialog.realize(r);
    	}
    }

	/**
	 * Points the dialog at the source's salvo, title and colour. The colour comes from the id
	 * parsed out of the source name and may be null.
	 */
	private void updateSalvoTreatmentDialog(SourceEx currentSource) {
		int salvoId = currentSource.getNumRafale();
		salvoTreatmentDialog.setSalvoId(salvoId);
		salvoTreatmentDialog.setSalvoSourceName(currentSource.getTitreAff());
		Color sourceColor = getSourceColor(getSourceId(currentSource.getName()));
		salvoTreatmentDialog.setSourceColor(sourceColor);
	}

	/**
	 * Shows or hides the title banner of every PanelView_M2K in all root divisible panels. Being
	 * static, it uses no manager state.
	 */
	private static class ShowHideBannerAction extends DAbstractAction {
		private boolean show = true;

		protected ShowHideBannerAction() {
			updateShowHide();
		}

		/**
		 * The icon and tooltip describe the next action: while the banner shows, the button offers
		 * to hide it.
		 */
		private void updateShowHide() {
			String icon = null;
			String toolTipKey = null;
			if (show) {
				icon = "bannerOff.png";
				toolTipKey = "bannerOffToolTip";
			} else {
				icon = "bannerOn.png";
				toolTipKey = "bannerOnToolTip";
			}
			ClassLoader cl = getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath + icon);
			putValue(Action.SMALL_ICON, new ImageIcon(url));
			putValue(Action.SHORT_DESCRIPTION, res.getString(toolTipKey));
		}

		@Override
		protected void doActionPerformed(ActionEvent event) {
			try {
				ResultatAcquisitionEx rex = (ResultatAcquisitionEx) 
						M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition();
				ResultatAcquisitionEditor editor
						= (ResultatAcquisitionEditor) rex.getCurrentComponentEditor();
				// The flag flips before the panels are walked, and the icon is updated in finally
				// even after a failure.
				show = !show;
				Component panel = null;
				for (int i = 0; i < editor.getScreenPanes().getTabCount(); i++) {
					panel = editor.getScreenPanes().getComponentAt(i);
					if (panel instanceof DndDivisiblePanel) {
						setBannerVisible((DndDivisiblePanel) panel, show);
					}
				}
			} catch (Exception exc) {
				new AppliException(exc).process();
			} finally {
				updateShowHide();
			}
		}

		/**
		 * Walks both halves of a divided panel recursively before handling its centre component.
		 */
		private void setBannerVisible(DndDivisiblePanel panel, boolean visible) {
			if (panel.getPanelLeftOrTop() != null) {
				setBannerVisible(panel.getPanelLeftOrTop(), visible);
			}
			if (panel.getPanelRightOrBottom() != null) {
				setBannerVisible(panel.getPanelRightOrBottom(), visible);
			}
			if (panel.getComponentCenter() != null) {
				if (panel.getComponentCenter() instanceof PanelView_M2K) {
					PanelView_M2K panelView = (PanelView_M2K) panel.getComponentCenter();
					panelView.setPanTitreVisible(visible);
				}
			}
		}
	}

	/**
	 * After confirmation, closes the accessor, recreates the sources from the active settings,
	 * requests two view resets and re-initializes the scenario.
	 */
	private class RebuildSourcesAction extends DAbstractAction {
		protected RebuildSourcesAction() {
			ClassLoader cl = getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath + "rebuildSources.png");
			putValue(Action.SMALL_ICON, new ImageIcon(url));
			putValue(Action.SHORT_DESCRIPTION, res.getString("rebuildSourcesToolTip"));
		}

		@Override
		protected void doActionPerformed(ActionEvent event) {
			try {
				Component mainComponent = ApplicationServeur.getMainComponent();
				int choice = MJOptionPane.showConfirmDialog(mainComponent,
						res.getString("rebuildSourcesMessage"),
						res.getString("rebuildSourcesTitle"), 2);
				// 0 is the OK button of the OK/cancel dialog (option type 2).
				if (choice != 0) return;
				M2kIhm ihm = M2kIhm.getM2kIhm(SourceManagerEx.this);
				SourceManagerEx sm = (SourceManagerEx) ihm.getSourceManager();
				sm.closeAcqAccessor();
				resetSources();
				// Two calls in a row to getTypeViewDefault or getTypeRafale will now report a
				// negative type.
				resetView = 2;
				setTypeViewDefault(getTypeViewDefault());

				ScenarioEx scenarioEx = getScenarioCour();
				scenarioEx.doInit(false, true, false, false);
				MJOptionPane.showMessageDialog(mainComponent,
						res.getString("rebuildSourcesDone"),
						res.getString("rebuildSourcesTitle"), 1);
			} catch (AppliException ae) {
				ae.process();
			} catch (Exception exc) {
				new AppliException(exc).process();
			}
		}

		@Override
		public boolean isEnabled() {
			return true;
		}
	}

	/**
	 * Rebuilds the sources from the active settings of the configuration, keeping the existing
	 * sources where possible.
	 */
	public void resetSources() throws AppliException {
		ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
		ReglagesUs rActifUs = cdc.getReglageActif();
		createSources(rActifUs, false);
	}


	/**
	 * Rebuilds the one-source-per-salvo-and-gate layout when the main component is visible, there
	 * are at least two salvos, and the control reports a change of the gates' main properties. The
	 * change flag is cleared afterwards.
	 */
	public void resetSourcesMultisalvoesUT() throws AppliException {
		try {
			if (!M2k.getVisibleMainComponent())
				return;
			ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
			ReglagesUs reglage = cdc.getReglageActif();
			if (reglage == null)
				return;
			ControleEx controle = (ControleEx) reglage.getControle();
			ControleZone controleZone = reglage.getControle().getControleZones(0);
			int nbRaf = controleZone.getRafalesLength();
			if (nbRaf < 2)	return;

			if (controle.isGateMainPropertyChanged() == false) {
				return;
			}

			createOneSourcePerSalvoPerGate(reglage);

			firePropertyChange("sourcenamesSelectedComboBoxModel", null, getSourcenamesSelectedComboBoxModel());
			setIndexSelected(0);

			// remise à zero
			controle.setGateMainPropertyChanged(false);
		} catch (PropertyVetoException e) {
			throw new AppliException(e);
		}
	}

	/**
	 * Toggles between linear (0) and angular (1) viewer building when the control leaves the
	 * choice open (-1).
	 */
	private class SelectViewerBuildingApplicationType extends DAbstractAction {
		SelectViewerBuildingApplicationType() {
			loadIcons();

			putValue(Action.SHORT_DESCRIPTION, res.getString("selectViewerBuildingApplicationTypeToolTip"));
		}

		@Override
		protected void doActionPerformed(ActionEvent event) {

			try {
				// Reads the current settings without a null check; the action is meant for use
				// while settings are loaded.
				ReglagesUs reglage = reglageUSCour;
				int applicationType = ((ControleEx) reglage.getControle()).getApplicationType(getNumRafaleSelected());
				// the type can only be toggled when the control does not impose one
				if (applicationType != -1) {
					return;
				}

				int type = getViewerBuildingApplicationType();
				if (type == 0) {
					setViewerBuildingApplicationType(1);
				} else if (type == 1) {
					setViewerBuildingApplicationType(0);
				}
				else {
					// Only 0 and 1 are valid building types.
					throw new IllegalStateException("unexpected viewer building application type : " +type);
				}
			} catch (PropertyVetoException pve) {
				new AppliException(pve).process();
			}
		}

		/**
		 * Chooses between the plain and the "Imposed" icons depending on whether the control fixes
		 * the type. Called after each change of building type.
		 */
		private void updateIcon() {
			int type = getViewerBuildingApplicationType();

			ReglagesUs reglage = reglageUSCour;
			int applicationType = ((ControleEx) reglage.getControle()).getApplicationType(getNumRafaleSelected());
			if (applicationType == -1) {
				if (type == 0) {
					putValue(Action.SMALL_ICON, applicationTypeLinearIcon);
				} else if (type == 1) {
					putValue(Action.SMALL_ICON, applicationTypeAngularIcon);
				}
				else {
					throw new IllegalStateException("unexpected viewer building application type : " +type);
				}
			} else {
				if (type == 0) {
					putValue(Action.SMALL_ICON, applicationTypeLinearImposedIcon);
				} else if (type == 1) {
					putValue(Action.SMALL_ICON, applicationTypeAngularImposedIcon);
				}
				else {
					throw new IllegalStateException("unexpected viewer building application type : " +type);
				}
			}
		}
	}

	/**
	 * Applies the control's application type for the selected salvo; -1 is resolved further on.
	 */
	private void updateViewerBuildingApplicationType() throws PropertyVetoException {
		if (reglageUSCour == null) return;
		int applicationType = ((ControleEx) reglageUSCour.getControle()).getApplicationType(getNumRafaleSelected());
		setViewerBuildingApplicationType(applicationType);
	}

	/**
	 * A negative argument falls back to the control's type for the selected salvo.
	 */
	private void updateViewerBuildingApplicationType(int applicationType) throws PropertyVetoException {
		if (reglageUSCour == null) return;
		if (applicationType < 0) {
			applicationType = ((ControleEx) reglageUSCour.getControle()).getApplicationType(getNumRafaleSelected());
		}
		setViewerBuildingApplicationType(applicationType);
	}

	/**
	 * A negative type is replaced by the source's own type, or by 0 when that is negative too. The
	 * source is updated only when its value differs. Detached managers ignore the call.
	 */
	@Override
	public void setViewerBuildingApplicationType(int viewerBuildingApplicationType) throws PropertyVetoException {
		if (getTreeNode().getParent() == null) return;

		Source source = getCurrentSource();
		if (source == null) {
			if (viewerBuildingApplicationType < 0) {
				viewerBuildingApplicationType = 0;
			}
		} else {
			int srcApplicationType = source.getViewerBuildingApplicationType();
			if (viewerBuildingApplicationType < 0) {
				if (srcApplicationType < 0) {
					viewerBuildingApplicationType = 0;
				} else {
					viewerBuildingApplicationType = srcApplicationType;
				}
			}
			if (srcApplicationType != viewerBuildingApplicationType) {
				source.setViewerBuildingApplicationType(viewerBuildingApplicationType);
			}
		}
		super.setViewerBuildingApplicationType(viewerBuildingApplicationType);
		selectViewerBuildingApplicationType.updateIcon();
	}

	/**
	 * Finds the current divisible panel of the result editor and zooms the salvo, or every salvo
	 * when applyZoomToAllSalvoes is set. Missing data, result or editor ends quietly.
	 */
	@Override
	public void applyZoom(int salvoId, PropertyChangeEvent evt) {
		try {
			M2kData m2kData = M2k.getIhmStatic().getM2kData();
			if (m2kData == null) {
				return;
			}

			ResultatAcquisitionEx rex = (ResultatAcquisitionEx)
					m2kData.getAcquisition().getResultatAcquisition();
			if (rex == null) {
				return;
			}

			ResultatAcquisitionEditor editor = (ResultatAcquisitionEditor)
					rex.getCurrentComponentEditor();
			if (editor == null) {
				return;
			}

			DndDivisiblePanel dndPanel = editor.getCurrentDndDivisiblePanel();
			if (applyZoomToAllSalvoes) {
				salvoId = -1;
			}
			applyZoom(dndPanel, salvoId, evt);
		} catch (AppliException e) {
			e.process();
		}
	}

	/**
	 * Loaded once; applicationTypeLinearIcon serves as the marker. A missing image leaves its icon
	 * null.
	 */
	private void loadIcons() {
		if (applicationTypeLinearIcon != null) {
			return;
		}

		ClassLoader cl = getClass().getClassLoader();
		String resourcePath = "fr/callarex/images/";

		URL url = cl.getResource(resourcePath + "applicationTypeLinear.png");
		if (url != null) {
			applicationTypeLinearIcon = new ImageIcon(url);
		}
		url = cl.getResource(resourcePath + "applicationTypeAngular.png");
		if (url != null) {
			applicationTypeAngularIcon = new ImageIcon(url);
		}
		url = cl.getResource(resourcePath + "applicationTypeLinearImposed.png");
		if (url != null) {
			applicationTypeLinearImposedIcon = new ImageIcon(url);
		}
		url = cl.getResource(resourcePath + "applicationTypeAngularImposed.png");
		if (url != null) {
			applicationTypeAngularImposedIcon = new ImageIcon(url);
		}
		url = cl.getResource(resourcePath + "redball.gif");
		if (url != null) {
			zoomCfIconRouge = new ImageIcon(url);
		}
		url = cl.getResource(resourcePath + "greenball.gif");
		if (url != null) {
			zoomCfIconVert = new ImageIcon(url);
		}
	}

	/**
	 * Per-salvo arrays filled by updateDataSave, returned without copying.
	 */
	public boolean[] getSeqRealEnable() {
		return seqRealEnable;
	}

	public double[] getSequenceVraiScale() {
		return sequenceVraiScale;
	}


	public double[][] getPosSequencesXs() {
		return posSequencesXs;
	}

	public double[][] getPosSequencesYs() {
		return posSequencesYs;
	}

	/**
	 * Returns the accessor to the acquisition data: built from the acquisition
	 * config string when there is one, otherwise from the disk image of an
	 * acquisition older than 4.2.
	 *
	 * @return the accessor, or null if no acquisition data is available
	 */
	@Override
	public synchronized AcqAccessor getAcqAccessor() throws AppliException {
		try {
			M2kIhmEx ihm = (M2kIhmEx) M2kIhm.getM2kIhm(this);
			M2kDataEx m2kData = (M2kDataEx) ihm.getM2kData();
			String configStr = ihm.getAcquiFiles();
			if (configStr == null) {
				// Older files are used only when they exist and are not being read from the
				// temporary folder.
				if ((m2kData == null) || !m2kData.hasAcquiFilesOlder42()
						|| (m2kData.hasAcquiFilesOlder42() && ihm.getLireFichierDansTmp())) {
					return null;
				}
				Acquisition acquisition = m2kData.getAcquisition();
				ScenarioEx scenario = (ScenarioEx) acquisition.getScenario();

				ResultatAcquisition resultatAcquisition = acquisition.getResultatAcquisition();
				if (resultatAcquisition == null) {
					return null;
				}
				UsDiskImageImpl usDiskImage = resultatAcquisition.getUsDiskImage();
				if (usDiskImage == null) {
					return null;
				}

				// The old-style accessor is reused, but it is re-initialized and reconfigured on
				// every call.
				if (acqAccessor == null) {
					acqAccessor = new AcqAccessorImplOld();
				}
				acqAccessor.initialize(2);
				acqAccessor.setGridAxisTab(scenario.getAcqGridAxis());
				((AcqAccessorImplOld) acqAccessor).setDiskImage((DiskImageImplEx) resultatAcquisition.getUsDiskImage().getDiskImage());
				((AcqAccessorImplOld) acqAccessor).setRasterScan(scenario.isRasterScan());
				((AcqAccessorImplOld) acqAccessor).setNbGates(nbPorteN[0]);
				((AcqAccessorImplOld) acqAccessor).setGatesBeginsPts(getAllGatesBeginPt(0));

				int[][] cellSizes = ((ControleEx) reglageUSCour.getControle()).getCellSizesOlder42();
				((AcqAccessorImplOld) acqAccessor).setCellSizes(cellSizes);
			}
			else {
				if (acqAccessor != null) {
					String accessorConfigStr = acqAccessor.getConfigStr();
					if (configStr.equals(accessorConfigStr)) {
						return acqAccessor;
					}
					// A new configuration string requires closing the old accessor before the
					// replacement opens.
					closeAcqAccessor();
				}
				acqAccessor = new AcqAccessorImpl42(configStr);
				acqAccessor.initialize(0);
			}

		} catch (FileNotFoundException e) {
			return null;
		}
		return acqAccessor;
	}

	/**
	 * Closes and forgets the accessor; the next getAcqAccessor builds a new one.
	 */
	public void closeAcqAccessor() throws AppliException {
		if (acqAccessor != null) {
			acqAccessor.close();
			acqAccessor = null;
		}
	}

	/**
	 * full also forgets the settings. The accessor is closed in all cases and the gate tables are
	 * marked for rebuilding.
	 */
	public void reset(boolean full) throws AppliException {
		if (full) reglageUSCour = null;
		closeAcqAccessor();
		updateDataFromReglage = true;
	}

	/**
	 * False before the tables are built or for a salvo past the built range.
	 */
	public boolean isPostbuild(int numRaf) {
		if (isPostBuild == null) return false;
		if (numRaf >= isPostBuild.length) return false;
		return isPostBuild[numRaf];
	}

	/**
	 * These flag getters return false before the tables are built, but unlike isPostbuild they do
	 * not check the salvo bound.
	 */
	public boolean isPostbuildMixed(int numRaf) {
		if (isPostBuildMixed == null) return false;
		return isPostBuildMixed[numRaf];
	}

	public boolean isTfm(int numRaf) {
		if (isTfm == null) return false;
		return isTfm[numRaf];
	}

	public boolean isATfm(int numRaf) {
		if (isATfm == null) return false;
		return isATfm[numRaf];
	}

	public boolean isTfmOriented(int numRaf) {
		if (isTfmOriented == null) return false;
		return isTfmOriented[numRaf];
	}
	
	/**
	 * Moves to the next source that does not integrate all salvoes, wrapping at the end. Enabled
	 * only with at least two such sources, which guarantees the loop stops.
	 */
	private class NextSourceMono extends DAbstractAction {
		NextSourceMono() {
			ClassLoader cl = getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath + "nextSource.gif");
			putValue(Action.SMALL_ICON, new ImageIcon(url));
			putValue(Action.SHORT_DESCRIPTION, res.getString("nextSourceToolTip"));
		}

		@Override
		public boolean isEnabled() {
			return getNbSourceMonos() > 1;
		}

		@Override
		protected void doActionPerformed(ActionEvent event) {
			try {
				int id = getIndexSelected();
				// skip the sources that integrate all salvoes
				do {
					// Example: sources [A, B, integral] with A selected: id 1 is B. With B
					// selected, id 2 is the integral source, skipped, and the wrap brings id back
					// to 0.
					id = id + 1;
					if ((id > getSourcesLength() - 1)) {
						id = 0;
					}
				} while (getSources(id).getSourceIntegraleAllSalvoes());
				setIndexSelected(id);
			} catch (PropertyVetoException pve) {
				new AppliException(pve).process();
			} finally {
				updateActions();
			}
		}
	}

	/**
	 * Previous-source counterpart, wrapping from 0 to the last index.
	 */
	private class PreviousSourceMono extends DAbstractAction {
		PreviousSourceMono() {
			ClassLoader cl = getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath + "previousSource.gif");
			putValue(Action.SMALL_ICON, new ImageIcon(url));
			putValue(Action.SHORT_DESCRIPTION, res.getString("previousSourceToolTip"));
		}

		@Override
		public boolean isEnabled() {
			return getNbSourceMonos() > 1;
		}

		@Override
		protected void doActionPerformed(ActionEvent event) {
			try {
				int id = getIndexSelected();
				// skip the sources that integrate all salvoes
				do {
					id = id - 1;
					if (id < 0) id = getSourcesLength() - 1;
				} while (getSources(id).getSourceIntegraleAllSalvoes());
				setIndexSelected(id);
			} catch (PropertyVetoException pve) {
				new AppliException(pve).process();
			} finally {
				updateActions();
			}
		}
	}

    /**
     * Creation des differentes sources par defaut.
     * @throws AppliException
     */
    public void createSources(Object reglage, boolean testnbSource) throws AppliException {
    	try {
    		boolean utMultiSalvos = false;
    		
    		// Pour du multi, on cree une source de type mono par couple salvo / porte.
    		if ( reglage instanceof ReglagesUs )
    		{
    			ControleZone cz = ((ReglagesUs)reglage).getControle().getControleZones(0);
    			int nbRaf = cz.getRafalesLength();
    			if (nbRaf > 1)
    				utMultiSalvos = true;
    		}
    		
    		if ( utMultiSalvos )
    			createOneSourcePerSalvoPerGate((ReglagesUs)reglage);
    		else
    			createSourcesFromSettings(reglage, testnbSource);
			
			firePropertyChange("sourcenamesSelectedComboBoxModel", null, getSourcenamesSelectedComboBoxModel());
			setIndexSelected(0);
		} catch (PropertyVetoException e) {
			throw new AppliException(e);
		}
	}


    /**
     * Mirrors the setting-side sources (SourceREx) into acquisition sources. testnbSource skips
     * the work when at least three sources exist, or otherwise starts from scratch.
     */
    private void createSourcesFromSettings(Object reglage, boolean testnbSource) throws AppliException {
    	try {
			ReglagesUs reglageUs = null;
			if ( reglage instanceof ReglagesUs )
			{
				if ( testnbSource )
				{
					// Remote, PE1, PE2.
					if ( getSourcesLength() >= 3 )
						return;
				}
				
				reglageUs = (ReglagesUs)reglage;
			}
	
			M2kIhm ihm = M2k.getIhmStatic();
			SourceManagerREx smr = (SourceManagerREx)ihm.getM2kData().getConfigurationDeControle().getSourceManagerR();
			
			if ( reglageUs != null )
			{
				int sourcesLength = smr.getSourceRsLength();
				// Without setting-side sources, a single "Remote" source on salvo 0 is created
				// when none exists, and the method stops there.
				if ( sourcesLength < 1 )
				{
					if ( getSourcesLength() == 0 )
					{
						SourceEx source = null;
						source = (SourceEx)addNewSource(false, 0);
				        source.setUpdateEncours(true);

						source.setTitreAff("Remote");
						source.setNumRafale(0);
						source.setSourceIntegraleAllSalvoes(false);

						source.controlDataAndUpdateIfNecessary(source.getNumRafale(), source.getNumSequence(), source.getNumTir(), 
								source.getNumSequenceRec(), source.getNumSignalRec(), 
								source.getNumVoie(), source.getNumPorte(), source.getNumBigle(), source.getNumSkew());
						source.updateTypeOnde();
						source.setUpdateEncours(false);
					}
					
					return;
				}
				else if ( testnbSource )
				{
					// On reinitialise tout.
					setSources (null);
					sourceOccNum = 0;
				}
				else
				{
					// Without testnbSource, surplus sources are removed from the end and the
					// counter is lowered accordingly, never below 0.
					for ( int i=getSourcesLength()-1; i>=sourcesLength; i-- )
					{
						// On enleve les sources en trop.
						removeSources(i);
						sourceOccNum--;
						if (sourceOccNum < 0)
							sourceOccNum = 0;
					}
				}
				
				SourceREx sourceR = null;
				SourceEx source = null;

				// Une source par sourceR.
				for ( int i=0; i<sourcesLength; i++ )
				{
					sourceR = (SourceREx)smr.getSourceRs(i);
					int id = sourceR.getSourceId();
					
					// Existing sources are reused in order, and missing ones are created with the
					// setting-side source's id.
					if ( i >= getSourcesLength() )
						source = (SourceEx)addNewSource(false, id);
					else
						source = (SourceEx)getSources(i);
					
					// The source's update flag is set while it is reconfigured and cleared at the
					// end.
					source.setUpdateEncours(true);

					source.setTitreAff(sourceR.getAlias());
					source.setNumRafale(sourceR.getSalvoId());
					source.setSourceIntegraleAllSalvoes(sourceR.getSourceIntegraleAllSalvoes());

					source.controlDataAndUpdateIfNecessary(source.getNumRafale(), source.getNumSequence(), source.getNumTir(), 
							source.getNumSequenceRec(), source.getNumSignalRec(), 
							source.getNumVoie(), source.getNumPorte(), source.getNumBigle(), source.getNumSkew());
					source.updateTypeOnde();

					// The acquisition amplitude palette "<nameSrc>_A_A" is rebuilt as a full clone
					// of the setting palette "<id>_R_A", or of the default palette when that one
					// is missing. Any stale acquisition palette of that name is removed first.
					String nameGradientA = source.getNameSrc() + "_A_A";
					String nameGradientR = sourceR.getIdString() + "_R_A";

					// Pose des palettes.
					GradientPalette gp = ManagerGradientPaletteEx.getGradientAcqui(nameGradientA);
					if ( gp != null )
						ManagerGradientPaletteEx.removePaletteGradientAcqui(nameGradientA);
					
					GradientPalette g = ManagerGradientPaletteEx.getGradientReglage(nameGradientR);
					if ( g == null )
						g = ManagerGradientPaletteEx.getRootManagerGradientPalette().getGradientPaletteDefault().getGradientPalettes(0);
					gp = ManagerGradientPaletteEx.cloneFull(g, nameGradientA, "D_amplitude");

					ManagerGradientPaletteEx.addPaletteGradientAcqui(gp);
					source.setGradientPaletteAmp(gp);

					source.setUpdateEncours(false);
				}
			}
			
			// The combo and index events are skipped when testnbSource is set.
			if ( !testnbSource )
			{
		        firePropertyChange("sourcenamesSelectedComboBoxModel", null, getSourcenamesSelectedComboBoxModel());
		        int indexselec = getIndexSelected();
		        firePropertyChange("indexSelected", -1, indexselec);
			}
			
		} catch (Exception e) {
			throw new AppliException(e);
		}
	}


    /**
     * Installs the settings, rebuilds the gate tables, then creates one source per salvo and gate,
     * titled with the salvo's alias (or "salvo" plus the index) and "_" plus the one-based gate
     * number. With several salvos, a final integral source is added.
     */
    private void createOneSourcePerSalvoPerGate(ReglagesUs reglage) throws AppliException {
    	try {
    		M2kIhm ihm = M2k.getIhmStatic();
			SourceManagerREx smr = (SourceManagerREx)ihm.getM2kData().getConfigurationDeControle().getSourceManagerR();
			ControleZone cz = reglage.getControle().getControleZones(0);
			int nbSalvos = reglage.getControle().getControleZones(0).getRafalesLength();
				
    		SourceEx source = null;
			SourceR sourceR = null;
			
			// setReglageCour must come first, so that updateDataSave reads the new salvos and
			// gates.
			setReglageCour(reglage);
			updateDataFromReglage = true;
	        updateDataSave();
	        
	        // The old sources are kept to copy their link state onto the new ones below.
	        Source[] oldSources = getSources();
	        setSources (null);
	        sourceOccNum = 0;
	        
	        int srcId = 0;
	        
			for ( int i=0; i<nbSalvos; i++ )
			{
		        Rafale rafale = cz.getRafales(i);
		        DefPortes defPortes = rafale.getParametresGeneraux().getDefPortes();
		        int nbGates = defPortes.getPortesLength();
		        
		        for ( int j=0; j<nbGates; j++ )
		        {
					source = (SourceEx)addNewSource(false, srcId);
			        source.setUpdateEncours(true);
			        
		        	String titreAff = null;

		        	sourceR = smr.getSourceMono(i);
			      	// The alias of the salvo's mono setting-side source is used when available.
			      	// Example: alias "Left" and gate index 1 give the title "Left_2".
			      	if ( sourceR != null && sourceR.getAlias() != null )
			      		titreAff = sourceR.getAlias();
			      	else
						titreAff = res.getString("salvo") + i;
						
		      		titreAff = titreAff + "_" + (j+1);
		      		source.setTitreAff(titreAff);

		      		source.setNumRafale(i);
		      		source.setNumPorte(j);
		      		source.controlDataAndUpdateIfNecessary(source.getNumRafale(), source.getNumSequence(), source.getNumTir(), 
							source.getNumSequenceRec(), source.getNumSignalRec(), 
							source.getNumVoie(), source.getNumPorte(), source.getNumBigle(), source.getNumSkew());
					source.updateTypeOnde();				
		        	
					// Pose des palettes.
					if ( sourceR != null )
					{
						String nameGradientA = source.getNameSrc() + "_A_A";
						String nameGradientR = sourceR.getIdString() + "_R_A";

						GradientPalette gp = ManagerGradientPaletteEx.getGradientAcqui(nameGradientA);
						if ( gp != null )
							ManagerGradientPaletteEx.removePaletteGradientAcqui(nameGradientA);
						
						GradientPalette g = ManagerGradientPaletteEx.getGradientReglage(nameGradientR);
						if ( g == null )
							g = ManagerGradientPaletteEx.getRootManagerGradientPalette().getGradientPaletteDefault().getGradientPalettes(0);
						gp = ManagerGradientPaletteEx.cloneFull(g, nameGradientA, "D_amplitude");
						ManagerGradientPaletteEx.addPaletteGradientAcqui(gp);
						source.setGradientPaletteAmp(gp);
					}
					else
						source.setPaletteGradientAcquiAmplitude();
					source.setPaletteGradientAcquiDistance();

					// Pas de combinaison si la porte est visualisee en Ascan.
					boolean combinated = true;
					// A gate displayed as an A-scan cannot be combined.
					if ( defPortes.getPortes(j).getVisuAscan() )
						combinated = false;
					source.setCombinated(combinated);
			        
			        source.setUpdateEncours(false);
			        
			        srcId++;
		        }
			}
			
			if ( nbSalvos > 1 )
			{
				// Synchro avec les sources precedentes.
				int nbMonoSources = getSourcesLength();
				// Link state and indices are copied only when the old list had exactly one more
				// source than the new mono sources, that is the same layout plus its integral
				// source. Vetoes on individual indices are ignored.
				if ( oldSources != null && (oldSources.length-1) == nbMonoSources )
				{
					Source oldSource = null;
					Source newSource = null;
					
					for ( int k=0; k<nbMonoSources; k++ )
					{
						oldSource = oldSources[k];
						newSource = getSources(k);
						
						newSource.setLinkedX(oldSource.getLinkedX());
						newSource.setLinkedY(oldSource.getLinkedY());
						
						try {
							newSource.setNumSequence(oldSource.getNumSequence());
						} catch (PropertyVetoException e) {
						}
						newSource.setLinkedS(oldSource.getLinkedS());
						
						try {
							newSource.setNumTir(oldSource.getNumTir());
						} catch (PropertyVetoException e) {
						}
						newSource.setLinkedT(oldSource.getLinkedT());
						
						try {
							newSource.setNumSequenceRec(oldSource.getNumSequenceRec());
						} catch (PropertyVetoException e) {
						}
						newSource.setLinkedSequenceRec(oldSource.getLinkedSequenceRec());
						
						try {
							newSource.setNumSignal(oldSource.getNumSignal());
						} catch (PropertyVetoException e) {
						}
						newSource.setLinkedSignalRec(oldSource.getLinkedSignalRec());
						
						try {
							newSource.setNumVoie(oldSource.getNumVoie());
						} catch (PropertyVetoException e) {
						}
						newSource.setLinkedC(oldSource.getLinkedC());
						
						newSource.setCombinated(oldSource.getCombinated());
					}
				}
				
				// Creation de la source integrale.
	    		source = (SourceEx)addNewSource(false, srcId);
		        source.setUpdateEncours(true);
		        
	        	source.setTitreAff(res.getString("integraleSalvoes"));
	        	source.setSourceIntegraleAllSalvoes(true);

	        	// Pas de combinaison pour la source integrale.
	        	source.setCombinated(false);
	        	source.setCombinatedEnabled(false);

	        	// Pose des palettes par defaut.
	        	source.setPaletteGradientAcquiAmplitude();
				source.setPaletteGradientAcquiDistance();
				source.setPaletteGradientAcquiAttenuee();
	        	
	        	source.updateTypeOnde();

				source.setUpdateEncours(false);
	        }
        
			// Gives every source that has no building type yet the one its control imposes, or
			// linear.
			initViewerBuildingApplicationTypes();
			
		} catch (Exception e) {
			throw new AppliException(e);
		}
	}		


    /**
     * Casts the scenario; the carto corrections rely on this value.
     */
    public void setScenarioCour(Scenario sc) {
    	scenarioCour = (ScenarioEx)sc;
    }
    
	public ScenarioEx getScenarioCour() {
		return scenarioCour;
	}


    /**
     * Stores the mechanical parameters made current by updateClone.
     */
    public void setParametresMecaniqueCour(ParametresMecanique pm) {
    	pmCour = pm;
    }
    
	public ParametresMecanique getParametresMecaniqueCour() {
		return pmCour;
	}


    /**
     * Colours the next-source action's icon with the selected source's colour. Nothing changes
     * when the colour or the icon is missing.
     */
    public void updateImageSelectedSource (final int numSource) {
    	if ( numSource < 0 )
    		return;
    	if ( selectNextSource == null)
    		return;

		int idS = 0 ;
		if (getSourcesLength() > 0)
			idS = getSourceId (getSources(numSource).getNameSrc());
		
		Color sourceColor = getSourceColor(idS);
		if ( sourceColor == null )
			return;
		Icon icone = getSourceIcon (sourceColor, 20);
		if ( icone == null )
			return;
		selectNextSource.putValue (Action.SMALL_ICON, icone);
	}
	
	
    /**
     * Builds a square icon with a one-pixel black border and a solid fill. Example: size 20 gives
     * 400 pixels, 76 of them black border. A size of 0 or less becomes 14. Without a colour, the
     * inner area is white with black diagonals.
     */
    private Icon getSourceIcon (Color sourceColor, int size)
    {
		int w, h;
		if (size <= 0)
			size = 14;
		w = h = size;
		int pix[] = new int[w * h];
		int idx = 0;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int type = (x == 0 || x == w-1 || y == 0 || y == h-1 ? 0 : 255);
				if (type == 0) {
					pix[idx++] = Color.BLACK.getRGB();
				} else {
					if (sourceColor == null) {
						if (x == y || x == w-y)
						    pix[idx++] = Color.BLACK.getRGB();
						else
							pix[idx++] = Color.WHITE.getRGB();
					} else {
						pix[idx++] = sourceColor.getRGB();
					}
				}
			}
		}		
		Image img = Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(w, h, pix, 0, w));
		return new ImageIcon(img);
    }
    
    
    /**
     * Tells the two accessor implementations apart; false when no accessor exists.
     */
    public boolean hasAcqAccessorImplOld ()
	{
    	if ( acqAccessor == null )
    		return false;
    	
		if ( acqAccessor instanceof AcqAccessorImplOld )
			return true;
		if ( acqAccessor instanceof AcqAccessorImpl42 )
			return false;
		
		throw new UnsupportedOperationException ("AcqAccessor not supported!");
	}

	
	/**
	 * Remet a 1 les resultats d'alarmes de la premiere source.
	 */
	public void resetAlarmes() {
    	// Sets every software and instrumented alarm result of the first source to 1 and fires the
    	// changes with a null old value.
    	if ( getSourcesLength() == 0 )
    		return;

    	int[] result = getSources(0).getCurrentResultAlarmSofts();
    	if ( result != null )
    	{
    		for ( int i=0; i<result.length; i++ )
    			result[i] = 1;
    		getSources(0).firePropertyChange("currentResultAlarmSofts", null, result);
    	}
    	
    	result = getSources(0).getCurrentResultAlarmInstrumenteds();
    	if ( result != null )
    	{
    		for ( int i=0; i<result.length; i++ )
    			result[i] = 1;
    		getSources(0).firePropertyChange("currentResultAlarmInstrumenteds", null, result);
    	}
	}
	
	/**
	 * Clone nouveau reglage us et scenario.
	 */
    public void updateClone(Object rActif, Scenario scenario, ParametresMecanique pm, boolean full) {
		
    	// Copies the active settings, scenario and mechanical parameters into private clones for
    	// display. The current source's indices are re-applied first, with 0 as the fallback for
    	// any index the source refuses.
    	M2k m = (M2k)ApplicationServeur.getApplication();

		try {
			Source src = getCurrentSource();
			try {
				setNumPorteSelected(src.getNumPorte());
			} catch (Exception e) {
				setNumPorteSelected(0);
			}
			try {
				setNumTirSelected(src.getNumTir());
			} catch (Exception e) {
				setNumTirSelected(0);
			}
			try {
				setNumSequenceSelected(src.getNumSequence());
			} catch (Exception e) {
				setNumSequenceSelected(0);
			}
			try {
				setNumSequenceRecSelected(src.getNumSequenceRec());
			} catch (Exception e) {
				setNumSequenceRecSelected(0);
			}
			try {
				setNumSignalRecSelected(src.getNumSignalRec());
			} catch (Exception e) {
				setNumSignalRecSelected(0);
			}
			try {
				setNumBigleSelected(src.getNumBigle());
			} catch (Exception e) {
				setNumBigleSelected(0);
			}
			try {
				setNumSkewSelected(src.getNumSkew());
			} catch (Exception e) {
				setNumSkewSelected(0);
			}
		} catch (Exception e1) {
			// Aucune source courante definie.
		}
		
		int i;
		int indice = -1;
		
		ConfigurationDeControle cdc = null;
		if ( rActif != null )
		{
			// Retrouve le bon index du clone actif dans la ConfigurationDeControle courante.
			cdc = ConfigurationDeControle.getConfigurationDeControle((ReglagesUs)rActif);
			if ( cdc != null ) {
				for ( i=0; i<cdc.getReglagesUsLength(); i++ ) {
					if ( cdc.getReglagesUs(i) == rActif ) {
						indice = i;
						break;
					}
				}
			}
		}
		
		// Sans full, pas de mise a jour si le reglage courant n'a pas change.
		if ( !full && m != null && rActif != null && rActif instanceof ReglagesUs
				&& cdc != null )
		{
			for ( i=0; i<cdc.getReglagesUsLength(); i++ )
			{
				if ( cdc.getReglagesUs(i) == rActif )
				{
					indice = i;
					break;
				}
			}
			
			if ( indiceReglageUsCour >= 0 )
			{
				if (indiceReglageUsCour == indice )
				{
					if ( indice != -1 && m.getDataChangedDuringReglage(indice) == 0 )
					{
						return;
					}
				}
			}
		}
		
		// The index is recorded before cloning, so the next call can compare against it.
		indiceReglageUsCour = indice;
		
		ReglagesUs cloneUs = null;
		Scenario sc = null;
		ParametresMecanique paramCour = null;
		
		try {
			if ( rActif != null )
			{
				//Reglage US
				cloneUs = ConfigurationdecontroleFactory.createReglagesUs();
				// la copie pour les resultats n'est pas une modification des reglages
				M2k.setEcouteurFull(false);
				try {
					cloneUs.setEqualTo(rActif);
				} finally {
					M2k.setEcouteurFull(true);
				}
			
    			sc = (Scenario)scenario.clone();

				paramCour = fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createParametresMecanique();
				paramCour.setEqualTo(pm);

				// A partir d'un reglage Us, on rafraichit 
				// le bouton actif / inactif des portes de modelcao2D.
				Rafale[] tabRaf = cloneUs.getControle().getControleZones(0).getRafales();
				for ( Rafale raf : tabRaf ){
					if ( raf.getParametresGeneraux().getModelCAO2D() != null ){
						((ModelCAO2DEx)raf.getParametresGeneraux().getModelCAO2D()).setPanelActive(true);
						((ModelCAO2DEx)raf.getParametresGeneraux().getModelCAO2D()).setReglageValid(true);
					}
				}

				// On copie les donnees tfm de la sourceR integrale vers la source integrale acquise.
				SourceR sourceIntReglage = null;
				// With more than one setting-side source, the last one is taken as integral and
				// its TFM selections are copied to the last acquisition source.
				if ( cdc.getSourceManagerR().getSourceRsLength() > 1 )
				{
					sourceIntReglage = cdc.getSourceManagerR().getSourceRs (cdc.getSourceManagerR().getSourceRsLength()-1);
					Source sourceIntAcq = getSources(getSourcesLength()-1);
					sourceIntAcq.setTfmMultiComposition(sourceIntReglage.getTfmMultiComposition());
					sourceIntAcq.setTfmMultiRafaleSelections(sourceIntReglage.getTfmMultiRafaleSelections());
				}
			}
			
			// With a null rActif, all three current objects become null.
			setReglageCour(cloneUs);
			setScenarioCour(sc);
			setParametresMecaniqueCour(paramCour);
			
		} catch (CloneNotSupportedException cne) {
			new AppliException(cne).process();
		} catch (PropertyVetoException pve) {
			new AppliException(pve).process();
		}
    }


	/**
	 * Begin of shot 0 of every active gate of the salvo, in rounded points, or null when the salvo
	 * has no gate.
	 */
	private int[] getAllGatesBeginPt(int numRaf) throws AppliException {

		try {
			if ( nbPorteN[numRaf] < 1 )
			    return null;
	
			int[] debuts = new int[nbPorteN[numRaf]];
			M2mUnitConverter pgen = getRafales(numRaf).getParametresGeneraux();

			for (int i = nbPorteN[numRaf]; --i >= 0;)
			    debuts[i] = (int) Math.round(pgen.convertMsToPoint0(debutPorte[numRaf][i][0]));
			return debuts;
	
		} catch (ConversionException e) {
			throw new AppliException(e);
		}
	}


	/**
	 * Cursor code sets this after a cursor-driven change; the index setters clear it.
	 */
	public void setSourcePropertyChangedByCursor(
			boolean sourcePropertyChangedByCursor) {
		this.sourcePropertyChangedByCursor = sourcePropertyChangedByCursor;
	}


	public boolean getSourcePropertyChangedByCursor() {
		return sourcePropertyChangedByCursor;
	}
	
	
	/**
	 * Cancels pending reads on every source, then closes the accessor without dropping the
	 * reference.
	 */
	public void cancelDataReading() throws AppliException {

		final int ln = getSourcesLength();
	    for (int i = 0; i < ln; ++i) {
	    	((SourceEx)getSources(i)).cancelDataReading();
	    }
		
		if ( acqAccessor != null )
			acqAccessor.close();
	}

    /**
     * Toggles the margins of every 2D view in the current divisible panel; the icon then offers
     * the opposite state.
     */
    private class FullScreenAction extends DAbstractAction {

        private boolean margins = true;

        public FullScreenAction() {
            update();
        }

        @Override
        protected void doActionPerformed(ActionEvent e) {
            try {
                M2kData m2kData = M2k.getIhmStatic().getM2kData();
                if (m2kData == null) {
                    return;
                }

                ResultatAcquisitionEx rex = (ResultatAcquisitionEx) m2kData.getAcquisition().getResultatAcquisition();
                if (rex == null) {
                    return;
                }

                ResultatAcquisitionEditor editor = (ResultatAcquisitionEditor) rex.getCurrentComponentEditor();
                if (editor == null) {
                    return;
                }

                DndDivisiblePanel d = editor.getCurrentDndDivisiblePanel();

                margins = !margins;

                setMarge(d, margins);

            } catch (Exception exc) {
                new AppliException(exc).process();
                return;
            } finally {
                update();
            }
        }

        /**
         * Recurses through both halves before handling the centre view.
         */
        private void setMarge(DndDivisiblePanel d, boolean marge) {
            if (d.getPanelLeftOrTop() != null) {
                setMarge(d.getPanelLeftOrTop(), marge);
            }
            if (d.getPanelRightOrBottom() != null) {
                setMarge(d.getPanelRightOrBottom(), marge);
            }
            if (d.getComponentCenter() != null && d.getComponentCenter() instanceof DPanelView2D_M2K) {
                DPanelView2D_M2K panel = (DPanelView2D_M2K) d.getComponentCenter();
                DPanelView2D panelView = panel.getPanelView2D();
                if (panelView != null) {
                    panelView.setMargins(marge);
                }
            }
        }

        private void update() {

            String icon = null;
            String toolTipKey = null;

            if (margins) {
                icon = "toolsMarginsOff.png";
                toolTipKey = "toolsMarginsOffToolTip";
            } else {
                icon = "toolsMarginsOn.png";
                toolTipKey = "toolsMarginsOnToolTip";
            }

            final ClassLoader cl = this.getClass().getClassLoader();
            final String resourcePath = "fr/callarex/images/";
            final URL url = cl.getResource(resourcePath + icon);
            this.putValue(Action.SMALL_ICON, new ImageIcon(url));
            this.putValue(Action.SHORT_DESCRIPTION, res.getString(toolTipKey));
        }
    }

    /**
     * Flips whether a zoom applies to all salvoes and updates the icon accordingly.
     */
    private class ZoomCoveringAction extends DAbstractAction {

        public ZoomCoveringAction() {
            update();
        }

        @Override
        protected void doActionPerformed(ActionEvent e) {
            try {

                applyZoomToAllSalvoes = !applyZoomToAllSalvoes;

            } catch (Exception exc) {
                new AppliException(exc).process();
                return;
            } finally {
                update();
            }
        }

        private void update() {

            String icon = null;
            String toolTipKey = null;

            if (applyZoomToAllSalvoes) {
                icon = "zoomAppliedToAll_true.png";
                toolTipKey = "zoomAppliedToAllTrueToolTip";
            } else {
                icon = "zoomAppliedToAll_false.png";
                toolTipKey = "zoomAppliedToAllFalseToolTip";
            }

            final ClassLoader cl = this.getClass().getClassLoader();
            final String resourcePath = "fr/callarex/images/";
            final URL url = cl.getResource(resourcePath + icon);
            this.putValue(Action.SMALL_ICON, new ImageIcon(url));
            this.putValue(Action.SHORT_DESCRIPTION, res.getString(toolTipKey));
        }
    }

    /**
     * Opens the gain editor on the acquisition result and disposes it once setVisible returns.
     */
    private class GainDuringAcquisitionAction extends DAbstractAction {

        public GainDuringAcquisitionAction() {
            update();
        }

        @Override
        protected void doActionPerformed(ActionEvent e) {
            GainAuto.GainEditor editor = new GainAuto.GainEditor(SourceManagerEx.this, (ResultatAcquisitionEx) M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition());
            editor.setVisible(true);
            editor.dispose();
        }

        private void update() {
            String icon = "gain_amplification.PNG";
            final String toolTipKey = res.getString("gainduringacquisitionToolTip");
            final ClassLoader cl = this.getClass().getClassLoader();
            final String resourcePath = "fr/callarex/images/";
            final URL url = cl.getResource(resourcePath + icon);
            this.putValue(Action.SMALL_ICON, new ImageIcon(url));
            this.putValue(Action.SHORT_DESCRIPTION, toolTipKey);
        }
    }

    /**
     * A new array on every call, holding the existing action instances.
     */
    public DAbstractAction[] getActionsMainToolBar() {
        return new DAbstractAction[]{
            fullScreenAction,
            showHideBannerAction,
            showCursorsAction,
            synchroZoomAction,
            zoomCoveringAction,
            speedAction
        };
    }

    /**
     * No extra toolbar actions while an acquisition runs; only the gain action while it is paused.
     */
    public DAbstractAction[] getActionsMainToolbarDuringAcquisition() {
        return new DAbstractAction[]{};
    }

    public DAbstractAction[] getActionsMainToolbarDuringAcquisitionPaused() {
        return new DAbstractAction[]{gainDuringAcquisitionAction};
    }

    /**
     * Searches from the last source down and returns the first source whose nameSrc matches, or
     * null.
     */
    @Override
    public M2kSource getSourceByName(String nameSrc) {
        Source src = null;
        for (int i = getSourcesLength(); --i >= 0;) {
            src = getSources(i);
            if (src.getNameSrc().equals(nameSrc)) {
                return (M2kSource) src;
            }
        }
        return null;
    }

    /**
     * chasse en charge la methode de source manager à renvoyer tous les ids pour un numRafale donné
     * Effectue une recherche sur les ids de source en parcourant simplement toutes les sources à la recherche de ceux qui possedent
     * le salvo donné
     * @param salvoId
     * @return  tableau d'ids de source
     */
    public int[] getSourceIds(int salvoId) {
        // Indices of the non-integral sources of a salvo, in list order, or null when there are
        // none.
        int[] ids = null;
        ArrayList list = null;
        int sourcesLn = getSourcesLength();
        if (sourcesLn < 1) {
            return null;
        }
        list = new ArrayList();

        Source source = null;
        for (int i = 0; i < sourcesLn; i++) {
            source = getSources(i);
            if (!source.getSourceIntegraleAllSalvoes() && source.getNumRafale() == salvoId) {
                list.add(new Integer(i));
            }
        }

        int size = list.size();
        if (size < 1) {
            return null;
        }

        ids = new int[size];
        for (int i = 0; i < size; i++) {
            ids[i] = (Integer) list.get(i);
        }
        return ids;
    }

    /**
     * cherche et renvoie la source pour un salvoId et gateId donné
     */
    public Source getSource(int indexSalvo, int indexGate) {
        // First source with the given salvo and gate, or null.
        for (Source source : getSources()) {
            if (source.getNumRafale() == indexSalvo) {
                if (source.getNumPorte() == indexGate) {
                    return source;
                }
            }
        }
        return null;
    }

    //=========================================================================
    //	GETTERS and SETTERS FOR THE CURRENT MANAGED OBJECTS AND OTHER ACTIONS
    //=========================================================================
    //--------------------------------------------------------
    // Methode: getSaveGraphAndSourceAction
    // Sortie : DAbstractAction
    // Description: Enregistrement des donnees acquises (appui sur l'icone de sauvegarde en haut) 
    //--------------------------------------------------------
    public DAbstractAction getSaveGraphAndSourceAction() {
        // The action getters recreate their action when the field is null, then return the stored
        // instance.
        if (null == saveGraphAndSourceAction) {
            saveGraphAndSourceAction = new SaveGraphAndSourceAction();
        }
        return (DAbstractAction) saveGraphAndSourceAction;
    }

    /**
     * Methode: getEditOffsetMecaniqueAction
     * @return  DAbstractAction
     */
    public DAbstractAction getEditOffsetMecaniqueAction() {
        if (null == editOffsetMecaniqueAction) {
            editOffsetMecaniqueAction = new EditOffsetMecaniqueAction();
        }
        return (DAbstractAction) editOffsetMecaniqueAction;
    }

    /**
     * Methode: getEditGraphicConfiguration
     * @return  DAbstractAction
     */
    public DAbstractAction getEditGraphicConfiguration() {
        if (null == editGraphicConfiguration) {
            editGraphicConfiguration = new EditGraphicConfiguration();
        }
        return (DAbstractAction) editGraphicConfiguration;
    }

    /**
     * Methode: getTOFDSettings
     * @return  DAbstractAction
     */
    public DAbstractAction getTOFDSettings() {
        if (null == this.tofdSettings) {
            this.tofdSettings = new TOFDSettings();
        }
        return (DAbstractAction) this.tofdSettings;
    }

    public DAbstractAction getResetAllSourcesAction() {
        if (null == resetAllSourcesAction) {
            resetAllSourcesAction = new ResetAllSourcesAction();
        }
        return (DAbstractAction) resetAllSourcesAction;
    }

    /**
     * Methode: getRebuildSourcesAction
     * @return  DAbstractAction
     */
    public DAbstractAction getRebuildSourcesAction() {
        if (null == rebuildSourcesAction) {
            rebuildSourcesAction = new RebuildSourcesAction();
        }
        return (DAbstractAction) rebuildSourcesAction;
    }

    /**
     * Methode: getShowHideBannerAction
     * @return  DAbstractAction
     */
    public DAbstractAction getShowHideBannerAction() {
        if (null == showHideBannerAction) {
            showHideBannerAction = new ShowHideBannerAction();
        }
        return (DAbstractAction) showHideBannerAction;
    }

    /**
     * Methode: getOpenGraphAndSourceAction
     * @return  DAbstractAction
     */
    public DAbstractAction getOpenGraphAndSourceAction() {
        if (null == openGraphAndSourceAction) {
            openGraphAndSourceAction = new OpenGraphAndSourceAction();
        }
        return (DAbstractAction) openGraphAndSourceAction;
    }

    /**
     * Méthode: getDynamicAffichageAction
     * @return
     */
    public DAbstractAction getDynamicAffichageAction() {
        // Returns the action created with the manager, without a null check.
        return this.dynamicAffichageAction;
    }

    /**
     * Définit une action pour la modification de la dynamique d'affichage.
     */
    private class DynamicAffichageAction
            extends DAbstractAction {

        /**
         * Opens a small undecorated-by-default frame with a dynamic-amplitude combo next to the
         * clicked button.
         */
        DynamicAffichageAction() {

            final ClassLoader cl = this.getClass().getClassLoader();
            final String resourcePath = "fr/callarex/images/";
            final URL url = cl.getResource(resourcePath + "dynamicAffichage.png");
            ImageIcon icone = null;
            icone = new ImageIcon(url);
            this.putValue(Action.SMALL_ICON, icone);
        }

        /* (non-Javadoc)
         * @see fr.ralbetor.javax.swing.DAbstractAction#doActionPerformed(java.awt.event.ActionEvent)
         */
        @Override
        protected void doActionPerformed(ActionEvent e) {
            M2kData mdata = M2k.getIhmStatic().getM2kData();
            ResultatAcquisitionEx resultatAcqui = (ResultatAcquisitionEx) mdata.getAcquisition().getResultatAcquisition();
            final JFrame frame = new JFrame();
            frame.setTitle("Acquire");
            final M2mJPanel editor = new M2mJPanel(new FlowLayout(FlowLayout.CENTER, 10, 10));
            editor.setBorder(new EmptyBorder(10, 10, 10, 10));
            final JComboBox combo = new JComboBox();
            // The combo model comes from the acquisition result for the current settings. Each
            // selection refreshes every A-scan and amplitude range.
            combo.setModel(resultatAcqui.getDynamicAffichageComboModel(reglageUSCour));
            combo.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    updateDynamicAffichage();
                }
            });
            editor.add(new JLabel(res.getString("dynamiqueAffichage")));
            editor.add(combo);

            frame.getContentPane().add(editor);
            frame.pack();
            // The frame is placed above and to the left of the button that fired the event, which
            // must be a JButton.
            JButton source = (JButton) e.getSource();
            Point pt = source.getLocationOnScreen();
            pt.y -= frame.getHeight();
            pt.x -= frame.getWidth();
            frame.setLocation(pt);

            // The popup is disposed as soon as it loses focus; every click creates a new frame.
            frame.addWindowFocusListener(new WindowAdapter() {
                public void windowLostFocus(WindowEvent e) {
                    frame.dispose();
                }
            });
            frame.setVisible(true);
        }

        /* (non-Javadoc)
         * @see fr.ralbetor.javax.swing.DAbstractAction#isEnabled()
         */
        @Override
        public boolean isEnabled() {
            // Enabled only when the current control defines a dynamic amplitude above 0.
            if (getReglageUSCour() == null) {
                return false;
            }
            return getReglageUSCour().getControle().getDynamicAmplitude() > 0;
        } //Fin isEnabled()
    } //Fin class DynamicAffichageAction

    /**
     * Action for loading graphAndSource.
     */
    private class OpenGraphAndSourceAction extends DAbstractAction {

        /**
         * Constructor for OpenGraphAndSourceAction.
         */
        OpenGraphAndSourceAction() {

            // Opens a saved display file together with the sources stored beside it, replacing the
            // current views and sources.
            final ClassLoader cl = this.getClass().getClassLoader();
            final String resourcePath = "fr/callarex/images/";
            final URL url = cl.getResource(resourcePath + "Open24.gif");
            ImageIcon icone = null;
            icone = new ImageIcon(url);
            this.putValue(Action.SMALL_ICON, icone);
        }

        /**
         * @see fr.ralbetor.javax.swing.DAbstractAction#doActionPerformed(ActionEvent)
         */
        @Override
        protected void doActionPerformed(ActionEvent e) {
            // Redrawing stays suspended for the whole load and is always restarted in the outer
            // finally.
            IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
            boolean continuer = true;
            DFile file = null;
            try {
                // Creates the desk/settingViews/acquisition folders if needed, then asks for an
                // XML file. A missing file offers to choose again.
                while (continuer) {
                    continuer = false;
                    M2k m = (M2k) ApplicationServeur.getApplication();
                    String dataDir = m.getDataDir() + "/desk";
                    file = new DFile(dataDir);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    dataDir = dataDir + "/settingViews";
                    file = new DFile(dataDir);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    dataDir = dataDir + "/acquisition";
                    file = new DFile(dataDir);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    DJFileChooser.directoryShowFlag = false;
                    String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(dataDir, "xml", "m2m",
                            res.getString("open"), null, null, null, res.getString("open"), true);
                    DJFileChooser.directoryShowFlag = true;
                    if (xmlFileFullPath == null) {
                        return;
                    }
                    xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
                    file = new DFile(xmlFileFullPath);
                    if (!file.exists()) {
                        // 2: ok/cancel dialog, 0: ok chosen
                        int ok = MJOptionPane.showConfirmDialog(ApplicationServeur.getMainComponent(),
                                res.getString("fileNotFound"), "Question", 2);
                        if (ok == 0) {
                            continuer = true;
                        } else {
                            return;
                        }
                    }
                }

                ApplicationEventServer.getInstance().onOpeningGraphAndSourceAction(ApplicationEventServer.ApplyEventStatus.before);
                ResultatAcquisitionEx rex = (ResultatAcquisitionEx) M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition();
                ResultatAcquisitionEditor p = (ResultatAcquisitionEditor) rex.getCurrentComponentEditor();
                // The sources are read from "<name>_files/<name>.xml" beside the chosen file; null
                // means there is none.
                SourceManagerEx s = (SourceManagerEx) openSourceManagerFromFile(file);
                if (null != s) {
                    try {

                        // The editor is unplugged, and its panels and the old sources are
                        // destroyed, before the loaded sources are moved in.
                        p.setMainContainerKeptPlugged(false);

                        p.unplugInfobus();

                        Component panel;
                        for (int i = 0; i < p.getScreenPanes().getTabCount(); i++) {
                            panel = p.getScreenPanes().getComponentAt(i);
                            if (panel instanceof DndDivisiblePanel) {
                                ((DndDivisiblePanel) panel).destroy();
                            }
                        }
                        //Delete old sources
                        if (getSources() != null) {
                            for (Source src : getSources()) {
                                ((SourceEx) src).destroy();
                            }
                        }
                        // on assigne les sources ouvertes
                        Source[] sr = s.getSources();
                        s.reset(true);		// remise à zero du systeme des alarmes
                        s.destroyAll();		// supprime tous les ecouteurs
                        s.setSources(null);
                        s = null;

                        if (null != sr && sr.length > 0) {
                            setIndexSelected(0);
                            setSources(null);

                            // The counter is raised by one per loaded source, keeping later
                            // generated names above the loaded ones.
                            int srcId = sourceOccNum;
                            for (int i = 0; i < sr.length; i++) {
                                srcId++;
                                sourceOccNum = Math.max(sourceOccNum, srcId);
                                addSources(sr[i]);
                                ((SourceEx) sr[i]).update(nbLigne, nbColonne, offsetLigne,
                                        offsetColonne, pasLigne, pasColonne);

                                //reassign ranges for selected combos
                                IntegerRange dr = (IntegerRange) getNumRafaleSelectedDataRange();
                                if (!dr.isInRange(new Integer(sr[i].getNumRafale()))) {
                                    int min = dr.getMin();
                                    sr[i].setNumRafale(min);
                                }

                                dr = (IntegerRange) getNumSequenceSelectedDataRange();
                                if (!dr.isInRange(new Integer(sr[i].getNumSequence()))) {
                                    int min = dr.getMin();
                                    sr[i].setNumSequence(min);
                                }

                                dr = (IntegerRange) getNumTirSelectedDataRange();
                                if (!dr.isInRange(new Integer(sr[i].getNumTir()))) {
                                    int min = dr.getMin();
                                    sr[i].setNumTir(min);
                                }

                                dr = (IntegerRange) getNumVoieSelectedDataRange();
                                if (!dr.isInRange(new Integer(sr[i].getNumVoie()))) {
                                    int min = dr.getMin();
                                    sr[i].setNumVoie(min);
                                }

                                dr = (IntegerRange) getNumSequenceRecSelectedDataRange();
                                if (!dr.isInRange(new Integer(sr[i].getNumSequenceRec()))) {
                                    int min = dr.getMin();
                                    sr[i].setNumSequenceRec(min);
                                }

                                dr = (IntegerRange) getNumSignalRecSelectedDataRange();
                                if (!dr.isInRange(new Integer(sr[i].getNumSignalRec()))) {
                                    int min = dr.getMin();
                                    sr[i].setNumSignalRec(min);
                                }
                            }
                        }

                        firePropertyChange("sourcenamesSelectedComboBoxModel", null,
                                getSourcenamesSelectedComboBoxModel());

                        // Announces the tree node without the Swing thread handling of the usual
                        // change support.
                        SwingFreePropertyChangeSupport.SwingFreeFirePropertyChange(SourceManagerEx.this, "treeNode", null, getTreeNode());

                        initViewerBuildingApplicationTypes();
                        setIndexSelected(0);
                        ToolThread.runGarbageCollectorInThread();

                    } finally {
                        updateActions();
                        // Plugging the infobus back in finally keeps the editor connected even
                        // after a failure.
                        p.plugInfobus();
                    }
                }
                // The display layout is loaded even when no source file was found.
                p.openDisplayFileXml(file);

            } catch (Exception exc) {
                new AppliException(exc).process();
                return;
            } finally {
                IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
            }
        }
    }

    /**
     * Get the source manager stored for a file.
     * It is read from name_files/name.xml, next to the given file named name.xml.
     *
     * @param file the selected file
     */
    public SourceManager openSourceManagerFromFile(File file) throws AppliError {
        // Looks for "<dir>/<name>_files/<name>.xml" beside the given file and selects the first
        // source of the loaded manager. null when the folder or the file is missing.
        SourceManager s = null;
        String dir = file.getParent();
        String sousDir = DFile.getNameWithoutExtension(file.getAbsolutePath());
        dir = dir + "/" + sousDir + "_files";
        file = new DFile(dir);
        if (file.exists()) {
            dir = dir + "/" + sousDir + ".xml";
            file = new DFile(dir);
            if (file.exists()) {
                XmlClassLoader classLoader = new XmlClassLoader();
                XmlReader read = new XmlReader(classLoader);
                s = (SourceManager) read.read(file.getAbsolutePath());
            }
            if (s != null) {
                try {
                    s.setIndexSelected(0);
                } catch (PropertyVetoException pve) {
                    new AppliException(pve).process();
                }
            }
        }
        return s;
    }

	/**
	 * Opens the mechanical offset editor on the current control and the scenario's one. When it is
	 * confirmed, every source is repositioned and its models refreshed.
	 */
	private class EditOffsetMecaniqueAction extends DAbstractAction {

		EditOffsetMecaniqueAction() {
			ClassLoader cl = this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath + "mechanicalOffsets.png");
			ImageIcon icone = null;
			icone = new ImageIcon(url);
			this.putValue(DAbstractAction.SMALL_ICON, icone);
			this.putValue(SHORT_DESCRIPTION, res.getString("mechanicalOffsetsToolTip"));
		}

		@Override
		protected void doActionPerformed(ActionEvent e) {

			try {

				M2kData mdata = M2k.getIhmStatic().getM2kData();
				ScenarioEx scenario = (ScenarioEx) mdata.getAcquisition().getScenario();

				final CartographiqueAxis carto = new CartographiqueAxis(true);
				final ControleEx[] c = new ControleEx[2];

				// c[0] is the displayed clone and c[1] the scenario's current settings when the
				// configuration has any.
				c[0] = ((ControleEx) SourceManagerEx.this.getReglageUSCour().getControle());

				if (mdata.getConfigurationDeControle().getReglagesUsLength() > 0) {
					int numReg = mdata.getAcquisition().getScenario().getReglageUsCour();
					c[1] = ((ControleEx) mdata.getConfigurationDeControle().getReglagesUs(numReg).getControle());
				}

				// Each salvo is labelled with the title of the first source showing it, or null.
				String[] rafaleName = new String[getRafalesLength()];
				for (int i = 0; i < getRafalesLength(); i++) {
					String nameCour = null;

					for (int j = 0; j < getSourcesLength(); j++) {
						if (getSources(j).getNumRafale() == i) {
							nameCour = getSources(j).getTitreAff();
							break;
						}
					}

					rafaleName[i] = nameCour;
				}

				if (carto.display(c, rafaleName)) {
					try {
						IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();

						for (int i = 0; i < getSourcesLength(); i++) {
							SourceEx s = (SourceEx) getSources(i);
							s.initPosition();
							s.updateAllTableModelsSource();
						}

						// Mono and integral sources are notified separately so that their rasters
						// are cleared.
						notifyMonoSourceStructureChanged(true);
						notifyCombinatedSourceStructureChanged(true);

					} finally {
						IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
					}
				}

			} catch (Exception exc) {
				new AppliException(exc).process();
			}

		}
	}

	/**
	 * Dialog for the A-scan accumulation criterion and the peak accumulation options of the active
	 * settings. Its panel is closed when the acquisition panel is left or an acquisition starts.
	 */
	private class EditGraphicConfiguration extends DAbstractAction {

		protected EditGraphicConfiguration() {
			ClassLoader cl = this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath + "applyAnalyseSettings.png");
			ImageIcon icone = null;
			icone = new ImageIcon(url);
			this.putValue(DAbstractAction.SMALL_ICON, icone);
			this.putValue(SHORT_DESCRIPTION, res.getString("editGraphicConfigurationToolTip"));
			// The listener is registered in the constructor and again on each dialog creation.
			ApplicationEventServer.addListener(this.listenerEvent);
		}

		private M2mDialogPanel panel;

		private final ApplicationEventListenerDefault listenerEvent = new ApplicationEventListenerDefault() {

			@Override
			public ApplicationEventServer.ApplyEventResult onLeavingAcquisitonPanel(ApplicationEventServer.ApplyEventStatus state) {
				if (state == ApplicationEventServer.ApplyEventStatus.before) {
					destroyPanel();
				}
				return null;
			}

			@Override
			public ApplicationEventServer.ApplyEventResult onStartAcquisiton(ApplicationEventServer.ApplyEventStatus state) {
				if (state == ApplicationEventServer.ApplyEventStatus.before) {
					destroyPanel();
				}
				return null;
			}

			// Closing and clearing are synchronized, so events arriving together close the panel
			// once.
			private synchronized void destroyPanel() {
				if (panel != null) {
					panel.close();
				}
				panel = null;
			}

		};

		/**
		 * Active settings of the configuration; any failure is inspected and rethrown unchecked.
		 */
		ReglagesUsEx getReglageActif() {
			try {
				ReglagesUsEx regUs = (ReglagesUsEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif();
				return regUs;
			} catch (Exception ex) {
				MonitorException.inspect(ex);
				throw new AppliRuntimeException(ex);
			}
		}

		/**
		 * Later refreshes every table model of source type 14, the view affected by the A-scan
		 * accumulation criteria.
		 */
		final ActionListener actionBscanMechanicalRedraw = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				ToolThread.tryRunLater(new Runnable() {

					@Override
					public void run() {
						Iterable<TableModelDim> list = getListTableModelDim();

						for (TableModelDim tmd : list) {
							if (tmd.getTableModelSource().getType() == 14) {
								ModelViewTools.fireFullTableModel(tmd);
							}
						}
					}
				});
			}
		};

		/**
		 * Later refreshes every advanced bitmap model, the views affected by the peak accumulation
		 * option.
		 */
		final ActionListener actionCscanPeakRedraw = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				ToolThread.tryRunLater(new Runnable() {

					@Override
					public void run() {
						Iterable<TableModelDim> list = getListTableModelDim();

						for (TableModelDim tmd : list) {
							if (tmd instanceof IModelBitmapAdvanced) {
								ModelViewTools.fireFullTableModel(tmd);
							}
						}
					}
				});
			}
		};

		@SuppressWarnings("unchecked")
		@Override
		protected void doActionPerformed(ActionEvent e) {

			// An existing panel is shown again and its controls refreshed instead of being
			// rebuilt.
			if (panel != null) {
				panel.setVisible(true);
				panel.refreshActionListener();
				return;
			}

			panel = new M2mDialogPanel(true);

			ApplicationEventServer.addListener(this.listenerEvent);

			// Closing the panel unregisters the listener.
			this.panel.setActionOpenClose(null, new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					ApplicationEventServer.removeListener(EditGraphicConfiguration.this.listenerEvent);
				}
			});

			final ReglagesUsEx regUs = getReglageActif();
			AbstractEnumTools.AbstractEnumAccessorMemberString<GraphicBitmapCriterionV6.AccumulatorCriterionAscanV6> typeCumulAscan = regUs.criterionCumulAscan;
			AbstractEnumTools.AbstractEnumAccessorMemberString<ReglagesUsEx.AccumulatorCriterionAscanCoef> coefCumulAscan = regUs.criterionCumulAscanCoef;

			panel.sizeTextButton = 10;
			panel.buttonOrientationHorizontal = false;
			panel.setButtonHorizontalAlignment(SwingConstants.LEFT);
			panel.setTitle(res.getString("editGraphicConfigurationToolTip"));
			panel.setEnableToClose(false);
			panel.setListFormatter(new M2mDialogActionFormatter.GroupToListFormater().add(M2mDialogActionFormatter.subTitleStandardFormatter));
			panel.setActionsToButton(new M2mDialogAction.ActionListenerAdvanced[]{ //
					new M2mDialogAction.SubTitleLabelActionListener(" "+res.getString("editGraphicConfiguration.cumulAscan.subTitle.name")+" ") {

						@Override
						public JComponent createJComponent() {
							JComponent comp = super.createJComponent();
							comp.setFont(comp.getFont().deriveFont((comp.getFont().getSize2D() * 2)));
							comp.setForeground(Color.blue);
							return comp;
						}
					}, //
					new M2mDialogAction.ComboActionListener("") {

						@Override
						public JComboBox createJComponent() {
							return typeCumulAscan.getJComboBox(actionBscanMechanicalRedraw);
						}

					}, //
					new M2mDialogAction.ComboActionListener(res.getString("editGraphicConfiguration.cumulAscan.coef.comboBox.name") + ":") {

						@Override
						public JComboBox createJComponent() {
							return coefCumulAscan.getJComboBox(actionBscanMechanicalRedraw);
						}

					}, //
					new M2mDialogAction.SubTitleLabelActionListener(res.getString("editGraphicConfiguration.cumulAscan.selectOnePass.subTitle.name") + ":"), //
					new M2mDialogAction.LabelActionListener("", "?") {

						{
							setHelp(regUs.getCriterionCumulAscanSelectionOnePassToolTip());
						}

						@Override
						protected JComponent createJComponent() {
							JComponent jl = super.createJComponent();
							jl.setBorder(javax.swing.BorderFactory.createLineBorder(Color.black));
							return jl;
						}

						@Override
						protected void updateActionListener() {
							// The one-pass controls are active only for SELECT_ONE_PASS, the
							// multi-pass ones only for SELECT_MULTI_PASS.
							getJComponent().setEnabled(typeCumulAscan.getEnum() == GraphicBitmapCriterionV6.AccumulatorCriterionAscanV6.SELECT_ONE_PASS);
							setTextIhm(" " + String.valueOf(regUs.getCriterionCumulAscanSelectionOnePass()));
						}
					}, //
					new M2mDialogAction.ButtonActionListener("", res.getString("editGraphicConfiguration.cumulAscan.selectOnePass.setNextPass.button.name")) {
						{
							setHorizontalAlignment(SwingConstants.LEFT);
						}

						@Override
						public void actionPerformed(ActionEvent e) {
							regUs.setCriterionCumulAscanSelectionOnePass(regUs.getCriterionCumulAscanSelectionOnePass() + 1);
							actionBscanMechanicalRedraw.actionPerformed(e);
						};

						@Override
						protected void updateActionListener() {
							getJComponent().setEnabled(typeCumulAscan.getEnum() == GraphicBitmapCriterionV6.AccumulatorCriterionAscanV6.SELECT_ONE_PASS);
						}
					}, //
					new M2mDialogAction.ButtonActionListener("", res.getString("editGraphicConfiguration.cumulAscan.selectOnePass.setPreviousPass.button.name")) {
						{
							setHorizontalAlignment(SwingConstants.LEFT);
						}

						@Override
						public void actionPerformed(ActionEvent e) {
							// The previous-pass button never goes below 0.
							if (regUs.getCriterionCumulAscanSelectionOnePass() > 0) {
								regUs.setCriterionCumulAscanSelectionOnePass(regUs.getCriterionCumulAscanSelectionOnePass() - 1);
								actionBscanMechanicalRedraw.actionPerformed(e);
							}
						};

						@Override
						protected void updateActionListener() {
							getJComponent().setEnabled(typeCumulAscan.getEnum() == GraphicBitmapCriterionV6.AccumulatorCriterionAscanV6.SELECT_ONE_PASS);
						}
					}, //
					new M2mDialogAction.SubTitleLabelActionListener(res.getString("editGraphicConfiguration.cumulAscan.selectGroupPass.subTitle.name") + ":"), //
					new M2mDialogAction.TextActionListener() {

						{
							setCaption(regUs.getCriterionCumulAscanSelectionMultiPassName() + ":");
							setHelp(regUs.getCriterionCumulAscanSelectionMultiPassToolTip());
						}

						@Override
						public void setTextSource(String txt) {
							regUs.setCriterionCumulAscanSelectionMultiPass(txt);
						}

						@Override
						public String getTextSource() {
							return regUs.getCriterionCumulAscanSelectionMultiPass();
						}

						@Override
						protected void updateActionListener() {
							getJComponent().setEnabled(typeCumulAscan.getEnum() == GraphicBitmapCriterionV6.AccumulatorCriterionAscanV6.SELECT_MULTI_PASS);
						}
					}, //
					new M2mDialogAction.ButtonActionListener("", res.getString("editGraphicConfiguration.cumulAscan.selectGroupPass.apply.button.name")) {
						public void actionPerformed(ActionEvent e) {
							actionBscanMechanicalRedraw.actionPerformed(e);
						};

						@Override
						protected void updateActionListener() {
							getJComponent().setEnabled(typeCumulAscan.getEnum() == GraphicBitmapCriterionV6.AccumulatorCriterionAscanV6.SELECT_MULTI_PASS);
						}
					}, //
					new M2mDialogAction.SeparatorActionListener(), //
					new M2mDialogAction.SubTitleLabelActionListener(" "+res.getString("editGraphicConfiguration.cumulPeak.subTitle.name")+" ") {

						@Override
						public JComponent createJComponent() {
							JComponent comp = super.createJComponent();
							comp.setFont(comp.getFont().deriveFont((comp.getFont().getSize2D() * 2)));
							comp.setForeground(Color.blue);
							return comp;
						}
					}, //
					new M2mDialogAction.CheckBoxActionListener("", res.getString("editGraphicConfiguration.cumulPeak.lastPassForced.checker")) {

						@Override
						protected boolean getValueSource() {
							return regUs.getLastPassForcedCumulPeak();
						}

						@Override
						protected void setValueSource(boolean value) {
							try {
								regUs.setLastPassForcedCumulPeak(value);
								actionCscanPeakRedraw.actionPerformed(null);
							} catch (PropertyVetoException e) {
								e.printStackTrace();
							}
						}
					}, //
					new M2mDialogAction.SeparatorActionListener(), //
					new M2mDialogAction.LargeButtonActionListener("OK") {

						@Override
						public void actionPerformed(ActionEvent e) {
							panel.setVisible(false);
						}
					}, //

			});

			panel.show();
		}

	}

	/**
	 * Dialog with one checkbox per TOFD salvo for the zero-mm TOFD computation. It writes to both
	 * the displayed clone and the active settings.
	 */
	private class TOFDSettings extends DAbstractAction {

		private ApplicationEventListenerDefault listenerEvent;

		TOFDSettings() {
			ClassLoader cl = this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath + "tofd.jpg");
			ImageIcon icone = null;
			icone = new ImageIcon(url);
			this.putValue(DAbstractAction.SMALL_ICON, icone);
			this.putValue(SHORT_DESCRIPTION, res.getString("tofdsettingstooltip"));

			this.listenerEvent = new ApplicationEventListenerDefault() {

                @Override
                public ApplicationEventServer.ApplyEventResult onLeavingAcquisitonPanel(ApplicationEventServer.ApplyEventStatus state) {
                    if (state == ApplicationEventServer.ApplyEventStatus.before) {
                        destroyPanel();
                    }
                    return null;
                }

                @Override
                public ApplicationEventServer.ApplyEventResult onStartAcquisiton(ApplicationEventServer.ApplyEventStatus state) {
                    if (state == ApplicationEventServer.ApplyEventStatus.before) {
                        destroyPanel();
                    }
                    return null;
                }

                private synchronized void destroyPanel() {
                    if (panel != null) {
                        panel.close();
                    }
                    panel = null;
                }

            };

			ApplicationEventServer.addListener(this.listenerEvent);

		}

		@Override
		protected void finalize() throws Throwable {
			// Unregisters the listener when the action is finalized.
			ApplicationEventServer.removeListener(this.listenerEvent);
			super.finalize();
		}

		private M2mDialogPanel panel;

		abstract class CheckBoxActionListenerRafale extends M2mDialogAction.CheckBoxActionListener {

			/**
			 * Salvo index captured for the anonymous checkbox below.
			 */
			final int numRafale;

			public CheckBoxActionListenerRafale(String caption, String text, int ir) {
				super(caption, text);
				this.numRafale = ir;
			}

		}

		@Override
		protected void doActionPerformed(ActionEvent e) {

			// An existing panel is simply shown again.
			if (panel != null) {
				panel.setVisible(true);
				return;
			}

			boolean showMessage = false;

			ReglagesUs regUsSource = getReglageUSCour();
			// Without a displayed clone or active settings, an information message is queued on
			// the Swing thread and nothing opens.
			if (regUsSource == null) {
				showMessage = true;
			}

			ReglagesUsEx regUsReglage = null;

			try {
				regUsReglage = (ReglagesUsEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif();
			} catch (Exception ex) {
				showMessage = true;
			}

			if (showMessage) {
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						MJOptionPane.showMessageDialog(null, res.getString("option_impossible"), res.getString("tofdsettingstooltip"), JOptionPane.INFORMATION_MESSAGE);
					}
				});

				return;
			}

			Rafale[] rafReglage = regUsReglage.getControle().getControleZones(0).getRafales();
			Rafale[] rafSource = regUsSource.getControle().getControleZones(0).getRafales();

			// Counts the TOFD salvos of the clone to size the checkbox array exactly.
			int nbRafaleWithTOFD = 0;

			if (rafSource != null) {

				for (int i = 0; i < rafSource.length; i++) {
					if (rafSource[i] != null && rafSource[i].getTofdSelected()) {
						nbRafaleWithTOFD++;
					}
				}
			}

			if (nbRafaleWithTOFD == 0) {

				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						MJOptionPane.showMessageDialog(null, res.getString("option_impossible"), res.getString("tofdsettingstooltip"), JOptionPane.INFORMATION_MESSAGE);
					}
				});

				return;
			}

			M2mDialogAction.CheckBoxActionListener[] checkBoxActionListener = new M2mDialogAction.CheckBoxActionListener[nbRafaleWithTOFD];

			int nbCheckBox = 0;

			for (int i = 0; i < rafSource.length; i++) {
				final int ir = i;

				if (rafSource[i] != null && rafSource[i].getTofdSelected()) {

					// Each checkbox reads the clone's value and writes it to the same salvo index
					// in both the clone and the active settings.
					checkBoxActionListener[nbCheckBox++] = new CheckBoxActionListenerRafale(res.getString("computeposition") + String.valueOf(i), null, ir) {

						@Override
						protected boolean getValueSource() {
							if (rafSource[numRafale] != null) {
								return rafSource[numRafale].getCompute0MMTofd();
							}
							return false;
						}

						@Override
						protected void setValueSource(boolean value) {
							try {
								if (rafSource[numRafale] != null) {
									rafSource[numRafale].setCompute0MMTofd(value);
								}
								if (rafReglage[numRafale] != null) {
									rafReglage[numRafale].setCompute0MMTofd(value);
								}
							} catch (PropertyVetoException e1) {
								e1.printStackTrace();
							}
						}
					};

				}

			}
			panel = new M2mDialogPanel(true);

			panel.sizeTextButton = 10;
			panel.buttonOrientationHorizontal = false;
			panel.setButtonHorizontalAlignment(SwingConstants.LEFT);
			panel.setTitle(res.getString("title"));
			panel.setEnableToClose(false);

			// One slot per checkbox plus a final OK button that hides the panel.
			M2mDialogAction.ActionListenerAdvanced[] actionListenerAdvanced = new M2mDialogAction.ActionListenerAdvanced[nbRafaleWithTOFD + 1];

			for (int i = 0; i < nbRafaleWithTOFD; i++) {
				actionListenerAdvanced[i] = checkBoxActionListener[i];
			}

			actionListenerAdvanced[actionListenerAdvanced.length - 1] = new M2mDialogAction.LargeButtonActionListener("OK") {

				@Override
				public void actionPerformed(ActionEvent e) {
					panel.setVisible(false);
				}
			};

			panel.setActionsToButton(actionListenerAdvanced);
			panel.show();
		}

	}

  /**
   * Absolute shot of the current source, or of the first mono source of a salvo.
   */
  public int getShotAbsoluId() {
    return ((SourceEx) getCurrentSource()).getShotAbsoluId();
  }

  public int getShotAbsoluId(int salvoId) {
    return ((SourceEx) getSourceMono(salvoId)).getShotAbsoluId();
  }

  /**
   * With no sources, null. An out-of-range index falls back to the first source, so callers get a
   * source whenever the list is not empty.
   */
  public Source getCurrentSource() {
    // aucune source : pas de source courante
    if (getSourcesLength() < 1) {
      return null;
    }

    int i = getIndexSelected();
    if (i >= 0 && i < getSourcesLength()) {
      return getSources(i);
    }

    return getSources(0);
  }

  /**
   * Uses the source's salvo and gate.
   */
  public boolean isGateSetByShot(Source source) {
    int salvoId = source.getNumRafale();
    int gateId = source.getNumPorte();

    return isGateSetByShot(salvoId, gateId);
  }


  /**
   * Raw gate mode of the salvo and gate; the tables must be built.
   */
  public int getGateMode(int salvoId, int gateId) {
    return modePorte[salvoId][gateId];
  }

  /**
   * True only for setting mode 2, false before the tables exist or for an unbuilt salvo row.
   */
  public boolean isGateSetByShot(int salvoId, int gateId) {
    if (settingModePorte == null) {
      return false;
    }

    if (settingModePorte[salvoId] != null &&
        settingModePorte[salvoId][gateId] == 2) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Converts microseconds to points with the salvo's general parameters and rounds. Example: a
   * converter giving 12.6 points stores 13.
   */
  private int convertMsToPoint0(int salvoId, double valMs) throws ConversionException {
    M2mUnitConverter converter = getRafales(salvoId).
                                 getParametresGeneraux();

    return (int) Math.round(converter.convertMsToPoint0(valMs));
  }

  /**
   * Array version: both arrays must have the same length and the output is allocated by the
   * caller.
   */
  private void convertMsToPoint0(int salvoId, double valMs[], int[] valPt) throws ConversionException {
    if (valPt == null) {
      throw new IllegalArgumentException("valPt must be allocated by caller !");
    }
    if (valPt.length != valMs.length) {
      throw new IllegalArgumentException("arrays valPt and valMs should have the same length !");
    }

    M2mUnitConverter converter = getRafales(salvoId).
                                 getParametresGeneraux();

    int ln = valMs.length;
    for (int i = 0; i < ln; i++) {
      valPt[i] = (int) Math.round(converter.convertMsToPoint0(valMs[i]));
    }
  }

  /**
   * Recomputes the bounds of every salvo's CAO 2D model after clearing every source's corrected
   * areas, with redrawing suspended. Any other command is rejected.
   */
  public void actionPerformed(ActionEvent e) {
    String actionCommand = e.getActionCommand();
    if (actionCommand.equals("GRAPHIC_EFFECT_AC_boundsCAO2D")) {
      try {
        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
        resetAllCorrectedAreaDisplayed();
        ReglagesUs reg = getReglageUSCour();
        ControleZone cz = reg.getControle().getControleZones(0);
        int nbRaf = cz.getRafalesLength();
        int numRaf;
        for (numRaf = 0; numRaf < nbRaf; numRaf++) {
          ParametresGenerauxEx pgEx = (ParametresGenerauxEx) cz.getRafales(numRaf).getParametresGeneraux();
          ( (ModelCAO2DEx) pgEx.getModelCAO2D()).boundsCAO2D();
        }
      }
      finally {
        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
      }
    } else {
      throw new IllegalStateException("unexpected graphic action command : " + actionCommand);
    }
  }

  /**
   * Asks each source to clear its displayed corrected areas.
   */
  private void resetAllCorrectedAreaDisplayed() {
    for (int i = 0; i < getSourcesLength(); i++) {
      ( (SourceEx) getSources(i)).resetAllCorrectedAreaDisplayed();
    }
  }

  /**
   * Le paramètre shotIds est prévu implicitement d' avoir toutes les valeurs
   * [0..begins.length-1]
   * @param shotIds int[]
   * @param begins double[]
   * @param widths double[]
   * @return double
   */
  private double minValidBegins(int shotIds[], double[] begins, double[] widths) {

    // Minimum begin over shots with a positive width, over all shots or over shotIds. When no shot
    // carries signal, -1. Example: begins {4, 2, 3} and widths {1, 0, 1} give 3, since shot 1 has
    // no width.
    if (begins == null) {
      throw new IllegalArgumentException("begins required !");
    }
    if (widths == null) {
      throw new IllegalArgumentException("widths required !");
    }
    if (widths.length != begins.length) {
      throw new IllegalArgumentException("arrays widths and begins should have the same length !");
    }
    double begin = 0d;
    double min = Double.MAX_VALUE;

    if (shotIds == null) {
      for (int i = begins.length - 1; i >= 0; i--) {
        if (widths[i] <= 0d) {
          continue; //tir sans signal
        } else {
          begin = begins[i];
          if (begin < min) {
            min = begin;
          }
        }
      }
    } else {
      for (int i = shotIds.length - 1; i >= 0; i--) {
        if (widths[shotIds[i]] <= 0d) {
          continue; //tir sans signal
        } else {
          begin = begins[shotIds[i]];
          if (begin < min) {
            min = begin;
          }
        }
      }
    }

    if (min == Double.MAX_VALUE) {

      return -1d;
    }

    return min;
  }

  /**
   * Walks both halves recursively and zooms every 2D view found.
   */
  private void applyZoom(DndDivisiblePanel d, int salvoId, PropertyChangeEvent evt) throws AppliException {
    if (d.getPanelLeftOrTop() != null) {
      applyZoom(d.getPanelLeftOrTop(), salvoId, evt);
    }
    if (d.getPanelRightOrBottom() != null) {
      applyZoom(d.getPanelRightOrBottom(), salvoId, evt);
    }
    if (d.getComponentCenter() != null && d.getComponentCenter() instanceof DPanelView2D_M2K) {
      DPanelView2D_M2K panel = (DPanelView2D_M2K) d.getComponentCenter();
      panel.applyZoom(salvoId, evt);
    }

  }

  /**
   * The position is also pushed to the current source's cursor model when a source exists.
   */
  public void setPosX(double d) throws PropertyVetoException {
    super.setPosX(d);
    if(getCurrentSource() == null){return;}
    ( (TableModelCurseur) getCurrentSource().getTableModelCurseur()).setXCour(d);
  }

  public void setPosY(double d) throws PropertyVetoException {
    super.setPosY(d);
    if(getCurrentSource() == null){return;}
    ( (TableModelCurseur) getCurrentSource().getTableModelCurseur()).setYCour(d);
  }

  /**
   * Cycles the cursor display of every 2D view through three states: 0, 1 and 2 (two cursors, then
   * none).
   */
  private class ShowCursorsAction
      extends DAbstractAction  {

    ShowCursorsAction(){
      update();
    }

    private void update(){
      String resourceName = null;
      // The icon shows the state currently applied.
      switch(etat){
        case 0:
        {
          resourceName = "fr/callarex/images/toolsCursors.png";
          break;
        }
        case 1:
        {
          resourceName = "fr/callarex/images/tools2Cursors.png";
          break;
        }
        case 2:
        {
          resourceName = "fr/callarex/images/toolsNoCursors.png";
          break;
        }
      }

      ClassLoader cl = getClass().getClassLoader();
      URL url = cl.getResource(resourceName);
      putValue(SMALL_ICON, new ImageIcon(url));
      putValue(SHORT_DESCRIPTION, res.getString("showCursors"));
    }


    int etat = 0;

    protected void doActionPerformed(ActionEvent e) {

      try {
        try {
          // état suivant des curseurs (cyclique)
          etat++;
          if (etat > 2) {
            etat = 0;
          }

          // pour chaque divideable panel " d "  du manager des vues, activer les curseurs.
          ResultatAcquisitionEx rex = (ResultatAcquisitionEx) M2k.getIhmStatic().getM2kData().
                                      getAcquisition().getResultatAcquisition();
          ResultatAcquisitionEditor editor = (ResultatAcquisitionEditor) rex.
              getCurrentComponentEditor();
          DndDivisiblePanel d=null;
          java.awt.Component panel = null;
          for (int i = 0; i < editor.getScreenPanes().getTabCount(); i++) {
            panel = editor.getScreenPanes().getComponentAt(i);
            if (panel instanceof DndDivisiblePanel) {
              d = (DndDivisiblePanel) panel;
              setCursorState(d, etat);
            }
          }
        }
        catch (Exception exc) {
          new AppliException(exc).process();
        }
      }finally{
        update();
      }
    }


    /**
     * Recurses into both halves, then sets the state of the centre view.
     */
    private void setCursorState(DndDivisiblePanel d, int etat) {

      if (d.getPanelLeftOrTop() != null) {
        setCursorState(d.getPanelLeftOrTop(), etat);
      }
      if (d.getPanelRightOrBottom() != null) {
        setCursorState(d.getPanelRightOrBottom(), etat);
      }
      if (d.getComponentCenter() != null &&
          d.getComponentCenter() instanceof DPanelView2D_M2K) {
        DPanelView2D_M2K cc = (DPanelView2D_M2K) d.getComponentCenter();
        cc.setCursorState(etat);
      }
    }


  }

  /**
   * Turns zoom synchronization on in every 2D view of the current divisible panel; it never turns
   * it off.
   */
  private class SynchroZoomAction
      extends DAbstractAction {

    public SynchroZoomAction() {
      ClassLoader cl = getClass().getClassLoader();
      String resourcePath = "fr/callarex/images/";
      URL url = cl.getResource(resourcePath +
                               "toolsSynchroZoom.png");
      putValue(SMALL_ICON, new ImageIcon(url));
      putValue(SHORT_DESCRIPTION,
               res.getString("toolsSynchroZoomToolTip")
          );
    }

    protected void doActionPerformed(ActionEvent e) {
      try {
        M2kData m2kData = M2k.getIhmStatic().getM2kData();
        if (m2kData == null) {
          return;
        }

        ResultatAcquisitionEx rex = (ResultatAcquisitionEx) m2kData.
                                    getAcquisition().getResultatAcquisition();
        if (rex == null) {
          return;
        }
        ResultatAcquisitionEditor editor = (ResultatAcquisitionEditor) rex.
            getCurrentComponentEditor();
        if (editor == null) {
          return;
        }

        DndDivisiblePanel d = editor.getCurrentDndDivisiblePanel();

        setZoomSynchro(d, true);
      }
      catch (PropertyVetoException pve) {
        new AppliException(pve).process();
      }
    }

    private void setZoomSynchro(DndDivisiblePanel d, boolean b) throws PropertyVetoException {

      if (d.getPanelLeftOrTop() != null) {
        setZoomSynchro(d.getPanelLeftOrTop(), b);
      }
      if (d.getPanelRightOrBottom() != null) {
        setZoomSynchro(d.getPanelRightOrBottom(), b);
      }
      if (d.getComponentCenter() != null &&
          d.getComponentCenter() instanceof DPanelView2D_M2K) {
        DPanelView2D_M2K panel = (DPanelView2D_M2K) d.getComponentCenter();
        panel.setZoomSynchro(b);
      }
    }
  }

  /**
   * Gate span from the source's gate begin to its latest end, in points. Example: a begin of 2 µs
   * and an end of 5 µs convert 3 µs.
   */
  public int getGateCoveringPt(Source source) throws AppliException {
    double width = this.getGateMaxEnds(source) - this.getGateBegin(source);
    return convertMsToPoint0(source.getNumRafale(), width);
  }


  /**
   * Saves the display layout and the sources. An existing file needs confirmation, and the sources
   * go to "<name>_files/<name>.xml" beside it.
   */
  private class SaveGraphAndSourceAction
      extends DAbstractAction  {
    SaveGraphAndSourceAction() {
      ClassLoader cl = getClass().getClassLoader();
      String resourcePath = "fr/callarex/images/";
      URL url = cl.getResource(resourcePath +
                               "Save24.gif");
      ImageIcon icone = null;
      icone = new ImageIcon(url);
      putValue(SMALL_ICON, icone);
    }

    protected
    void doActionPerformed(ActionEvent e) {
      File file = null;
      boolean save = true;

      try {
        M2k m = (M2k) ApplicationServeur.getApplication();
        String dataDir = m.getDataDir() + "/desk";
        file = new DFile(dataDir);
        if (!file.exists()) {
          file.mkdir();
        }

        dataDir += "/settingViews";
        file = new DFile(dataDir);
        if (!file.exists()) {
          file.mkdir();
        }
        dataDir += "/acquisition";
        file = new DFile(dataDir);
        if (!file.exists()) {
          file.mkdir();
        }

        //choix du nom du fichier
        DJFileChooser.directoryShowFlag = false;
        String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(
            dataDir, "xml", "m2m",
            res.getString(
                "enregistrer_sous"), null, null, null,
            res.getString("enregistrer_sous"), true);
        DJFileChooser.directoryShowFlag = true;
        if (xmlFileFullPath == null) {
          return;
        }

        // controler .xml extention
        xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");

        file = new DFile(xmlFileFullPath);
        // controler le overwrite existing file
        if (file.exists()) {
          int ok = MJOptionPane.showConfirmDialog(
              ApplicationServeur.getMainComponent(),
              res.getString("confirmation_save"),
              "Confirmation",
              JOptionPane.OK_CANCEL_OPTION);

          // ecrire par dessus ?
          if (ok == JOptionPane.OK_OPTION) {
            save = true;
          } else {
            save = false;
          }
        }

        if (save) {
          // dir
          ResultatAcquisitionEx rex = (ResultatAcquisitionEx) M2k.getIhmStatic().getM2kData().
                                      getAcquisition().getResultatAcquisition();
          ResultatAcquisitionEditor editor = (ResultatAcquisitionEditor) rex.
              getCurrentComponentEditor();
          String dir = file.getParent();
          String sousDir = DFile.getNameWithoutExtension(file.getAbsolutePath()) + "_files";
          dir += "/" + sousDir;
          DFile file2 = new DFile(dir);
          // An existing "_files" folder is emptied of its files before writing, so no stale images
          // remain.
          if (!file2.exists()) {
            file2.mkdir();
          } else {
            // clean all subfiles
            File[] tabF = file2.listFiles();
            if (tabF != null) {
              for (int i = 0; i < tabF.length; i++) {
                tabF[i].delete();
              }
            }
            // recreate subdir
            file2.mkdir();
          }

          // subdir which contain images
          // filename without .xml extension for subdirectory img and m2k_img_png
          editor.saveDisplayFileXml(file, sousDir);

          // write source
          // nom du fichier
          sousDir = DFile.getNameWithoutExtension(file.getAbsolutePath());
          dir += "/" + sousDir + ".xml";
          file = new DFile(dir);

          // init writer
          XmlClassLoader classLoader = new XmlClassLoader();
          classLoader.parseDtd(SourcemanagerFactory.getDtdPublicId(),
                               SourcemanagerFactory.getDtdName());
          XmlWriter writer = new XmlWriter(classLoader);

          // call method to write XML.
          writer.write(SourceManagerEx.this,
                       file.getAbsolutePath()
              );
        } //end save

      }
      catch (Exception exc) {
        new AppliException(exc).process();
      }

    }
  }

  /**
   * Only sources whose type is below -1 (not yet set) are given the control's type, or 0 when the
   * control leaves it open. The control is fetched once, on the first such source.
   */
  public void initViewerBuildingApplicationTypes() throws PropertyVetoException {
    ControleEx controle = null;
    Source source = null;
    for (int i = 0; i < getSourcesLength(); i++) {
      source = getSources(i);
      // type d'application non encore initialisé
      if (source.getViewerBuildingApplicationType() < -1) {
        if (controle == null) {
          controle = (ControleEx) reglageUSCour.getControle();
        }
        int applicationType = controle.getApplicationType(source.getNumRafale());
        if (applicationType == -1) {
          applicationType = 0;
        }
        source.setViewerBuildingApplicationType(applicationType);
      }
    }
  }

  /**
   * Notifies each non-integral source, in reverse order, that its structure changed. Any failure
   * becomes an AppliRuntimeException.
   */
  public void notifyMonoSourceStructureChanged(boolean clearRaster) {
    try {
      int sourcesLn = getSourcesLength();
      SourceEx src = null;
      for (int sid = sourcesLn - 1; sid >= 0; sid--) {
        src = (SourceEx) getSources(sid);
        if (!src.getSourceIntegraleAllSalvoes()) {
          src.notifyMonoSalvosStructureChanged(clearRaster);
        }
      }
      return;
    }
    catch (Exception ae) {
      throw new AppliRuntimeException();
    }
  }

  /**
   * Notifies each integral source and recomputes its time palette range.
   */
  public void notifyCombinatedSourceStructureChanged(boolean clearRaster) {
    try {
      int sourcesLn = getSourcesLength();
      SourceEx src = null;
      for (int sid = sourcesLn - 1; sid >= 0; sid--) {
        src = (SourceEx) getSources(sid);
        if (src.getSourceIntegraleAllSalvoes()) {
          src.notifyMultiSalvosStructureChanged(clearRaster);
          updateCombinatedSourceColorMapTime(src);
        }
      }
      return;
    }
    catch (AppliException ae) {
      throw new AppliRuntimeException();
    }
  }

  /**
   * Calcule les bornes (en points) de la vue temps d'une source, à partir des
   * trajets des tirs de la salve lorsque la vue cumul peak est active.
   */
  int[] updateSourceColorMapTime(int minBeginsPt, int maxEndsPt, SourceEx source) throws AppliException {
    // Applies only when the peak accumulation view is enabled; otherwise the given bounds are
    // returned unchanged. The integral source's distance palette must be the one registered under
    // "<nameSrc>_A_D".
    if (MonitorObservatorMulti2000.CumulPeak.getInstance().enableView.get()) {
      try {
        ControleZone cz = reglageUSCour.getControle().getControleZones(0);
        ParametresGenerauxEx pgen = (ParametresGenerauxEx) cz.getRafales(source.getNumRafale())
            .getParametresGeneraux();
        pgen.getDefPortes().getPortes(source.getNumPorte());
        String nameGradientA = source.getNameSrc() + "_A_D";
        GradientPaletteEx gp = (GradientPaletteEx) ManagerGradientPaletteEx.getGradientAcqui(nameGradientA);
        if (gp != source.getGradientPaletteDist()) {
          throw new AppliException("internal error");
        }
        double[] debuts = pgen.getDefPortes().getPortes(source.getNumPorte()).getDebuts();
        double debutMax = 0.0;
        double debutMin = Double.MAX_VALUE;
        for (int i = 0; i < debuts.length; i++) {
          if (debuts[i] > debutMax) {
            debutMax = debuts[i];
          }
          if (debuts[i] < debutMin) {
            debutMin = debuts[i];
          }
        }
        // The time range covers the earliest begin of the gate up to the given end, both shifted
        // by the digitization delay.
        double maxTof = pgen.convertPoint0ToMs(maxEndsPt);
        maxTof += pgen.getRetardNumerisation();
        debutMin += pgen.getRetardNumerisation();
        boolean ondeL = source.getTypeOndeLongitudinal();
        boolean avecRebond = source.getTypeOndeRebond();
        RafaleEx raf = (RafaleEx) cz.getRafales(source.getNumRafale());
        int nbSequence = raf.getSequencesLength();
        boolean firstFound = true;
        // The first ray path found resets the bounds. Each path then widens them with the depth at
        // the latest and earliest times, in points. Without any ray path, the input bounds are
        // kept.
        for (int numSequence = 0; numSequence < nbSequence; numSequence++) {
          int nbTir = raf.getSequences(numSequence).getTirsLength();
          for (int numTir = 0; numTir < nbTir; numTir++) {
            double[][] rayPath = raf.getRayPath(ondeL, avecRebond, numSequence, numTir);
            if (rayPath != null) {
              if (firstFound) {
                firstFound = false;
                minBeginsPt = Integer.MAX_VALUE;
                maxEndsPt = Integer.MIN_VALUE;
              }
              double[] pos = ((RafaleEx) cz.getRafales(source.getNumRafale()))
                  .getPositionPoint(rayPath, maxTof);
              int maxCour = (int) pgen.convertMillimetreToPoint0(pos[2]);
              if (maxCour > maxEndsPt) {
                maxEndsPt = maxCour;
              }
              pos = ((RafaleEx) cz.getRafales(source.getNumRafale())).getPositionPoint(rayPath, debutMin);
              int minCour = (int) pgen.convertMillimetreToPoint0(pos[2]);
              if (minCour < minBeginsPt) {
                minBeginsPt = minCour;
              }
            }
          }
        }
      }
      catch (PropertyVetoException pve) {
        throw new AppliException(pve);
      }
    }
    return new int[] {minBeginsPt, maxEndsPt};
  }
	
	
	/**
	 * Calculate a depth range for a source.
	 * 
	 * @param source		the source
	 * @return				result[0] is max depth, result[1] is min depth
	 * @throws AppliException
	 */
    double[] updateSourceDepthRange( SourceEx source ) throws AppliException {
    	// Returns {0, 0} when the peak view is off. Otherwise the result starts at -infinity for
    	// the maximum and +infinity for the minimum, and both stay there when no ray path exists.
    	double[] result = new double[2];
    	if (!MonitorObservatorMulti2000.CumulPeak.getInstance().enableView.get())
    		return result;
    	
    	// resolve current control zone 
        ControleZone cz = reglageUSCour.getControle().getControleZones(0);
        
        // resolve current parm. generaux 
        ParametresGenerauxEx pgen = (ParametresGenerauxEx)cz.getRafales(source.getNumRafale()).getParametresGeneraux();

    	result[0] = Double.NEGATIVE_INFINITY;
    	result[1] = Double.POSITIVE_INFINITY;
        double[] pos;
    	
        boolean ondeL = source.getTypeOndeLongitudinal();
        boolean avecRebond = source.getTypeOndeRebond();
    	double[][] rayPath;
        RafaleEx raf = (RafaleEx) cz.getRafales(source.getNumRafale());
        int nbSequence = raf.getSequencesLength();
        int salvoId = source.getSalvoId();
        int gateId = source.getNumPorte();
        int shotId = 0;
        double minTof, maxTof;
        
        // scan all sequences, all shots 
        for (int numSequence = 0; numSequence < nbSequence; numSequence++) {
            int nbTir = raf.getSequences(numSequence).getTirsLength();
            for (int numTir = 0; numTir < nbTir; numTir++) {
                rayPath = raf.getRayPath(ondeL, avecRebond, numSequence, numTir);
                if (rayPath != null) {
                	// retrieve begin and width of the gate
                	minTof = debutPorte[salvoId][gateId][shotId];
                	maxTof = largeurPorte[salvoId][gateId][shotId] + minTof;

                	// add delay to get min and max time of radual scanning
                	maxTof = maxTof + pgen.getRetardNumerisation();
                	minTof = minTof + pgen.getRetardNumerisation();
                	
                	// update min/max position with max TOF
                    pos = ((RafaleEx)cz.getRafales(source.getNumRafale())).getPositionPoint( rayPath, maxTof );
                    if (pos != null) {
                    	if (pos[2] > result[0])
                    		result[0] = pos[2];
                    }

                    // update min/max position with min TOF
                    pos = ((RafaleEx)cz.getRafales(source.getNumRafale())).getPositionPoint( rayPath, minTof );
                    if (pos != null) {
                    	if (pos[2] < result[1])
                    		result[1] = pos[2];
                    }
                    
                    // next shot
                    shotId++;
                }
            }
        }
        // return min and max
        return result;
    }
	
	/**
	 * Update the color map time range for a combinated source.
	 * 
	 * @param combinatedSource		the combinated source
	 * @throws AppliException
	 */
    private void updateCombinatedSourceColorMapTime(SourceEx combinatedSource) throws AppliException {
        // For the integral source, merges the gate point ranges and depths of every combined mono
        // source. The palette range is reset only when the point range changed since the last
        // time. A source without combination yields the default range 0..1.
        try {
        	if (!combinatedSource.getSourceIntegraleAllSalvoes())
        		return;
			
        	// retrieve color map
            String nameGradientA = combinatedSource.getNameSrc() + "_A_D";
			GradientPaletteEx gp = (GradientPaletteEx) ManagerGradientPaletteEx.getGradientAcqui(nameGradientA);
			if (gp == null)
				return;

			// retrieve constraints
			if (debutPorte == null)
				return;

			// init
		    int minPt = Integer.MAX_VALUE;
		    int maxPt = Integer.MIN_VALUE;
		    
		    double minZ = Double.MAX_VALUE;
		    double maxZ = Double.MIN_VALUE;
		    
		    int nbSources = getSourcesLength();
		    Source source = null;
		    boolean combinatedFound = false;

		    // resolve current control zone 
            ControleZone cz = reglageUSCour.getControle().getControleZones(0);

			// search all sources except master of combinatet source
		    for (int i=0; i<nbSources; i++) {
		    	// retrieve current source
		    	source = getSources(i);
		    	
		    	if (source.getCombinated()) {
		    		if (source.getSourceIntegraleAllSalvoes())
		    			continue;
		    		
		    		combinatedFound = true;
		    		
		    		// retrieve the first and last point of gate
		    		int minBeginsPt = getGateMinBeginsPt(source);
		    		int maxEndsPt = getGateMaxEndsPt(source);
			        
		            // resolve current parm. generaux
		            ParametresGenerauxEx pgen = (ParametresGenerauxEx)cz.getRafales(source.getNumRafale()).getParametresGeneraux();

		            // resolve gate
		            pgen.getDefPortes().getPortes(source.getNumPorte());

		            // compute max and min depth for each gate
		            double depth[] = updateSourceDepthRange((SourceEx)source);
		            // Depth bounds are merged as written, keeping the smallest of element 0 and
		            // the largest of element 1.
		            if (depth[0] < minZ)
		            	minZ = depth[0];
		            if (depth[1] > maxZ)
		            	maxZ = depth[1];
				    
		            // compute max and min for of all sources
		    		if (minBeginsPt < minPt)
		    			minPt = minBeginsPt;
		    		if (maxEndsPt > maxPt)
		    			maxPt = maxEndsPt;
		    	}
		    }
		    
		    // default 
		    if (!combinatedFound) {
				minPt = 0;
				maxPt = 1;
		    }
		    
		    // Comparing with the last applied range avoids resetting the palette, and its user
		    // offset, on every refresh.
		    if ((minPt != combinatedSourceColorMapTimeRangeMinOld) || (maxPt != combinatedSourceColorMapTimeRangeMaxOld)) {
		    	PaletteEditor.setOffsetDistance(0.0);
		    	GradientPaletteUtil.initRangePalette( gp, minPt, maxPt );
				combinatedSourceColorMapTimeRangeMinOld = minPt;
				combinatedSourceColorMapTimeRangeMaxOld = maxPt;
		    }
		    
		    // update depth converter and depth range
		    combinatedSource.updateDepthConverter(minZ, maxZ);
		} catch (PropertyVetoException pve) {
            throw new AppliException(pve);
        }
    }
	
    
    /**
     * Retyrns the monovoie source 
     *  
     * @param salvoId	the salvo 
     * @return 			the monovoie source 
     */
    public Source getSourceMono(int salvoId) {
        // First mono source of the salvo, or null.
        int[] sourceIds = getSourceIds(salvoId);
        if (sourceIds == null)
            return null;
        return getSources(sourceIds[0]);
    }
    
    /** 
     * Tells if an acquisition was requested by the controller.
     * 
     * @return 	true if an acquisition was requested by the controller.
     */
    public boolean isAcquiRequested() {
        // Acquisition request flag set by the controller.
        return this.acquiRequested;
    }

    /**
     * The controller sets the flag indicating if an acquisition was requested
     * 
     * @param acquiRequested    true if an acquisition was requested by the controller
     */
    public void setAcquiRequested(boolean acquiRequested) {
        this.acquiRequested = acquiRequested;
    }
 
    @Override
    public void setCurrentLinkS(boolean b) throws PropertyVetoException {
        // Links the current source's sequence index to the others. When any source is already
        // linked, the current source takes that first linked source's sequence and fine position.
        // On a veto, the old link state is restored and announced.
        if (getIndexSelected()>=0) {
            boolean old = getCurrentSource().getLinkedS();
            int numSynchro = -1;
            Source[] tabS = getSources();
            for (int i =0; i<tabS.length; i++) {
                if (tabS[i].getLinkedS()) {
                    numSynchro = i;
                    break;
                }
            }
            try {
                 Source src = getCurrentSource();
                 src.setLinkedS(b);
                 super.setCurrentLinkS(b);
                 if (numSynchro >= 0) {
                     Source srcSynch = getSources(numSynchro);
                     src.setNumSequence(srcSynch.getNumSequence());
                     src.setSeqDoubleCour(srcSynch.getSeqDoubleCour());
                 }
            }
            catch (PropertyVetoException pve) {
                getCurrentSource().setLinkedS(old);
                super.setCurrentLinkS(old);
                firePropertyChange("currentLinkS", null, old);
            }
        }
    }
    
    @Override
    public void setCurrentLinkR(boolean b) throws PropertyVetoException {
        if (getIndexSelected()>=0) {
            // Salvo link; unlike the other link setters, it guards every access with a source
            // count check.
            boolean old = true;
            if (getSourcesLength()>0)
                old = getCurrentSource().getLinkedR();
            int numSynchro = -1;
            if (getSourcesLength()>0) {
                Source[] tabS = getSources();
                for (int i =0; i<tabS.length; i++) {
                    if (tabS[i].getLinkedR()) {
                        numSynchro = i;
                        break;
                    }
                }
            }
            try {
                 if (getSourcesLength()>0) {
                     Source src = getCurrentSource();
                     src.setLinkedR(b);
                 }
                 super.setCurrentLinkR(b);
                 if (numSynchro >= 0) {
                     if (getSourcesLength()>0) {
                         Source srcSynch = getSources(numSynchro);
                         getCurrentSource().setNumRafale(srcSynch.getNumRafale());
                         getCurrentSource().setRafDoubleCour(srcSynch.getRafDoubleCour());
                     }
                 }
            }
            catch (PropertyVetoException pve) {
                if (getSourcesLength()>0)
                    getCurrentSource().setLinkedR(old);
                super.setCurrentLinkR(old);
                firePropertyChange("currentLinkR", null, old);
            }
        }
    }
    
    @Override
    public void setCurrentLinkSequenceRec(boolean b) throws PropertyVetoException {
        // Recorded-sequence link, following the same pattern as setCurrentLinkS.
        if (getIndexSelected()>=0) {
            boolean old = getCurrentSource().getLinkedSequenceRec();
            int numSynchro = -1;
            Source[] tabS = getSources();
            for (int i =0; i<tabS.length; i++) {
                if (tabS[i].getLinkedSequenceRec()) {
                    numSynchro = i;
                    break;
                }
            }
            try {
                 Source src = getCurrentSource();
                 src.setLinkedSequenceRec(b);
                 super.setCurrentLinkSequenceRec(b);
                 if (numSynchro >= 0) {
                     Source srcSynch = getSources(numSynchro);
                     src.setNumSequenceRec(srcSynch.getNumSequenceRec());
                     src.setSeqRecDoubleCour(srcSynch.getSeqRecDoubleCour());
                 }
            }
            catch (PropertyVetoException pve) {
                getCurrentSource().setLinkedSequenceRec(old);
                super.setCurrentLinkSequenceRec(old);
                firePropertyChange("currentLinkSequenceRec", null, old);
            }
        }
    }    

    /** 
     * Updates the table model position according a reference position
     * 
     * @param  balayageRobotPosition    position of the basement
     * @param  incrementRobotPosition   increment position of the robot
     * @param  teta                     angle in the X/Z plane
     * @param  teta3                    angle in the Y/Z plane
     */
    public void updatePosition3D(float balayageRobotPosition, float incrementRobotPosition, float teta, float teta3) {
        // Forwards the robot position and angles to every source.
        for (int numSource = 0; numSource < getSourcesLength(); numSource++) {
            SourceEx sourceUS = (SourceEx)getSources(numSource);
            sourceUS.updatePosition3D(balayageRobotPosition, incrementRobotPosition, teta, teta3);
        }
    }

    @Override
    public void setCurrentLinkT(boolean b) throws PropertyVetoException {
        // Shot link: copies the first linked source's shot and fine position.
        if (getIndexSelected()>=0) {
            boolean old = getCurrentSource().getLinkedT();
            int numSynchro = -1;
            Source[] tabS = getSources();
            for (int i =0; i<tabS.length; i++) {
                if (tabS[i].getLinkedT()) {
                    numSynchro = i;
                    break;
                }
            }
            try {
                 Source src = getCurrentSource();
                 src.setLinkedT(b);
                 super.setCurrentLinkT(b);
                 if (numSynchro >= 0) {
                     Source srcSynch = getSources(numSynchro);
                     src.setNumTir(srcSynch.getNumTir());
                     src.setTirDoubleCour(srcSynch.getTirDoubleCour());
                 }
            }
            catch (PropertyVetoException pve) {
                getCurrentSource().setLinkedT(old);
                super.setCurrentLinkT(old);
                firePropertyChange("currentLinkT", null, old);
            }
        }        
    }

    @Override
    public void setCurrentLinkSignalRec(boolean b) throws PropertyVetoException {
        // Recorded-signal link, same pattern.
        if (getIndexSelected()>=0) {
            boolean old = getCurrentSource().getLinkedSignalRec();
            int numSynchro = -1;
            Source[] tabS = getSources();
            for (int i =0; i<tabS.length; i++) {
                if (tabS[i].getLinkedSignalRec()) {
                    numSynchro = i;
                    break;
                }
            }
            try {
                 Source src = getCurrentSource();
                 src.setLinkedSignalRec(b);
                 super.setCurrentLinkSignalRec(b);
                 if (numSynchro >= 0) {
                     Source srcSynch = getSources(numSynchro);
                     src.setNumSignalRec(srcSynch.getNumSignalRec());
                     src.setSigRecDoubleCour(srcSynch.getSigRecDoubleCour());
                 }
            }
            catch (PropertyVetoException pve) {
                getCurrentSource().setLinkedSignalRec(old);
                super.setCurrentLinkSignalRec(old);
                firePropertyChange("currentLinkSignalRec", null, old);
            }
        }
    }

    @Override
    public void setCurrentLinkC(boolean b) throws PropertyVetoException {
        // Channel link, same pattern.
        if (getIndexSelected()>=0) {
            boolean old = getCurrentSource().getLinkedC();
            int numSynchro = -1;
            Source[] tabS = getSources();
            for (int i =0; i<tabS.length; i++) {
                if (tabS[i].getLinkedC()) {
                    numSynchro = i;
                    break;
                }
            }
            try {
                 Source src = getCurrentSource();
                 src.setLinkedC(b);
                 super.setCurrentLinkC(b);
                 if (numSynchro >= 0) {
                     Source srcSynch = getSources(numSynchro);
                     src.setNumVoie(srcSynch.getNumVoie());
                     src.setVoieDoubleCour(srcSynch.getVoieDoubleCour());
                 }
            }
            catch (PropertyVetoException pve) {
                getCurrentSource().setLinkedC(old);
                super.setCurrentLinkC(old);
                firePropertyChange("currentLinkC", null, old);
            }
        }
    }
    
    @Override
    public void setCurrentLinkY(boolean b) throws PropertyVetoException {
        // Row link: the current source takes the first linked source's row.
        if (getIndexSelected()>=0) {
            boolean old = true;
            if (getSourcesLength()>0)
                old = getCurrentSource().getLinkedY();
            int numSynchro = -1;
            if (getSourcesLength()>0) {
                Source[] tabS = getSources();
                for (int i =0; i<tabS.length; i++) {
                    if (tabS[i].getLinkedY()) {
                        numSynchro = i;
                        break;
                    }
                }
            }
            try {
                 if (getSourcesLength()>0) {
                     Source src = getCurrentSource();
                     src.setLinkedY(b);
                 }
                 super.setCurrentLinkY(b);
                 if (numSynchro >= 0 && getSourcesLength()>0) {
                     Source srcSynch = getSources(numSynchro);
                     getCurrentSource().setNumRow(srcSynch.getNumRow());
                 }
            }
            catch (PropertyVetoException pve) {
                if (getSourcesLength()>0)
                    getCurrentSource().setLinkedY(old);
                super.setCurrentLinkY(old);
                firePropertyChange("currentLinkY", null, old);
            }
        }
    }
    
    @Override
    public void setCurrentLinkX(boolean b) throws PropertyVetoException {
        // Column link: the current source takes the first linked source's column.
        if (getIndexSelected()>=0) {
            boolean old = true;
            if (getSourcesLength()>0)
                old = getCurrentSource().getLinkedX();
            int numSynchro = -1;
            if (getSourcesLength()>0) {
                Source[] tabS = getSources();
                for (int i =0; i<tabS.length; i++) {
                    if (tabS[i].getLinkedX()) {
                        numSynchro = i;
                        break;
                    }
                }
            }
            try {
                 if (getSourcesLength()>0) {
                     Source src = getCurrentSource();
                     src.setLinkedX(b);
                 }
                 super.setCurrentLinkX(b);
                 if (numSynchro >= 0 && getSourcesLength()>0) {
                     Source srcSynch = getSources(numSynchro);
                     getCurrentSource().setNumCol(srcSynch.getNumCol());
                 }
            }
            catch (PropertyVetoException pve) {
                if (getSourcesLength()>0)
                    getCurrentSource().setLinkedX(old);
                super.setCurrentLinkX(old);
                firePropertyChange("currentLinkX", null, old);
            }
        }
    }

    /**
     * Resets the last cursor of scrolling event to all models
     */
    public void resetCurseurScrolling() {
        // Only the last source that has both scrolling cursors gets true; the others get false.
        int lastScrolling = 0;
        for (int i = 0 ; i < getSourcesLength(); i++) {
            if (getSources(i).getModelNDCurseurScrollingDebut() != null && getSources(i).getModelNDCurseurScrollingFin() != null)
                lastScrolling = i;
        }
        for (int i = 0 ; i < getSourcesLength(); i++) {
            if (getSources(i).getModelNDCurseurScrollingDebut() != null && getSources(i).getModelNDCurseurScrollingFin() != null) {
                if (i == lastScrolling)
                    ((SourceEx)getSources(i)).resetCurseurScrolling(true);
                else
                    ((SourceEx)getSources(i)).resetCurseurScrolling(false);
            }
        }
    }
    
    /** Manages the scrolling during the acquisition */
    public void gestionScrollingAcquisition(float posCartoCour) {
        // Checks, source by source, whether the current position leaves the scrolling window by
        // half a column; the first source that overflows sets the shift. Example: step 2, window
        // [10, 50] and position 9.5 give 8.5 < 10, so the shift is 1.5 and every window becomes
        // [8.5, 48.5]. Positions outside a source's grid are ignored.
        float decalage = 0.f;
        boolean decaleGauche = false;
        boolean decaleDroite = false;
        for (int numSource = 0; numSource < getSourcesLength(); numSource++ ) {
            Source source = getSources(numSource);
            ModelCurseurScrolling curseurScrollingDebut = (ModelCurseurScrolling)source.getModelNDCurseurScrollingDebut();
            ModelCurseurScrolling curseurScrollingFin = (ModelCurseurScrolling)source.getModelNDCurseurScrollingFin();
            if (curseurScrollingDebut != null && curseurScrollingFin != null) {
                double debutScrollingCour = curseurScrollingDebut.getPos();
                double finScrollingCour = curseurScrollingFin.getPos();
                double minX = offsetColonne + getOffsetCartoScanning(source.getNumRafale());
                double maxX = minX + pasColonne * nbColonne;
                if (posCartoCour < minX || posCartoCour > maxX)
                    continue;
                if (posCartoCour - pasColonne/2 < debutScrollingCour) {
                    decaleDroite = true;
                    decalage = (float)(debutScrollingCour - (posCartoCour - pasColonne/2));
                    break;
                }
                else if (posCartoCour + pasColonne/2 > finScrollingCour) {
                    decaleGauche = true;
                    decalage = (float)(posCartoCour + pasColonne/2 - finScrollingCour);
                    break;
                }
            }
        }
        if (decaleDroite || decaleGauche) {
            for (int numSource = 0; numSource < getSourcesLength(); numSource++ ) {
                Source source = getSources(numSource);
                ModelCurseurScrolling curseurScrollingDebut = (ModelCurseurScrolling)source.getModelNDCurseurScrollingDebut();
                ModelCurseurScrolling curseurScrollingFin = (ModelCurseurScrolling)source.getModelNDCurseurScrollingFin();
                if (curseurScrollingDebut != null && curseurScrollingFin != null) {
                    double debutScrollingCour = curseurScrollingDebut.getPos();
                    double finScrollingCour = curseurScrollingFin.getPos();
                    double largeur;
                    // Moves the cursors down by the shift and asks every scrolling C-scan,
                    // corrected C-scan or B-scan model, and their children, to shift pixels right.
                    if (decaleDroite) {
                        debutScrollingCour -= decalage; 
                        finScrollingCour -= decalage;
                        curseurScrollingDebut.setPosLight(debutScrollingCour);
                        curseurScrollingFin.setPosLight(finScrollingCour);
                        largeur = curseurScrollingFin.getPos() - curseurScrollingDebut.getPos();
                        for (int i = 0; i < source.getTableModelSourcesLength() ; i++) {
                            DimensionedTableModel dtm = source.getTableModelSources(i).getTableModel();
                            if (source.getTableModelSources(i).getScrolling() && dtm != null) {
                                if (dtm instanceof TableModelCscanCorrected)
                                    ((TableModelCscanCorrected)dtm).decalePixelToRight(decalage, largeur);
                                else if (dtm instanceof TableModelCscan)
                                    ((TableModelCscan)dtm).decalePixelToRight(decalage, largeur);
                                else if (dtm instanceof TableModelBscan)
                                    ((TableModelBscan)dtm).decalePixelToRight(decalage, largeur);
                            }
                            for (int j = 0; j < source.getTableModelSources(i).getTableModelSourcesLength() ; j++) {
                                dtm = source.getTableModelSources(i).getTableModelSources(j).getTableModel();
                                if (source.getTableModelSources(i).getTableModelSources(j).getScrolling() && dtm != null) {
                                    if (dtm instanceof TableModelCscanCorrected)
                                        ((TableModelCscanCorrected)dtm).decalePixelToRight(decalage, largeur);
                                    else if (dtm instanceof TableModelCscan)
                                        ((TableModelCscan)dtm).decalePixelToRight(decalage, largeur);
                                    else if (dtm instanceof TableModelBscan)
                                        ((TableModelBscan)dtm).decalePixelToRight(decalage, largeur);
                                }
                            }
                        }
                    }
                    // Moves the cursors up by the shift and shifts the same models' pixels left.
                    if (decaleGauche) {
                        debutScrollingCour += decalage; 
                        finScrollingCour += decalage;
                        curseurScrollingDebut.setPosLight(debutScrollingCour);
                        curseurScrollingFin.setPosLight(finScrollingCour);
                        largeur = curseurScrollingFin.getPos() - curseurScrollingDebut.getPos();
                        for (int i = 0; i < source.getTableModelSourcesLength() ; i++) {
                            DimensionedTableModel dtm = source.getTableModelSources(i).getTableModel();
                            if  (source.getTableModelSources(i).getScrolling() && dtm != null) {
                                if (dtm instanceof TableModelCscanCorrected)
                                    ((TableModelCscanCorrected)dtm).decalePixelToLeft(decalage, largeur);
                                else if (dtm instanceof TableModelCscan)
                                    ((TableModelCscan)dtm).decalePixelToLeft(decalage, largeur);
                                else if (dtm instanceof TableModelBscan)
                                    ((TableModelBscan)dtm).decalePixelToLeft(decalage, largeur);
                            }
                            for (int j = 0; j < source.getTableModelSources(i).getTableModelSourcesLength() ; j++) {
                                dtm = source.getTableModelSources(i).getTableModelSources(j).getTableModel();
                                if  (source.getTableModelSources(i).getTableModelSources(j).getScrolling() && dtm != null) {
                                    if (dtm instanceof TableModelCscanCorrected)
                                        ((TableModelCscanCorrected)dtm).decalePixelToLeft(decalage, largeur);
                                    else if (dtm instanceof TableModelCscan)
                                        ((TableModelCscan)dtm).decalePixelToLeft(decalage, largeur);
                                    else if (dtm instanceof TableModelBscan)
                                        ((TableModelBscan)dtm).decalePixelToLeft(decalage, largeur);
                                }
                            }
                        }
                    }
                }
            }
        }
     }
   
	/**
	 * Modifie l'état d'acquisition et notifie le changement des propriétés d'activation
	 * 
	 * @param b vrai si en acquisition
	 */
	@Override
	public void setEnAcquisition(boolean b) throws PropertyVetoException
	{
	       // Each old value is the negation of the new one, so every enabled flag is always
	       // announced to the widgets.
	       super.setEnAcquisition(b);
           boolean state = getNumRafaleDisplayEnabled();
           firePropertyChange("numRafaleDisplayEnabled", !state, state);
           state = getNumSequenceDisplayEnabled();
           firePropertyChange("numSequenceDisplayEnabled", !state, state);
           state = getNumTirDisplayEnabled();
           firePropertyChange("numTirDisplayEnabled", !state, state);
           state = getNumVoieSelectedEnabled();
           firePropertyChange("numVoieSelectedEnabled", !state, state);
           state = getNumSequenceRecDisplayEnabled();
           firePropertyChange("numSequenceRecDisplayEnabled", !state, state);
           state = getNumSignalRecDisplayEnabled();
           firePropertyChange("numSignalRecDisplayEnabled", !state, state);
           state = getNumReglageCFSelectedEnabled();
           firePropertyChange("numReglageCFSelectedEnabled", !state, state);
           state = getNumGroupeMotifsCFSelectedEnabled();
           firePropertyChange("numGroupeMotifsCFSelectedEnabled", !state, state);
           state = getNumMotifsCFSelectedEnabled();
           firePropertyChange("numMotifsCFSelectedEnabled", !state, state);
           state = getSliderZoomModelEnabled();
           firePropertyChange("sliderZoomModelEnabled", !state, state);
           state = getNumPhaseCFSelectedEnabled();
           firePropertyChange("numPhaseCFSelectedEnabled", !state, state);
           state = getNumPorteSelectedEnabled();
           firePropertyChange("numPorteSelectedEnabled", !state, state);
           state = getCurrentLinkREnabled();
           firePropertyChange("currentLinkREnabled", !state, state);
           state = getCurrentLinkSEnabled();
           firePropertyChange("currentLinkSEnabled", !state, state);
           state = getCurrentLinkTEnabled();
           firePropertyChange("currentLinkTEnabled", !state, state);
           state = getCurrentLinkCEnabled();
           firePropertyChange("currentLinkCEnabled", !state, state);
           state = getCurrentLinkSequenceRecEnabled();
           firePropertyChange("currentLinkSequenceRecEnabled", !state, state);
           state = getCurrentLinkSignalRecEnabled();
           firePropertyChange("currentLinkSignalRecEnabled", !state, state);
           state = getCurrentLinkXEnabled();
           firePropertyChange("currentLinkXEnabled", !state, state);
           state = getCurrentLinkYEnabled();
           firePropertyChange("currentLinkYEnabled", !state, state);
           state = getSourcenamesSelectedEnabled();
           firePropertyChange("sourcenamesSelectedEnabled", !state, state);
           state = getCurrentCombinatedEnabled();
           firePropertyChange("currentCombinatedEnabled", !state, state);
	}

    /**
     * Doit on afficher le numéro de rafale
     * 
     * @return vrai s'il faut afficher le numéro de rafale
     */
    public boolean getNumRafaleDisplayEnabled()
    {
       // The salvo selector is disabled during acquisition and in multi-salvo mode, where each
       // salvo has its own sources.
       if (getEnAcquisition() || isMultiSalvoes()) return false;   
       return true;   
    }

    /**
     * Doit on afficher le numéro de séquence
     * 
     * @return vrai s'il faut afficher le numéro de séquence
     */
    public boolean getNumSequenceDisplayEnabled()
    {
       if (getEnAcquisition()) return false;   
       return true;   
    }

    /**
     * Doit on afficher le numéro de tir
     * 
     * @return vrai s'il faut afficher le numéro de tir
     */
    public boolean getNumTirDisplayEnabled()
    {
       if (getEnAcquisition()) return false;   
       return true;   
    }

    /**
     * Doit on afficher le numéro de voie du caniveau
     * 
     * @return vrai s'il faut afficher le numéro de voie du caniveau
     */
    public boolean getNumVoieSelectedEnabled()
    {
       if (getEnAcquisition()) return false;   
       return true;   
    }

    /**
     * Doit on afficher le numéro de séquence en acquisition
     * 
     * @return vrai s'il faut afficher le numéro de séquence en acquisition
     */
    public boolean getNumSequenceRecDisplayEnabled()
    {
       if (getEnAcquisition()) return false;   
       return true;   
    }

    /**
     * Doit on afficher le numéro de signal en acquisition
     * 
     * @return vrai s'il faut afficher le numéro de signal en acquisition
     */
    public boolean getNumSignalRecDisplayEnabled()
    {
       if (getEnAcquisition()) return false;   
       return true;   
    }

    /**
     * Doit on afficher le numéro du réglage du controle de forme en module SMG
     * 
     * @return vrai s'il faut afficher le numéro du réglage du controle de forme en module SMG
     */
    public boolean getNumReglageCFSelectedEnabled()
    {
       if (getEnAcquisition()) return false;   
       return true;   
    }

    /**
     * Doit on afficher le numéro du groupe de motifs outils en module SMG
     * 
     * @return vrai s'il faut afficher le numéro du groupe de motifs outils en module SMG
     */
    public boolean getNumGroupeMotifsCFSelectedEnabled()
    {
       if (getEnAcquisition()) return false;   
       return true;   
    }

    /**
     * Doit on afficher le numéro des motifs outils en module SMG
     * 
     * @return vrai s'il faut afficher le numéro des motifs outils en module SMG
     */
    public boolean getNumMotifsCFSelectedEnabled()
    {
       if (getEnAcquisition()) return false;   
       return true;   
    }

    /**
     * Doit on activer le modèle du curseur de zoom
     * 
     * @return vrai s'il faut activer le modèle du curseur de zoom
     */
    public boolean getSliderZoomModelEnabled()
    {
       if (getEnAcquisition()) return false;   
       return true;   
    }

    /**
     * Doit on afficher le numéro de phase du controle (en acquisition numérique uniquement)
     * 
     * @return vrai s'il faut afficher le numéro de phase du controle (en acquisition numérique uniquement)
     */
    public boolean getNumPhaseCFSelectedEnabled()
    {
       if (getEnAcquisition()) return false;   
       return true;   
    }

    /**
     * Doit on afficher le numéro de porte
     * 
     * @return vrai s'il faut afficher le numéro de porte
     */
    public boolean getNumPorteSelectedEnabled()
    {
          if (getEnAcquisition() || isMultiSalvoes()) return false;       
          return true;       
    }

    /**
     * Faut-il laisser à l'utilisateur la liaison du curseur R active
     * 
     * @return vrai s'il faut laisser à l'utilisateur la liaison du curseur R active
     */
    public boolean getCurrentLinkREnabled()
    {
       // Each link toggle follows the availability of its selector.
       return getNumRafaleDisplayEnabled();   
    }

    /**
     * Faut-il laisser à l'utilisateur la liaison du curseur S active
     * 
     * @return vrai s'il faut laisser à l'utilisateur la liaison du curseur S active
     */
    public boolean getCurrentLinkSEnabled()
    {
       return getNumSequenceDisplayEnabled();   
    }

    /**
     * Faut-il laisser à l'utilisateur la liaison du curseur T active
     * 
     * @return vrai s'il faut laisser à l'utilisateur la liaison du curseur T active
     */
    public boolean getCurrentLinkTEnabled()
    {
       return getNumTirDisplayEnabled();   
    }

    /**
     * Faut-il laisser à l'utilisateur la liaison du curseur C active
     * 
     * @return vrai s'il faut laisser à l'utilisateur la liaison du curseur C active
     */
    public boolean getCurrentLinkCEnabled()
    {
       return getNumVoieSelectedEnabled();   
    }

    /**
     * Faut-il laisser à l'utilisateur la liaison du curseur Sq active
     * 
     * @return vrai s'il faut laisser à l'utilisateur la liaison du curseur Sq active
     */
    public boolean getCurrentLinkSequenceRecEnabled()
    {
       return getNumSequenceRecDisplayEnabled();   
    }

    /**
     * Faut-il laisser à l'utilisateur la liaison du curseur Sg active
     * 
     * @return vrai s'il faut laisser à l'utilisateur la liaison du curseur Sg active
     */
    public boolean getCurrentLinkSignalRecEnabled()
    {
       return getNumSignalRecDisplayEnabled();   
    }

    /**
     * Faut-il laisser à l'utilisateur la liaison du curseur X active
     * 
     * @return vrai s'il faut laisser à l'utilisateur la liaison du curseur X active
     */
    public boolean getCurrentLinkXEnabled()
    {
       // The X and Y links, like the renaming of sources, are blocked during acquisition.
       if (getEnAcquisition() == true) return false;
       return true;
    }

    /**
     * Faut-il laisser à l'utilisateur la liaison du curseur Y active
     * 
     * @return vrai s'il faut laisser à l'utilisateur la liaison du curseur Y active
     */
    public boolean getCurrentLinkYEnabled()
    {
       if (getEnAcquisition() == true) return false;
       return true;
    }

    /**
     * faut-il laisser à l'utilisateur la possibilité de renommer une source dans le visualiseur
     * 
     * @return vrai s'il faut laisser à l'utilisateur la possibilité de renommer une source dans le visualiseur
     */
    public boolean getSourcenamesSelectedEnabled()
    {
       if (getEnAcquisition() == false) return true;
       return false;
    }


	/**
	 * Retourne le gestionnaire des états logiciels des alarmes
	 * 
	 * @return un AssynchronousDisplay
	 */
    public AssynchronousDisplay getAlarmeSoftViewerManager()
    {
       // A new alarm manager is created on each call and replaces the stored one.
       alarmSoftStateManager = new AlarmSoftStateManager();
       alarmSoftStateManager.setSourceManager(this);

       if (getReglageUSCour() != null) alarmSoftStateManager.setControle(getReglageUSCour().getControle());
       
       return alarmSoftStateManager;
    }

    /**
     * Retourne le gestionnaire des états logiciels des élements instrumentés
     * 
     * @return un AssynchronousDisplay
     */
    public AssynchronousDisplay getAlarmeInstrumentedViewerManager()
    {
       // Same for the instrumented alarms.
       alarmInstrumentedStateManager = new AlarmInstrumentedStateManager();
       alarmInstrumentedStateManager.setSourceManager(this);
       
       if (getReglageUSCour() != null) alarmInstrumentedStateManager.setControle(getReglageUSCour().getControle());
       
       return alarmInstrumentedStateManager;
    }

    /**
     * Ferme la boite de dialogue de traitements
     */
    public void doCloseSalvoTreatmentDialog()
    {
       // Hides, disposes and forgets the dialog; does nothing when none is open.
       if (salvoTreatmentDialog == null) return;

       salvoTreatmentDialog.setVisible(false);
       salvoTreatmentDialog.dispose();
       salvoTreatmentDialog = null ;
    }
    
	/**
	 * Action appliquer les réglages de traitement de la rafale courante à toutes les rafales
	 */
	private class ApplyTreatmentSettingAllSalvos extends DAbstractAction
	{
		/**
		 * constructeur par défaut
		 */
		protected  ApplyTreatmentSettingAllSalvos()
		{
			// initialisation de la propriété icone
			ClassLoader cl = this.getClass().getClassLoader();
			// Copies the current salvo's reporting into every other salvo of the active settings
			// after confirmation.
			String resourcePath = "fr/callarex/images/";
            URL url = cl.getResource(resourcePath + "applyAnalyseSettings.png");
            putValue("SmallIcon" , new ImageIcon(url));	
            
			// initialisation de la propriété description courte
            putValue("ShortDescription" , res.getString("applyAnalyseSettingsToolTip"));
		}
		
	    /**
	     * Recopie, après confirmation, le reporting de la rafale courante dans toutes les rafales
	     */
	    protected void doActionPerformed(ActionEvent e)
	    {
	    	Object [] options = { res.getString("ok"), res.getString("cancel")};
	    	int result= DJOptionPane.showOptionDialog(ApplicationServeur.getApplication().getMainComponent(), 
	    			                                  res.getString("applyAnalyseSettingsConfirmationText"),
	    			                                  res.getString("applyAnalyseSettingsConfirmationTitle"),
	    			                                  JOptionPane.YES_NO_OPTION, 
	    			                                  JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

	    	// The first button is OK; anything else cancels.
	    	if (result != JOptionPane.YES_OPTION) return;

	    	// traitements de reporting identiques pour tous les salvoes
		   M2kData m2kData = M2k.getIhmStatic().getM2kData();
		   final ReglagesUs reg = m2kData.getConfigurationDeControle().getReglageActif();
		   final ControleZone cz = reg.getControle().getControleZones(0);

		   int nbRaf = cz.getRafalesLength();
		   int salvoId = getCurrentSource().getNumRafale();
		   Reporting reportingSrc =  cz.getRafales(salvoId).getReporting();
		   Reporting reportingDest = null;
		   
		   for (int i=0; i < nbRaf ; i++)
		   {
			   reportingDest = cz.getRafales(i).getReporting();
			   // The source reporting is skipped by identity.
			   if (reportingDest != reportingSrc)
			   {
				   // recopie du reporting de la rafale courante
				   reportingDest.setEqualTo(reportingSrc);
			   }
		   }
	    }
	    
	    /**
	     * Action active seulement s'il y a au moins 2 sources B-scan simples
	     */
	    @Override
	    public boolean isEnabled()
	    {
	           // Needs at least two mono sources.
	           return (getNbSourceMonos() > 1);
	    }
	}

	/**
	 * retourne le nombre de Bscans simples (non integrales)
	 * 
	 * @return le nombre de Bscans simples
	 */
	public int getNbSourceMonos()
    {
		  // Counts the sources that do not integrate all salvoes; 0 without sources.
		  Source [] srcs = getSources();
		  
		  if (srcs == null) return 0;
		  
		  int nbSources = srcs.length;
		  int count = 0;
		  
          for (int i=0; i < nbSources; i++)
          {
		       if (srcs[i].getSourceIntegraleAllSalvoes() == false) count++;
          }
          
          return count; 
    }
		
	/**
	 * met à jour l'affichage de la palette de couleur de la source courante et de ses paremetres
	 * 
	 * @throws AppliException
	 */
	public void updatePaletteDistance() throws AppliException
	{
		// The integral source gets its combined time range. A mono source gets its distance
		// palette offset by the scanning digitization delay when its gate is synchronized on the
		// emission and the delay is enabled, and by 0 otherwise.
		if (getSourcesLength() < 1) return;

		int selected = this.getIndexSelected();

		if ((selected <0) || (selected >= getSourcesLength())) return; 

		SourceEx select = (SourceEx) getSources(selected);

		// si c'est une source integrale ...
		if (select.getSourceIntegraleAllSalvoes())
		{
			updateCombinatedSourceColorMapTime(select);
			return;
		}

		ResultatAcquisitionEx r = null;		
	    if (M2k.getIhmStatic()!= null 
	    		&& M2k.getIhmStatic().getM2kData()!= null
	    		&& M2k.getIhmStatic().getM2kData().getAcquisition()!= null
	    		&& M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition()!= null)
	    {
	    	r = (ResultatAcquisitionEx) M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition();
	    }

	    if (r == null || r.getCurrentComponentEditor() == null ) return;

	   	if (select == null) return;
	   	
		// positionnement de l'origine de la palette distance
	   	double retardTodisplay = 0d;
		Rafale rafCour = getRafales(select.getNumRafale());
   	    int numPorte = select.getNumPorte();
   	 
   	    // Stops for an unknown salvo or a negative gate.
   	    if (rafCour == null || numPorte < 0) return;
   	   	    
   	    ParametresGenerauxEx pgen = (ParametresGenerauxEx) rafCour.getParametresGeneraux();

   	    if (numPorte < pgen.getDefPortes().getPortesLength())
   	    {
   	      /***
   	       * detection de la synchro de l'echantillon 
   	       */
   		  if (pgen.getDefPortes().getPortes(numPorte).getSynchroStart() == 0)
   		  {
   			// prise en compte du retard de numerisation du balayage
   			if (pgen.getPriseEnCompteRetardNumBalayage())
   			{
   				try
   				{
   				   retardTodisplay = pgen.getRetardNumerisationBalayagePts() ;
   				}
   				catch (AppliException exx)
   				{
					exx.process();
   				}
   			}
   		  }

   		 // decalage de la graduation de la palette distance
		 if (r.getCurrentComponentEditor() instanceof ResultatAcquisitionEditor)
		 {
			((ResultatAcquisitionEditor) r.getCurrentComponentEditor()).getColorMapDist().getVue().displayOffsetPermanentDisplayGraduationV(retardTodisplay, false);
			((ResultatAcquisitionEditor) r.getCurrentComponentEditor()).updateViewerPaletteDistance();
		 }
		 
		 // The offset is also stored for the palette editor.
		 PaletteEditor.setOffsetDistance(retardTodisplay);
		}
	}
	

	/**
	 * dis si il y a plusieurs salvoes à l'écran
	 * 
	 * @return vrai si il y a plusieurs salvoes à l'écran
	 */
	public boolean isMultiSalvoes()
	{
	    // True when the current settings have more than one salvo.
	    if (getRafalesLength() > 1) return true;
	    return false;
	}
		
		/**
		 * retourne le nombre de Bscans combinés (integrables et integrales)
		 * 
		 * @return le nombre de Bscans combinés
		 */
		public int getNbCombinatedSources()
	    {
			  // Counts the mono sources that are combined.
			  Source source = null;
			  int nb = 0;
			  
	          for (int i=0; i < getSourcesLength (); i++)
	          {
	        	  source = getSources(i);
	        	  if (source.getSourceIntegraleAllSalvoes() == false && source.getCombinated()) nb++;
	          }
			  
	          return nb;
		}

	
	/**
     * Action d'affichage et de masquage du compteur de vitesse
     */
    private class SpeedAction  extends DAbstractAction
    {
        /** 
         * serial version UID
         */
        private static final long serialVersionUID = 1L;

        /** 
    	 * indice de l'item montrer
    	 */
        private static final int ITEM_SHOW = 0;

        /** 
    	 * indice de l'item rendre invisible
    	 */
        private static final int ITEM_HIDE = 1;
        
        /** 
         * indice de l'item affiche dans le menu
         */
         private int itemSelected = -1;
        
        /**
         * Constructeur
         */
        public SpeedAction()
        {
        	// initialisation de la propriété icone
			ClassLoader cl = this.getClass().getClassLoader();
			// Shows or hides the speed meter; enabled only outside replay with a non-time primary
			// axis.
			String resourcePath = "fr/callarex/images/";
           URL url = cl.getResource(resourcePath + "speedometer.png");
           putValue("SmallIcon" , new ImageIcon(url));

           putValue("ShortDescription" , res.getString("speedometerActionToolTip"));
           setItemSelected(ITEM_SHOW);
        }
        
        /**
         * Modifie la valeur de l'item selectionné
         */
        private void setItemSelected(int itemSelected)
        {
        	this.itemSelected = itemSelected;
        }
        
        /**
         * Enclenche l'action d'affichage
         */
        @Override
        protected void doActionPerformed(final ActionEvent e)
        {
            if (isAllow() == false)
            {
       		  MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res.getString("available_speedometer"), "Information", JOptionPane.INFORMATION_MESSAGE);
       		  return;
            }
            
            /** Initialisation */
            if (speedManager == null) speedManager = new SpeedManager();
            
            // A speed meter hidden some other way resets the next step to "show".
            if (speedManager.isSpeedOMeterShowing() == false)
            {
            	setItemSelected(ITEM_SHOW);
            }
            
            switch(itemSelected)
            {
		      case ITEM_SHOW :
                  updateDatas();
                  speedManager.showSpeedOMeter();
                  setItemSelected(ITEM_HIDE);
                  
		        	break;
		      case ITEM_HIDE:
                  speedManager.hideSpeedOMeter();
                  setItemSelected(ITEM_SHOW);
		    	  break;
		    	  
		      default:
		    	  break;
            }
        }
        
        /**
         * Allowed when a scenario exists with a non-time primary axis, and never during replay.
         */
        public boolean isAllow()
        {
           boolean isAllow = false;

           ScenarioEx s=null;
           if ( (M2k.getIhmStatic() != null) &&  (M2k.getIhmStatic().getM2kData()!= null)
        		 &&  (M2k.getIhmStatic().getM2kData().getAcquisition()!= null)
        		 && (M2k.getIhmStatic().getM2kData().getAcquisition().getScenario() != null))
           {
        	   s = (ScenarioEx) M2k.getIhmStatic().getM2kData().getAcquisition().getScenario();
           }
           
           if (s != null) isAllow = !s.isPrimaryAxisTime();
           
           
           if (M2k.isRelecture) isAllow = false;
           
           return isAllow;
        }
        
        /**
         * The maximum speed comes from the checker's limit with index 2. When the trigger source
         * is 0 on a coder axis, the primary trajectory's speed and its unit per second are used
         * instead. The coder number and coefficient come from the primary axis's coder.
         */
        public void updateDatas()
        {
        	try
        	{
     		   ScenarioEx scenarioEx = getScenarioCour();
     		   
     		   if (scenarioEx == null) return;
     		   
     		   ParametresMecaniqueEx mecaniqueEx = null;
     		   if (M2k.getIhmStatic() != null 
     				   && M2k.getIhmStatic().getM2kData() != null
     				   && M2k.getIhmStatic().getM2kData().getConfigurationDeControle() != null
     				   && M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getParametresMecanique() != null)
     		   {
     			  mecaniqueEx = (ParametresMecaniqueEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getParametresMecanique();
     		   }

     		   if (mecaniqueEx == null) return;
     		   
     		   double speedMin = 0d;
     		   double speedMax = 0d;
     		   String speedUnit = "";
     		   int numCoder = 0;
     		   double coeffCoder = 0d;
     		   
     		   String nameCoder = scenarioEx.getTrajPrimaireAxisName();
     		   if (mecaniqueEx.getCoders() != null)
     		   {
        		   CoderEx coderEx = (CoderEx) mecaniqueEx.getCoder(nameCoder);
       		       if (coderEx != null)
       		       {
       		    	  coeffCoder = coderEx.getCoeff();
       		    	  numCoder = coderEx.getInputId();
       		       }
     		   }

     		   Checker checker = new Checker();
     		   checker.check();
     		   
     		   AcqCharge chargeSpeed = checker.getAcqCharge(2);
     		   speedMax = chargeSpeed.getLimitValue();
     		   speedUnit = chargeSpeed.getLimitValueUnitStr();
   		    
     		   if (scenarioEx.isPrimaryAxisTime() == false)
     		   {
     		      if (scenarioEx.getTriggerSource() == 0)
     		      {
     		    	speedMax = scenarioEx.getTrajPrimaireObject().getSpeed();
     		        speedUnit = scenarioEx.getTrajPrimaireObject().getUnitIndxVal() + "/s";
     		      } 
     		   }
     		   
     		   checker = null;
     		   speedManager.updateDatas(speedMin, speedMax, speedUnit, numCoder, coeffCoder);
        	}
        	catch (AppliException e)
        	{
				e.printStackTrace();
			}			
        }
    }
    
    /**
	 * Retourne le gestionnaire de la vitesse en charge de piloter la presence et le display du compteur de vitesse
	 * 
	 * @return un SpeedManager
	 */
	public SpeedManager getSpeedManager()
	{
	   return speedManager;
	}
	
	/**
	 * Met à jour et démarre la gestion du compteur de vitesse
	 * 
	 */
	public void startAndUpdateSpeedManager()
	{
		// Updates and starts the speed meter only once it exists.
		if (speedManager == null || speedAction == null) return;
		speedAction.updateDatas();
		if (speedAction.isAllow())speedManager.startSpeedOMeter();
	}

	/**
	 * Met à jour la gestion du compteur de vitesse
	 * 
	 */
	public void updateSpeedManager()
	{
		// Refreshes the data only while the speed meter is allowed.
		if (speedManager == null || speedAction == null) return;
		if (speedAction.isAllow())speedAction.updateDatas();
	}

	
	/**
	 * Stoppe la gestion du compteur de vitesse
	 * 
	 */
	public void stopSpeedManager()
	{
		// Stops the speed meter if it exists.
		if (speedManager == null) return;
		speedManager.stopSpeedOMeter();
	}


	/**
	 * Met à jour la vue du speedOMeter
	 */
	public void updateViewSpeedOMeter()
	{
		// Shows the meter again when it was visible before and is still allowed.
		if (speedManager == null) return;
		
		boolean oldShowed =  speedManager.getOldState();
		if (oldShowed)
		{
			if ( speedAction != null && speedAction.isAllow()) speedAction.doActionPerformed(null);		
		}
	}	
	
	/**
	 * 	Met à jour la liste des Data Loss
	 * 
	 * @param dataLossList la liste des Data Loss
	 */
	public void getAllDataLoss (ArrayList dataLossList)
	{
	
		// Collects the data losses of every table model source and its direct children.
		for(int i=0;i<this.getSourcesLength ();i++)
		{
			for( int j= 0; j< getSources (i).getTableModelSourcesLength();j++)
			{
				((TableModelSourceEx) getSources(i).getTableModelSources(j)).addDataLoss(dataLossList);
				for( int k= 0; k< getSources (i).getTableModelSources(j).getTableModelSourcesLength();k++)
				{
					((TableModelSourceEx) getSources (i).getTableModelSources(j).getTableModelSources(k)).addDataLoss(dataLossList);
				}
			}
		}
	}
	
	/**
	 * Indique si au moins une source non intégrale accepte la correction Bscan
	 * 
	 * @return vrai si la correction Bscan est applicable
	 */
	@Override
	public boolean isBscanCorrectionApplyable()
	{
		// True when at least one mono source accepts the B-scan correction.
		int nbSources =  getSourcesLength ();
		SourceEx source;
		
		for(int i = 0; i < nbSources; i++)
		{
			source = (SourceEx)getSources (i);
			if (source.getSourceIntegraleAllSalvoes() == false && source.isBscanCorrectionApplyable())
				return true;
		}
		
		return false;
	}

	/**
	 * retourne une source intégrale, si en place, 
	 * sinon null.
	 * Une source intégrale est la dernière source dans la liste
	 * 
	 * @return une source intégrale, si en place, sinon null
	 */
	public Source getSourceIntegrale()
	{
		// The integral source is expected last; null when the last source is not integral.
		if (getSourcesLength() < 1) return null;
		Source source = getSources(getSourcesLength()-1);

		if (source.getSourceIntegraleAllSalvoes() == false) return null;
		
		return source;
	}
	/**
	 * Created on first use and kept.
	 */
	public AnalyseOperateur getAnalyseOperateur()
	{
		if (analyseOperateur==null)
		{
			analyseOperateur = new  AnalyseOperateur(this);
		}
		
		return analyseOperateur;
	}
	
	/**
	 * Cache l'éditeur d'analyse
	 */
	public void closeAnalyseEditor()
	{
	   // Hides the analysis editor if it was created.
	   if ( analyseOperateur != null)
	   {
		   analyseOperateur.hideAnalyseEditor();
	   }
	}
	
	/**
	 * Renvoi la factory de l'éditeur d'analyse
	 * 
	 * @return la factory de l'éditeur d'analyse
	 */
	public EditorFactory getAnalyseEditorFactory() 
	{
		
		// Editor factory for universal viewer 176 of the current source, with the matching mask.
		EditorFactory factory = ((SourceEx) getCurrentSource()).getEditorFactory(176, -1, -1, -1, -1, -1);
		factory.setMask(ViewersReferencesManager.getMaskIdFromUniversalViewerId(176));
		return factory;
	}
	
    /**
     * met à -1 les flags testés afin de déterminer s'il y a changement ou pas de palette de couleur
     */
	private void resetOldFlag()
	{
	    // palette de couleur pour les sources combinees de type balayage q
	    combinatedSourceColorMapTimeRangeMinOld = -1;
	    combinatedSourceColorMapTimeRangeMaxOld = -1;
	    
	    // palette de couleur pour les sources combinees de type balayage length
	    combinatedSourceColorMapDepthRangeMinOld = -1;
	    combinatedSourceColorMapDepthRangeMaxOld = -1; 
	}
	
	/**
	 * Retourne l'identifiant de cette source
	 * 
	 * @param source la source recherchée
	 * @return l'identifiant de cette source ou -1 
	 */
	private int getSourceId(Source source)
	{
		// Position of the source by identity, or -1.
		for (int i = 0; i < getSourcesLength(); i++)
		{
			if (getSources(i) == source) return i;
		}

		return -1;
	}

	/*********************************** M2kSourceManager ***********************************/
	
    /**
     * Retourne l'indice identifiant de la source
     * 
     * @param source la source recherchée
     * @return l'indice de la source ou -1
     */
	@Override
	public int getSourceIndex(M2kSource source)
	{
		// Only sources of this package's Source type are accepted.
		if (source instanceof Source == false ) throw new IllegalArgumentException("the source should be instanceof fr.callarex.sourcemanager.Source !");
		return getSourceId((Source) source);
	}
	public ShowSalvoTreatmentDialog getActionSalvoTreatmentDialog()
	{
		return showSalvoTreatmentDialog;
	}
	
	/**
	 * Static listener on the acquisition panel. Entering it marks the CAO 2D models active;
	 * leaving it drops the current bitmap, marks them inactive and clears the panel flag.
	 */
	public static class ApplicationEventManager
	{
		private ApplicationEventListenerDefault listenerEvent;

		public ApplicationEventManager()
		{
			addListenerEvent();
		}

		private void addListenerEvent()
		{
			listenerEvent = new ApplicationEventListenerDefault()
			{
				public ApplicationEventServer.ApplyEventResult onLeavingAcquisitonPanel( ApplicationEventServer.ApplyEventStatus state)
				{
					// destroy on leaving
					if ( state == ApplicationEventServer.ApplyEventStatus.before )
					{
						destroyGraphicBitmapCurrent();
					}
					M2k.inAcquisitionPanel = false;
					setModelValid( false );
					return null;
				}

				public ApplicationEventServer.ApplyEventResult destroyTableModel()
				{
					destroyGraphicBitmapCurrent();
					return null;
				}

				public ApplicationEventServer.ApplyEventResult onEnteringAcquisitonPanel(ApplicationEventServer.ApplyEventStatus state)
				{
					if ( state == ApplicationEventServer.ApplyEventStatus.after )
					{
						setModelValid( true );						
					}
					M2k.inAcquisitionPanel = true;
					return ApplicationEventServer.ApplyEventResult.eventSuccessfull;
				}

				protected void setModelValid( boolean b )
				{

					// Works on the settings of the application's current source manager.
					ReglagesUs reg = ((SourceManagerEx)M2k.getIhmStatic().getSourceManager()).reglageUSCour;
					if ( reg != null )
					{
						for(Rafale raf : reg.getControle().getControleZones(0).getRafales())
						{
							if ( raf.getParametresGeneraux().getModelCAO2D() != null )
							{
								((ModelCAO2DEx)raf.getParametresGeneraux().getModelCAO2D()).setPanelActive(b);
								((ModelCAO2DEx)raf.getParametresGeneraux().getModelCAO2D()).setReglageValid(true);
							}
						}
					}
				}

				private void destroyGraphicBitmapCurrent()
				{
					try
					{
						((SourceManagerEx)M2k.getIhmStatic().getSourceManager()).setGraphicBitmapCurrent( null );
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			};
			ApplicationEventServer.addListener( listenerEvent );
		}
	}

	/**
	 * Fires a structure change on every dimensioned table model, recursively through child table
	 * model sources.
	 */
	private void updateAllViewsIntegralSource(TableModelSource[] tableModelSources)
	{
		if ( tableModelSources != null)
		{
			for ( TableModelSource tms : tableModelSources)
			{
				if ( tms.getTableModel() != null )
				{
					if ( tms.getTableModel() instanceof TableModelDim )
					{
						TableModelDim dim = (TableModelDim )tms.getTableModel();
						dim.fireTableStructureChanged();
					}
				}
				updateAllViewsIntegralSource(tms.getTableModelSources());
			}
		}
	}
	
	public void updateAllViews()
	{
		// Refreshes every view of every source, assuming a non-null source list.
		for (Source src : getSources())
		{
			updateAllViewsIntegralSource(src.getTableModelSources());
		}
	}
	/**
	 * Destroys every source, then empties the list.
	 */
	public void destroyAll() throws AppliException, PropertyVetoException
	{
		//		 detruit les modeles y compris l'arbre
		if (getSources() != null)
		{
			for (Source s : getSources())
			{
				((SourceEx)s).destroy();
			}
		}
		setSources(null);
	}

	/**
	 * @return si la primaire est en mode temps
	 */
	public boolean isAcquiTime()
	{
		// False without a scenario.
		if ( getScenarioCour() != null )
			return getScenarioCour().isPrimaryAxisTime();
		return false;
	}
	
	/**
	 * @return si la traj primaire est en mode rotation
	 */
	public boolean isTrajPrimRotation()
	{
		// A primary axis counts as rotation when its mechanical axis has movement type 2.
		M2kData m2k = M2k.getIhmStatic().getM2kData();
		ScenarioEx sc = (ScenarioEx) m2k.getAcquisition().getScenario();
		ParametresMecaniqueEx pm = (ParametresMecaniqueEx) m2k.getConfigurationDeControle().getParametresMecanique();
		boolean isRotation = false;
		MecaAxis meca = pm.getMecaAxis(sc.getTrajPrimaireObject().getAxe());
		if ( meca != null && meca.getMovement() == 2)
		{
			isRotation = true;
		}
		return isRotation;
	}
	/**
	 * @return si la traj sec est en mode rotation
	 */
	public boolean isTrajSecRotation()
	{
		// A secondary axis is checked only when the scenario has one.
		M2kData m2k = M2k.getIhmStatic().getM2kData();
		ScenarioEx sc = (ScenarioEx) m2k.getAcquisition().getScenario();
		ParametresMecaniqueEx pm = (ParametresMecaniqueEx) m2k.getConfigurationDeControle().getParametresMecanique();
		boolean isRotation = false;
		if ( sc.getHasTrajSecondaire() )
		{
			MecaAxis meca = pm.getMecaAxis(sc.getTrajSecondaireAxisName());
			if ( meca != null && meca.getMovement() == 2)
			{
				isRotation = true;
			}
		}
		return isRotation;
	}
	/**
	 * @return si la traj primaire est modulo
	 */
	public boolean isTrajPrimaireModulo()
	{
		// A modulo of 0 or infinity means no wrapping.
		double modulo = getModulo(true);

		if ( modulo == 0. || Double.isInfinite(modulo))
		{
			return false;
		}
		return true;
	}
	/**
	 * @return si la traj secondaire est modulo
	 */
	public boolean isTrajSecondaireModulo()
	{
		double modulo = getModulo(false);

		if ( modulo == 0. || Double.isInfinite(modulo))
		{
			return false;
		}
		return true;
	}
	/**
	 * @return le modulo de la traj primaire
	 */
	public double getTrajPrimaireModulo()
	{
		double modulo = getModulo(true);
		return modulo;
	}
	/**
	 * @return le modulo de la traj sec
	 */
	public double getTrajSecondaireModulo()
	{
		double modulo = getModulo(false);
		return modulo;
	}
	/**
	 * @param trajPrim si trajPrim == true donne le modulo de la traj primaire sinon de la traj sec
	 */
	protected double getModulo(boolean trajPrim)
	{
		// Each trajectory's modulo is computed once and cached until setReglageCour clears the
		// flags. A time-based primary trajectory yields 0 for both.
		if (trajPrim && moduloPrimComputed)
		{
			return moduloPrim;
		}
		if (!trajPrim && moduloSecComputed)
		{
			return moduloSec;
		}
		M2kData m2k = M2k.getIhmStatic().getM2kData();
		ScenarioEx sc = (ScenarioEx) m2k.getAcquisition().getScenario();
		if (trajPrim && sc.isTrajPrimaireTemps())
		{
			moduloPrim = 0.;
			moduloPrimComputed = true;
			return moduloPrim;
		}
		else if (!trajPrim && sc.isTrajPrimaireTemps())
		{
			moduloSec = 0.;
			moduloSecComputed = true;
			return moduloSec;
		}
		ParametresMecaniqueEx pm = (ParametresMecaniqueEx) m2k.getConfigurationDeControle().getParametresMecanique();
		MecaAxis meca;
		// récuperer le modulo de l'axe de la traj primaire
		if (trajPrim)
		{
			meca = pm.getMecaAxis(sc.getTrajPrimaireObject().getAxe());
		}
		else
			// de la traj secondaire.
		{
			meca = pm.getMecaAxis(sc.getTrajSecondaireObject().getAxe());
		}
		double modulo;
		// Without a mechanical axis the modulo is 0.
		if (meca != null)
		{
			modulo = pm.getCoder(meca).getModulo();
		}
		else
		{
			modulo = 0;
		}
		if (trajPrim)
		{
			moduloPrim = modulo;
			moduloPrimComputed = true;
		}
		else
		{
			moduloSec = modulo;
			moduloSecComputed = true;
		}
		return modulo;
	}
	/**
	 * return une valeur positive , negative ou null ( selon le signe de modulo ) plus petite que le modulo en plus ajoute modulo
	 * 
	 */
	protected double valideRotationValue(double val, boolean trajPrim)
	{
		// Wraps the value into the modulo with the sign of the modulo. Example: modulo 360, -30
		// gives 330 and 370 gives 10. With modulo -360, 30 gives -330. Without a modulo the value
		// is unchanged.
		double modulo = 0.;

		if (trajPrim)
		{
			if (isTrajPrimaireModulo()) modulo = getTrajPrimaireModulo();
		}
		else
		{
			if (isTrajSecondaireModulo()) modulo = getTrajSecondaireModulo();
		}
		if (modulo != 0.)
		{
			val = val % modulo;
		}
		if (modulo > 0. && val < 0.)
		{
			val = val + modulo;
		}
		if (modulo < 0. && val > 0.)
		{
			val = val + modulo;
		}
		return val;
	}
	/**
	 * Opens the report data editor when report data exists, otherwise an error message. Enabled by
	 * the option to save acquisitions with a custom table.
	 */
	public class CustomTableAction extends DAbstractAction
	{
		CustomTableAction()
		{
			update();
		}

		private void update()
		{
			ClassLoader cl = this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/custom_table.png"; //$NON-NLS-1$

			URL url = cl.getResource(resourcePath);

			this.putValue(SMALL_ICON, new ImageIcon(url));
			// The action command is set to the manager's toString.
			this.putValue(ACTION_COMMAND_KEY, SourceManagerEx.this.toString());
		}

		@Override
		protected void doActionPerformed(ActionEvent e)
		{
			M2kDataEx data = (M2kDataEx) M2kIhm.getM2kIhm(SourceManagerEx.this).getM2kData();

			if (data.getReportData() != null)
			{
				data.getReportData().update();
				ReportDataEditor.showEditor(data.getReportData(), null);
			}
			else
			{
				MJOptionPane.showMessageDialog(null, res.getString("no_file_select"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
			}
		}

		public void updateEnable()
		{
			setEnabled( isEnabled() );
		}
		public boolean isEnabled()
		{
			return M2k.getOptions().getIhmOptions().getSaveAcquiWithCustomTable();
		}
	}

	public CustomTableAction getCustomTableAction()
	{
		return customTableAction;
	}

	/**
	 * Maps the zone's default view type, or salvo 0's when the zone type is MultiRaf, onto the 1D
	 * or 2D acquisition view. It is 2D when the scenario has a secondary trajectory. Without
	 * settings or scenario, the inherited value is used.
	 */
	public int getTypeViewDefault()
	{
		if ( reglageUSCour == null )
			return super.getTypeViewDefault();
		if (getScenarioCour() == null )
			return super.getTypeViewDefault();
		ParametresGEditor.ViewType typeV = ((ControleZoneEx)reglageUSCour.getControle().getControleZones(0)).getViewTypeDefault();
		if ( typeV == ParametresGEditor.ViewType.MultiRaf )
		{
			typeV = ((RafaleEx)reglageUSCour.getControle().getControleZones(0).getRafales(0)).getViewTypeDefault();
		}
		
		int nbAxe = getScenarioCour().getHasTrajSecondaire()? 2 : 1 ;
		int typeView = ResultatAcquisitionEditor.ViewTypeAcqui.ViewShotBasic_1D.ordinal();
		switch ( typeV )
		{
			case ViewSequenceBasic	:typeView= nbAxe == 2 ? ResultatAcquisitionEditor.ViewTypeAcqui.ViewSequenceBasic_2D.ordinal():ResultatAcquisitionEditor.ViewTypeAcqui.ViewSequenceBasic_1D.ordinal();break;
			case ViewShotBasic		:typeView= nbAxe == 2 ? ResultatAcquisitionEditor.ViewTypeAcqui.ViewShotBasic_2D.ordinal():ResultatAcquisitionEditor.ViewTypeAcqui.ViewShotBasic_1D.ordinal();break;
			case ViewSequenceCorrected:typeView= nbAxe == 2 ? ResultatAcquisitionEditor.ViewTypeAcqui.ViewSequenceCorrected_2D.ordinal():ResultatAcquisitionEditor.ViewTypeAcqui.ViewSequenceCorrected_1D.ordinal();break;
			case ViewShotCorrected	:typeView= nbAxe == 2 ? ResultatAcquisitionEditor.ViewTypeAcqui.ViewShotCorrected_2D.ordinal():ResultatAcquisitionEditor.ViewTypeAcqui.ViewShotCorrected_1D.ordinal();break;
			case ViewTFM			: typeView= nbAxe == 2 ? ResultatAcquisitionEditor.ViewTypeAcqui.ViewTFM_2D.ordinal():ResultatAcquisitionEditor.ViewTypeAcqui.ViewTFM_1D.ordinal();break;
			case MultiRaf :throw new AppliRuntimeException("Illegal state");
		}
		// une vue a reinitialiser est signalee par une valeur negative
		if ( resetView > 0 )
		{
			resetView--;
			typeView = -typeView;
		}
		return typeView;
	}
	/**
	 * Same mapping as getTypeViewDefault, but a MultiRaf zone uses the selected salvo's type.
	 */
	public int getTypeRafale()
	{
		if ( reglageUSCour == null )
			return super.getTypeRafale();
		if (getScenarioCour() == null )
			return super.getTypeRafale();
		ParametresGEditor.ViewType typeV = ((ControleZoneEx)reglageUSCour.getControle().getControleZones(0)).getViewTypeDefault();
		if ( typeV == ParametresGEditor.ViewType.MultiRaf )
		{
			typeV = ((RafaleEx)reglageUSCour.getControle().getControleZones(0).getRafales(getNumRafaleSelected())).getViewTypeDefault();
		}

		int nbAxe = getScenarioCour().getHasTrajSecondaire() ? 2 : 1;
		int typeView = ResultatAcquisitionEditor.ViewTypeAcqui.ViewShotBasic_1D.ordinal();
		switch (typeV)
		{
			case ViewSequenceBasic:
				typeView = nbAxe == 2 ? ResultatAcquisitionEditor.ViewTypeAcqui.ViewSequenceBasic_2D.ordinal() : ResultatAcquisitionEditor.ViewTypeAcqui.ViewSequenceBasic_1D.ordinal();
				break;
			case ViewShotBasic:
				typeView = nbAxe == 2 ? ResultatAcquisitionEditor.ViewTypeAcqui.ViewShotBasic_2D.ordinal() : ResultatAcquisitionEditor.ViewTypeAcqui.ViewShotBasic_1D.ordinal();
				break;
			case ViewSequenceCorrected:
				typeView = nbAxe == 2 ? ResultatAcquisitionEditor.ViewTypeAcqui.ViewSequenceCorrected_2D.ordinal() : ResultatAcquisitionEditor.ViewTypeAcqui.ViewSequenceCorrected_1D.ordinal();
				break;
			case ViewShotCorrected:
				typeView = nbAxe == 2 ? ResultatAcquisitionEditor.ViewTypeAcqui.ViewShotCorrected_2D.ordinal() : ResultatAcquisitionEditor.ViewTypeAcqui.ViewShotCorrected_1D.ordinal();
				break;
			case ViewTFM:
				typeView = nbAxe == 2 ? ResultatAcquisitionEditor.ViewTypeAcqui.ViewTFM_2D.ordinal() : ResultatAcquisitionEditor.ViewTypeAcqui.ViewTFM_1D.ordinal();
				break;
			case MultiRaf:
				throw new AppliRuntimeException("Illegal state");
		}
		// une vue a reinitialiser est signalee par une valeur negative
		if (resetView > 0)
		{
			resetView--;
			typeView = -typeView;
		}
		return typeView;
	}

	/** Renvoie l'amplitude minimum correspondant au gain distance et au mode se s'ident d'ascan
	 */
	public short getMinAmplitude(int numRafale)
	{
		if ( getRafales(numRafale).getParametresGeneraux().getModeRedresse() )
			return 0;
		//prise en compte du gain distance
		double coeffForAcqui = ((ControleEx)reglageUSCour.getControle()).getCoeffDynamicAmplitude();
		//prise en compte du cliquant
		double val100 = (double) Short.MIN_VALUE / coeffForAcqui;
		M2kData mdata = M2k.getIhmStatic().getM2kData();
		ResultatAcquisitionEx resultatAcqui = (ResultatAcquisitionEx) mdata.getAcquisition().getResultatAcquisition();

		int dyn = resultatAcqui.getDynamicAmplitude();
		double coeff = Math.pow(2., dyn);

		// on retourne le produit des 2
		return (short) (val100 * coeff);
	}
	
	/** Renvoie l'amplitude maximum correspondant au gain distance et au mode se s'ident d'ascan
	 */
	public short getMaxAmplitude(int numRafale)
	{
		//prise en compte du gain distance
		double coeffForAcqui = ((ControleEx)reglageUSCour.getControle()).getCoeffDynamicAmplitude();
		//prise en compte du cliquant
		double val100 = (double) Short.MAX_VALUE / coeffForAcqui;
		M2kData mdata = M2k.getIhmStatic().getM2kData();
		ResultatAcquisitionEx resultatAcqui = (ResultatAcquisitionEx) mdata.getAcquisition().getResultatAcquisition();
		int dyn = resultatAcqui.getDynamicAmplitude();
		double coeff = Math.pow(2., dyn);
		return (short)Math.floor( val100 * coeff );
	}

	private void updateDynamicAffichage()
	{
		Source[] tabSource = getSources();
		// Refreshes the structure of every A-scan model and child model, resets the amplitude
		// range of every US model, then updates each source's palette.
		for (int numS = 0; numS < tabSource.length; numS++)
		{
			SourceEx s = (SourceEx) getSources(numS);
			TableModelSource[] tabModel = tabSource[numS].getTableModelSources();
			for (int numTM = 0; numTM < tabModel.length; numTM++)
			{
				// s'il y a une table d'a-scan#
				if (tabModel[numTM].getTableModel() != null && (tabModel[numTM].getTableModel() instanceof TableModelAscan || tabModel[numTM].getTableModel() instanceof TableModelAscanEchoDyn || tabModel[numTM].getTableModel() instanceof TableModelAscanTfm || tabModel[numTM].getTableModel() instanceof TableModelAscanTfmRedresse))
					((DCloneableAbstractTableModel) tabModel[numTM].getTableModel()).fireTableStructureChanged();
				// tables filles
				if (tabModel[numTM].getTableModelSourcesLength() > 0)
				{
					TableModelSource[] tabModelFils = tabModel[numTM].getTableModelSources();
					for (int numTMFils = 0; numTMFils < tabModelFils.length; numTMFils++)
					{
						// s'il y a une table d'a-scan#
						if (tabModelFils[numTMFils].getTableModel() != null && (tabModelFils[numTMFils].getTableModel() instanceof TableModelAscan || tabModelFils[numTMFils].getTableModel() instanceof TableModelAscanEchoDyn || tabModelFils[numTMFils].getTableModel() instanceof TableModelAscanTfm || tabModelFils[numTMFils].getTableModel() instanceof TableModelAscanTfmRedresse))
							((DCloneableAbstractTableModel) tabModelFils[numTMFils].getTableModel()).fireTableStructureChanged();
					}
				}
				// modeles ND
				if (tabModel[numTM].getModelNdContainersLength() > 0)
				{
					ModelNdContainer[] modelNd = tabModel[numTM].getModelNdContainers();
					for (int numTMFils = 0; numTMFils < modelNd.length; numTMFils++)
					{
						// s'il y a un modele US
						if (modelNd[numTMFils].getModelND() != null && modelNd[numTMFils].getModelND() instanceof USModel)
							((USModel) (modelNd[numTMFils].getModelND())).setAmplitudeRange(getMinAmplitude(s.getSalvoId()), getMaxAmplitude(s.getSalvoId()));
					}
				}
			}
			s.updatePalette();
		}
	}
	
	/**
	 * Counts the salvos selected for the integral TFM that have TFM parameters, and multiplies the
	 * count by Short.MAX_VALUE. Example: 2 mono sources, both selected with parameters, give
	 * 65534. When the selection array is missing or has the wrong size, every salvo is selected
	 * first. A count of 0 gives 1.
	 */
	public double computeCoeffFusionDefault()
	{
		int nbRaf = getSourcesLength()-1;// ne pas compter l'integral.
		Rafale[] tabR = reglageUSCour.getControle().getControleZones(0).getRafales();
		boolean[] rafSelect = getSources(getSourcesLength()-1).getTfmMultiRafaleSelections();
		try
		{
			if (rafSelect == null || rafSelect.length != nbRaf)
			{
				rafSelect = new boolean[nbRaf];
				Arrays.fill(rafSelect, true);
				getSources(getSourcesLength()-1).setTfmMultiRafaleSelections(rafSelect);
			}
			
			int nbRafSelect = 0;
			for ( int i = 0; i < nbRaf ; i ++)
			{
				if ( tabR[i].getTFMParam() == null )
				{
					// A salvo without TFM parameters is deselected.
					rafSelect[i] = false;
				}
				else if ( rafSelect[i] )
				{
					nbRafSelect++;
				}
			}
			
			double coeffDefault = nbRafSelect*(Short.MAX_VALUE);
			if ( coeffDefault == 0 )
				coeffDefault = 1.;
			
			return coeffDefault;
		}
		catch (PropertyVetoException pve)
		{
			throw new AppliRuntimeException(pve);
		}
	}

	private ReglagesUs getReglagesUsActif()
	{
		return null;
	}
	/**
	 * Copies the correlation coefficients from each setting-side source to the source at the same
	 * index; every exception is ignored.
	 */
	public void initIntegralSalvo(Object reglage) throws AppliException
	{
		try
		{
			ReglagesUs reglageUs = null;
			if(reglage instanceof ReglagesUs)
				reglageUs = (ReglagesUs)reglage;

			M2kIhm ihm = M2k.getIhmStatic();
			SourceManagerREx smr = (SourceManagerREx) ihm.getM2kData().getConfigurationDeControle().getSourceManagerR();

			if (reglageUs != null)
			{
				int sourcesLength = smr.getSourceRsLength();
				SourceREx sourceR = null;
				SourceEx source = null;

				for (int i = 0; i < sourcesLength; i++)
				{
					source = (SourceEx)getSources(i);
					sourceR = (SourceREx) smr.getSourceRs(i);
					source.setCoeffCorrelationBase( sourceR.getCoeffCorrelationBase());
					source.setCoeffCorrelationMultiMode( sourceR.getCoeffCorrelationMultiMode());
				}
			}
		}
		catch (Exception e)
		{
			// erreurs ignorees
		}
	}
}
