/*
 * Builds the acquisition screen: a tab pane of display screens beside an expandable side panel
 * holding robot and cursor position, source and gate selection, synchro rows, colour palettes and
 * the start/stop controls. Widgets are bound by name to /$SCENARIO, /$SOURCEMANAGER and
 * /$PARAMETRE data items, and inner consumer classes receive item values and reshape the panel,
 * for instance showing the rec rows, one unit selector per axis, or the blinking PAUSE label. The
 * selected source drives the palettes through the shared nameSourceUS field, which feeds gradient
 * keys, layer names and dimension ids. plugInfobus and unplugInfobus attach and detach the
 * screens, tool dialogs and scenario commands. save and load persist the sub-panel layouts by id
 * once a property change has marked them dirty, and static methods reach the tab pane of the most
 * recently built editor through screenPanesToUpdate.
 */
package fr.callarex.acquisitionviewer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.graphic.awt2d.implextend.DPanelView2D;
import fr.ralbetor.graphic.implextend.GraphicConstructorImplEx;
import fr.ralbetor.ibswing.IbJCheckBox;
import fr.ralbetor.ibswing.IbJComboBox;
import fr.ralbetor.ibswing.IbJLabel;
import fr.ralbetor.ibswing.IbJSlider;
import fr.ralbetor.ibswing.IbJtextField;
import fr.ralbetor.ibswing.IbUaJComboBox;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.beans.DXMLDecoder;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DAbstractPopupMenuForPane;
import fr.ralbetor.javax.swing.DJTabbedPaneWithPopupMenu;
import fr.ralbetor.javax.swing.DPopupMenuForPaneWithXMLSerialization;
import fr.ralbetor.javax.units.ConvertersProvider;
import fr.ralbetor.memory.MemoryMonitor;
import fr.ralbetor.palette.gradientpaletteextend.GradientPaletteEx;
import fr.ralbetor.palette.viewers.ViewerPaletteOptions;
import fr.ralbetor.panels.JPanelDefault;
import fr.m2m.accountextend.UsersAccountManagerEx;
import fr.m2m.acquire.command.CommandList;
import fr.m2m.ibswing.IbJSpinnerLight;
import fr.m2m.ibswing.M2mIbJButton;
import fr.m2m.ibswing.M2mIbJtableAction;
import fr.m2m.javax.swing.ExpandablePanel;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.javax.swing.SelfActionEnable;
import fr.m2m.multi2000.monitor.MonitorObservatorMulti2000;
import fr.m2m.panels.DndDivisiblePanel;
import fr.m2m.pluginsinterfaces.CalibrationPlugin;
import fr.m2m.pluginsinterfaces.PostAcqAnalyserPlugin;
import fr.m2m.scenario.IScenarioCommand;
import fr.m2m.scenario.ScenarioCommandManager;
import fr.m2m.scenario.comands.ButtonCommand;
import fr.callarex.acquisitionextend.ResultatAcquisitionEx;
import fr.callarex.application.GradientPaletteUtil;
import fr.callarex.application.M2k;
import fr.callarex.dynamicviewersextend.DynamicViewersEx;
import fr.callarex.m2kvisuviewer.ParametresGEditor;
import fr.callarex.managergradientpaletteextend.ManagerGradientPaletteEx;
import fr.callarex.reportingextend.ControlReportingEx;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanagerextend.SourceManagerEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.MemoryImageSource;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoundedRangeModel;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Editeur principal de la scène.
 */
public class ResultatAcquisitionEditor extends M2mJPanel implements ConsumerContainer, PropertyChangeListener {
	/** Constante : ressources phase d'aquisition */
	public static final DresourceBundle res = DresourceBundle.getBundle(ResultatAcquisitionEditor.class);
	
	private static final boolean DEPTH_VIEWS_ENABLED = false;
	
	/**
	 * Set by propertyChange when a sub-panel reports a supported property and cleared by a
	 * successful save(); save() writes nothing while it is false, so an unchanged layout is never
	 * rewritten.
	 */
	private transient boolean dataChanged = false;

	/** Sert a afficher la valeur du volume deja acquis */
	private IbJLabel labelAffichageVolume = null;
	/** Sert a indiquer que l'acquisition a lieu sans sauvegarde sur le disque */
	private JLabel labelAffichageRc = null;
	/** Panel bas des actions d'acquisition */
	private M2mJPanel panActionsPanelBas = null;
	/** Panel haut du panel */
	private M2mJPanel panActionsPanelHaut = null;
	
	/**
	 * Last value received on /$SOURCEMANAGER/isPostBuilt; true shows the sequence-rec and
	 * signal-rec rows and hides the shot row.
	 */
	private transient boolean recmul = false;
	/**
	 * Editable combo bound to /$SOURCEMANAGER/sourcenamesSelected; the index-selected adapter
	 * selects and colours it, and ignores items while it is still null.
	 */
	private transient IbJComboBox sourcenamesSelected = null;
	
	// IbImmConsumerAdapter
	private transient IbImmConsumerAdapterUTath utPathAvailable = new IbImmConsumerAdapterUTath();
	/**
	 * Data-item consumers: build() gives each its item path and getVisitable() returns them. Their
	 * handlers use the widgets built by createVueSource, so a value arriving before build() has
	 * run would find those fields null.
	 */
	private transient IbImmConsumerAdapterIndxSelected selectedIndex = new IbImmConsumerAdapterIndxSelected();
	private transient IbImmConsumerAdapterTableModelSel idTableModelSelected = new IbImmConsumerAdapterTableModelSel();
	private transient IbImmConsumerAdapterAcquisitionAction acquisitionAction = new IbImmConsumerAdapterAcquisitionAction();
	private transient IbImmConsumerAdapterRecMul recMulAdapter = new IbImmConsumerAdapterRecMul();
	private transient SkewEnableAdapter skewAdapter = new SkewEnableAdapter();
	private transient BigleEnableAdapter bigleAdapter = new BigleEnableAdapter();
	private transient TypeReglageCA typeReglageCA = new TypeReglageCA();
	private transient TypeRafaleCA typeRafaleCA = new TypeRafaleCA();
	
	// onglets des écrans, placés en bas
	private transient DJTabbedPaneWithPopupMenuRes screenPanes = new DJTabbedPaneWithPopupMenuRes(3, (byte) 1, null);
	
	/**
	 * Toggle component returned by panelSource.create(); setDisplayViewer puts it back east of the
	 * screens when full display is restored.
	 */
	private Component editionPanes = null;
	
	/** panel des vues d'acquisitions */
	private final M2mJPanel principalPanes = new M2mJPanel(new BorderLayout());
	/** Panel création vue + démarrage acquisition */
	private final M2mJPanel panelSourceAndStart = new M2mJPanel(new BorderLayout());
	/** Indique si les onglets des écrans sont activables. */
	private static boolean paneEnabled = true;
	/** Référence statique sur les onglets des écrans */
	public static DJTabbedPaneWithPopupMenuRes screenPanesToUpdate = null;
	
	/**
	 * The acquisition adapter enables or disables these buttons with the acquisition state. The
	 * add, remove, application-type and viewer buttons get their actions by data item name; most
	 * of the others receive them by setAction in createGenericBox or in the report button handler.
	 */
	private transient M2mIbJButton buttonAddAction = new M2mIbJButton();
	private transient M2mIbJButton buttonRemoveAction = new M2mIbJButton();
	private transient M2mIbJButton buttonResetAction = new M2mIbJButton();
	private transient M2mIbJButton buttonApplicationType = new M2mIbJButton();
	private transient M2mIbJButton buttonAvailableViewers = new M2mIbJButton();
	
	/**
	 * Report dialog buttons; their actions are fetched again from the source manager and the
	 * active control's reporting each time the report button is pressed.
	 */
	private transient M2mIbJButton buttonSalvoTreatmentDialog = new M2mIbJButton();
	private transient M2mIbJButton buttonReportPDFNew = new M2mIbJButton();
	private transient M2mIbJButton buttonCustomTable = new M2mIbJButton();
	private transient M2mIbJButton buttonBanners = new M2mIbJButton();
	/**
	 * Source tool buttons, given source manager actions once by createGenericBox and shown in the
	 * source tools dialog.
	 */
	private transient M2mIbJButton buttonRebuildSources = new M2mIbJButton();
	private transient M2mIbJButton buttonResetSources = new M2mIbJButton();
	private transient M2mIbJButton buttonSaveSources = new M2mIbJButton();
	private transient M2mIbJButton buttonOffsetMecanique = new M2mIbJButton();
	private transient M2mIbJButton buttonEditGraphicConfiguration = new M2mIbJButton();
	private transient M2mIbJButton buttonTreatments = new M2mIbJButton();
	private transient M2mIbJButton buttonLoadSources = new M2mIbJButton();
	private transient M2mIbJButton buttonDynamicAffichage = new M2mIbJButton();

	/**
	 * One unit selector per unit group (time, distance, angle) for each position field;
	 * updateUnitsVisible shows at most one of each trio according to the axis type.
	 */
	private transient IbUaJComboBox posXTempsListUnit, posXTranslationListUnit, posXRotationListUnit;
	private transient IbUaJComboBox posYTempsListUnit, posYTranslationListUnit, posYRotationListUnit;
	/**
	 * Position fields bound to /$SOURCEMANAGER/posX and posY; created once, so later calls to
	 * createPanelX or createPanelY reuse them and their wheel listeners.
	 */
	private transient IbJtextField textX, textY;
	
	/**
	 * Y position row, kept so HasTrajSecondaireCA can show or hide it when the scenario has or
	 * lacks a secondary trajectory.
	 */
	private transient Component panelY;
	
	/**
	 * Labels bound to the scenario's primary and secondary axis names, placed in front of the X
	 * and Y fields.
	 */
	private transient IbJLabel trajPrimaireAxisName;
	private transient IbJLabel trajSecondaireAxisName;
	/**
	 * Index spinners of the selected source; the index-selected adapter paints their text fields
	 * in the source colour.
	 */
	private transient IbJSpinnerLight spinnerRafale, spinnerSequence, spinnerTir, 
	spinnerVoie, spinnerSeqRec, spinnerSigRec,
	spinnerSkew, spinnerBigle;
	private transient IbJSliderMouse sliderZoomModel = null;
	
	/**
	 * Gate selector bound to /$SOURCEMANAGER/numPorteSelected; each action refreshes the three
	 * palette option panels.
	 */
	private transient IbJComboBox porteSelected;
	
	// si l'appli est idle (il n'y a pas d'affichage sonde sur le PC) on n'affiche que les boutons de fin d'acquisition 
	// et le panel source
	private transient boolean displayViewer = true;
	
	/**
	 * Holds the acquisition control box; it sits south of the source panel in full display and
	 * alone in the centre when setDisplayViewer(false) is applied.
	 */
	private transient M2mJPanel panAction = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
	
	// groupes d'unités associés à chaque QuantityIndicator de la barre de navigation
	private static transient String G_TEMPS = "G_temps";
	/**
	 * Unit-group names handed to the position unit selectors; each selector then lists only the
	 * units of its group.
	 */
	private static transient String G_DISTANCES = "G_distances";
	private static transient String G_ANGLES = "G_angles";
	
	/** pictogramme couleur de la source */
	private final M2mIbJButton sourceColorButton = new M2mIbJButton();
	
	/** identifiant du panel gérant la source. */
	private static final transient String serializeSourceId = "AcquiPanSource";
	/** identifiant du panel palettes. */
	private static final transient String panelPaletteId = "AcquiPanPalette";
	/** identifiant du panel indiquant la positionnement du robot */
	private static final transient String panPosRobotCursorId = "AcquiPanPosRobotCursor";
	/** identifiant du panel indiquant la postion des codeurs */
	private static final transient String panInformationCodeurId = "AcquiPanInformationCodeur";
	/** identifiant du panel contenant les boutons ligne des sources */
	private static final transient String panGenericButtonsId = "AcquiPanGenericButtons";
	/** identifiant du panel choix d'un boitier */
	private static final transient String panSourceComponentId = "AcquiPanSourceComponent";
	/** identifiant du panel choix d'une source encours d'acquisition */
	private static final transient String panSourceNameSelectId = "AcquiPanSourceNameSelect";
	/** identifiant du panel choix d'une gate encours d'acquisition */
	private static final transient String panGateNameSelectId = "AcquiPanGateNameSelect";
	/** identifiant du panel caracteristiques rafale. */
	private static final transient String panRafaleId = "AcquiPanRafaleId";
	/** identifiant du panel caracteristiques tir. */
	private static final transient String panShotId = "AcquiPanShotId";
	/** identifiant du panel caracteristiques squence. */
	private static final transient String panSequenceId = "AcquiPanSequenceId";
	/** identifiant du panel caracteristiques skew. */
	private static final transient String panSkewId = "AcquiPanSkewId";
	/** identifiant du panel caracteristiques bigle. */
	private static final transient String panBigleId = "AcquiPanBigleId";
	/** identifiant du panel caracteristiques voie. */
	private static final transient String panChannelId = "AcquiPanChannelId";
	/** identifiant du panel caracteristiques integrale. */
	private static final transient String panCombinatedId = "AcquiPanCombinatedId";
	/** identifiant du panel caracteristiques sequence rec. */
	private static final transient String panelSequenceRecId = "AcquiPanSequenceRec";
	/** identifiant du panel caracteristiques signal rec. */
	private static final transient String panelSignalRecId = "AcquiPanSignalRec";
	/** identifiant du panel  gérant le bouton rapports et autre. */
	private static final transient String panButtonsViewerId = "AcquiPanButtonsViewer";
	/** identifiant du panel  gérant le bouton Start/pause. */
	private static final transient String panButtonsAcquiControlId = "AcquiPanButtonsAcquiControl";
	
	/**
	 * Sub-panels persisted by save() and load() under the ids above; each registers this editor as
	 * property change listener, so editing any of them marks dataChanged.
	 */
	private transient M2mJPanel panelPalette = null;
	private transient M2mJPanel panPosRobotCursor = null;
	private transient M2mJPanel panInformationCodeur = null;
	private transient M2mJPanel panGenericButtons = null;
	private transient M2mJPanel panSourceComponent = null;
	/** panel choix d'une source */
	private transient M2mJPanel panSourceNameSelect = null;
	/** panel choix d'une porte */
	private transient M2mJPanel panGateNameSelect = null;
	/**
	 * The rafale row uses the SelfActionEnable variant of the panel; the other synchro rows are
	 * plain panels.
	 */
	private transient M2mJPanelSelfActionEnable panRafale = null;
	private transient M2mJPanel panShot = null;
	private transient M2mJPanel panSequence = null;
	private transient M2mJPanel panSkew = null;
	private transient M2mJPanel panBigle = null;
	private transient M2mJPanel panChannel = null;
	private transient M2mJPanel panCombinated = null;
	/**
	 * Holds the add and remove source buttons above the viewer and report buttons, in a two-row
	 * grid.
	 */
	private transient M2mJPanel panButtonsViewer = null;
	private transient M2mJPanel panButtonsAcquiControl = null;
	
	/**
	 * Rec rows, visible only when recmul is true; the shot row is hidden at the same time.
	 */
	private transient M2mJPanel panelSequenceRec = null;
	private transient M2mJPanel panelSignalRec = null;
	
	/**
	 * Shows a position value, a rounded progress percentage or "Backward", as set by
	 * updateInformationPositionRobot; hidden during random scanning.
	 */
	private final JLabel labelPourcentage = new JLabel("");
	/**
	 * Direction and OK icons loaded in build(); every branch of updateInformationPositionRobot
	 * except the "Backward" one enables exactly one of the five labels.
	 */
	private ImageIcon imDown;
	private JLabel labDown;
	
	private ImageIcon imUp;
	private JLabel labUp;
	
	private ImageIcon imBack;
	private JLabel labBack;
	
	private ImageIcon imForward;
	private JLabel labForward;
	
	private ImageIcon imOk;
	private JLabel labOk;
	
	/**
	 * Palette views for amplitude, distance and depth; any of them stays null when createColorMap
	 * finds no source with an amplitude dimension.
	 */
	private DPanelView2D colorMapAmp, colorMapDist, colorMapProf;
	/**
	 * Normally one of these two is visible: updatePaletteFromTypeRafale and the swap buttons show
	 * depth or distance, never both.
	 */
	private M2mJPanel panelColorMapProfondeur, panelColorMapDistance;
	private JButtonSwap buttonSwapDistance, buttonSwapProfondeur;
	
	/** Nom de la source utilisée par les palettes */
	private String nameSourceUS = "Source_0";
	
	/**
	 * Vertical box of the synchro rows (rafale, sequence, bigle, skew, shot, rec, channel,
	 * integrale); hidden as a whole for integral sources.
	 */
	private Box panLocalFull;
	/**
	 * Created only when a PostAcqAnalyserPlugin service is found; updateUnitsVisible checks for
	 * null before toggling it.
	 */
	private M2mIbJButton buttonProcessTache = null;
	private final M2mIbJButton buttonProcessCal = null;
	private final M2mIbJButton buttonProcessCtrl = null;
	/**
	 * Switches between the plugin analysis panel and the standard top panel; created together with
	 * buttonProcessTache.
	 */
	private JButtonAnalyse buttonAnalyse = null;
	/**
	 * Static, so shared by every editor: true shows panelAnalyse instead of panelHautStandard and
	 * picks the "Sources" label for the analyse button.
	 */
	public static boolean displayAnalyse = false;
	
	/**
	 * Created only when a CalibrationPlugin service is found.
	 */
	private M2mIbJButton buttonCalibration = null;
	
	/**
	 * Analysis viewer from the first PostAcqAnalyser plugin, or an empty panel; built in
	 * getPanelAnalyse, which must run before updatePanelHaut.
	 */
	private  Component panelAnalyse = null;
	private M2mJPanel panelHautStandard = null;
	/**
	 * Holds the standard top panel and the analysis panel; updatePanelHaut lays it out again after
	 * switching which of the two is visible.
	 */
	private M2mJPanel panelMecaAnalyse = null;
	
	/** panneau dépliable contenant la source et le démarrage */
	private ExpandablePanel panelSource;
	
	private final AcquisitionPanelSourceExpandedCA acquisitionPanelSourceExpandedCA = new AcquisitionPanelSourceExpandedCA();
	/**
	 * Two-way link with /$SCENARIO/indexUnitPaletteAmplitude and indexUnitPaletteDistance:
	 * incoming values set the view's unit, and the unit listeners push user choices back through
	 * setValue.
	 */
	AmplitudeUnitConsumer amplitudeUnitConsumer = new AmplitudeUnitConsumer();
	DistanceUnitConsumer distanceUnitConsumer = new DistanceUnitConsumer();
	
	// label de fond pour le clignotement PAUSE
	JLabel labelPause;
	
	// accélère l'initialisation en supprimant tous l'affichage inutile si aucune gate n'est disponible
	// par la même occasion ne rend pas certaines fonctionnalitées disponibles (save load etc...)
	private boolean editorVeryDiet = false;
	
	/**
	 * Palette option panels; the distance and depth ones stay null when their colour map was not
	 * built, which the update methods check.
	 */
	private ViewerPaletteOptions viewerPaletteOptionsAmplitude = null;
	private ViewerPaletteOptions viewerPaletteOptionsDistance = null;
	private ViewerPaletteOptions viewerPaletteOptionsProfondeur = null;
	
	// si vrai, le branchement / débranchement des écrans est seulement simulé
	private boolean mainContainerKeptPlugged = false;
	
	/**
	 * Scenario commands for the start, stop and refresh buttons. They are removed from the
	 * provider as soon as they are created and on unplug, and added back on plug, so they are
	 * registered only while the editor is plugged.
	 */
	private final ArrayList<IScenarioCommand> listCommand = new ArrayList<IScenarioCommand>();
	
	/**
	 * Column count of the X and Y position text fields.
	 */
	private static final int DEFAULT_POSXY_FIELD_SIZE = 6;
	
	/**
	 * Scenario consumers for trajectory, scanning, axis types and pause, bound in build().
	 */
	private final HasTrajSecondaireCA hasTrajSecondaireCA = new HasTrajSecondaireCA();
	private final RandomScanningCA randomScanningCA = new RandomScanningCA();
	private final PrimaryAxisTypeCA primaryAxisTypeCA = new PrimaryAxisTypeCA();
	private final PauseCA pauseCA = new PauseCA();
	private final SecondaryAxisTypeCA secondaryAxisTypeCA = new SecondaryAxisTypeCA();
		
	private transient JButton reportButton = null;
	/**
	 * Dialogs created on the first press of their button; unplugInfobus disposes them and clears
	 * the fields, so the next press builds new ones.
	 */
	private transient JDialog reportToolBar = null;
	private transient JDialog sourceToolBar = null;
	private transient JButton genericBouton = null;
	/**
	 * Filled once by createGenericBox and placed in sourceToolBar each time the tools button is
	 * pressed.
	 */
	private transient Box genericBox = Box.createVerticalBox();
	
	/** 
	 * Build editor when no gate is defined.
	 * 
	 * @param nogate ignored (distinct from empty constructor)
	 */
	public ResultatAcquisitionEditor(int nogate) {
		// The diet flag makes getVisitable, save, load, plugInfobus and the display update methods
		// return early, because none of the other widgets exist in this editor.
		editorVeryDiet = true;
		this.setLayout(new FlowLayout(FlowLayout.CENTER));
		this.add(new JLabel("No gate defined: no view available."));
	}
	
	/**
	 * Default constructor.
	 */
	public ResultatAcquisitionEditor() {
		// All widgets, bindings and the static tab reference are set up here; the no-gate
		// constructor skips this.
		build();
	}
	
	/**
	 * Builds the whole editor; the order matters because the data item bindings come after the
	 * widgets their handlers use, and updatePanelHaut needs the panels made by createVueSource.
	 */
	void build() {
		final String IMAGES_FOLDER = "fr/callarex/images/";
		ClassLoader cl = this.getClass().getClassLoader();
		URL url;
		
		// Each icon must be on the class path: getResource returns null for a missing resource,
		// and the ImageIcon built from it then fails.
		url = cl.getResource(IMAGES_FOLDER+ "ok24.gif");
		imOk = new ImageIcon(url);
		labOk = new JLabel(imOk);
		
		url = cl.getResource(IMAGES_FOLDER+ "Down24.gif");
		imDown = new ImageIcon(url);
		labDown = new JLabel(imDown);
		
		url = cl.getResource(IMAGES_FOLDER+ "Up24.gif");
		imUp = new ImageIcon(url);
		labUp= new JLabel(imUp);
		
		url = cl.getResource(IMAGES_FOLDER+ "Back24.gif");
		imBack = new ImageIcon(url);
		labBack= new JLabel(imBack);
		
		url = cl.getResource(IMAGES_FOLDER+ "Forward24.gif");
		imForward = new ImageIcon(url);
		labForward= new JLabel(imForward);
		 
		// All direction icons start disabled until the first position update enables one.
		labOk.setEnabled(false);
		labDown.setEnabled(false);
		labBack.setEnabled(false);
		labForward.setEnabled(false);
		labUp.setEnabled(false);
		
		// The axis name labels are created here, before createVueSource, because createPanelX and
		// createPanelY add them to their rows.
		trajPrimaireAxisName = new IbJLabel();
		trajPrimaireAxisName.setDataItemName("/$SCENARIO/trajPrimaireAxisName");
		trajSecondaireAxisName = new IbJLabel();
		trajSecondaireAxisName.setDataItemName("/$SCENARIO/trajSecondaireAxisName");
				
		this.setLayout(new BorderLayout());
		
		// Screens come from the dynamic viewers only inside the application; main() sets
		// standalone first, so the standalone preview starts with no tabs.
		if (!standalone) 
			initScreenPanes();
		
		vueSource = createVueSource();
		vueSource.addPropertiesEditor();
		// Property changes from the source view mark the layout as modified for save().
		vueSource.addPropertyChangeListener(this);
		
		panelSourceAndStart.add(vueSource, BorderLayout.CENTER);
		
		// Gestion du pave création vue (palette) + boutton start/stop
		panelSourceAndStart.add(panAction, BorderLayout.SOUTH);
		// Side panel that can be folded; it holds the source view with the action box under it.
		panelSource = new ExpandablePanel();
		panelSource.setKeptWhenExpanded(true);
		// Width 275 when opened; the height of 0 leaves the height to the layout.
		panelSource.setPreferredSizeWhenOpened(new Dimension(275, 0));
		panelSource.setExpandableContent(panelSourceAndStart);
		// Opening and closing follow clicks only, not the mouse entering the toggle.
		panelSource.setActionOnMouseEnteredEvent(false);
		// Each toggle stores the expanded state in the parameters;
		// AcquisitionPanelSourceExpandedCA receives the stored value and applies it to the panel.
		panelSource.setActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					boolean expanded = panelSource.getIsExpanded();
					M2k.getIhmStatic().getM2kData().getParametre().setAcquisitionPanelSourceExpanded(expanded);
				} catch (PropertyVetoException pve) {
					// actionPerformed cannot throw checked exceptions, so a vetoed change is
					// rethrown unchecked.
					throw new AppliRuntimeException(pve);
				}
			}
		});
		// create() returns the toggle placed next to the screens; the expandable content opens
		// over principalPanes.
		editionPanes = panelSource.create(principalPanes, true, true);
		
		principalPanes.add(screenPanes, BorderLayout.CENTER);
		// editionPanes est un bouton triangulaire pour ouvrir / fermer le panneau d'édition
		principalPanes.add(editionPanes, BorderLayout.EAST);
		
		this.add(principalPanes, BorderLayout.CENTER);
			
		// Bindings are set after the widgets exist, since each handler writes into fields built
		// above.
		selectedIndex.setDataItemName("/$SOURCEMANAGER/indexSelected");
		utPathAvailable.setDataItemName("/$SOURCEMANAGER/currentSourceHasUTPath");
		idTableModelSelected.setDataItemName("/$SOURCEMANAGER/idTableModelSourceSelected");
		acquisitionAction.setDataItemName("/$SCENARIO/enAcquisition");
		hasTrajSecondaireCA.setDataItemName("/$SCENARIO/hasTrajSecondaire");
		randomScanningCA.setDataItemName("/$SCENARIO/randomScanning");
		primaryAxisTypeCA.setDataItemName("/$SCENARIO/primaryAxisType");
		secondaryAxisTypeCA.setDataItemName("/$SCENARIO/secondaryAxisType");
		pauseCA.setDataItemName("/$SCENARIO/paused");
		recMulAdapter.setDataItemName("/$SOURCEMANAGER/isPostBuilt");
		acquisitionPanelSourceExpandedCA.setDataItemName("/$PARAMETRE/acquisitionPanelSourceExpanded");
		
		amplitudeUnitConsumer.setDataItemName("/$SCENARIO/indexUnitPaletteAmplitude");
		distanceUnitConsumer.setDataItemName("/$SCENARIO/indexUnitPaletteDistance");
		
		skewAdapter.setDataItemName("/$SOURCEMANAGER/currentSkewAvailable");
		bigleAdapter.setDataItemName("/$SOURCEMANAGER/currentBigleAvailable");
		
		typeReglageCA.setDataItemName("/$SOURCEMANAGER/typeViewDefault");
		typeRafaleCA.setDataItemName("/$SOURCEMANAGER/typeRafale");
		
		// Applies the current static displayAnalyse so only one of the standard and analysis
		// panels shows from the start.
		updatePanelHaut();
		
		//pour pouvoir le récupérer en code statique
		screenPanesToUpdate = screenPanes;
	}
	
	
	/**
	 * Cree le panel des palette couleur
	 */
	private Component createColorMapsPanel() {
		// Builds the palette strip left to right: amplitude, distance, depth. The amplitude
		// builder may advance nameSourceUS, so the distance and depth palettes start from the
		// source it found.
		panelPalette = null;
		panelPalette = new M2mJPanel(new BorderLayout());
		panelPalette.addPropertiesEditor();
		panelPalette.addPropertyChangeListener(this);
		
		Box bb = Box.createHorizontalBox();
		bb.add(createAmplitudeColorMapPanel());
		bb.add(createDistanceColorMapPanel());
		bb.add(createProfondeurColorMapPanel());
		
		panelPalette.add(bb);
		
		// When the peak monitor forces distance instead of depth, both swap buttons are hidden and
		// the distance panel is forced visible; the null checks cover colour maps that were not
		// built.
		if (MonitorObservatorMulti2000.CumulPeak.getInstance().isDistanceForcedInsteadOfDeph()) {
			if (buttonSwapDistance != null) 
				buttonSwapDistance.setVisible(false);
			if (buttonSwapProfondeur != null) 
				buttonSwapProfondeur.setVisible(false);
			if (panelColorMapDistance != null) 
				panelColorMapDistance.setVisible(true);
		}
		
		return panelPalette;
	}
	/**
	 * Cree le panneau palette de couleur pour l'amplitude
	 * @return Component The Component object
	 */
	private Component createAmplitudeColorMapPanel() {
		// Amplitude panel: the colour map, when built, in the centre and the palette options on
		// the east side.
		M2mJPanel pan = new M2mJPanel(new BorderLayout());
		pan.setBorder(BorderFactory.createTitledBorder(res.getString("amplitudeColorMap")));
		colorMapAmp = createColorMap("D_amplitude");
		
		if(colorMapAmp != null)
			pan.add(colorMapAmp);
		
		GradientPaletteEx gp = null;
		// The gradient key is the source name plus _A_A; if the lookup fails the trace is printed
		// and gp stays null.
		try{
			gp = (GradientPaletteEx)ManagerGradientPaletteEx.getGradientAcqui(nameSourceUS+"_A_A");
		}catch (PropertyVetoException e) {
			e.printStackTrace();
		} catch (AppliException e) {
			e.printStackTrace();
		}
		// Built even when colorMapAmp is null, so viewerPaletteOptionsAmplitude always exists
		// after build().
		viewerPaletteOptionsAmplitude = new ViewerPaletteOptions(colorMapAmp, gp, null, false, true, true, true, null, 0);
		pan.add(viewerPaletteOptionsAmplitude, BorderLayout.EAST);
		return pan;
	}
	/**
	 * Cree le panneau palette de couleur pour la distance
	 * @return Component The Component object
	 */
	private Component createDistanceColorMapPanel() {
		panelColorMapDistance = new M2mJPanel(new BorderLayout());
		panelColorMapDistance.setBorder(BorderFactory.createTitledBorder(res.getString("distanceColorMap")));
		colorMapDist = createColorMap("D_profondeurNum");
		
		// Palette options and the swap button exist only when the colour map was built; otherwise
		// buttonSwapDistance and viewerPaletteOptionsDistance stay null and the panel keeps only
		// its title.
		if(colorMapDist != null){
			panelColorMapDistance.add(colorMapDist);
			GradientPaletteEx gp = null;
			try{
				gp = (GradientPaletteEx)ManagerGradientPaletteEx.getGradientAcqui(nameSourceUS+"_A_D");
			} catch (AppliException aa){
				aa.process();
			} catch (PropertyVetoException pve) {
				new AppliException(pve).process();
			}
			// stateTime false: pressing this button hides the distance panel and shows the depth
			// panel.
			buttonSwapDistance = new JButtonSwap(false);
			viewerPaletteOptionsDistance = new ViewerPaletteOptions(colorMapDist, gp, null, false, false, true, true, buttonSwapDistance, 0);
			panelColorMapDistance.add(viewerPaletteOptionsDistance, BorderLayout.EAST);
		}
		return panelColorMapDistance;
	}
	/**
	 * Cree le panneau palette de couleur pour la profondeur
	 * @return Component The Component object
	 */
	private Component createProfondeurColorMapPanel() {
		panelColorMapProfondeur = new M2mJPanel(new BorderLayout());
		panelColorMapProfondeur.setBorder(BorderFactory.createTitledBorder(res.getString("profondeurColorMap")));
		colorMapProf = createColorMap("D_distance_z_corrected_3d");
		
		if(colorMapProf != null){
			panelColorMapProfondeur.add(colorMapProf);
			GradientPaletteEx gp = null;
			try{
				gp = (GradientPaletteEx)ManagerGradientPaletteEx.getGradientAcqui(nameSourceUS+"_A_P");
			}catch (AppliException aa){
				aa.process();
			} catch (PropertyVetoException pve) {
				new AppliException(pve).process();
			}
			// stateTime true: pressing this button shows the distance panel and hides the depth
			// panel.
			buttonSwapProfondeur = new JButtonSwap(true);
			viewerPaletteOptionsProfondeur = new ViewerPaletteOptions(colorMapProf, gp, null, false, false, true, true, buttonSwapProfondeur, 0);
			panelColorMapProfondeur.add(viewerPaletteOptionsProfondeur, BorderLayout.EAST);
		}
		
		// Depth starts hidden; updatePaletteFromTypeRafale shows it for the TFM view types.
		panelColorMapProfondeur.setVisible(false);
		
		return panelColorMapProfondeur;
	}
	
	public DPanelView2D getColorMapDist() {
		return colorMapDist;
	}

	/**
	 * Cree les panneaux palette de couleur
	 * @param dimensionId Nom de la dimension
	 * @return DPanelView2D The DPanelView2D object
	 */
	private DPanelView2D createColorMap(String dimensionId) {
		// verification des dimensions supportées
		if (!dimensionId.equals("D_amplitude") 
			&& !dimensionId.equals("D_profondeurNum")
			&& !dimensionId.equals("D_distance_z_corrected_3d")) 
			throw new UnsupportedOperationException("unsupported dimension for color map : " + dimensionId);
		
		// Only the three dimension ids tested above reach this point; any other id throws before a
		// view is built.
		DPanelView2D colorMapCour = new DPanelView2D();
		colorMapCour.setFillAxisColor(false);
		// setDataItem sur graphicBag
		colorMapCour.setDataItemName(new String[] {"/graphicBag"});
		colorMapCour.setAxesGauchePresent(true);
		colorMapCour.setAxesBasPresent(false);
	
		
		// The right margin ends at 15 in both branches; only the origin position differs, 1 for
		// amplitude and 2 for distance and depth.
		int margeDroite = 50;
		
		if(dimensionId.equals("D_amplitude")){
			colorMapCour.setPositionOrigine(1);
			margeDroite = 15;
		}else{
			colorMapCour.setPositionOrigine(2);
			margeDroite = 15;
		}
		// Fixed 80 by 120 preferred size with 15-pixel top and bottom insets and a 32-pixel left
		// inset for the left axis.
		colorMapCour.setPreferredSize(new Dimension(80, 120));
		colorMapCour.setAxisInsets(new Insets(15, 32, 15, margeDroite));
		colorMapCour.autoriseLabels(false);
		
		// recherche de la première source disposant d'une dimension amplitude
		DataDimension dimTmp = null;
		// Finds a source with an amplitude dimension: each miss adds one to the number after the
		// first underscore of nameSourceUS, for at most 100 tries. Example: Source_0 and Source_1
		// missing, Source_2 found, so nameSourceUS becomes Source_2 and nb ends at 97.
		int nb = 100;
		while(dimTmp == null && nb > 0){
			dimTmp = DimensionManager.getDimensionById("Dim_" + nameSourceUS +"_A_A");
			if(dimTmp == null){
				int numSource = 0;
				
				// parseInt throws NumberFormatException if the text after the underscore is not a
				// number.
				numSource = Integer.parseInt(nameSourceUS.substring(nameSourceUS.indexOf('_')+1));
				numSource ++;					
				nameSourceUS = "Source_" + numSource;
			}
			
			nb--;
		}
		
		// No source found in 100 tries: no view, and the caller builds its panel without one.
		if(nb <= 0){
			return null;
		}
			
		// dimension : dimension utilisée pour la palette de couleur
		DataDimension[] dims = getDimensionColorMap(dimensionId);
		for(int i=0; i<dims.length; ++i){
			if(dims[i] == null){
				dims = null;
				break;
			}
		}
		colorMapCour.setDimensions(dims);
		
		// Only amplitude and distance get a unit group and a listener that writes unit changes
		// back to their data item; the depth view gets null unit groups here and
		// G_profondeurPalette when a source is selected.
		String[] unitGroupsNames = null;
		if(dimensionId.equals("D_amplitude")){
			unitGroupsNames = new String[] {null, "G_amplitude", null};
			colorMapCour.addUnitPropertyChangeListener("unitAxe1", new AmplitudeListener());
		}else if(dimensionId.equals("D_profondeurNum")){
			unitGroupsNames = new String[] {null, "G_parcoursSonore", null};
			colorMapCour.addUnitPropertyChangeListener("unitAxe1", new DistanceListener());
		}
		colorMapCour.setUnitGroups(unitGroupsNames);
		
		// Shows the image layer plus the palette cursor layer of the current source, and lets only
		// the cursor layer be changed from the menu.
		colorMapCour.addSelectedLayer("Images");
		String nameLay = getNameLayerColorMap(dimensionId);
		
		colorMapCour.addSelectedLayer(nameLay);
		
		colorMapCour.getMenuInteractor().addLayerChangeable(new String[] {nameLay});
		colorMapCour.getMenuInteractor().setAffichageIsometrique(false);
		
		// menu
		GradientPaletteUtil provider = ((M2k) ApplicationServeur.getApplication()).getGradientPaletteUtil();		
		GradientPaletteUtil.ColorMapActionsManager manager = null;
		if(dimensionId.equals("D_amplitude"))
			manager = provider.createColorMapActionsManager(nameSourceUS, true, false, "_A_A");
		else if(dimensionId.equals("D_profondeurNum"))
			manager = provider.createColorMapActionsManager(nameSourceUS, true, true, "_A_D");
		else
			manager = provider.createColorMapActionsManager(nameSourceUS, true, false, "_A_P");
			
		DAbstractAction[] actions = manager.getActions();
		colorMapCour.getMenuInteractor().setActions(actions);
		
		return colorMapCour;
	}
	
	/**
	 * Retourne le nom du layer pour la palette de couleur
	 * @param dimensionId Nom de la dimension
	 * @return String The String object
	 */
	String getNameLayerColorMap(String dimensionId){
		// Example: nameSourceUS Source_2 with D_profondeurNum gives the cursor layer constant
		// followed by " Source_2_A_D"; any id other than amplitude and distance gets _A_P.
		String nameLay = GraphicConstructorImplEx.NOM_LAYER_CURSEURS_PALETTE;
		if(dimensionId.equals("D_amplitude"))
			nameLay += " " + nameSourceUS + "_A_A";
		else if(dimensionId.equals("D_profondeurNum"))
			nameLay += " " + nameSourceUS + "_A_D";
		else
			nameLay += " " + nameSourceUS + "_A_P";
		
		return nameLay;
	}
	/**
	 * Retourne les dimensions d'une palette de couleur
	 * @param dimensionId Nomde la dimension
	 * @return DataDimension[] Les dimensions
	 */
	DataDimension[] getDimensionColorMap(String dimensionId){
		// Slot 0 is D_color, slot 1 the requested dimension, slot 2 the per-source
		// Dim_<source>_A_x dimension; a slot is null when the dimension manager lacks it, which
		// createColorMap checks and the selection adapter passes on as it is.
		DataDimension[] dims = new DataDimension[3];
		dims[0] = DimensionManager.getDimensionById("D_color");
		dims[1] = DimensionManager.getDimensionById(dimensionId);
		if(dimensionId.equals("D_amplitude"))
			dims[2] = DimensionManager.getDimensionById("Dim_" + nameSourceUS +"_A_A");
		else if(dimensionId.equals("D_profondeurNum"))
			dims[2] = DimensionManager.getDimensionById("Dim_" + nameSourceUS +"_A_D");
		else{
			dims[2] = DimensionManager.getDimensionById("Dim_" + nameSourceUS +"_A_P");
		}
		return dims;
	}
	
	/**
	 * Root of the side panel content; built by createVueSource and saved under serializeSourceId.
	 */
	private transient M2mJPanel vueSource = null;

	/**
	 * Cree le panneau de la source
	 */
	private M2mJPanel createVueSource() {
		// Builds the side panel: encoder table on top, then robot position and cursor, the
		// scrolled source selector and the tools button, with the analysis panel under them and
		// the palettes in the centre. The action box goes into panAction as a last step.
		Component panelCoder = createInformationCodeur();
		panPosRobotCursor = new M2mJPanel(new BorderLayout(0, 0));
		panPosRobotCursor.addPropertiesEditor();
		panPosRobotCursor.addPropertyChangeListener(this);
		// When M2k.isRelecture is set, the direction arrows and the encoder table are left out and
		// the cursor panel takes the centre.
		if (!M2k.isRelecture) panPosRobotCursor.add(createInformationPositionRobot(), BorderLayout.CENTER);
		
		if(!M2k.isRelecture)
			panPosRobotCursor.add(createPanelPositionCurseur(), BorderLayout.EAST);
		else
			panPosRobotCursor.add(createPanelPositionCurseur(), BorderLayout.CENTER);
		
		// createColorMapsPanel runs before createSourceComponent, so the gate selector's listener
		// only meets palette fields that already exist.
		M2mJPanel panePalette = new M2mJPanel(new BorderLayout());
		Component co = createColorMapsPanel();
		panePalette.add(co, BorderLayout.CENTER);
		
		M2mJPanel pan1 = new M2mJPanel(new BorderLayout());
		pan1.add(panPosRobotCursor, BorderLayout.NORTH);
		pan1.add(new JScrollPane(createSourceComponent()), BorderLayout.CENTER);
		pan1.add(createGenericButtonsPanel(), BorderLayout.SOUTH);
		
		panelHautStandard = new M2mJPanel(new BorderLayout());
		panelHautStandard.add(pan1, BorderLayout.CENTER);
		
		if (!M2k.isRelecture) panelHautStandard.add(panelCoder, BorderLayout.NORTH);
		
		// Holds panelHautStandard and the analysis panel; updatePanelHaut keeps just one of them
		// visible.
		panelMecaAnalyse = new M2mJPanel(new BorderLayout(0, 0));
		panelMecaAnalyse.add(panelHautStandard, BorderLayout.CENTER);
		panelMecaAnalyse.add(getPanelAnalyse(), BorderLayout.SOUTH);
		
		M2mJPanel pan = new M2mJPanel(new BorderLayout());
		pan.add(panelMecaAnalyse, BorderLayout.NORTH);
		pan.add(panePalette, BorderLayout.CENTER);
		pan.addPropertiesEditor();
		
		M2mJPanel panFull = new M2mJPanel(new BorderLayout());
		panFull.addPropertiesEditor();
		panFull.add(pan, BorderLayout.CENTER);
		
		// Added once here; setDisplayViewer later moves panAction between the source panel and the
		// centre of principalPanes.
		panAction.add(getActionsPanel());
		return panFull;
	}
	/**
	 * Retourne le panel des actions
	 * @return Component The Component object
	 */
	private Component getActionsPanel() {
		// Builds the acquisition box: volume, PAUSE and no-save labels on top, start/pause, stop
		// and refresh buttons below, then the plugin buttons at the bottom.
		panButtonsAcquiControl = new M2mJPanel(new BorderLayout(0, 0));
		panButtonsAcquiControl.addPropertiesEditor();
		panButtonsAcquiControl.addPropertyChangeListener(this);
		M2mJPanel panInterne = new M2mJPanel(new BorderLayout());
		// When M2k.isRelecture is set, the inner panel is built but not added, so the controls
		// stay off screen while every field still refers to a real widget.
		if (!M2k.isRelecture) panButtonsAcquiControl.add(panInterne);
		panInterne.setBorder(BorderFactory.createTitledBorder(res.getString("Acquisition")));
		panActionsPanelHaut = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		panActionsPanelBas = new M2mJPanel(new BorderLayout());
		
		M2mJPanel panActionsGenerique = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));		
		panActionsPanelBas.add(panActionsGenerique, BorderLayout.CENTER);
		
		panInterne.add(panActionsPanelHaut, BorderLayout.NORTH);
		panInterne.add(panActionsPanelBas, BorderLayout.CENTER);
		
		
		// Bound to /$SCENARIO/acqSpace; hidden during pause and when acquiring without saving to
		// disk.
		labelAffichageVolume = new IbJLabel();
		labelAffichageVolume.setHorizontalAlignment(SwingConstants.CENTER);
		labelAffichageVolume.setDataItemName("/$SCENARIO/acqSpace");
		panActionsPanelHaut.add(labelAffichageVolume);
		
		// Text fixed to PAUSE at 18 points; ThreadBlink changes only its colour.
		labelPause = new JLabel();
		labelPause.setFont(labelPause.getFont().deriveFont(18f));
		labelPause.setText("PAUSE");
		
		panActionsPanelHaut.add(labelPause);
		
		// Hidden until setSaveToDisque(false) shows it in place of the volume label.
		labelAffichageRc = new JLabel();
		labelAffichageRc.setHorizontalAlignment(SwingConstants.CENTER);
		labelAffichageRc.setText(res.getString("rc"));
		labelAffichageRc.setVisible(false);
		panActionsPanelHaut.add(labelAffichageRc);
		
		// Start/pause/resume button bound to the scenario action; stop and refresh follow the same
		// pattern.
		M2mIbJButton button = new M2mIbJButton();
		button.setDataItemName("/fr.callarex.acquisitionextend.ScenarioEx.StartPauseRepriseAction.$SCENARIO");
		panActionsGenerique.add(button, BorderLayout.NORTH);
		// Each button is wrapped in a scenario command that is removed from the provider straight
		// away; plugInfobus adds it back, so it is active only while the editor is plugged.
		IScenarioCommand command = ButtonCommand.createButtonCommand(CommandList.AcquiStart.getID(), button);
		listCommand.add(command);
		ScenarioCommandManager.getCommandProvider().removeCommand(command);
		
		button = new M2mIbJButton();
		button.setDataItemName("/fr.callarex.acquisitionextend.ScenarioEx.StopAction.$SCENARIO");
		panActionsGenerique.add(button, BorderLayout.CENTER);
		command = ButtonCommand.createButtonCommand(CommandList.AcquiStop.getID(), button);
		listCommand.add(command);
		ScenarioCommandManager.getCommandProvider().removeCommand(command);
		
		button = new M2mIbJButton();
		button.setDataItemName("/fr.callarex.acquisitionextend.ScenarioEx.RefreshAction.$SCENARIO");
		panActionsGenerique.add(button, BorderLayout.CENTER);
		command = ButtonCommand.createButtonCommand(CommandList.AcquiRefresh.getID(), button);
		listCommand.add(command);
		ScenarioCommandManager.getCommandProvider().removeCommand(command);
		// Optional buttons depend on the plugin services available; without plugin support none of
		// them are created.
		PluginsSupport ps = ApplicationServeur.getAppliPluginsSupport();
		
		if (ps != null) {
			
			// An analyser service adds the processing button and the analyse toggle. The label is
			// "Sources" when displayAnalyse is already true, because the next click then leads
			// back to the sources.
			GenericPlugin[] listPlugin = ps.getService(PostAcqAnalyserPlugin.class);
			if (listPlugin != null) {
				buttonProcessTache = new M2mIbJButton();
				String label = res.getString("Analyse");
				if (displayAnalyse) {
					label = res.getString("Sources");
				}
				buttonAnalyse = new JButtonAnalyse(label);
				Box b = Box.createVerticalBox();
				buttonProcessTache.setDataItemName("/fr.callarex.acquisitionextend.ScenarioEx.PostAcqAnalyserPluginAction");
				b.add(buttonProcessTache);
				b.add(buttonAnalyse);
				panActionsPanelBas.add(b, BorderLayout.SOUTH);				
			}
			
			// The calibration panel takes the same SOUTH position as the analyser box;
			// BorderLayout lays out only the last component added to a position.
			listPlugin = ps.getService(CalibrationPlugin.class);
			if (listPlugin != null) {
				M2mJPanel panel = new M2mJPanel();
				panel.setLayout(new FlowLayout(FlowLayout.CENTER));				
				
				buttonCalibration = new M2mIbJButton();
				buttonCalibration.setDataItemName("/fr.callarex.acquisitionextend.ScenarioEx.CalibrationPluginAction");
				
				panel.add(buttonCalibration);
				
				panActionsPanelBas.add(panel, BorderLayout.SOUTH);
			}
			
			
		}			
		
		return panButtonsAcquiControl;
	}
	
	


	/**
	 * Cree le panneau position du curseur
	 * @return Component Le panneau
	 */
	private Component createPanelPositionCurseur() {
	
		// Stacks the X row above the Y row with a 10-pixel gap, then wraps them in a GridBag cell
		// with full weights inside a titled border.
		M2mJPanel panelPosCapteur = new M2mJPanel(new BorderLayout(0,10));
        
		panelPosCapteur.add(createPanelX(), BorderLayout.CENTER);
		
		// Kept in a field so HasTrajSecondaireCA can hide the Y row.
		panelY = createPanelY();
		panelPosCapteur.add(panelY, BorderLayout.SOUTH);
		
		
		M2mJPanel panelReturn = new M2mJPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints contr = new GridBagConstraints();
		contr.fill = 10;
		contr.weighty = 1;
		contr.weightx = 1;
		gridbag.setConstraints(panelPosCapteur, contr);
		panelReturn.setLayout(gridbag);
		
		panelReturn.setBorder(BorderFactory.createTitledBorder(res.getString("curseurPosition"))); 
		
		panelReturn.add(panelPosCapteur);
		
		
		return panelReturn;
	}
	
	/**
	 * Retourne le panel gerant la position selon X.
	 * @return composant le panel.
	 */
	private Component createPanelX() {
	    
        // Row content: axis name, position field, three unit selectors and the link checkbox,
        // aligned right with 2-pixel gaps.
        M2mJPanel panel = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));

        panel.add(trajPrimaireAxisName);

        // The field is created once and reused if this method runs again.
        if (this.textX == null) {
            this.textX = new IbJtextField(DEFAULT_POSXY_FIELD_SIZE);
            this.textX.setDataItemName("/$SOURCEMANAGER/posX");
            
            // la molette décrémente / incrémente la position
            this.textX.addMouseWheelListener(new MouseWheelListener() {
               // Turns the first comma into a point so a comma decimal separator parses, subtracts
               // the wheel rotation (negative when rolled away from the user), writes the result
               // and posts an action event so the bound item receives it. Example: "12,5" rolled
               // one notch away gives 13.5. Text that does not parse is ignored.
               public void mouseWheelMoved(MouseWheelEvent pE) {
                   try {
                       String s = textX.getText();
                       int virgule = s.indexOf(',');
                       if (virgule >= 0) {
                           s = s.substring(0, virgule) + '.' + s.substring(virgule + 1);
                       }
                       double d = Double.parseDouble(s) - pE.getWheelRotation();
                       textX.setText(Double.toString(d));
                       textX.postActionEvent();
                   } catch (Exception pe) {
                      // nothing.
                   }
                }
             });

        }
        panel.add(this.textX);

        // Selectors are created once and linked to the field, so a unit change reaches the
        // position value.
        if (this.posXTempsListUnit == null) {

        	this.posXTempsListUnit = new IbUaJComboBox();
        	this.posXTempsListUnit.setUnitGroup(G_TEMPS);
            panel.add(this.posXTempsListUnit);
            this.posXTempsListUnit.addLinkedConsumer(this.textX);
            
            this.posXTranslationListUnit = new IbUaJComboBox();
            this.posXTranslationListUnit.setUnitGroup(G_DISTANCES);
            panel.add(this.posXTranslationListUnit);
            this.posXTranslationListUnit.addLinkedConsumer(this.textX);
            
            this.posXRotationListUnit = new IbUaJComboBox();
            this.posXRotationListUnit.setUnitGroup(G_ANGLES);
            panel.add(this.posXRotationListUnit);
            this.posXRotationListUnit.addLinkedConsumer(this.textX);
            
            // Selector width 35, height the font height plus 5; with a 16-pixel font height the
            // size is 35 by 21.
            Dimension dim = new Dimension(35, this.posXTempsListUnit.getFontMetrics(this.posXTempsListUnit.getFont()).getHeight() + 5);
        	this.posXTempsListUnit.setPreferredSize(dim);
        	this.posXTranslationListUnit.setPreferredSize(dim);
        	this.posXRotationListUnit.setPreferredSize(dim);

        }

        // link acquisition
        IbJCheckBox ch = new IbJCheckBox();
        // A new link checkbox bound to currentLinkX is made on every call, unlike the field and
        // selectors.
        ch.setDataItemName("/$SOURCEMANAGER/currentLinkX");
        panel.add(ch);

        return panel;
    
    }
    
    /**
     * Retourne le panel gerant la position selon Y.
     * @return composant le panel.
     */
    private Component createPanelY() {
        
        // Mirror of createPanelX for the Y position: the secondary axis name, posY, its own unit
        // selectors and currentLinkY.
        M2mJPanel panel = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));
       
        panel.add(trajSecondaireAxisName);

        if (this.textY == null) {
            this.textY = new IbJtextField(DEFAULT_POSXY_FIELD_SIZE);
            this.textY.setDataItemName("/$SOURCEMANAGER/posY");
            
            // la molette décrémente / incrémente la position
            this.textY.addMouseWheelListener(new MouseWheelListener() {
                // Same wheel handling as the X field: comma turned into a point, rotation
                // subtracted, action event posted, unparsable text ignored.
                public void mouseWheelMoved(MouseWheelEvent pE) {
                    try {
                        String s = textY.getText();
                        int virgule = s.indexOf(',');
                        if (virgule >= 0) {
                            s = s.substring(0, virgule) + '.' + s.substring(virgule + 1);
                        }
                        double d = Double.parseDouble(s) - pE.getWheelRotation();
                        textY.setText(Double.toString(d));
                        textY.postActionEvent();
                    } catch (Exception pe) {
                       // nothing.
                    }
                 }
             });
            
        }

        panel.add(this.textY);

        // Y selectors are created once and linked to textY, so a unit change reaches the Y
        // position.
        if (this.posYTempsListUnit == null) {

        	this.posYTempsListUnit = new IbUaJComboBox();
        	this.posYTempsListUnit.setUnitGroup(G_TEMPS);
            panel.add(this.posYTempsListUnit);
            this.posYTempsListUnit.addLinkedConsumer(this.textY);
            
            this.posYTranslationListUnit = new IbUaJComboBox();
            this.posYTranslationListUnit.setUnitGroup(G_DISTANCES);
            panel.add(this.posYTranslationListUnit);
            this.posYTranslationListUnit.addLinkedConsumer(this.textY);
            
            this.posYRotationListUnit = new IbUaJComboBox();
            this.posYRotationListUnit.setUnitGroup(G_ANGLES);
            panel.add(this.posYRotationListUnit);
            this.posYRotationListUnit.addLinkedConsumer(this.textY);
            
            Dimension dim = new Dimension(35, this.posYTempsListUnit.getFontMetrics(this.posYTempsListUnit.getFont()).getHeight() + 5);
        	this.posYTempsListUnit.setPreferredSize(dim);
        	this.posYTranslationListUnit.setPreferredSize(dim);
        	this.posYRotationListUnit.setPreferredSize(dim);

        }
        
        // link acquisition
        IbJCheckBox ch = new IbJCheckBox();
        // A new checkbox bound to currentLinkY is made on every call.
        ch.setDataItemName("/$SOURCEMANAGER/currentLinkY");
        panel.add(ch);
        
        return panel;
      
    }
	
	/**
	 * Builds the source selector: source combo with its colour button, the gate combo, one synchro
	 * row per index with a spinner and link checkbox, then the source and viewer buttons. Every
	 * sub-panel here listens for property changes and is persisted by save().
	 */
	private Component createSourceComponent() {
		panSourceComponent = new M2mJPanel(new FlowLayout());
		panSourceComponent.addPropertiesEditor();
		panSourceComponent.addPropertyChangeListener(this);
		Box b = Box.createVerticalBox();

		JLabel lab = null;

		panSourceNameSelect = new M2mJPanel(new GridBagLayout());
		panSourceNameSelect.addPropertiesEditor();
		panSourceNameSelect.addPropertyChangeListener(this);
		
		b.setBorder(BorderFactory.createTitledBorder(res.getString("dataSourceTitle")));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx=0;gbc.gridy=0;gbc.gridwidth=1;gbc.gridheight=1;
		gbc.insets = new Insets(2, 6, 2, 6);
		gbc.anchor = GridBagConstraints.WEST;
		lab = new JLabel(res.getString("dataSource"));
				
		panSourceNameSelect.add(lab, gbc);
		gbc.gridx++;
		sourcenamesSelected = new IbJComboBox();
		sourcenamesSelected.setDataItemName("/$SOURCEMANAGER/sourcenamesSelected");
		// Editable combo; the prototype value fixes its width to sixteen characters.
		sourcenamesSelected.setEditable(true);
		panSourceNameSelect.add(sourcenamesSelected, gbc);
		
		sourcenamesSelected.setPrototypeDisplayValue("XXXXXXXXXXXXXXXX");
		gbc.gridx++;
		// pictogramme source color
		sourceColorButton.setBorder(null);
		sourceColorButton.setContentAreaFilled(false);
		sourceColorButton.setMargin(new Insets(0, 0, 0, 0));
		sourceColorButton.setBorderPainted(false);
		sourceColorButton.setFocusPainted(false);
		// Borderless, unpainted button bound to the SelectNextSource action; the index-selected
		// adapter colours the combo, not this button.
		sourceColorButton.setDataItemName("/fr.callarex.sourcemanagerextend.SourceManagerEx.SelectNextSource");
		
		
		panSourceNameSelect.add(sourceColorButton, gbc);
		
		b.add(panSourceNameSelect);

		panGateNameSelect = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		panGateNameSelect.addPropertiesEditor();
		panGateNameSelect.addPropertyChangeListener(this);
		
		lab = new JLabel(res.getString("Porte"), SwingConstants.CENTER);
		panGateNameSelect.add(lab);
		
		porteSelected = new IbJComboBox();
		porteSelected.setDataItemName("/$SOURCEMANAGER/numPorteSelected");
		porteSelected.setPrototypeDisplayValue("XXXXXXXXXXXXXXXXXX");
		// Refreshes the three palette option panels from the gradients of the current nameSourceUS
		// whenever the gate combo fires.
		porteSelected.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent ae) {
				updateViewerPaletteAmplitude();
				updateViewerPaletteDistance();
				updateViewerPaletteProfondeur();
			}
		});
		panGateNameSelect.add(porteSelected);
		panGateNameSelect.add(new JLabel());
		b.add(panGateNameSelect);
		

		// Collects the header and every synchro row; the index-selected adapter hides it for
		// integral sources.
		panLocalFull = Box.createVerticalBox();
		M2mJPanel panSynchro = null;
		panSynchro = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		lab = new JLabel(res.getString("Synchro"), SwingConstants.RIGHT);
		panSynchro.add(lab);
		panLocalFull.add(panSynchro);
		
		// All rows right-aligned with 5-pixel gaps; each gets a label, a spinner bound to a
		// display index and a link checkbox.
		panRafale = new M2mJPanelSelfActionEnable(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		panSequence = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		panBigle = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		panSkew = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		panShot = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		panelSequenceRec = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		panelSignalRec = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		panChannel = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		panCombinated = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		
		// rafale
		lab= new JLabel(res.getString("numRafale"), SwingConstants.RIGHT);
		panRafale.addPropertiesEditor();
		panRafale.addPropertyChangeListener(this);
		panRafale.add(lab);
		spinnerRafale = new IbJSpinnerLight();
		spinnerRafale.setDataItemName("/$SOURCEMANAGER/numRafaleDisplay");
		
		panRafale.add(spinnerRafale);
		// Each row's checkbox is bound to its currentLink item, so every index can be linked or
		// unlinked on its own.
		IbJCheckBox synchroCheck = new IbJCheckBox();
		synchroCheck.setDataItemName("/$SOURCEMANAGER/currentLinkR");
		panRafale.add(synchroCheck);
		
		panLocalFull.add(panRafale);

		lab = new JLabel(res.getString("numSequence"), SwingConstants.RIGHT);
		panSequence.addPropertiesEditor();
		panSequence.addPropertyChangeListener(this);
		panSequence.add(lab);
		spinnerSequence = new IbJSpinnerLight();
		spinnerSequence.setDataItemName("/$SOURCEMANAGER/numSequenceDisplay");
		
		panSequence.add(spinnerSequence);
		
		synchroCheck = new IbJCheckBox();
		synchroCheck.setDataItemName("/$SOURCEMANAGER/currentLinkS");
		panSequence.add(synchroCheck);

		panLocalFull.add(panSequence);

		lab = new JLabel(res.getString("numBigle"), SwingConstants.RIGHT);
		panBigle.addPropertiesEditor();
		panBigle.addPropertyChangeListener(this);
		panBigle.add(lab);
		spinnerBigle = new IbJSpinnerLight() ;
		spinnerBigle.setDataItemName("/$SOURCEMANAGER/numBigleDisplay");
		
		panBigle.add(spinnerBigle);
		
		synchroCheck = new IbJCheckBox();
		synchroCheck.setDataItemName("/$SOURCEMANAGER/currentLinkBigle");
		panBigle.add(synchroCheck);

		panLocalFull.add(panBigle);

		lab = new JLabel(res.getString("numSkew"), SwingConstants.RIGHT);
		panSkew.addPropertiesEditor();
		panSkew.addPropertyChangeListener(this);
		panSkew.add(lab);
		spinnerSkew = new IbJSpinnerLight();
		spinnerSkew.setDataItemName("/$SOURCEMANAGER/numSkewDisplay");
		
		panSkew.add(spinnerSkew);
		
		synchroCheck = new IbJCheckBox();
		synchroCheck.setDataItemName("/$SOURCEMANAGER/currentLinkSkew");
		panSkew.add(synchroCheck);

		panLocalFull.add(panSkew);

		lab = new JLabel(res.getString("numTir"), SwingConstants.RIGHT);
		panShot.addPropertiesEditor();
		panShot.addPropertyChangeListener(this);
		panShot.add(lab);
		spinnerTir = new IbJSpinnerLight();
		spinnerTir.setDataItemName("/$SOURCEMANAGER/numTirDisplay");
		panShot.add(spinnerTir);
		synchroCheck = new IbJCheckBox();
		synchroCheck.setDataItemName("/$SOURCEMANAGER/currentLinkT");
		panShot.add(synchroCheck);
		
		panLocalFull.add(panShot);

		
		// mode multiplexe
		
		lab = new JLabel(res.getString("numSequenceRec"), SwingConstants.RIGHT);
		// Rec rows start visible; IbImmConsumerAdapterRecMul shows them and hides the shot row
		// when the post-built flag is true.
		panelSequenceRec.addPropertiesEditor();
		panelSequenceRec.addPropertyChangeListener(this);
		panelSequenceRec.add(lab);
		spinnerSeqRec = new IbJSpinnerLight();
		spinnerSeqRec.setDataItemName("/$SOURCEMANAGER/numSequenceRecDisplay");
		panelSequenceRec.add(spinnerSeqRec);
		synchroCheck = new IbJCheckBox();
		synchroCheck.setDataItemName("/$SOURCEMANAGER/currentLinkSequenceRec");
		panelSequenceRec.add(synchroCheck);
		
		panLocalFull.add(panelSequenceRec);
		
		lab = new JLabel(res.getString("numSignalRec"), SwingConstants.RIGHT);
		panelSignalRec.addPropertiesEditor();
		panelSignalRec.addPropertyChangeListener(this);
		panelSignalRec.add(lab);
		spinnerSigRec = new IbJSpinnerLight();
		spinnerSigRec.setDataItemName("/$SOURCEMANAGER/numSignalRecDisplay");
		panelSignalRec.add(spinnerSigRec);
		synchroCheck = new IbJCheckBox();
		synchroCheck.setDataItemName("/$SOURCEMANAGER/currentLinkSignalRec");
		panelSignalRec.add(synchroCheck);
		
		panLocalFull.add(panelSignalRec);
		
	
		lab = new JLabel(res.getString("numChannel"), SwingConstants.RIGHT);
		panChannel.addPropertiesEditor();
		panChannel.addPropertyChangeListener(this);
		panChannel.add(lab);
		spinnerVoie = new IbJSpinnerLight();
		// The channel spinner binds numVoieSelected, not a Display item like the other rows.
		spinnerVoie.setDataItemName("/$SOURCEMANAGER/numVoieSelected");
		panChannel.add(spinnerVoie);
		synchroCheck = new IbJCheckBox();
		synchroCheck.setDataItemName("/$SOURCEMANAGER/currentLinkC");
		panChannel.add(synchroCheck);
		
		panLocalFull.add(panChannel);
		// case à cocher integrale
		lab = new JLabel(res.getString("integrale"), SwingConstants.RIGHT);
		
		panCombinated.addPropertiesEditor();
		panCombinated.addPropertyChangeListener(this);
		panCombinated.add(lab);
		
		// The integrale row has only a checkbox; the index-selected adapter shows it only for
		// multi-salvo sources.
		IbJCheckBox combinatedCheck = new IbJCheckBox();
		combinatedCheck.setDataItemName("/$SOURCEMANAGER/currentCombinated");
		panCombinated.add(combinatedCheck);

		panLocalFull.add(panCombinated);
		
		// The header is shown if at least one of the rafale, sequence, shot, channel or integrale
		// rows is M2m-visible; bigle, skew and rec rows are not checked. It is evaluated only
		// once, here.
		if (panSynchro != null) {
			if (panRafale.isM2mVisible() || panSequence.isM2mVisible() || panShot.isM2mVisible() 
			|| panChannel.isM2mVisible() || panCombinated.isM2mVisible()) {
				panSynchro.setVisible(true);
			}
			else {
				panSynchro.setVisible(false);
			}
		}
		
		M2mJPanel panS = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		panS.add(panLocalFull);
		b.add(panS);

		panButtonsViewer = null;
		// Two rows: add/remove source buttons, then application type, viewers and report buttons.
		panButtonsViewer = new M2mJPanel(new GridLayout(2, 1));
		panButtonsViewer.addPropertiesEditor();
		panButtonsViewer.addPropertyChangeListener(this);

		panS = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));

		buttonAddAction.setDataItemName("/fr.callarex.sourcemanagerextend.SourceManagerEx.AddSourceAction");
		panS.add(buttonAddAction);

		buttonRemoveAction.setDataItemName("/fr.callarex.sourcemanagerextend.SourceManagerEx.RemoveSourceAction");
		panS.add(buttonRemoveAction);

		panButtonsViewer.add(panS);
		
		panButtonsViewer.add(getAvailableViewersPanel());
		b.add(panButtonsViewer);
		panSourceComponent.add(b);

		return panSourceComponent;
	}

	/**
	 * Exposes the editor's own tab pane, as opposed to the static reference used by the static
	 * methods.
	 */
	public DJTabbedPaneWithPopupMenu getScreenPanes() {
		return screenPanes;
	}

	/**
	 * Cree les onglets ecran a partir des vues dynamiques.
	 * Ajoute le moniteur memoire en mode debug.
	 */
	private void initScreenPanes() {
		// Adds one tab per non-null component, each with its own popup menu, then restores the
		// saved selection if it is in range. Example: three viewers with the second component null
		// give two tabs, and a saved selection of 2 is ignored.
		DynamicViewersEx dynamiqueViewersEx = (DynamicViewersEx) M2k.getIhmStatic().getDynamicViewers();
		if (dynamiqueViewersEx != null && dynamiqueViewersEx.getDynamicViewersLength() > 0) {
			Component[] rootPanes = dynamiqueViewersEx.createComponentsFromDynamicViewer();
			if (rootPanes != null) {
				for (int i = 0; i < rootPanes.length; i++)
					if (rootPanes[i] != null) 
						screenPanes.addTab(dynamiqueViewersEx.getDynamicViewers(i).getViewerName(), rootPanes[i], new DPopupMenuForPane());
				if (dynamiqueViewersEx.getViewerSelected() != -1 && dynamiqueViewersEx.getViewerSelected() < screenPanes.getTabCount())
					screenPanes.setSelectedIndex(dynamiqueViewersEx.getViewerSelected());
				// debug : moniteur memoire
				if (ApplicationServeur.isDebug()) {
					// Debug only: a memory monitor becomes an extra tab titled Memory; if it
					// cannot start, construction fails with an unchecked exception.
					MemoryMonitor memoryMonitor = new MemoryMonitor();
					try {
						memoryMonitor.executer();
					} catch(AppliException e) {
						throw new AppliRuntimeException(e);
					}
					memoryMonitor.surf.start();
					screenPanes.addTab("Memory",null,memoryMonitor);
				}
			}
		}
	}
	
	/**
	 * Add a default screen to screenPanes  (@link #screenPanes) if empty.
	 */
	private void initDefaultScreen() {
		// Acts only when no tab exists: adds an empty DndDivisiblePanel tab and loads the default
		// screen file for the current typeReglage. Example: typeReglage 10 is ViewTFM_2D, so the
		// file is <const
		// dir>/<DEFAULT_VIEWER_DIR>/defaultAcqFileDisplay_TFM_2D<viewerSuffixe>.xml.
		if (screenPanes.getTabCount() == 0) {
			DndDivisiblePanel dynViewerPanelEx = new DndDivisiblePanel();
			DPopupMenuForPane popup = new DPopupMenuForPane();
			screenPanes.addTab(popup.getDefaultStringForNewPane(), dynViewerPanelEx, popup);
			
			// ouvre le fichier xml par defaut du type de vue
			File file = null;
			// getFromOrdinal throws for an unknown ordinal, before any file is read.
			ViewTypeAcqui vta = ViewTypeAcqui.getFromOrdinal(typeReglageCA.typeReglage);
			file = new File(ApplicationServeur.getAppliConstDir()
					+ "/" + ParametresGEditor.DEFAULT_VIEWER_DIR
					+ "/" + vta.getDefaultFileViewName() 
					+ res.getString("viewerSuffixe") + ".xml");
			
			
			try {
				// Static flag set only for the time of the load; finally clears it even when open
				// fails. A missing file makes open return without loading.
				DPanelView2D.inhibeAxisInset = true;
				popup.open(file);
			} catch (AppliException e) {
				throw new AppliRuntimeException(e);
			} finally {
				DPanelView2D.inhibeAxisInset = false;
			}
		}
	}

	/**
	 * selectionne l'ecran suivant son index ou son nom.
	 * @param screenIndex Index écran  
	 * @param screenName Nom écran
	 * @return boolean True si selection ecran ok
	 */
	public static boolean selectScreen(int screenIndex, String screenName) {
		// A non-negative index wins: out of range returns false with no change. A negative index
		// selects the first tab whose title equals screenName. Example: (-1, "B") with titles A,
		// B, B selects tab 1. Works on the tabs of the last built editor, so build() must have
		// run.
		boolean isChangedTab = false;
		int nbTab = screenPanesToUpdate.getTabCount();
		if (screenIndex >= 0) {
			if (screenIndex >= nbTab)
				return isChangedTab;
			else {
				screenPanesToUpdate.setSelectedIndex(screenIndex);
				isChangedTab = true;
			}
		}
		else {
			for (int i=0; i<nbTab; i++) {
				if (screenPanesToUpdate.getTitleAt(i).equals(screenName)) {
					screenPanesToUpdate.setSelectedIndex(i);
					isChangedTab = true;
					break;
				}
			}
		}
		return isChangedTab;
	}
	
	/**
	 * removeAll keeps the first tab and removes every other tab by always taking index 1: four
	 * tabs give three removals. addNew applies only when removeAll is false; the new tab is
	 * selected and titled "New Screen" when no name is given. The file is then opened in the
	 * selected tab's menu, and a given name replaces its title.
	 */
	public static void loadScreen(File file, String name, boolean addNew, boolean removeAll) throws AppliException {
		if (removeAll) {
			int nb = screenPanesToUpdate.getTabCount();
			for (int i=0; i<nb-1; i++) {
				screenPanesToUpdate.remove(1);
			}
		}
		if (!removeAll && addNew) {
			String nameNew = name;
			if (nameNew == null)
				nameNew ="New Screen";
			screenPanesToUpdate.addTab(nameNew, new JPanel(), new DPopupMenuForPane());
			screenPanesToUpdate.setSelectedIndex(screenPanesToUpdate.getTabCount()-1);
		}
		DPopupMenuForPane menu = screenPanesToUpdate.getSelectedPopupMenu();
		menu.open(file);
			
		if (name != null)
			screenPanesToUpdate.setTitleAt(screenPanesToUpdate.getSelectedIndex(), name);
	}

	/**
	 * TFM view types, 1D or 2D, show the depth palette; any other type shows distance. Both panels
	 * must already exist.
	 */
	private void updatePaletteFromTypeRafale() {
		ViewTypeAcqui vta = ViewTypeAcqui.getFromOrdinal(typeRafaleCA.typeRafale);
		if(vta == ViewTypeAcqui.ViewTFM_1D || vta == ViewTypeAcqui.ViewTFM_2D){
			panelColorMapProfondeur.setVisible(true);
			panelColorMapDistance.setVisible(false);
		}
		else{
			panelColorMapProfondeur.setVisible(false);
			panelColorMapDistance.setVisible(true);
		}
	}

	/**
	 * Return between optional beans of the editor.
	 */
	public Object[] getVisitable() {
		// Returns all seventeen consumers bound in build(); the no-gate editor has none and
		// returns null.
		if (editorVeryDiet)
			return null;
		return new Object[] {selectedIndex, idTableModelSelected, acquisitionAction, hasTrajSecondaireCA, randomScanningCA, primaryAxisTypeCA, pauseCA, secondaryAxisTypeCA, 
				recMulAdapter, acquisitionPanelSourceExpandedCA,
				amplitudeUnitConsumer, distanceUnitConsumer, utPathAvailable, skewAdapter, bigleAdapter, typeReglageCA, typeRafaleCA};
	}

	/**
 	 * Retourne une icone
 	 * @param sourceColor  Couleur de la source (null : croix sur fond blanc)
 	 * @param size Taille de l'icone.
 	 * @return Icon l'icone.
 	 */
 	private Icon getSourceIcon(Color sourceColor, int size) {
		// A non-positive size falls back to 14. Border pixels are black; inside, a null colour
		// draws a black cross on white, any other colour a flat fill.
		if (size <= 0)
			size = 14;

		int w = size, h = size;
		int[] pix = new int[w * h];
		int p = 0;
		int rgbValue = 0;
		// Pixels are written row by row, matching the scan width w given to MemoryImageSource.
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				if (x == 0 || x == w - 1 || y == 0 || y == h - 1) {
					rgbValue = Color.BLACK.getRGB();
				} else {
					if (sourceColor == null) {
						// Diagonals: x == y and x == w - y; for size 14 on row 3 the black pixels
						// are x = 3 and x = 11.
						if (x == y || x == (w - y))
							rgbValue = Color.BLACK.getRGB();
						else
							rgbValue = Color.WHITE.getRGB();
					} else {
						rgbValue = sourceColor.getRGB();
					}
				}
				pix[p++] = rgbValue;
			}
		}
		Image img = createImage(new MemoryImageSource(w, h, pix, 0, w));
		return new ImageIcon(img);
  	}
 	
  
	/**
	 * Set by main() before the editor is built so build() skips the dynamic viewer screens.
	 */
	private static boolean standalone = false;
	/**
	 * Stand-alone preview of the editor in a default frame.
	 */
	public static void main(String[] args){
		standalone = true;
		ResultatAcquisitionEditor viewer = new ResultatAcquisitionEditor();
		JPanelDefault.mainPanelDefault(viewer);
	}
	
	public void updateInformationPositionRobot(int flagPositionCourante,
			double pourcentageAcqui,
			float positionColonne,
			float positionLigne) {
		
		// The no-gate editor has none of these labels.
		if (editorVeryDiet)
			return;
		
		int val = flagPositionCourante;
		
		// Bits are tested in order 8, 1, 2, 4, 16 and the first set bit wins. Example: flag 9 (8
		// and 1) takes the down branch and shows positionLigne.
		if ((val & 8) == 8) {
			labOk.setEnabled(false);
			labBack.setEnabled(false);
			labForward.setEnabled(false);
			labUp.setEnabled(false);
			labDown.setEnabled(true);
			// Shown value is cut to two decimals toward zero: 3.14159 becomes 3.14 and -1.239
			// becomes -1.23.
			labelPourcentage.setText("" + (int) (positionLigne * 100) / 100d);
			
		} else if ((val & 1) == 1) {
			
			labOk.setEnabled(false);
			labDown.setEnabled(false);
			labForward.setEnabled(false);
			labUp.setEnabled(false);
			labBack.setEnabled(true);
			
			labelPourcentage.setText("" + (int) (positionColonne * 100) / 100d);
			
		} else if ((val & 2) == 2) {
			labOk.setEnabled(false);
			labDown.setEnabled(false);
			labBack.setEnabled(false);
			labUp.setEnabled(false);
			labForward.setEnabled(true);
			
			labelPourcentage.setText("" + (int) (positionColonne * 100) / 100d);
			
		} else if ((val & 4) == 4) {
			labOk.setEnabled(false);
			labDown.setEnabled(false);
			labBack.setEnabled(false);
			labForward.setEnabled(false);
			labUp.setEnabled(true);
			
			labelPourcentage.setText("" + (int) (positionLigne * 100) / 100d);
			
		} else if ((val & 16) == 16) {
			// The backward case changes only the text and leaves the icons as they were.
			labelPourcentage.setText("Backward");
		} else {
			// No movement bit: the percentage is rounded half up, 47.5 giving "48 %", and only the
			// OK icon is enabled.
			labelPourcentage.setText(Integer.toString((int) (pourcentageAcqui+0.5)) + " %");
			labDown.setEnabled(false);
			labBack.setEnabled(false);
			labForward.setEnabled(false);
			labUp.setEnabled(false);
			labOk.setEnabled(true);
		}
		
	}
	
	
	
	/**
	 * Creation du panneau information codeurs.
	 */
	private Component createInformationCodeur() {
		
		// Real-time encoder table bound to /$SCENARIO/tableModelCoderTempsReel, with 5 and 10
		// pixel margins.
		panInformationCodeur = new M2mJPanel(new BorderLayout());
		panInformationCodeur.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		panInformationCodeur.addPropertiesEditor();
		panInformationCodeur.addPropertyChangeListener(this);
		panInformationCodeur.add(createTablePanel("/$SCENARIO/tableModelCoderTempsReel"), BorderLayout.CENTER);
		return panInformationCodeur;
	}
	
	/**
	 * Creation du panneau position du robot.
	 */
	private Component createInformationPositionRobot() {
		// Three by three grid: up at top centre, back, OK and forward across the middle, down at
		// bottom centre, empty labels in the corners; the percentage sits below on the right.
		M2mJPanel panGraphiqueInfo = new M2mJPanel(new GridLayout(3, 3, 0, 0));
		panGraphiqueInfo.add(new JLabel());
		panGraphiqueInfo.add(labUp);
		panGraphiqueInfo.add(new JLabel());
		panGraphiqueInfo.add(labBack);
		panGraphiqueInfo.add(labOk);
		panGraphiqueInfo.add(labForward);
		panGraphiqueInfo.add(new JLabel());
		panGraphiqueInfo.add(labDown);
		panGraphiqueInfo.add(new JLabel());
		M2mJPanel panFlow = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		panFlow.add(panGraphiqueInfo);
		M2mJPanel pan = new M2mJPanel(new BorderLayout());
		pan.add(panFlow, BorderLayout.CENTER);
		panFlow = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
		panFlow.add(labelPourcentage);
		pan.add(panFlow, BorderLayout.SOUTH);
		M2mJPanel panReturn = new M2mJPanel(new BorderLayout());
		panReturn.setBorder(BorderFactory.createTitledBorder(res.getString("robotPosition")));
		panReturn.add(pan, BorderLayout.CENTER);
		return panReturn;
	}
	
	
	
	private JScrollPane createTablePanel(String dataItemName) {
		JScrollPane sp = null;

		M2mIbJtableAction ib = null;

		ib = new M2mIbJtableAction();
		// Columns cannot be dragged into another order.
		ib.getTableHeader().setReorderingAllowed(false);
		ib.setDataItemName(dataItemName);
		ib.setNbLigneMax(-1);
		
		sp = new JScrollPane(ib);
		sp.createVerticalScrollBar();
		
		return sp;

	}
	
	
	/**
	 * Picks the X or Y trio; any other id throws. Axis type 0 shows no unit selector, 1 time, 2
	 * rotation, 3 translation; any other value throws.
	 */
	private void updateUnitsVisible(String position, int axisType) {
		IbUaJComboBox posTempsListUnit;
		IbUaJComboBox posTranslationListUnit;
		IbUaJComboBox posRotationListUnit;
		if (position.equals("posX")) {
			posTempsListUnit = posXTempsListUnit;
			posTranslationListUnit = posXTranslationListUnit;
			posRotationListUnit = posXRotationListUnit;
		} else if (position.equals("posY")) {
			posTempsListUnit = posYTempsListUnit;
			posTranslationListUnit = posYTranslationListUnit;
			posRotationListUnit = posYRotationListUnit;
		} else {
			throw new IllegalStateException("unexpected position id (should be posX or posY) : " + position);
		}
				
		switch (axisType) {
			case 0 :
				posTempsListUnit.setVisible(false);
				posTranslationListUnit.setVisible(false);
				posRotationListUnit.setVisible(false);
				break;
			case 1 :
				if(position.equals("posX")){
					// Only the X axis also switches the processing buttons: type 1 hides
					// buttonProcessTache.
					if (buttonProcessTache != null)
						buttonProcessTache.setVisible(false);
					if (buttonProcessCal != null) {
						buttonProcessCal.setVisible(true);
						displayAnalyse = true;
						updatePanelHaut();
						buttonAnalyse.setVisible(true);
					}
					if (buttonProcessCtrl != null)
						buttonProcessCtrl.setVisible(true);
				}
				posTempsListUnit.setVisible(true);
				posTranslationListUnit.setVisible(false);
				posRotationListUnit.setVisible(false);
				break;
			case 2:
				if(position.equals("posX")){
					// Types 2 and 3 show buttonProcessTache and, when the analyse toggle exists,
					// clear displayAnalyse, bring back the standard top panel and hide the toggle.
					if (buttonProcessTache != null)
						buttonProcessTache.setVisible(true);
					if (buttonAnalyse != null){
						displayAnalyse = false;
						updatePanelHaut();
						buttonAnalyse.setVisible(false);
					}
					if (buttonProcessCtrl != null)
						buttonProcessCtrl.setVisible(false);
				}
				posTempsListUnit.setVisible(false);
				posTranslationListUnit.setVisible(false);
				posRotationListUnit.setVisible(true);
				break;
			case 3:
				if(position.equals("posX")){
					if (buttonProcessTache != null)
						buttonProcessTache.setVisible(true);
					if (buttonAnalyse != null){
						displayAnalyse = false;
						updatePanelHaut();
						buttonAnalyse.setVisible(false);
					}
					if (buttonProcessCtrl != null)
						buttonProcessCtrl.setVisible(false);
				}
				posTempsListUnit.setVisible(false);
				posTranslationListUnit.setVisible(true);
				posRotationListUnit.setVisible(false);
				break;
			default:
				throw new IllegalStateException("unexpected axis type" + axisType);
		}
	}

	/**
	 * false shows the no-save label instead of the volume and paints both action panels red; true
	 * restores the volume label and gives the panels its background colour.
	 */
	public void setSaveToDisque(boolean val) {
		if (editorVeryDiet)
			return;
		
		if (!val) {
			labelAffichageRc.setVisible(true);
			labelAffichageVolume.setVisible(false);
			// fond bouton start/pause en rouge
			panActionsPanelBas.setBackground(Color.red);
			panActionsPanelHaut.setBackground(Color.red);

		} else {
			labelAffichageRc.setVisible(false);
			labelAffichageVolume.setVisible(true);
			
			panActionsPanelHaut.setBackground(labelAffichageVolume.getBackground());
			panActionsPanelBas.setBackground(labelAffichageVolume.getBackground());
		}
	}
	
	
	
	/**
	 * Returns early when the mode is unchanged. Full display re-adds panAction to the source panel
	 * (Swing takes it from its current parent) with the screens and toggle; reduced display shows
	 * only panAction in the centre.
	 */
	public void setDisplayViewer(boolean val) {
		if (editorVeryDiet)
			return;
		
		// si l'appli est idle (il n'y a pas d'affichage sonde sur le PC) on n'affiche que les boutons d'acquisition
		if (val && displayViewer) return;
		if (!val && !displayViewer) return;
		displayViewer = val;
		principalPanes.removeAll();
		if (displayViewer) {
			panelSourceAndStart.add(panAction, BorderLayout.SOUTH);
			principalPanes.add(screenPanes, BorderLayout.CENTER);
			// editionPanes est un bouton triangulaire pour ouvrir / fermer le panneau d'édition
			principalPanes.add(editionPanes, BorderLayout.EAST);
		} else {
			principalPanes.add(panAction,BorderLayout.CENTER);	
		}
	}

	/**
	 * Returns at once when colorMapAmp is null, which covers the no-gate editor too. Clears the
	 * palette menus, disposes both tool dialogs, unplugs each DndDivisiblePanel tab, then
	 * withdraws the scenario commands. An AppliException is processed and skips the steps after
	 * it.
	 */
	public void unplugInfobus() {
		
		try{
			if(colorMapAmp == null)
				return;
			
			colorMapAmp.getMenuInteractor().setActions(null);
			colorMapDist.getMenuInteractor().setActions(null);
			if(colorMapProf != null)
				colorMapProf.getMenuInteractor().setActions(null);
			
			if (editorVeryDiet)
				return;
			
			if (sourceToolBar != null){
				sourceToolBar.setVisible(false);
				sourceToolBar.dispose();
				sourceToolBar = null;
			}
			
			if (reportToolBar != null){
				reportToolBar.setVisible(false);
				reportToolBar.dispose();
				reportToolBar = null;
			}
			
			// débranche les écrans dnd
			for (int i = 0; i < screenPanes.getTabCount(); i++) {
				Component c = screenPanes.getComponentAt(i);
				if (c instanceof DndDivisiblePanel) {
					DndDivisiblePanel panel = (DndDivisiblePanel)c;
					// In kept-plugged mode the unplug is only simulated, so the screen keeps its
					// links.
					if (mainContainerKeptPlugged)
						panel.simulUnplugMainContainer();
					else
						panel.unplugMainContainer();
				}
			}
			
			// Commands are withdrawn whatever the kept-plugged mode; plugInfobus re-adds them only
			// when that mode is off.
			for( IScenarioCommand command : listCommand ){
				ScenarioCommandManager.getCommandProvider().removeCommand(command);		
			}
			
		}catch(AppliException e){
			e.process();
		}
		
	}

	/**
	 * Hides the dialogs without disposing them, then plugs only the selected screen. In
	 * kept-plugged mode the plug is simulated and the scenario commands are not re-added.
	 */
	public void plugInfobus() {
		try {
			if (editorVeryDiet)
				return;
			
			if (sourceToolBar != null){
				sourceToolBar.setVisible(false);
			}
			
			if (reportToolBar != null){
				reportToolBar.setVisible(false);
			}
			
			// branche l'écran dnd courant
			if (mainContainerKeptPlugged) {
				DndDivisiblePanel c = getCurrentDndDivisiblePanel();
				if (c != null)
					c.simulplugMainContainer();
			} else {
				DndDivisiblePanel c = getCurrentDndDivisiblePanel();
				if (c != null)
					c.plugMainContainer();
				for( IScenarioCommand command : listCommand )
					ScenarioCommandManager.getCommandProvider().addCommand(command);		
			}

		} catch (AppliException e) {
			e.process();
		}
	}
	
	public DndDivisiblePanel getCurrentDndDivisiblePanel(){
		// null when no tab is selected or the selected tab is not a DndDivisiblePanel.
		int select = screenPanes.getSelectedIndex();
		if (select >= 0){
			Component c = screenPanes.getComponentAt(select);
			if (c instanceof DndDivisiblePanel ){
				return (DndDivisiblePanel)c;
			}
		}
		return null;
	}
	
	public Component[] getDndDivisiblePanel(){
		
		// Returns every child of the tab pane; callers must test each element's type before use.
		if ( screenPanes != null){
			return screenPanes.getComponents();
		}
		return null;
	}

	/**
	 * Cree le panel des boutons type d'application, vues disponibles et rapports.
	 */
	private JPanel getAvailableViewersPanel() {
		// Application type and available viewers buttons bound to source manager actions, then the
		// report button.
		M2mJPanel panel = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		buttonApplicationType.setDataItemName("/fr.callarex.sourcemanagerextend.SourceManagerEx.SelectViewerBuildingApplicationType");
		panel.add(buttonApplicationType);
		buttonAvailableViewers.setDataItemName("/fr.callarex.sourcemanagerextend.SourceManagerEx.ShowAvailableViewers");
		panel.add(buttonAvailableViewers);
		getReportPanel(panel);
		return panel;
	}

	/**
	 * Ajoute au panel le bouton ouvrant la barre traitements / rapports.
	 */
	private void getReportPanel(JPanel panel) {
		// The report dialog is made on the first click and refilled on each later one: it is
		// hidden and emptied, the actions are fetched again, and it is shown only if both the
		// source manager and the control reporting were found.
		ClassLoader cl = this.getClass().getClassLoader();
		URL actionIcon = cl.getResource("fr/callarex/images/salvoTreatmentAndReport.png");
		reportButton = new JButton(new ImageIcon(actionIcon));
		panel.add(reportButton);
		reportButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (reportToolBar == null) {
					reportToolBar = new JDialog((Frame) ApplicationServeur.getMainComponent());
				} else {
					reportToolBar.setVisible(false);
					reportToolBar.getContentPane().removeAll();
				}
				SourceManagerEx sm = null;
				ControlReportingEx controlReportingEx = null;
				// Any exception along the lookup chain leaves both null, so the dialog stays
				// hidden for that click.
				try {
					sm = (SourceManagerEx) M2k.getIhmStatic().getSourceManager();
					controlReportingEx = (ControlReportingEx) M2k.getIhmStatic().getM2kData()
							.getConfigurationDeControle().getReglageActif().getControle().getControlReporting();
				} catch (Exception ex) {
					sm = null;
					controlReportingEx = null;
				}
				if (sm != null && controlReportingEx != null) {
					buttonSalvoTreatmentDialog.setAction(sm.getActionSalvoTreatmentDialog());
					buttonReportPDFNew.setAction(controlReportingEx.getActionPDFDialogNew());
					buttonCustomTable.setAction(sm.getCustomTableAction());
					Box box = Box.createHorizontalBox();
					box.add(buttonSalvoTreatmentDialog);
					box.add(buttonReportPDFNew);
					box.add(buttonCustomTable);
					reportToolBar.getContentPane().add(box);
					reportToolBar.setTitle(res.getString("processReport"));
					reportToolBar.setLocationRelativeTo(reportButton);
					reportToolBar.setResizable(true);
					reportToolBar.pack();
					// décale la fenêtre à gauche si elle sort de l'application
					int wDialog = reportToolBar.getWidth();
					Point pDialog = reportButton.getLocationOnScreen();
					Point pAppli = ApplicationServeur.getMainComponent().getLocationOnScreen();
					int wAppli = ApplicationServeur.getMainComponent().getWidth();
					if (pAppli.x + wAppli - 15 < pDialog.x + wDialog) {
						reportToolBar.setLocation(reportToolBar.getLocation().x - wDialog, reportToolBar.getLocation().y);
					}
					reportToolBar.setVisible(true);
				}
			}
		});
	}

	/**
	 * Remplit la boite des outils sources.
	 */
	private void createGenericBox() {
		// Runs once, during build; if the source manager or the acquisition result is not
		// available yet, the box stays empty for the life of the editor.
		SourceManagerEx sm = null;
		ResultatAcquisitionEx resAcquiEx = null;
		if (M2k.getIhmStatic() != null && M2k.getIhmStatic().getSourceManager() != null) {
			sm = (SourceManagerEx) M2k.getIhmStatic().getSourceManager();
		}
		if (M2k.getIhmStatic() != null && M2k.getIhmStatic().getM2kData() != null
				&& M2k.getIhmStatic().getM2kData().getAcquisition() != null
				&& M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition() != null) {
			resAcquiEx = (ResultatAcquisitionEx) M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition();
		}
		if (sm != null && resAcquiEx != null) {
			M2mJPanel panel = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
			buttonSaveSources.setAction(sm.getSaveGraphAndSourceAction());
			panel.add(buttonSaveSources);
			buttonLoadSources.setAction(sm.getOpenGraphAndSourceAction());
			panel.add(buttonLoadSources);
			genericBox.add(panel);
			
			panel = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
			buttonResetSources.setAction(sm.getResetAllSourcesAction());
			panel.add(buttonResetSources);
			buttonRebuildSources.setAction(sm.getRebuildSourcesAction());
			// The rebuild button always gets its action but is added to the box only when
			// M2k.isRelecture is not set.
			if (!M2k.isRelecture)
				panel.add(buttonRebuildSources);
			genericBox.add(panel);
			
			panel = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
			buttonBanners.setAction(sm.getShowHideBannerAction());
			panel.add(buttonBanners);
			buttonTreatments.setAction(resAcquiEx.getReportAction());
			panel.add(buttonTreatments);
			genericBox.add(panel);
			
			panel = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
			buttonOffsetMecanique.setAction(sm.getEditOffsetMecaniqueAction());
			panel.add(buttonOffsetMecanique);
			buttonEditGraphicConfiguration.setAction(sm.getEditGraphicConfiguration());
			panel.add(buttonEditGraphicConfiguration);
			genericBox.add(panel);
			
			panel = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
			buttonDynamicAffichage.setAction(sm.getDynamicAffichageAction());
			panel.add(buttonDynamicAffichage);
			genericBox.add(panel);
		}
	}

	/**
	 * Cree le panel du bouton ouvrant la barre d'outils sources.
	 */
	private Component createGenericButtonsPanel() {
		// Tools button opening the source tools dialog; the box it shows is filled before the
		// listener is attached.
		ClassLoader cl = this.getClass().getClassLoader();
		URL actionIcon = cl.getResource("fr/callarex/images/tools2.png");
		genericBouton = new JButton(new ImageIcon(actionIcon));
		createGenericBox();
		genericBouton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The dialog is created once; adding genericBox again on later clicks moves it
				// rather than duplicating it, since a component has a single parent.
				if (sourceToolBar == null) {
					sourceToolBar = new JDialog((Frame) ApplicationServeur.getMainComponent());
				}
				sourceToolBar.getContentPane().add(genericBox);
				sourceToolBar.setTitle(res.getString("sourceTools"));
				sourceToolBar.setLocationRelativeTo(genericBouton);
				sourceToolBar.setResizable(false);
				sourceToolBar.pack();
				// décale la fenêtre à gauche si elle sort de l'application
				int wDialog = sourceToolBar.getWidth();
				// Same left shift as the report dialog when it would pass the application's right
				// edge less 15 pixels.
				Point pDialog = genericBouton.getLocationOnScreen();
				Point pAppli = ApplicationServeur.getMainComponent().getLocationOnScreen();
				int wAppli = ApplicationServeur.getMainComponent().getWidth();
				if (pAppli.x + wAppli - 15 < pDialog.x + wDialog) {
					sourceToolBar.setLocation(sourceToolBar.getLocation().x - wDialog, sourceToolBar.getLocation().y);
				}
				sourceToolBar.setVisible(true);
			}
		});
		panGenericButtons = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		panGenericButtons.addPropertiesEditor();
		panGenericButtons.addPropertyChangeListener(this);
		panGenericButtons.add(genericBouton);
		return panGenericButtons;
	}

	/**
	 * The id is set before saving so each panel writes under its own key.
	 */
	private void savePanel(M2mJPanel panelToSave, String id) {
		panelToSave.setPanelId(id);
		panelToSave.save();
	}

	/**
	 * The id is set before loading so the panel reads the key it was saved under.
	 */
	private void loadAndUpdate(String id, M2mJPanel panelToUpdate) {
		panelToUpdate.setPanelId(id);
		panelToUpdate.load();
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Only property names accepted by isPropertySupported mark the editor dirty; any other
		// change is ignored.
		String propertyName = evt.getPropertyName();
		if (!isPropertySupported(propertyName))
			return;
		dataChanged = true;
	}

	@Override
	public boolean save() {
		// Returns false and writes nothing for the no-gate editor, in operator mode, or when
		// nothing changed since the last save; otherwise saves each sub-panel under its id and
		// clears the flag.
		if (editorVeryDiet)
			return false;
		if (UsersAccountManagerEx.isModeOperateur())
			return false;
		if (!dataChanged)
			return false;
		savePanel(vueSource, serializeSourceId);
		savePanel(panelPalette, panelPaletteId);
		savePanel(panPosRobotCursor, panPosRobotCursorId);
		savePanel(panInformationCodeur, panInformationCodeurId);
		savePanel(panGenericButtons, panGenericButtonsId);
		savePanel(panSourceComponent, panSourceComponentId);
		savePanel(panSourceNameSelect, panSourceNameSelectId);
		// The gate panel is null-checked; the other sub-panels are always built by build().
		if (panGateNameSelect != null)
			savePanel(panGateNameSelect, panGateNameSelectId);
		savePanel(panRafale, panRafaleId);
		savePanel(panSequence, panSequenceId);
		savePanel(panBigle, panBigleId);
		savePanel(panSkew, panSkewId);
		savePanel(panShot, panShotId);
		savePanel(panChannel, panChannelId);
		savePanel(panCombinated, panCombinatedId);
		savePanel(panelSignalRec, panelSignalRecId);
		savePanel(panelSequenceRec, panelSequenceRecId);
		savePanel(panButtonsViewer, panButtonsViewerId);
		savePanel(panButtonsAcquiControl, panButtonsAcquiControlId);
		dataChanged = false;
		return true;
	}

	@Override
	public boolean load() {
		// The no-gate editor reports success without loading anything.
		if (editorVeryDiet)
			return true;
		loadAndUpdate(panInformationCodeurId, panInformationCodeur);
		loadAndUpdate(serializeSourceId, vueSource);
		loadAndUpdate(panPosRobotCursorId, panPosRobotCursor);
		loadAndUpdate(panelPaletteId, panelPalette);
		loadAndUpdate(panSourceComponentId, panSourceComponent);
		loadAndUpdate(panGenericButtonsId, panGenericButtons);
		loadAndUpdate(panSourceNameSelectId, panSourceNameSelect);
		if (panGateNameSelect != null)
			loadAndUpdate(panGateNameSelectId, panGateNameSelect);
		loadAndUpdate(panRafaleId, panRafale);
		loadAndUpdate(panSequenceId, panSequence);
		loadAndUpdate(panShotId, panShot);
		loadAndUpdate(panelSequenceRecId, panelSequenceRec);
		loadAndUpdate(panelSignalRecId, panelSignalRec);
		loadAndUpdate(panChannelId, panChannel);
		loadAndUpdate(panCombinatedId, panCombinated);
		loadAndUpdate(panButtonsViewerId, panButtonsViewer);
		loadAndUpdate(panButtonsAcquiControlId, panButtonsAcquiControl);
		loadAndUpdate(panBigleId, panBigle);
		// Bigle and skew rows are loaded last and then enabled from the adapters' last values, so
		// their state follows source availability whatever the loaded layout holds.
		panBigle.setEnabled(bigleAdapter.isBigleEnabled);
		for (Component comp : panBigle.getComponents())
			comp.setEnabled(bigleAdapter.isBigleEnabled);
		loadAndUpdate(panSkewId, panSkew);
		panSkew.setEnabled(skewAdapter.isSkewEnabled);
		for (Component comp : panSkew.getComponents())
			comp.setEnabled(skewAdapter.isSkewEnabled);
		return true;
	}

	/**
	 * Screen tab menu that saves and opens screens as XML files, in <data dir>/desk/acquisition by
	 * default.
	 */
	public static class DPopupMenuForPane extends DPopupMenuForPaneWithXMLSerialization {
		
		public DPopupMenuForPane() {
			super(DresourceBundle.getBundle(DAbstractPopupMenuForPane.class, "screenRes"));
			
			M2k m = (M2k) ApplicationServeur.getApplication();
			String dataDir = m.getDataDir()
					+ "/desk/acquisition";

			DFile file = new DFile(dataDir);
			// The screen directory is created when missing.
			if (!file.exists())
				file.mkdir();
			setPanDirectoryFile(file);
			
		}
		
		@Override
		protected void initActions() {
			super.initActions();
		}
		
		/**
		 * A missing file is ignored silently; otherwise its URL is stored in xmlFile and the
		 * inherited open() reads it.
		 */
		public void open(File file) throws AppliException {
			if(!file.exists()){
				return;
			}
			
			try {
				xmlFile = file.toURL();
			} catch (MalformedURLException e) {
				throw new AppliException(e);
			}
			
			open();
			
		}
		
		@Override
		protected void save(){
			// Asks before overwriting an existing file whose path contains defaultAcqViewers; any
			// answer other than 0 cancels the save.
			File f =  new File( xmlFile.getFile());
			// confirmation avant d'écraser un fichier de vues par défaut
			if(f.exists()){
				if(xmlFile.getFile().indexOf("defaultAcqViewers") >= 0){
					if(MJOptionPane.showConfirmDialog(ApplicationServeur.getMainComponent(), res.getString("ecrase"), res.getString("ecraseTitle"), 1) != 0){
						return;
					}
				}
			}
			
			super.save();
			
		}
		
		protected void addAction() {
			// New tab named with the next pane number, holding an empty DndDivisiblePanel and its
			// own menu.
			tabbedPaneRef.addTab(ihmRes.getString("paneNewName") + " (" + (newPaneNumber++) + ")", new DndDivisiblePanel(), new DPopupMenuForPane());
		}
		
		@Override
		public void setTabbedPaneRef(DJTabbedPaneWithPopupMenu tabbedPaneRef, boolean isIndividualMenu) {
			super.setTabbedPaneRef(tabbedPaneRef, isIndividualMenu);
		}
		
		public String getDefaultStringForNewPane() {
			// Consumes a number on each call: a counter at 3 gives "<paneNewName> (3)" and the
			// next call gives 4.
			return ihmRes.getString("paneNewName") + " (" + (newPaneNumber++) + ")";
		}
	}
	
	/**
	 * Toggle between the sources view and the analysis view of the top panel.
	 */
	private class JButtonAnalyse extends JButton {
		public JButtonAnalyse(String titre) {
			super(titre);
		}
		
		@Override
		protected void fireActionPerformed(ActionEvent event) {
			// displayAnalyse flips before the listeners run, so they see the new value; the label
			// names the view the next click will show.
			displayAnalyse = !displayAnalyse;
			if (displayAnalyse)
				setText(res.getString("Sources"));
			else
				setText(res.getString("Analyse"));
			updatePanelHaut();
			super.fireActionPerformed(event);
		}
		
	}
	
	/**
	 * Mis a jour des panels haut
	 */
	private void updatePanelHaut() {
		// Exactly one of panelAnalyse and panelHautStandard is visible; createVueSource must have
		// built all three panels.
		panelAnalyse.setVisible(displayAnalyse);
		panelHautStandard.setVisible(!displayAnalyse);
		panelMecaAnalyse.doLayout();
	}

	/**
	 * Retourne les composants de l'affichage des résultats
	 * @return Component Le pannel
	 */
	private Component getPanelAnalyse() {
		// Uses the first PostAcqAnalyser plugin's viewer; with no plugin support, no such service
		// or a null viewer, an empty panel takes its place.
		PluginsSupport ps = ApplicationServeur.getAppliPluginsSupport();
		panelAnalyse = null;
		if (ps != null) {
			GenericPlugin[] listPlugin = ps.getService(PostAcqAnalyserPlugin.class);
			if (listPlugin != null) {
				PostAcqAnalyserPlugin postAcqAnalyserPlugin = (PostAcqAnalyserPlugin) listPlugin[0];
				panelAnalyse = postAcqAnalyserPlugin.getAnalyseViewer();
			}
		}
		if (panelAnalyse == null) {
			panelAnalyse = new M2mJPanel();
		}
		panelAnalyse.setVisible(displayAnalyse);
		return panelAnalyse;
	}

	/**
	 * Active ou desactive les onglets des ecrans.
	 * @param pBool True ou False.
	 */
	public static void setPaneEnable(boolean pBool) {
		// Static: stored in paneEnabled, which isEnabledAt returns for every tab, and applied to
		// the last built tab pane when there is one.
		paneEnabled = pBool;
		if (screenPanesToUpdate != null)
			screenPanesToUpdate.setEnabled(pBool);
	}
	
	
	/**
	 * Centre les curseurs de l'ecran selectionne
	 */
	public static void centerCursors() {
		// Works on the selected tab of the last built editor; nothing happens before any editor is
		// built.
		if (screenPanesToUpdate == null)
			return;
		Component pan = screenPanesToUpdate.getSelectedComponent();
		centerCursor(pan);
	}
	
	/**
	 * Initialise les curseurs non definis des vues contenues dans le composant, recursivement.
	 * 
	 * @param c le composant a parcourir
	 */
	private static void centerCursor(Component c) {
		// Depth-first walk; it stops at a DPanelView2D_M2K view and does not look inside it.
		if (c instanceof DPanelView2D_M2K) {
			((DPanelView2D_M2K)c).initUndefinedCursors();
		} else if (c instanceof Container) {
			Component[] tabC = ((Container)c).getComponents();
			if (tabC != null) {
				for (int i=0; i<tabC.length; i++) {
					centerCursor(tabC[i]);
				}
			}
		}
	}
	
	/**
	 * Save the displays files in a special subdir
	 * 		<fileName>_files
	 * @param file
	 * @param sousDir
	 * @throws Exception
	 */
	public void saveDisplayFileXml(File file, String sousDir) throws Exception {
		// Points the static viewer directory and file name at sousDir and the file's name, writes
		// into the file's parent directory, and restores both in finally even when the write
		// fails.
		DynamicViewersEx dv = (DynamicViewersEx) M2k.getIhmStatic().getDynamicViewers();
		
		// Other code reading these static fields during the write sees the temporary values.
		String oldDirViewers = DynamicViewersEx.dirViewers;
		String oldViewerName = DynamicViewersEx.viewersXMLFileName;
		
		try{
			DynamicViewersEx.dirViewers = sousDir;
			DynamicViewersEx.viewersXMLFileName = file.getName();
			
			dv.writeToXML(file.getParentFile());
		}finally{
			DynamicViewersEx.dirViewers = oldDirViewers;
			DynamicViewersEx.viewersXMLFileName = oldViewerName;	
		}
	}
	
	public void openDisplayFileXml(DFile file) throws Exception{
		// Loads the viewer definitions, replaces all tabs with new ones, reloads the gradient file
		// when present and refreshes the palettes. On any exception it tries the file as a single
		// screen in the first tab, or reports a bad file. The statics are restored in finally.
		DynamicViewersEx dv = (DynamicViewersEx) M2k.getIhmStatic().getDynamicViewers();
		String sousDir = DFile.getNameWithoutExtension(file.getAbsolutePath()) + "_files";

		
		String oldDirViewers = DynamicViewersEx.dirViewers;
		String oldViewerName = DynamicViewersEx.viewersXMLFileName;
		
		try{
			DynamicViewersEx.dirViewers = sousDir;
			DynamicViewersEx.viewersXMLFileName = file.getName();
			
			dv.updateFromXmlFile(file.getParentFile());
			for(int i=0; i<screenPanes.getTabCount(); i++){
				// A tab that is not a DndDivisiblePanel throws ClassCastException here, which
				// leads to the single-screen branch.
				DndDivisiblePanel dndDivisiblePanel = ((DndDivisiblePanel)screenPanes.getComponentAt(i));
				if (dndDivisiblePanel != null)
					dndDivisiblePanel.destroy();
			}
			screenPanes.removeAll();
			// The gradient file is looked up in <parent>/<dirViewers>/gradientPalette.xml, with
			// dirViewers still set to sousDir.
			String gradienPaletteXml = file.getParentFile().getAbsolutePath() + "/" + DynamicViewersEx.dirViewers + "/gradientPalette.xml";
			File gpFile = new File(gradienPaletteXml);
			if(gpFile.exists())
				ManagerGradientPaletteEx.setAcquisitionColorMapsFromXml(gradienPaletteXml, false);
			
			updateViewerPaletteAmplitude();
			updateViewerPaletteDistance();
			updateViewerPaletteProfondeur();
			
			// Tabs are rebuilt like initScreenPanes, skipping null components and restoring the
			// saved selection when in range.
			Component[] rootPanes = dv.createComponentsFromDynamicViewer();
			
			if (rootPanes != null) {
				for (int i = 0; i < rootPanes.length; i++)
					if (rootPanes[i] != null) 
						screenPanes.addTab(dv.getDynamicViewers(i).getViewerName(), rootPanes[i], new DPopupMenuForPane());
			
				if (dv.getViewerSelected() != -1 && dv.getViewerSelected() < screenPanes.getTabCount())
					screenPanes.setSelectedIndex(dv.getViewerSelected());
			}
		
			screenPanes.validate();
			screenPanes.repaint();
			
			
		}
		// en cas d'échec, tente d'ouvrir le fichier comme un composant dnd seul
		catch (Exception ex) {
			// Single-screen branch: the file is decoded as one DndDivisiblePanel; on success it
			// replaces the first tab's content, the old one is destroyed and the new one plugged.
			DndDivisiblePanel dn = readDndDivisiblePanel(file);
			if (dn != null) {
				DndDivisiblePanel dndDivisiblePanel = ((DndDivisiblePanel)screenPanes.getComponentAt(0));
				if (dndDivisiblePanel != null)
					dndDivisiblePanel.destroy();
				screenPanes.doSubstituteComponent(0, dn);
				dn.plugMainContainer();
				screenPanes.validate();
				screenPanes.repaint();
				return;
			}
			
				
			// Neither form could be read: the user is told and the method returns without
			// rethrowing.
			MJOptionPane.showConfirmDialog(ApplicationServeur.getMainComponent(), res.getString("badFile") , "", 0);
			return;
		}
		finally{
			DynamicViewersEx.dirViewers = oldDirViewers;
			DynamicViewersEx.viewersXMLFileName = oldViewerName;
		}
	}
	/**
	 * Lit le panel du pane par la fonction static du DXMLDecoder
	 * @param file Le fichier d'ecran
	 * @return DndDivisiblePanel Le pane du fichier
	 * @throws Exception exception de lecture
	 */
	public static DndDivisiblePanel readDndDivisiblePanel(DFile file) throws Exception {
		// Returns null for a missing file, an empty decode or a root of another type; decoding
		// errors are thrown to the caller.
		DndDivisiblePanel dn = null;
		if (!file.exists()) {
			return null;
		}
		Object root = DXMLDecoder.createObjectFromXMLFile(file);
		if (root == null) return dn;
		if (root instanceof DndDivisiblePanel) {
			dn = (DndDivisiblePanel)root;
		}
		
		return dn;
		
	}
	
	/**
	 * Re-reads the gradient for the current nameSourceUS with _A_A; when the lookup fails or
	 * returns null the palette keeps its old gradient.
	 */
	private void updateViewerPaletteAmplitude(){
		if(viewerPaletteOptionsAmplitude != null){
			GradientPaletteEx gp = null;
			try{
				gp = (GradientPaletteEx)ManagerGradientPaletteEx.getGradientAcqui(nameSourceUS+"_A_A");
			}catch (PropertyVetoException e) {
				e.printStackTrace();
			} catch (AppliException e) {
				e.printStackTrace();
			}
			if(gp != null){
				viewerPaletteOptionsAmplitude.setGradientPaletteEx(gp);
				viewerPaletteOptionsAmplitude.updateAffichage();
			}
		}
	}
	
	/**
	 * Same as the amplitude update with the _A_D gradient; public so callers outside the editor
	 * can refresh the distance palette.
	 */
	public void updateViewerPaletteDistance(){
		if(viewerPaletteOptionsDistance != null){
			GradientPaletteEx gp = null;
			try{
				gp = (GradientPaletteEx)ManagerGradientPaletteEx.getGradientAcqui(nameSourceUS+"_A_D");
			}catch (PropertyVetoException e) {
				e.printStackTrace();
			} catch (AppliException e) {
				e.printStackTrace();
			}
			if(gp != null){
				viewerPaletteOptionsDistance.setGradientPaletteEx(gp);
				viewerPaletteOptionsDistance.updateAffichage();
			}
		}
	}
	
	/**
	 * Same with the _A_P gradient for the depth palette.
	 */
	private void updateViewerPaletteProfondeur(){
		if(viewerPaletteOptionsProfondeur != null){
			GradientPaletteEx gp = null;
			try{
				gp = (GradientPaletteEx)ManagerGradientPaletteEx.getGradientAcqui(nameSourceUS+"_A_P");
			}catch (PropertyVetoException e) {
				e.printStackTrace();
			} catch (AppliException e) {
				e.printStackTrace();
			}
			if(gp != null){
				viewerPaletteOptionsProfondeur.setGradientPaletteEx(gp);
				viewerPaletteOptionsProfondeur.updateAffichage();
			}
		}
	}
	
	/**
	 * true makes plug and unplug only simulate the screen links and keeps the scenario commands
	 * out of the provider.
	 */
	public void setMainContainerKeptPlugged(boolean b) {
		this.mainContainerKeptPlugged = b;
	}
	
	/**
	 * Applies the post-built flag directly on the event thread, or queues it otherwise; the queued
	 * task reads field o when it runs, so it applies the latest value received.
	 */
	private class IbImmConsumerAdapterRecMul extends IbImmConsumerAdapter {
		Object o;
		public IbImmConsumerAdapterRecMul() {}
		public void itemChanged(Object object) {
			o = ((NumberImmediateDataItem)object).getValueAsObject();
			if (o instanceof Boolean) {
				if (SwingUtilities.isEventDispatchThread()) {
					recmul = ((Boolean) o).booleanValue();
					panelSequenceRec.setVisible(recmul);
					panelSignalRec.setVisible(recmul);
					// Both Swing visibility and M2m visibility of the shot row are set, opposite
					// to the rec rows.
					panShot.setVisible(!recmul);
					panShot.setM2mVisible(!recmul);
					panLocalFull.doLayout();
					panLocalFull.repaint();
				}
				else {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							recmul = ((Boolean) o).booleanValue();
							panelSequenceRec.setVisible(recmul);
							panelSignalRec.setVisible(recmul);
							panShot.setVisible(!recmul);
							panShot.setM2mVisible(!recmul);
							panLocalFull.doLayout();
							panLocalFull.repaint();
						}
					});
				}
			}
		}
	}
		
	/**
	 * Writes an integer to /$SOURCEMANAGER/idTableModelSourceSelected; failures are processed, not
	 * thrown.
	 */
	private static class IbImmConsumerAdapterTableModelSel extends IbImmConsumerAdapter {
			public IbImmConsumerAdapterTableModelSel() {}
	        public void setIntValue(int i) {
	        	try {
	        		dataItemSetValue(new Integer(i));
	        	}
	        	catch (Exception exc) {
	        		new AppliException(exc).process();
	        	}
	        }
	}

	private class IbImmConsumerAdapterUTath extends IbImmConsumerAdapter {
		
		Object o;
		public IbImmConsumerAdapterUTath() {}

		public void itemChanged(Object object) {}
	}
		
	private class IbImmConsumerAdapterAcquisitionAction extends IbImmConsumerAdapter {
		
		
		public IbImmConsumerAdapterAcquisitionAction() {}

		/**
		 * notB is true when no acquisition runs; non-Boolean values are ignored.
		 */
		public void itemChanged(Object object) {
			
			
			Object o = ((NumberImmediateDataItem)object).getValueAsObject();
			
			
			if (o instanceof Boolean) {
				boolean notB = !((Boolean)o).booleanValue();
				
				boolean buttState = notB;
				// Add and remove are enabled only when their own action is also enabled. buttState
				// is reused, so the remove button takes the add result when it has no action of
				// its own.
				if ( buttonAddAction.getAction()!= null)
					buttState = (buttonAddAction.getAction().isEnabled() & notB);
				buttonAddAction.setEnabled(buttState);
			
				if ( buttonRemoveAction.getAction()!= null)
					buttState = (buttonRemoveAction.getAction().isEnabled() & notB);
				buttonRemoveAction.setEnabled(buttState);
				
				// The other buttons follow notB alone, so every tool and report button is disabled
				// during an acquisition.
				buttonResetAction.setEnabled(notB);
		    	
		    	// le bouton type d'application.
				buttonApplicationType.setEnabled(notB);
						    	
		    	buttonAvailableViewers.setEnabled(notB);
				buttonSalvoTreatmentDialog.setEnabled(notB);
				buttonReportPDFNew.setEnabled(notB);
				buttonCustomTable.setEnabled(notB);
		    	buttonBanners.setEnabled(notB);
		    	buttonRebuildSources.setEnabled(notB);
		    	buttonResetSources.setEnabled(notB);
		    	buttonSaveSources.setEnabled(notB);
		    	buttonOffsetMecanique.setEnabled(notB);
		    	buttonTreatments.setEnabled(notB);
		    	buttonLoadSources.setEnabled(notB);
		    	sourceColorButton.setEnabled(notB);
		    	buttonEditGraphicConfiguration.setEnabled(notB);
		    	genericBouton.setEnabled(notB);
		    	reportButton.setEnabled(notB);
			
				}
		}
	}
	
	/**
	 * Tracks whether skew is available for the current source; load() re-applies the flag to the
	 * row and its children, while this handler toggles only the row panel.
	 */
	private class SkewEnableAdapter extends IbImmConsumerAdapter {
		boolean isSkewEnabled = false;
		/**
		 * The first value is handled the same way as a change.
		 */
		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged(itemCour);
		}
		public void itemChanged(Object itemCour) {
			isSkewEnabled = ((Boolean)((DefaultImmediateDataItem)itemCour).getValueAsObject()).booleanValue();
			if(isSkewEnabled){
				panSkew.setEnabled(true);
			} else {
				panSkew.setEnabled(false);
			}
		}
	}
	
	/**
	 * Same as the skew adapter for the bigle row and the currentBigleAvailable item.
	 */
	private class BigleEnableAdapter extends IbImmConsumerAdapter {
		boolean isBigleEnabled = false;
		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged(itemCour);
		}
		public void itemChanged(Object itemCour) {
			isBigleEnabled= ((Boolean)((DefaultImmediateDataItem)itemCour).getValueAsObject()).booleanValue();
			if(isBigleEnabled){
				panBigle.setEnabled(true);
			} else {
				panBigle.setEnabled(false);
			}
		}
	}
	
	/**
	 * Consumer unité palette amplitude
	 */
	private class AmplitudeUnitConsumer extends IbImmConsumerAdapter {
		/**
		 * A negative unit index is ignored; otherwise the amplitude view's initial unit for axis 1
		 * is set and the palette options are redrawn.
		 */
		public void itemAvailable(Object itemCour, Object lastItem) {
	        itemChanged(itemCour);
	    }
		public void itemChanged(Object itemCour) {
			
			int val = ((Integer)((NumberImmediateDataItem)itemCour).getValueAsObject()).intValue();
			if(val >= 0){
				colorMapAmp.setInitialUnitIndex(1, val);
				if(viewerPaletteOptionsAmplitude != null){
					viewerPaletteOptionsAmplitude.updateAffichage();
				}
			}
		}
		
		/**
		 * Met à jour manuellement le réseau InfoBus avec l'unité de la palette.
		 * 
		 * @param val la valeur de l'unité de la palette
		 */
		public void setValue(int val) {
			// Called by AmplitudeListener to push the chosen unit to the data item; errors are
			// processed, not thrown.
			try {
				dataItemSetValue(val);
            } catch (Exception ex) {
	            new AppliException(ex).process();
            }
		}
	}
	
	/**
	 * Consumer unité palette distance
	 */
	private class DistanceUnitConsumer extends IbImmConsumerAdapter {
			/**
			 * Same as the amplitude consumer, applied to the distance view and its palette
			 * options.
			 */
			public void itemAvailable(Object itemCour, Object lastItem) {
	        itemChanged(itemCour);
	    }
		public void itemChanged(Object itemCour) {
			int val = ((Integer)((NumberImmediateDataItem)itemCour).getValueAsObject()).intValue();
			if(val >= 0){
				colorMapDist.setInitialUnitIndex(1, val);
				if(viewerPaletteOptionsDistance != null){
					viewerPaletteOptionsDistance.updateAffichage();
				}
				
			}
		}
		
		/**
		 * Met à jour manuellement le réseau InfoBus avec l'unité de la palette.
		 * 
		 * @param val la valeur de l'unité de la palette
		 */
		public void setValue(int val) {
			try {
				dataItemSetValue(val);
            } catch (Exception ex) {
	            new AppliException(ex).process();
            }
		}
	}
	
	
	/**
	 * Registered on unitAxe1 of the amplitude view; a user unit change goes to the data item
	 * through amplitudeUnitConsumer, closing the loop with its itemChanged.
	 */
	private class AmplitudeListener implements PropertyChangeListener{
		public void propertyChange(PropertyChangeEvent evt) {
			// met à jour explicitement le réseau infobus.
			amplitudeUnitConsumer.setValue(((Integer)evt.getNewValue()).intValue());
		}
	}
	/**
	 * Same for the distance view and distanceUnitConsumer.
	 */
	private class DistanceListener implements PropertyChangeListener{
		public void propertyChange(PropertyChangeEvent evt) {
			// met à jour explicitement le réseau infobus.
			distanceUnitConsumer.setValue(((Integer)evt.getNewValue()).intValue());
		}
	}
	
	private class AcquisitionPanelSourceExpandedCA extends IbImmConsumerAdapter {
		public void itemAvailable(Object itemCour, Object lastItem) {
	        itemChanged(itemCour);
	    }
		/**
		 * Applies the stored expanded state; the preferred width is set back to 275 whenever the
		 * panel opens.
		 */
		public void itemChanged(Object itemCour) {
			boolean expanded = (Boolean)((DefaultImmediateDataItem)itemCour).getValueAsObject();
			panelSource.setExpanded(expanded);
			if (expanded) {
				panelSource.setPreferredSizeWhenOpened(new Dimension(275, 0));
			}
		}
	}
	
	
	private class IbImmConsumerAdapterIndxSelected extends IbImmConsumerAdapter {
	
		public IbImmConsumerAdapterIndxSelected() {
		}
	
		/**
		 * Ignores items until the source combo exists, and ignores negative indices.
		 */
		public void itemChanged(Object object) {
			
			if (sourcenamesSelected == null)
				return;
			Object o = ((NumberImmediateDataItem)object).getValueAsObject();
		
			int selectedSourceId = ((Integer)o).intValue();
			if (selectedSourceId < 0)
				return;
			
			SourceManagerEx sm = (SourceManagerEx)M2k.getIhmStatic().getSourceManager();
	
			// An index past the combo's last item becomes 0 and is used for the source lookup too:
			// with three items, index 5 selects and loads source 0.
			int itemCount = sourcenamesSelected.getItemCount();
			if(itemCount > 0 && selectedSourceId >= 0){
				if(selectedSourceId > itemCount - 1)
					selectedSourceId = 0;
					
				sourcenamesSelected.setSelectedIndex(selectedSourceId);
			}
			
			
			
			boolean isSrcIntegrale = false;
			
			String s = null;
			// With at least one source: colours the combo editor, spinners and gate combo, makes
			// it the palette source, rebuilds each existing colour map for it, then updates the
			// integrale, gate and synchro rows.
			if (sm.getSourcesLength() > 0) {
				Source source = sm.getSources(selectedSourceId);
				s = source.getNameSrc();
				isSrcIntegrale = source.getSourceIntegraleAllSalvoes();
				
				// The colour is looked up from the source id derived from the source name.
				Color sourceColor = SourceManagerEx.getSourceColor(SourceManagerEx.getSourceId(s));
				
				sourcenamesSelected.getEditor().getEditorComponent().setBackground(sourceColor);
				// couleur de la source sur les champs des spinners
				if (spinnerRafale != null)
					spinnerRafale.getEditor().getComponent(0).setBackground(sourceColor);
				if (spinnerSequence != null)
					spinnerSequence.getEditor().getComponent(0).setBackground(sourceColor);
				if (spinnerBigle != null)
					spinnerBigle.getEditor().getComponent(0).setBackground(sourceColor);
				if (spinnerSkew != null)
					spinnerSkew.getEditor().getComponent(0).setBackground(sourceColor);
				if (spinnerTir != null)
					spinnerTir.getEditor().getComponent(0).setBackground(sourceColor);
				if (spinnerVoie != null)
					spinnerVoie.getEditor().getComponent(0).setBackground(sourceColor);
				if (spinnerSeqRec != null)
					spinnerSeqRec.getEditor().getComponent(0).setBackground(sourceColor);
				if (spinnerSigRec != null)
					spinnerSigRec.getEditor().getComponent(0).setBackground(sourceColor);
				if (porteSelected != null)
					porteSelected.setBackground(sourceColor);
				
				// Palette correspondant a l'indice
				if (sm.getSourcesLength() > 0) {
					// From here on the gradient keys, layer names and dimension ids all use this
					// source's name.
					nameSourceUS = s;
					
				}
				if (colorMapAmp != null) {
					// Selected layers are cleared before the new cursor layer and Images are
					// added, and the changeable list is replaced, so layers of the previous source
					// do not remain.
					colorMapAmp.getVue().getSelectedLayers().clear();
					String nameLay = null;
					if (sm.getSourcesLength() > 0) {
						nameLay = getNameLayerColorMap("D_amplitude"); 
					}
					colorMapAmp.addSelectedLayer(nameLay);
					colorMapAmp.addSelectedLayer("Images");
					
					
					Vector v = colorMapAmp.getMenuInteractor().getLayersChangeable();
					v.removeAllElements();
					colorMapAmp.getMenuInteractor().addLayerChangeable(new String[] {nameLay});
							
					DataDimension[] d = null;
					if (sm.getSourcesLength() > 0) {
						d = getDimensionColorMap("D_amplitude");
					}
					// The dimension array goes to the view as it is, including null slots.
					colorMapAmp.setDimensions(d);
					
					String[] unitGroupsNames = null;
					unitGroupsNames = new String[] {null, "G_amplitude", null};
					colorMapAmp.setUnitGroups(unitGroupsNames);
					
					// menu
					GradientPaletteUtil provider = ((M2k) ApplicationServeur.getApplication()).getGradientPaletteUtil();
					GradientPaletteUtil.ColorMapActionsManager manager = null;
					if (sm.getSourcesLength() > 0) {
						manager = provider.createColorMapActionsManager(nameSourceUS, true, false, "_A_A");
					}			
					DAbstractAction[] actions = manager.getActions();
					colorMapAmp.getMenuInteractor().setActions(actions);
					updateViewerPaletteAmplitude();
				}
				
				if (colorMapDist != null) {
					colorMapDist.getVue().getSelectedLayers().clear();
					String nameLay = getNameLayerColorMap("D_profondeurNum");
					colorMapDist.addSelectedLayer(nameLay);
					colorMapDist.addSelectedLayer("Images");
					
					// Distance and depth views take the selected source as unit converter
					// provider; the source must implement ConvertersProvider.
					colorMapDist.setUnitsConvertersProvider((ConvertersProvider) sm.getSources(selectedSourceId));
					
					Vector v = colorMapDist.getMenuInteractor().getLayersChangeable();
					v.removeAllElements();
					colorMapDist.getMenuInteractor().addLayerChangeable(new String[] {nameLay});
					
					DataDimension[] d = getDimensionColorMap("D_profondeurNum");
					colorMapDist.setDimensions(d);
					
					String[] unitGroupsNames = {null, "G_parcoursSonore", null};
					colorMapDist.setUnitGroups(unitGroupsNames);
					
					// menu
					GradientPaletteUtil provider = ((M2k) ApplicationServeur.getApplication()).getGradientPaletteUtil();
					GradientPaletteUtil.ColorMapActionsManager manager = provider.createColorMapActionsManager(nameSourceUS, true, true, "_A_D");
					DAbstractAction[] actions = manager.getActions();
					colorMapDist.getMenuInteractor().setActions(actions);
					updateViewerPaletteDistance();
				}
				
				if(colorMapProf != null){
					colorMapProf.getVue().getSelectedLayers().clear();
					String nameLay = getNameLayerColorMap("D_distance_z_corrected_3d");
					colorMapProf.addSelectedLayer(nameLay);
					colorMapProf.addSelectedLayer("Images");
					
					colorMapProf.setUnitsConvertersProvider((ConvertersProvider) sm.getSources(selectedSourceId));
					
					Vector v = colorMapProf.getMenuInteractor().getLayersChangeable();
					v.removeAllElements();
					colorMapProf.getMenuInteractor().addLayerChangeable(new String[] {nameLay});
					
					DataDimension[] d = getDimensionColorMap("D_distance_z_corrected_3d");
					colorMapProf.setDimensions(d);
					
					String[] unitGroupsNames = {null, "G_profondeurPalette", null};
					colorMapProf.setUnitGroups(unitGroupsNames);
					
					// menu
					GradientPaletteUtil provider = ((M2k) ApplicationServeur.getApplication()).getGradientPaletteUtil();
					GradientPaletteUtil.ColorMapActionsManager manager = provider.createColorMapActionsManager(nameSourceUS, true, true, "_A_P");
					DAbstractAction[] actions = manager.getActions();
					colorMapProf.getMenuInteractor().setActions(actions);
					updateViewerPaletteProfondeur();
				}
							
				// The integrale row is shown only for multi-salvo setups.
				panCombinated.setVisible(sm.isMultiSalvoes());
	
				if (sm.getSourcesLength() > 0) {
					// les données pour les gates intégrales ne sont pas exploitables dans l'affichage
					boolean state = true;
					if (isSrcIntegrale)
						state = false;
					// Integral sources hide the gate selector and the synchro rows; any other
					// source shows them.
					panGateNameSelect.setVisible(state);
					panLocalFull.setVisible(state);
	
				}
					
				// Validates and repaints the side panel so the visibility and colour changes show
				// at once.
				panelSourceAndStart.validate();
				panelSourceAndStart.repaint();

			}
	
		}    
	}
	
	/**
	 * Slider pour le zoom du volume
	 */
	public class IbJSliderMouse extends IbJSlider implements MouseListener {	
		/**
		 * Keeps its own reference to the current model, updated on each setModel call.
		 */
		BoundedRangeModel model= null; 
		public IbJSliderMouse() {
			super();
			
			addMouseListener(this);
		}
		@Override
		public void setModel(BoundedRangeModel newModel) {
			super.setModel(newModel);
			this.model= newModel;
		}
		
		public void mouseEntered(MouseEvent ev) {
		}	
		public void mouseExited(MouseEvent ev) {
		}	
		public void mouseReleased(MouseEvent ev) {
			if (model == null) 
				return;
		}	
		public void mousePressed(MouseEvent ev) {
		}
		public void mouseClicked(MouseEvent ev) {
		} 
	
	}
		 
		/**
		 * Panel marked with the SelfActionEnable interface, used for the rafale row; each
		 * constructor passes straight to the parent.
		 */
		private class M2mJPanelSelfActionEnable extends M2mJPanel implements SelfActionEnable {
			
			
			public M2mJPanelSelfActionEnable() {
				super();
			}
			
			public M2mJPanelSelfActionEnable(boolean isDoubleBuffered) {
				super(isDoubleBuffered);
			}
			
			public M2mJPanelSelfActionEnable(LayoutManager layout) {
				super(layout);
			}
			
			public M2mJPanelSelfActionEnable(LayoutManager layout, boolean isDoubleBuffered) {
				super(layout, isDoubleBuffered);
			}
		}		
		
		
		/**
		 * Tab pane whose tabs all follow the static paneEnabled flag, which plugs and unplugs
		 * DndDivisiblePanel screens with their tabs, and which returns null instead of throwing
		 * for a bad index.
		 */
		private static class DJTabbedPaneWithPopupMenuRes  extends DJTabbedPaneWithPopupMenu {
			public DJTabbedPaneWithPopupMenuRes(int tabPlacement, byte pMenuType,DAbstractPopupMenuForPane pMenuModel) {
		        super(tabPlacement, pMenuType,pMenuModel);
		    }

			/**
			 * Retourne l'état global paneEnabled, quel que soit l'onglet
			 */
			public boolean isEnabledAt(int index) {
				// One flag for every tab, so setPaneEnable switches them all together.
				return paneEnabled;
			}
			
			// se connecter au réseau piloté par les changements d'onglets de l'IHM d'acquisition
			@Override
			protected void plugTab(Component component) {
				// The parent's handling runs first; a plugging error is processed and does not
				// stop the tab change.
				super.plugTab(component);
				try {
					if (component instanceof DndDivisiblePanel ){
						DndDivisiblePanel panel = (DndDivisiblePanel)component;
						panel.plugMainContainer();
					} 
				} catch (AppliException exc) {
					exc.process();
				}
			}
			
			// se déconnecter au réseau piloté par les changements d'onglets de l'IHM d'acquisition
			@Override
			protected void unplugTab(Component component) {
				// The parent's handling runs first; an unplugging error is processed and does not
				// stop the tab change.
				super.unplugTab(component);
				
				try {
					if (component instanceof DndDivisiblePanel ){
						DndDivisiblePanel panel = (DndDivisiblePanel)component;
						panel.unplugMainContainer();
					}
				} catch (AppliException exc) {
					exc.process();
				}
			}
			
			/**
			 * @param index index de l'onglet
			 * @return le composant de l'onglet, null si l'index est hors limites
			 */
			@Override
			public Component getComponentAt(int index) {
				// Returning null lets loops and selectors pass any index without a range check.
				try {
					return super.getComponentAt(index);
				} catch (ArrayIndexOutOfBoundsException e) {
					return null;
				} catch (IndexOutOfBoundsException e) {
					return null;
				}
			}
		    
			/**
			 * 
			 * @param index de l'onglet en question
			 * @param newComponent nouveau composant à différent de l'ancien.
			 */
		    private void doSubstituteComponent(int index, Component newComponent) {
		    	// Ignores a bad index or a null component. The old screen is unplugged, its popup
		    	// menu entry is moved to the new component so the tab keeps its menu, then the new
		    	// component is placed.
		    	if (index < 0 || index >= getTabCount() || newComponent == null) {
		            return;
		        }
		        Component oldComponent = getComponentAt(index);
		        unplugTab(oldComponent);
		        Object value = multipleMenus.get(oldComponent);
		        multipleMenus.remove(oldComponent);
		        multipleMenus.put(newComponent, value);
		        setComponentAt(index, newComponent);
		    }
			
		    /**
			 * 
			 * @param index index de l'onglet sélectionné
			 * @return  le menu de l'onglet
			 */
		    public DPopupMenuForPane getPopupMenuAt(int index) {
		        // Menus are looked up by tab component.
		        DPopupMenuForPane menu  = (DPopupMenuForPane)multipleMenus.get(getComponentAt(index));
		        return menu;
			}
 
		    /**
		     * 
		     * @return DPopupMenuForPane le menu de l'onget sélectionné.
		     */
		    public DPopupMenuForPane getSelectedPopupMenu() {
		        return getPopupMenuAt(getSelectedIndex());
			}
		}
		
		/**
		 * Consommateur du type d'axe secondaire
		 */
		private class SecondaryAxisTypeCA  extends IbImmConsumerAdapter {
	    	
	    	public void itemAvailable(Object itemCour, Object lastItem) {
	            itemChanged(itemCour);
	        }
	    	
			public void itemChanged(Object itemCour) {
				// The secondary axis type chooses which Y unit selector is shown.
				int axisType = ((Integer)((NumberImmediateDataItem)itemCour).getValueAsObject()).intValue();
				updateUnitsVisible("posY", axisType);
				
	    	}
	    }
		
		/**
		 * Specifie si l'on a un trajectoire secondaire ou non
		 */
		private class HasTrajSecondaireCA  extends IbImmConsumerAdapter {
			public void itemAvailable(Object itemCour, Object lastItem) {
				itemChanged(itemCour);
			}
			
			public void itemChanged(Object itemCour) {
				// Shows the Y position row only when the scenario has a secondary trajectory.
				boolean b = ((Boolean)((NumberImmediateDataItem)itemCour).getValueAsObject()).booleanValue();
				panelY.setVisible(b);
			}
		}
		
		/**
		 * Position curseur aleatoire
		 */
		private class RandomScanningCA  extends IbImmConsumerAdapter {
		    	
			public void itemAvailable(Object itemCour, Object lastItem) {
				itemChanged(itemCour);
			}
			    	
			public void itemChanged(Object itemCour) {
				// Hides the progress label during random scanning, since no position progress is
				// shown then.
				boolean b = ((Boolean)((NumberImmediateDataItem)itemCour).getValueAsObject()).booleanValue();
				labelPourcentage.setVisible(!b);
			}
		}
		
		/**
		 * Consommateur du type d'axe primaire
		 */
		private class PrimaryAxisTypeCA  extends IbImmConsumerAdapter {
		    	
			public void itemAvailable(Object itemCour, Object lastItem) {
		        itemChanged(itemCour);
		    }
		    	
			public void itemChanged(Object itemCour) {
				// The primary axis type chooses the X unit selector and, for some types, switches
				// the processing buttons.
				int axisType = ((Integer)((NumberImmediateDataItem)itemCour).getValueAsObject()).intValue();
				updateUnitsVisible("posX", axisType);
			}
		}
		
		/**
		 * start pause clignotement label
		 */
		private class PauseCA  extends IbImmConsumerAdapter {
			/**
			 * Current blink thread; replaced at each pause.
			 */
			ThreadBlink tBlink;
			public void itemAvailable(Object itemCour, Object lastItem) {
		        itemChanged(itemCour);
		    }
			
			/**
			 * Pause hides the volume, shows PAUSE and starts a new blink thread after stopping any
			 * previous one; resume stops it and swaps the labels back.
			 */
			public void itemChanged(Object itemCour) {
				boolean pause = ((Boolean)((NumberImmediateDataItem)itemCour).getValueAsObject()).booleanValue();
				if (pause) {
					labelAffichageVolume.setVisible(false);
					labelPause.setVisible(true);
					// Clearing ok lets the old thread finish at its next loop check, up to about
					// 1.2 s later.
					if (tBlink != null)
						tBlink.ok  = false;
					tBlink = new ThreadBlink();
					tBlink.start();
					
				} else {
					if (tBlink != null)
						tBlink.ok  = false;
					labelAffichageVolume.setVisible(true);
					labelPause.setVisible(false);
				}
			}
		}
		
		/**
		 * Alternates the PAUSE label colour between red and its own background every 600 ms.
		 */
		private class ThreadBlink extends Thread {
			public boolean ok = true;
			public void run()  {
				while (ok) {
					try {
						// Colour changes go through invokeAndWait so painting stays on the event
						// thread; any exception, interruption included, is swallowed and the loop
						// goes on while ok is true.
						SwingUtilities.invokeAndWait( new Runnable() {
							public void run() {
								labelPause.setForeground(Color.RED);
							}
						});
						Thread.sleep(600);
						SwingUtilities.invokeAndWait( new Runnable() {
							public void run() {
								labelPause.setForeground(labelPause.getBackground());
							}
						});
						Thread.sleep(600);
					} catch (Exception ex) {}
				}
			}
		}
		
		/**
		 * Swap button for the palettes; stateTime is fixed at construction.
		 */
		private class JButtonSwap extends JButton {
			boolean stateTime;
			
			public JButtonSwap(boolean initStateTime) {
				super(res.getString("TimeDepth")); 

		        super.setFont(new Font(res.getString("TimeDepth"), Font.BOLD, 12));
		        super.setForeground(Color.RED);
		        super.setBackground(Color.RED);
		        super.setToolTipText(res.getString("timeDepthToolTip"));
		        stateTime = initStateTime;
		    }

		    /**
		     * The parent's listeners run first; then true shows distance and hides depth, and
		     * false does the reverse.
		     */
		    protected void fireActionPerformed(ActionEvent event) {
		    	super.fireActionPerformed(event);
		    	panelColorMapDistance.setVisible(stateTime);
				panelColorMapProfondeur.setVisible(!stateTime);
		    }		
		}
		
		
		/**
		 * Declaration order matters: ordinals are the integer view types received on
		 * typeViewDefault and typeRafale, and each constant gives the name of its default screen
		 * file.
		 */
		public enum ViewTypeAcqui{
			Unknown("Unknown"), 
			ViewShotCorrected_1D("defaultAcqFileDisplay_shotCor_1D"),
			ViewShotCorrected_2D("defaultAcqFileDisplay_shotCor_2D"),
			ViewShotBasic_1D("defaultAcqFileDisplay_shotBase_1D"),
			ViewShotBasic_2D("defaultAcqFileDisplay_shotBase_2D"),
			
			
			ViewSequenceCorrected_1D("defaultAcqFileDisplay_seqCor_1D"),
			ViewSequenceCorrected_2D("defaultAcqFileDisplay_seqCor_2D"),
			ViewSequenceBasic_1D("defaultAcqFileDisplay_seqBase_1D"),
			ViewSequenceBasic_2D("defaultAcqFileDisplay_seqBase_2D"),
			
			ViewTFM_1D("defaultAcqFileDisplay_TFM_1D"),
			ViewTFM_2D("defaultAcqFileDisplay_TFM_2D"),
			
			MultiRaf("no_file");
			
			private String fileViewName;
			
			private ViewTypeAcqui(String defaultFileName){
				fileViewName = defaultFileName;
			}
			
			public String getDefaultFileViewName(){
				return fileViewName;
			}
			
			/**
			 * Linear search by ordinal; an unknown value throws. Example: 9 gives ViewTFM_1D.
			 */
			public static ViewTypeAcqui getFromOrdinal(int ordinal){
				for(ViewTypeAcqui vta : ViewTypeAcqui.values()){
					if(vta.ordinal()==ordinal){
						return vta;
					}
				}
				throw new AppliRuntimeException("Unknown View Type : " + ordinal);
			}
			
			
		}
		
		private class TypeReglageCA  extends IbImmConsumerAdapter {
	    	
			int  typeReglage;
			
	    	public TypeReglageCA(){};
	    		
	    	/**
	    	 * A negative value is made positive and every tab is removed first, index 0 each time,
	    	 * once per tab. initDefaultScreen then adds the default screen only if no tab remains.
	    	 * Example: -9 with two tabs removes both and opens the TFM_1D default file.
	    	 */
	    	public void itemChanged(Object item) {
	    		Object o = ((NumberImmediateDataItem)item).getValueAsObject();
	    		
	    		typeReglage = ((Integer)o).intValue();
	    		
	    		// valeur négative : on vide les écrans avant de recréer l'écran par défaut
	    		if (typeReglage < 0){
	    			typeReglage = -typeReglage;
					int nbTab = screenPanes.getTabCount();
					for (int i = nbTab-1; i >= 0; i--) {
						screenPanes.removeTabAt(0);
					}
	    		
				}
				initDefaultScreen();
	    		
	    	}  
	    }
		
		
		private class TypeRafaleCA  extends IbImmConsumerAdapter {
	    	
			int  typeRafale;
			
	    	public TypeRafaleCA(){};
	    		
	    	/**
	    	 * The sign is dropped and the palettes are switched. Example: -10 becomes 10,
	    	 * ViewTFM_2D, so the depth palette shows.
	    	 */
	    	public void itemChanged(Object item) {
	    		Object o = ((NumberImmediateDataItem)item).getValueAsObject();
	    		
	    		typeRafale = ((Integer)o).intValue();
	    		if (typeRafale < 0){
	    			typeRafale = -typeRafale;
	    		}
	    		updatePaletteFromTypeRafale();
	    	}  
	    }
}
