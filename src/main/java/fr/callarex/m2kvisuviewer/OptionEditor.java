/*
 * Builds the options editor as a tabbed panel. The tabs cover file paths, key shortcuts, look and
 * feel, acquisition export and embedded options. Most widgets either carry an infobus data item
 * name ("/$PATHS/...", "/$IHMOPTIONS/...") or have listeners that write straight into
 * M2k.getOptions() and then call M2k.writeOptionFile(), often followed by M2k.setViewConfig(). In
 * the look-and-feel tab, the plot style combo decides which colour swatches are shown. Advanced
 * mode shows editable swatches backed by the *Ad options. The other modes write preset colours and
 * show read-only previews. The inner listeners share the swatch, label and spinner fields, so all
 * of them must be built before any listener fires.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.graphic.GraphicUtilities;
import fr.ralbetor.ibswing.IbJButton;
import fr.ralbetor.ibswing.IbJCheckBox;
import fr.ralbetor.ibswing.IbJLabel;
import fr.ralbetor.ibswing.IbJtextField;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.acquire.export.editor.ExportEditor;
import fr.m2m.ibswing.IbJSpinnerLight;
import fr.m2m.java.io.FileSelectorModel;
import fr.m2m.java.io.SourceSelectorModelMulti2000;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.SelfActionEnable;
import fr.m2m.lib.java.swing.M2mJPanelTools;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction;
import fr.m2m.lib.tools.m2mdialog.M2mDialogActionMessage;
import fr.callarex.application.M2k;
import fr.callarex.application.action.ButtonCivaAnalysis;
import fr.callarex.options.IhmOptions;
import fr.callarex.options.Options;
import fr.callarex.options.Paths;
import fr.callarex.optionsextend.PathsEx;
import fr.callarex.optionsextend.PersonalisationEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.io.File;

import javax.infobus.InvalidDataException;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileFilter;

/**
 * Implements ConsumerContainer: getVisitable hands out only the three adapters declared below, and
 * the constructor gives each of them a data item name, so they are the only consumers this panel
 * exposes.
 */
public class OptionEditor extends M2mJPanel implements ConsumerContainer {
	
	
	/**
	 * One bundle serves this class and all its inner classes; every visible label and tab title is
	 * looked up in it by key.
	 */
	static DresourceBundle res = DresourceBundle.getBundle(OptionEditor.class);

	/**
	 * Id passed to setPanelId in the constructor; the save() calls in setM2mEnabled and
	 * setM2mVisible act on the panel registered under this id.
	 */
	public static final String panelOptionForSaving = "PanelOptionEditor";
	

	/**
	 * Follows "/$PATHS/openPathSpecific" and enables the open-path label and button only while
	 * that flag is true, mirroring the check box bound to the same item.
	 */
	ComponentEnableAdapter openComponentEnableAdapter = new ComponentEnableAdapter();
	/**
	 * Same role as openComponentEnableAdapter for the save-path label and button, driven by
	 * "/$PATHS/savePathSpecific".
	 */
	ComponentEnableAdapter saveComponentEnableAdapter = new ComponentEnableAdapter();
	/**
	 * Keeps the brush radio buttons and the three manual brush fields in step with
	 * "/$IHMOPTIONS/brushAuto", and writes that item when a radio button is clicked.
	 */
	BrushAutoAdapter brushAutoAdapter = new BrushAutoAdapter();

	// pas de super.visitables ici, aucun enfant n'est visitable (on garde
	// uniquement les enfants associes a une variable modele)
	private final Object[] visitables = new Object[] {
			openComponentEnableAdapter, saveComponentEnableAdapter, brushAutoAdapter };

	/**
	 * Returns the same array on every call; ordinary child components are left out, so only the
	 * adapters are visited.
	 */
	public Object[] getVisitable() {
		return visitables;
	}

	// Visualisation
	private JComboBox stylePlotCombo = null;
	/**
	 * Advanced-mode curve thickness, range 1 to 15; its change listener stores the value with
	 * setThickCurveAd and saves at once.
	 */
	private JSpinner thickCurveSpin = null; // epaisseur courbe
	/**
	 * Advanced-mode shadow thickness; its model allows 0, unlike the curve spinner, so the shadow
	 * can be set to no width.
	 */
	private JSpinner thickContSpin = null; // epaisseur ombre
	/**
	 * Bound by listener to setHidePlotGrids; the selection is saved and the views are refreshed
	 * with setViewConfig.
	 */
	private JCheckBox hideGridBox = null; // masquer quadrillage
	/**
	 * Bound by listener to setFilledGraph; works the same way as hideGridBox.
	 */
	private JCheckBox filledGraphCheck = null;

	//les couleurs
	private final JLabel colorCourbe = new JLabel("                   ");
	/**
	 * The first five swatches edit the advanced-mode colours: the background holds the colour, a
	 * double click opens a chooser, and ColorListener copies all five backgrounds into the
	 * options. The padding spaces give each label its width.
	 */
	private final JLabel colorContrast = new JLabel("                   ");
	private final JLabel colorFond = new JLabel("                   ");
	private final JLabel colorEchoDynDist = new JLabel("                   ");
	private final JLabel colorEchoDynAlarm = new JLabel("                   ");

	/**
	 * Read-only previews shown in every mode except advanced; no mouse listener is attached, and
	 * their backgrounds are refreshed from the options whenever a non-advanced style is chosen.
	 */
	private final JLabel colorCourbeOtherMode = new JLabel("                   ");
	private final JLabel colorContrastOtherMode = new JLabel("                   ");
	private final JLabel colorFondOtherMode = new JLabel("                   ");
	private final JLabel colorEchoDynDistOtherMode = new JLabel("                   ");
	private final JLabel colorEchoDynAlarmOtherMode = new JLabel("                   ");

	//labels
	private JLabel advancedModeCurveText = null;		// couleur courbe dans le mode avancée
	/**
	 * Each caption label is shown or hidden together with its swatch pair when the plot style
	 * changes.
	 */
	private JLabel advancedModeContText = null;			// couleur ombre dans le mode avancée
	private JLabel advancedModeBackGrdText = null;		// couleur fond dans le mode avancée
	private JLabel advancedEchoDynDistText = null;		// couleur echo dynamique distance dans le mode avancée
	private JLabel advancedEchoDynAlarmText = null;		// couleur echo dynamique ar dans le mode avancée
	/**
	 * Caption of thickCurveSpin; visible only in advanced mode, like the spinner itself.
	 */
	private JLabel thickCurveText = null;				// epaisseur courbe dans le mode avancée
	private JLabel thickContText = null;				// epaisseur ombre dans le mode avancée

	//variables necessaires
	private static int COLOR_BLACK = 0xFF000000;
	/**
	 * Opaque ARGB values (alpha 0xFF) that the style combo writes as preset colours for the
	 * inverse, contrast, high-contrast and standard modes.
	 */
	private static int COLOR_WHITE = 0xFFFFFFFF;
	private static int COLOR_YELLOW = 0xFFFFFF00;
	private static int COLOR_GREY = 0xFF999999;
	private static int COLOR_RED = 0xFFFF0000;

	/**
	 * Copy of the stored advanced colour, read when the tab is built and read again each time
	 * advanced mode is chosen; it is only used to paint the matching swatch.
	 */
	private Color cEchoDynDistAd = null;				// ce qu'on a dans les options
	/**
	 * Read with getColorEchoDynAlarm, the same getter the non-advanced preview uses; the advanced
	 * alarm colour and the preset alarm colour therefore share one option.
	 */
	private Color cEchoDynAlarm = null;					// ce qu'on a dans les options
	/**
	 * Advanced curve thickness loaded from the options; it seeds thickCurveSpin when advanced mode
	 * is shown.
	 */
	private int thickCurveAd;
	private int thickContAd;							// epaisseur ombre
	private Color cCourbeAd = null;
	private Color cContrastAd = null;
	private Color cFondAd = null;
	
	/**
	 * The mode values double as combo indexes: items are inserted at these positions, so the
	 * selected index is the value stored with setTypeVisuView and read back with getTypeVisuView.
	 */
	public static final int STANDARD_MODE = 0;			// les differents modes de couleurs
	public static final int INVERSE_MODE = 1;
	public static final int CONTRAST_MODE = 2;
	public static final int HIGH_CONTRAST_MODE = 3;
	public static final int ADVANCED_MODE = 4;
	
	/**
	 * Widths written by the non-advanced modes: 1 for standard and inverse curves, and 3 for the
	 * curve and 6 for the shadow in the two contrast modes.
	 */
	protected static final int DEFAULT_WIDTH_NORMAL = 1;
	protected static final int DEFAULT_WIDTH_CURVE_CONTRAST = 3;
	protected static final int DEFAULT_WIDTH_CONT_CONTRAST = 6;
	
	/**
	 * Created in createRemoteAccessCiva; the remote-access check box enables or disables all three
	 * together.
	 */
	private JTextField textHostCiva;
	private JTextField textUserCiva;
	private JPasswordField textPasswordCiva;
	private JCheckBox remoteCiva;
	/**
	 * These two radio buttons are not in a ButtonGroup; their exclusivity comes from
	 * BrushAutoAdapter, which sets both from the single brushAuto flag.
	 */
	private JRadioButton buttonBrushAuto;
	private JRadioButton buttonBrushManual;
	
	/**
	 * Bound to the manual brush items; they are enabled only while brushAuto is false.
	 */
	IbJtextField textBrushX;
	IbJtextField textBrushY;
	IbJtextField textBrushTheta;
	/**
	 * Colour swatch for the multi-peak display; its backing option is rewritten by every
	 * ColorListener click, not only clicks on this label.
	 */
	private LabelColorExtend labelColorMultiPeak;
	
	/**
	 * createEditor runs first, so setComponent has already been called on both path adapters and
	 * the brush widgets exist before any data item name is attached.
	 */
	public OptionEditor( ) {
		super();
		createEditor();

		// Naming the items connects each adapter to its value; from then on itemAvailable and
		// itemChanged drive the components built above.
		openComponentEnableAdapter.setDataItemName("/$PATHS/openPathSpecific");
		saveComponentEnableAdapter.setDataItemName("/$PATHS/savePathSpecific");
		brushAutoAdapter.setDataItemName("/$IHMOPTIONS/brushAuto");
		
		// Registers the panel under panelOptionForSaving, the id that save() in the overridden
		// setters works with.
		this.setPanelId(panelOptionForSaving);
		setOpaque(false);
	}

	//Panneau d'edition pour les chemins
	public M2mJPanel createOpenSavePathEditor() {
		// Builds the file and folder tab as a vertical box. It holds the paths editor if one is
		// given, the open and save default-path rows, the acquisition-saving options with the
		// custom table chooser, and the executable and Civa path choosers. The variable check is
		// reused for each bound check box.
		IbJCheckBox check;

		M2mJPanel panGen = new M2mJPanel(new BorderLayout());		
		Box box = Box.createVerticalBox();

		Options options = M2k.getOptions();

		// Box verticale
		Component pathsEditor = ((PathsEx) options.getPaths()).getComponentEditor();
		// getComponentEditor may return null; in that case the tab simply starts with the
		// open-path row.
		if ( pathsEditor != null ) {
			box.add( pathsEditor );
		}
		//ouverture chemins reglages
		M2mJPanel panelOpen = new M2mJPanel( new FlowLayout(FlowLayout.LEFT) );
		// Each path row contains a check box bound to the *PathSpecific flag, a label showing the
		// stored default path, and a button bound to the matching selection action item.
		panelOpen.setBorder( BorderFactory.createTitledBorder( res.getString("cheminsouverture")) );
		
		check = new IbJCheckBox();
		check.setDataItemName( "/$PATHS/openPathSpecific" );
		panelOpen.add( check );
		
		IbJLabelEx pathOpen = new IbJLabelEx(); 
		pathOpen.setDataItemName(  "/$PATHS/openDialogDefaultPath" );
		// Starts disabled; openComponentEnableAdapter sets its real state once the
		// openPathSpecific value arrives. The save-path label is not disabled here and relies only
		// on its own adapter.
		pathOpen.setEnabled(false);
		panelOpen.add( pathOpen );
		
		IbJButtonEx button = new IbJButtonEx();
		// Clicking this button runs the action behind the named data item, which belongs to the
		// options object.
		button.setDataItemName( "/fr.callarex.optionsextend.OptionsEx.SelectOpenPathAction.$OPTIONS" );
		panelOpen.add( button );
		
		box.add( panelOpen );
		// Only the label and the button are handed to the adapter; the check box stays enabled so
		// the user can always switch the specific path back on.
		Component[] tabC = { pathOpen, button };
		openComponentEnableAdapter.setComponent( tabC );

		//sauvegarde chemins reglages
		M2mJPanel panelSave = new M2mJPanel( new FlowLayout(FlowLayout.LEFT) );
		panelSave.setBorder( BorderFactory.createTitledBorder( res.getString("cheminssauvegarde")) );
		
		check = new IbJCheckBox();
		check.setDataItemName( "/$PATHS/savePathSpecific" );
		panelSave.add( check );
		
		IbJLabelEx pathSave = new IbJLabelEx(); 
		pathSave.setDataItemName(  "/$PATHS/saveDialogDefaultPath" );
		panelSave.add( pathSave );
		
		IbJButtonEx buttonSave = new IbJButtonEx();
		buttonSave.setDataItemName( "/fr.callarex.optionsextend.OptionsEx.SelectSavePathAction.$OPTIONS" );
		panelSave.add( buttonSave );
		
		box.add( panelSave );
		// A fresh array is built, so the open adapter keeps its own two components rather than
		// sharing one array.
		tabC = new Component[] { pathSave, buttonSave };
		saveComponentEnableAdapter.setComponent( tabC );
	
		
		// Options sur la sauvegarde de l'acqui et l'inspector table
		M2mJPanel panelShowDialSaveLastAcqui = new M2mJPanel( new GridLayout(3, 1) );
		panelShowDialSaveLastAcqui.setBorder( BorderFactory.createTitledBorder( res.getString("saveLastAcquiBorderTitle")) );
		
		check = new IbJCheckBox();
		// Bound directly to the showDialSaveLastAcqui option; the framework writes it back without
		// a listener here.
		check.setDataItemName( "/$IHMOPTIONS/showDialSaveLastAcqui" );
		M2mJPanel panelPromp = new M2mJPanel( new FlowLayout(FlowLayout.LEFT) );
		panelPromp.add( check );
		panelPromp.add( new JLabel( res.getString("saveLastAcquiBorderTxt") ) );
		panelShowDialSaveLastAcqui.add( panelPromp );

		//Choix de table de personalisation par defaut a la sauvegarde ou l'on sauvegarde le moins possible
		check = new IbJCheckBox();
		// Bound to the saveAcquiWithCustomTable option.
		check.setDataItemName( "/$IHMOPTIONS/saveAcquiWithCustomTable" );
		M2mJPanel panelTable = new M2mJPanel( new BorderLayout(0,0) );
		M2mJPanel panelCheck = new M2mJPanel( new FlowLayout(FlowLayout.LEFT) );
		panelCheck.add( check );
		panelCheck.add( new JLabel( res.getString("saveInspectionTable") ) );
		panelTable.add( panelCheck, BorderLayout.WEST );
		
		
		// permet de sélectionner un fichier qui sera alors sauvegarder par defaut lors de la sauvegarde de l'acqui
		String path = M2k.getOptions().getPaths().getCustomTablePath();
		// With no stored custom table path, the chooser starts in desk/reportData/ under the
		// install directory. mkdirs creates that folder if needed. The fallback is only the
		// starting point and is not written to the options.
		if( path == null ){
			path = ApplicationServeur.getAppliInstallDir()+"/desk/reportData/";
			DFile file = new DFile( path );
			file.mkdirs();
		}

		// setValue stores the chosen file as the custom table path and rewrites the option file. A
		// veto or a write failure is printed to standard error and is not rethrown.
		M2mJPanelTools.LabelWithChooser chooserPathCustomTable = new M2mJPanelTools.LabelWithChooser( null, path, 2 ) {
			@Override
			public void setValue( String path ) {
				try {
					M2k.getOptions().getPaths().setCustomTablePath( path );
					M2k.writeOptionFile();
				} catch( PropertyVetoException e ) {
					e.printStackTrace();
				} catch( AppliException e ) {
					e.printStackTrace();
				}
			}

			@Override
			public FileFilter getFileFilter() {

				return new javax.swing.filechooser.FileFilter() {
					@Override
					public String getDescription() {
						return res.getString("customTableFile"); 
					}

					@Override
					public boolean accept( File f ) {
						// Directories pass so the chooser can browse into them; plain files pass
						// only when DFile reports the exact extension "xml". equals is case
						// sensitive, so "x.XML" is hidden.
						if( f.isDirectory() ) {
			                return true;
			            }
						
						DFile file = new DFile( f );
						if( file.getExtension().equals("xml") )
							return true;
						
						return false;
					}
			    };
				
			}
		};
		
		// Inserted as the second grid row, after the prompt row.
		panelShowDialSaveLastAcqui.add( panelTable );
		IbJLabel label = new IbJLabel();
		// The path text comes from the "/$PATHS/customTablePathUser" item, not from the chooser's
		// own label.
		label.setDataItemName("/$PATHS/customTablePathUser");
		
		JPanel panPathCustom = new M2mJPanel( new BorderLayout() );
		panPathCustom.add(label, BorderLayout.CENTER);
		// Only the chooser's button is placed here; the chooser component itself is not added to
		// any panel.
		panPathCustom.add(chooserPathCustomTable.getButtonChooser(), BorderLayout.EAST);
		
		panelShowDialSaveLastAcqui.add( panPathCustom );
		
		box.add( panelShowDialSaveLastAcqui );
		
		
		// Path editing
		M2mJPanel panelPathEditor = new M2mJPanel( new FlowLayout(FlowLayout.LEFT) );
		panelPathEditor.setBorder( BorderFactory.createTitledBorder( res.getString("pathEditorBorderTitle")) );
		Box bb = Box.createVerticalBox();
		panelPathEditor.add( bb );
		
		
		final IhmOptions ihmOptions = M2k.getOptions().getIhmOptions();
		// Executable path chooser: setValue stores the path through setAcrobatReaderPath and saves
		// the options file, printing any veto or write error.
		M2mJPanelTools.LabelWithChooser chooserPathOutput = new M2mJPanelTools.LabelWithChooser( res.getString("acrobatReader"), ihmOptions.getAcrobatReaderPath()
				, 2 )
		{
			@Override
			public void setValue( String path ) {
				try {
					ihmOptions.setAcrobatReaderPath( path );
					M2k.writeOptionFile();
				} catch( PropertyVetoException e ) {
					e.printStackTrace();
				} catch( AppliException e ) {
					e.printStackTrace();
				}
				
			}	
			
			@Override
			public FileFilter getFileFilter() {		
				return new javax.swing.filechooser.FileFilter() {
					@Override
					public String getDescription() {
						return ".exe"; 
					}
					
					@Override
					public boolean accept( File f ) {
						if( f.isDirectory() ) {
							return true;
						}
						
						// Only files whose path ends in ".exe" in lower case are offered; a file
						// named "X.EXE" is filtered out.
						return f.getPath().endsWith(".exe");
					}
				};
			}
		};
		bb.add( chooserPathOutput );
		
		
		// Civa analysis folder chooser; its filter below accepts directories only, so plain files
		// never appear in the list.
		M2mJPanelTools.LabelWithChooser chooserPathCiva = new M2mJPanelTools.LabelWithChooser( res.getString( "civaAnalysis" ),
				M2k.getOptions().getPaths().getCivaAnalysePath(), 1 ){
			@Override
			public void setValue( String path ) {
				try
				{	
					// A path that fails ButtonCivaAnalysis.checkPath is stored as null, which
					// clears the option instead of keeping the previous value.
					if( ButtonCivaAnalysis.checkPath( path ) )
						M2k.getOptions().getPaths().setCivaAnalysePath( path );
					else
						M2k.getOptions().getPaths().setCivaAnalysePath( null );
					M2k.writeOptionFile();
					
					// The cast requires the running application to be an M2k instance;
					// updateBoutonsMenu is then called after every choice, valid or not.
					M2k appli = (M2k) ApplicationServeur.getApplication();
					appli.updateBoutonsMenu();					
				}
				catch( PropertyVetoException e )
				{
					e.printStackTrace();
				}
				catch( AppliException e )

				{
					e.printStackTrace();
				}
			}
			
			@Override
			public FileFilter getFileFilter()
			{

				return new javax.swing.filechooser.FileFilter()
				{
					@Override
					public String getDescription()
					{
						return res.getString( "CivaDirectory" );
					}

					@Override
					public boolean accept( File f )
					{
						if( f.isDirectory() ) { return true; }
						
						return false;
					}
				};
				
			}
		};
		bb.add( chooserPathCiva );
			
		// The remote-access controls are attached under the Civa chooser, so they appear inside
		// the same row of the path box.
		JPanel remoteAccess = createRemoteAccessCiva();
		chooserPathCiva.add( remoteAccess, BorderLayout.SOUTH );
		
		box.add( panelPathEditor );
		panGen.add(box);
		
		
		return panGen;
	}


	/**
	 * Builds a check box and three text fields for remote Civa access, laid out on a two-column
	 * grid. Each field stores its value only on its ActionEvent, which a JTextField fires when
	 * Enter is pressed; text typed without Enter is not saved. The final setSelected call does not
	 * fire ActionListeners, so it neither rewrites the option nor changes the enabled state of the
	 * fields.
	 */
	public JPanel createRemoteAccessCiva()
	{
		M2mJPanel remoteAccess = new M2mJPanel( new BorderLayout() );
		
		M2mJPanel panNorth = new M2mJPanel( new FlowLayout(FlowLayout.LEFT) );
		Paths path = M2k.getOptions().getPaths();
		remoteCiva = new JCheckBox(  res.getString( "RemoteAccess" )  );
			 remoteCiva.addActionListener( new ActionListener(){
				 @Override
				public void actionPerformed( ActionEvent e )
				{
					 // The enabled state of the fields follows the check box exactly; the same
					 // flag is stored with setCivaRemoteAccess.
					 boolean textEnable = false;
					 
					 if( remoteCiva.isSelected() )
						 textEnable = true;
					
					 // These fields are assigned later in this method, but the listener only runs
					 // after a user click, by which time all three exist.
					 textHostCiva.setEnabled( textEnable );
					 textUserCiva.setEnabled( textEnable );
					 textPasswordCiva.setEnabled( textEnable );
					 
					 try
					 {
						 M2k.getOptions().getPaths().setCivaRemoteAccess( textEnable );
						 M2k.writeOptionFile();
					 }
					 catch( PropertyVetoException pve )
					 {
						 pve.printStackTrace();
					 }
					 catch( AppliException ae )
					 {
						 ae.printStackTrace();
					 }
				}
			 } );
			 
		 panNorth.add( remoteCiva );
		 
		 JPanel panInfo = new M2mJPanel();
		 panInfo.setLayout( new GridBagLayout() );
		 GridBagConstraints cons = new GridBagConstraints();
		 
		 cons.gridx = 0;
		 cons.gridy = 0;
		 cons.ipadx = 10;
		 cons.ipady = 5;
		 cons.anchor = GridBagConstraints.EAST;
		 // Row 0, column 0: host caption right-aligned; ipadx and ipady add 10 and 5 pixels to
		 // every cell that reuses these constraints.
		 panInfo.add( new JLabel( res.getString( "host" ) + "  \\\\" ), cons );
		 
		 cons.gridx++;
		 cons.anchor = GridBagConstraints.EAST;
		 // Pre-filled from the stored host; pressing Enter stores the current text and saves.
		 textHostCiva = new JTextField();
		 textHostCiva.setText( path.getCivaRemoteHost() );
		 textHostCiva.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed( ActionEvent e )
			{
				 try
				 {
					 M2k.getOptions().getPaths().setCivaRemoteHost( textHostCiva.getText() );
					 M2k.writeOptionFile();
				 }
				 catch( PropertyVetoException pve )
				 {
					 pve.printStackTrace();
				 }
				 catch( AppliException ae )
				 {
					 ae.printStackTrace();
				 }
			}
		 } );
		 // 32 columns sets the preferred width of the field; it does not limit how many characters
		 // can be typed.
		 textHostCiva.setColumns( 32 );
		 panInfo.add( textHostCiva, cons );
		 // Resetting gridx to 0 and advancing gridy starts the next caption-and-field row.
		 cons.gridx = 0;
		 cons.gridy++;
		 cons.anchor = GridBagConstraints.EAST;
		 panInfo.add( new JLabel( res.getString( "username" ) ), cons );
		 
		 
		 cons.gridx++;
		 cons.anchor = GridBagConstraints.EAST;
		 textUserCiva = new JTextField();
		 textUserCiva.setColumns( 32 );
		 textUserCiva.setText( path.getCivaRemoteUserName() );
		 textUserCiva.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed( ActionEvent e )
			{
				 try
				 {
					 M2k.getOptions().getPaths().setCivaRemoteUserName( textUserCiva.getText() );
					 M2k.writeOptionFile();
				 }
				 catch( PropertyVetoException pve )
				 {
					 pve.printStackTrace();
				 }
				 catch( AppliException ae )
				 {
					 ae.printStackTrace();
				 }
			}
		 } );
		 panInfo.add( textUserCiva, cons );
		 cons.gridx = 0;
		 cons.gridy++;
		 cons.anchor = GridBagConstraints.EAST;
		 panInfo.add( new JLabel( res.getString( "password" ) ), cons );
		 
		 
		 cons.gridx++;
		 cons.anchor = GridBagConstraints.EAST;
		 textPasswordCiva = new JPasswordField();
		 textPasswordCiva.setColumns( 32 );
		 // The stored password is shown masked; pressing Enter in the field stores its content.
		 textPasswordCiva.setText( path.getCivaRemotePassWord() );
		 textPasswordCiva.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed( ActionEvent e )
			{
				 try
				 {
					 // getPassword returns a char array, which String.valueOf turns into the
					 // string passed to setCivaRemotePassWord.
					 M2k.getOptions().getPaths().setCivaRemotePassWord( String.valueOf( textPasswordCiva.getPassword() ) );
					 M2k.writeOptionFile();
				 }
				 catch( PropertyVetoException pve )
				 {
					 pve.printStackTrace();
				 }
				 catch( AppliException ae )
				 {
					 ae.printStackTrace();
				 }
			}
		 } );
		 panInfo.add( textPasswordCiva, cons );
		 
		 // The check box sits on top and the three caption-and-field rows sit in the centre.
		 remoteAccess.add( panNorth, BorderLayout.NORTH );
		 remoteAccess.add( panInfo, BorderLayout.CENTER );
		 
		 //init
		 remoteCiva.setSelected( M2k.getOptions().getPaths().getCivaRemoteAccess() );
		 
		 return remoteAccess;
	}

	/**
	 * Adds the tabs in a fixed order: paths, key shortcuts (only if the personalisation editor is
	 * not null), look and feel, acquisition export, and embedded options. The tabbed pane is then
	 * placed in a single GridBag cell with both weights set to 1.
	 */
	public void createEditor() {
		JTabbedPane tabbedPan = new JTabbedPane();
		
		// Déclare les différents composant de l'IHM d'edition.
		// path
		M2mJPanel panPath = this.createOpenSavePathEditor();
		tabbedPan.addTab( res.getString("filefolder"), panPath );
		// Personalisation
		Options options = M2k.getOptions();
		// The cast to PersonalisationEx requires the options to hold that subtype; otherwise a
		// ClassCastException is raised while the panel is being built.
		Component personalisation = ((PersonalisationEx) options.getPersonalisation()).getComponentEditor();
		if ( personalisation != null ) {
			tabbedPan.addTab( res.getString("keyshort"), personalisation );
		}
		// General
		tabbedPan.addTab( res.getString("lookfeel"), createOptionsGeneralEditor() );

		// onglet d'options d'enregistrement des données d'acquisition
		tabbedPan.addTab( res.getString("exportacq"), createExportAcquisitionEditor() );

		// embedded options
		tabbedPan.addTab( res.getString( "embedded" ), new EmbeddedOptionsEditor() );

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints contr = new GridBagConstraints();
		contr.fill = GridBagConstraints.CENTER;
		contr.weighty = 1;
		contr.weightx = 1;

		gridbag.setConstraints( tabbedPan, contr );

		setLayout( gridbag );

		add( tabbedPan );

	}


	/**
	 * Builds the look-and-feel tab inside a scroll pane that always shows its vertical bar and has
	 * a 620-pixel minimum height. The tab holds the check-box options, the plot style combo with
	 * its swatches and spinners, the TOFD and ATFM tool settings, the default brush and the
	 * multi-peak settings.
	 */
	private JScrollPane createOptionsGeneralEditor() {

		M2mJPanel pan = new M2mJPanel();

   		JScrollPane scroll = new JScrollPane( pan );
   		scroll.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
   		scroll.setMinimumSize( new Dimension( 200, 620 ) );     		
   		Options options = M2k.getOptions();

   		Box box = Box.createVerticalBox(); 		

   		boolean displayToolTips = options.getIhmOptions().getDisplayToolTips();
   		// The static spinner flag is set from the saved option while the tab is built, so
   		// IbJSpinnerLight tooltips follow the stored choice before any click.
   		IbJSpinnerLight.doNotDisplayToolTip = !displayToolTips;

		M2mJPanel panS = new M2mJPanel( new FlowLayout( FlowLayout.LEFT ) );
		JCheckBox checkToolTip = new JCheckBox( res.getString("tooltipdisplay"), displayToolTips );
		// The static flag is updated before the option, so tooltips change even if
		// setDisplayToolTips is vetoed. A veto is processed and the file is still written. A write
		// failure is rethrown wrapped in AppliRuntimeException.
		checkToolTip.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed( ActionEvent e ) {
				try {
					boolean selected = ((JCheckBox) e.getSource()).isSelected();
					//JCheckBox
					IbJSpinnerLight.doNotDisplayToolTip = !selected;
					Options options = M2k.getOptions();
					if (options != null) {
						try {
							options.getIhmOptions().setDisplayToolTips(selected);
						
						} catch (PropertyVetoException pve) {
							new AppliException(pve).process();
						}
						// ecriture des options
						M2k.writeOptionFile();
					}
				} catch (AppliException ae) {
					throw new AppliRuntimeException(ae);
				}
			}
		});
		panS.add( checkToolTip );	
		box.add( panS );

		// Storage overflow check box; it reuses the checkToolTip variable and follows the same
		// store, veto and write pattern, without touching the tooltip flag.
		boolean enabled = options.getIhmOptions().getStorageOverflowEnabled();
		panS = new M2mJPanel( new FlowLayout( FlowLayout.LEFT ) );
		checkToolTip = new JCheckBox( res.getString("storageOverflowEnabled"), enabled );
		checkToolTip.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed( ActionEvent e ) {
				try {
					boolean selected = ((JCheckBox) e.getSource()).isSelected();
					Options options = M2k.getOptions();
					if (options != null) {
						try {
							options.getIhmOptions().setStorageOverflowEnabled(selected);
						
						} catch (PropertyVetoException pve) {
							new AppliException(pve).process();
						}
						
						// Stores the options.
						M2k.writeOptionFile();
					}
				} catch (AppliException ae) {
					throw new AppliRuntimeException(ae);
				}
			}
		});
		panS.add( checkToolTip );	
		box.add( panS );
	


		// Curve thickness starts at 1 within 1 to 15, and shadow thickness starts at 1 within 0 to
		// 15. The stored advanced values are loaded into them only when advanced mode is shown.
		SpinnerNumberModel thickCurveSpinModele = new SpinnerNumberModel(1, 1, 15, 1);
		SpinnerNumberModel thickContSpinModele = new SpinnerNumberModel(1, 0, 15, 1);
		thickCurveSpin = new JSpinner(thickCurveSpinModele);
		thickContSpin = new JSpinner(thickContSpinModele);
		
		
		// The listener is attached before the setValue calls further down. Those programmatic
		// updates therefore also store, save and refresh the view whenever they change the value,
		// for example from 1 to a stored 4.
		thickCurveSpin.addChangeListener(new ChangeListener() {
			
			@Override
			public void stateChanged(ChangeEvent e) {
				try {
					// The cast relies on the model holding Integer values, which holds because
					// SpinnerNumberModel was built with int arguments.
					M2k.getOptions().getIhmOptions().setThickCurveAd((Integer) thickCurveSpin.getValue());					
					M2k.writeOptionFile();
					M2k.setViewConfig();
					
				} catch (Exception ex) {
					// Any failure, including a ClassCastException or a write error, ends up as a
					// new AppliException with no cause attached, which is then processed.
					new AppliException().process();
				}
				
			}
		});
		
		thickContSpin.addChangeListener(new ChangeListener() {
			
			@Override
			public void stateChanged(ChangeEvent e) {
				try {
					// Stores the shadow thickness under setThickContrasteAd; the non-advanced
					// modes use setThickContraste instead.
					M2k.getOptions().getIhmOptions().setThickContrasteAd((Integer) thickContSpin.getValue());					
					M2k.writeOptionFile();
					M2k.setViewConfig();
				} catch (Exception ex) {
					new AppliException().process();
				}
				
			}
		});
				
		// The grid check box saves its value and then calls setViewConfig, so open plots redraw
		// with or without their grid.
		boolean hideplotGrid = options.getIhmOptions().getHidePlotGrids();
		panS = new M2mJPanel( new FlowLayout( FlowLayout.LEFT ) );
		hideGridBox = new JCheckBox(res.getString("quadrillage"), hideplotGrid);
		hideGridBox.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed( ActionEvent e ) {
				try {
					boolean selected = hideGridBox.isSelected();
					
					Options options = M2k.getOptions();
					if (options != null) {
						try {
							options.getIhmOptions().setHidePlotGrids(selected);
						} catch (PropertyVetoException pve) {
							new AppliException(pve).process();
						}
						
						// Stores the options.
						M2k.writeOptionFile();
						M2k.setViewConfig();
					}
				} catch (AppliException ae) {
					throw new AppliRuntimeException(ae);
				}
			}
		});
		panS.add( hideGridBox );	
		box.add( panS );
		
		
		// Filled-graph check box; same store, write and refresh sequence as hideGridBox.
		boolean filledGraph = options.getIhmOptions().getFilledGraph();
		panS = new M2mJPanel( new FlowLayout( FlowLayout.LEFT ) );
		filledGraphCheck = new JCheckBox(res.getString("filledGraph"), filledGraph);
		filledGraphCheck.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed( ActionEvent e ) {
				try {
					boolean selected = filledGraphCheck.isSelected();
					
					Options options = M2k.getOptions();
					if (options != null) {
						try {
							options.getIhmOptions().setFilledGraph(selected);
						} catch (PropertyVetoException pve) {
							new AppliException(pve).process();
						}
						
						// Stores the options.
						M2k.writeOptionFile();
						M2k.setViewConfig();
					}
				} catch (AppliException ae) {
					throw new AppliRuntimeException(ae);
				}
			}
		});
		panS.add( filledGraphCheck );	
		box.add( panS );
		
		
			
		// Advanced values are loaded here to paint the swatches if the tab opens in advanced mode;
		// the combo listener reloads them each time advanced mode is picked.
		cEchoDynDistAd = new Color( options.getIhmOptions().getColorEchoDynDistAd() );
		cEchoDynAlarm = new Color( options.getIhmOptions().getColorEchoDynAlarm() );
		// These read the advanced thicknesses; the combo listener reads them again when advanced
		// mode is chosen.
		thickCurveAd = options.getIhmOptions().getThickCurveAd();
		thickContAd = options.getIhmOptions().getThickContrasteAd();

		cCourbeAd = new Color( options.getIhmOptions().getColorCourbeAd() );
		cContrastAd = new Color( options.getIhmOptions().getColorContrasteAd() );
		cFondAd = new Color( options.getIhmOptions().getColorFondAd() );
						
		// Used below as a combo index, so it must be 0 to 4. setSelectedIndex throws
		// IllegalArgumentException for any other value, for example 5.
		int stylePlot = options.getIhmOptions().getTypeVisuView();


		panS = new M2mJPanel( new FlowLayout( FlowLayout.LEFT ) );
		// Filled by insertItemAt at the mode positions; only the index matters to the listeners,
		// never the item text.
		stylePlotCombo = new JComboBox<>();
		
		// Only the five editable advanced swatches get a ColorListener. setOpaque(true) is needed
		// on every swatch because a JLabel does not paint its background otherwise.
		colorCourbe.addMouseListener(new ColorListener(colorCourbe));
		colorCourbe.setOpaque(true);
		colorContrast.addMouseListener(new ColorListener(colorContrast));
		colorContrast.setOpaque(true);
		colorFond.addMouseListener(new ColorListener(colorFond));
		colorFond.setOpaque(true);
		colorEchoDynDist.addMouseListener(new ColorListener(colorEchoDynDist));
		colorEchoDynAlarm.addMouseListener(new ColorListener(colorEchoDynAlarm));
		colorEchoDynDist.setOpaque(true);
		colorEchoDynAlarm.setOpaque(true);
		colorCourbeOtherMode.setOpaque(true);
		colorContrastOtherMode.setOpaque(true);
		colorEchoDynDistOtherMode.setOpaque(true);
		colorEchoDynAlarmOtherMode.setOpaque(true);
		colorFondOtherMode.setOpaque(true);
		JLabel stylePlotText = new JLabel(res.getString("styleCourbe"));
		
		advancedModeCurveText = new JLabel(res.getString("couleurCourbe"));
		advancedModeContText = new JLabel(res.getString("couleurContrast"));
		advancedModeBackGrdText = new JLabel(res.getString("couleurFond"));
		advancedEchoDynDistText = new JLabel(res.getString("couleurEchoDynDist"));
		advancedEchoDynAlarmText = new JLabel(res.getString("colorEchoDynAlarm"));
		thickCurveText = new JLabel(res.getString("epaisseurCourbe"));
		thickContText = new JLabel(res.getString("epaisseurOmbre"));
		
		// on met tous les éléments dans la combobox
		stylePlotCombo.insertItemAt(res.getString("standard"), STANDARD_MODE);
		stylePlotCombo.insertItemAt(res.getString("inverse"), INVERSE_MODE);
		stylePlotCombo.insertItemAt(res.getString("contraste"), CONTRAST_MODE);
		stylePlotCombo.insertItemAt(res.getString("invCont"), HIGH_CONTRAST_MODE);
		// With the five items inserted at 0 to 4, index 4 is advanced mode, matching
		// ADVANCED_MODE.
		stylePlotCombo.insertItemAt(res.getString("avanced"), ADVANCED_MODE);
		
		// Selon le mode, disabled ou not
		if(stylePlot == ADVANCED_MODE){
			
			//courbe
			colorCourbe.setEnabled(true);
			// Advanced mode shows the five editable swatches painted with the stored advanced
			// colours and a grey border, shows both spinners loaded with the advanced thicknesses,
			// and hides every preview. The combo listener repeats this same layout, so the two
			// copies must be changed together.
			colorCourbe.setVisible(true);
			colorCourbe.setBackground(cCourbeAd);
			colorCourbe.setBorder(LineBorder.createGrayLineBorder());
			advancedModeCurveText.setVisible(true);
			advancedModeCurveText.setEnabled(true);
			//contraste
			colorContrast.setEnabled(true);
			colorContrast.setVisible(true);
			colorContrast.setBackground(cContrastAd);
			colorContrast.setBorder(LineBorder.createGrayLineBorder());
			advancedModeContText.setVisible(true);
			advancedModeContText.setEnabled(true);
			//fond
			colorFond.setEnabled(true);
			colorFond.setVisible(true);
			colorFond.setBackground(cFondAd);
			colorFond.setBorder(LineBorder.createGrayLineBorder());
			advancedModeBackGrdText.setVisible(true);
			advancedModeBackGrdText.setEnabled(true);
			//echo distance
			colorEchoDynDist.setEnabled(true);
			colorEchoDynDist.setVisible(true);
			colorEchoDynDist.setBackground(cEchoDynDistAd);
			colorEchoDynDist.setBorder(LineBorder.createGrayLineBorder());
			advancedEchoDynDistText.setVisible(true);
			advancedEchoDynDistText.setEnabled(true);
			//echo alarm
			colorEchoDynAlarm.setEnabled(true);
			colorEchoDynAlarm.setVisible(true);
			colorEchoDynAlarm.setBackground(cEchoDynAlarm);
			colorEchoDynAlarm.setBorder(LineBorder.createGrayLineBorder());
			advancedEchoDynAlarmText.setVisible(true);
			advancedEchoDynAlarmText.setEnabled(true);
			//epaisseur courbe
			thickCurveSpin.setEnabled(true);
			thickCurveSpin.setVisible(true);
			// With the listener already attached, this triggers a store and a save whenever the
			// stored thickness differs from the spinner's starting value of 1.
			thickCurveSpin.setValue(thickCurveAd);
			thickCurveText.setVisible(true);
			thickCurveText.setEnabled(true);
			//epaisseur ombre
			thickContSpin.setEnabled(true);
			thickContSpin.setVisible(true);
			thickContSpin.setValue(thickContAd);
			thickContText.setVisible(true);
			thickContText.setEnabled(true);
			
			//les label de visualisation des couleurs des autres modes et de leurs labels disabled
			//courbe
			colorCourbeOtherMode.setEnabled(false);
			// In advanced mode all previews are hidden; only the editable swatches remain in each
			// row.
			colorCourbeOtherMode.setVisible(false);
			//contraste
			colorContrastOtherMode.setEnabled(false);
			colorContrastOtherMode.setVisible(false);
			//fond
			colorFondOtherMode.setEnabled(false);
			colorFondOtherMode.setVisible(false);
			//echo distance
			colorEchoDynDistOtherMode.setEnabled(false);
			colorEchoDynDistOtherMode.setVisible(false);
			//echo alarm
			colorEchoDynAlarmOtherMode.setEnabled(false);
			colorEchoDynAlarmOtherMode.setVisible(false);
			
			
		} else{
			
			// couleur contraste envisagé si on a un mode contrasté (different de standard ou inverse)
			if(stylePlot != STANDARD_MODE && stylePlot != INVERSE_MODE){
				// The contrast preview appears only for the two contrast modes. For example,
				// stylePlot 2 or 3 shows it, while 0 or 1 hides it together with its caption.
				colorContrastOtherMode.setEnabled(true);
				colorContrastOtherMode.setVisible(true);
				
				advancedModeContText.setVisible(true);
				advancedModeContText.setEnabled(true);
				
				colorContrastOtherMode.setBackground(new Color( options.getIhmOptions().getColorContraste() ));
			} else{
				colorContrastOtherMode.setEnabled(false);
				colorContrastOtherMode.setVisible(false);
				
				advancedModeContText.setVisible(false);
				advancedModeContText.setEnabled(false);				
			}
 					
			// propriété visuelles des différentes couleurs si on a pas le mode avancée
			colorCourbeOtherMode.setBackground(new Color( options.getIhmOptions().getColorCourbe() ));
			// Each preview shows the colour currently stored for the non-advanced display,
			// whatever mode last wrote it.
			colorContrastOtherMode.setBackground(new Color( options.getIhmOptions().getColorContraste() ));
			colorFondOtherMode.setBackground(new Color( options.getIhmOptions().getColorFond() ));
			colorEchoDynDistOtherMode.setBackground(new Color( options.getIhmOptions().getColorEchoDynDist() ));
			colorEchoDynAlarmOtherMode.setBackground(new Color( options.getIhmOptions().getColorEchoDynAlarm() ));
			
			//disabled couleur courbe du mode avancé
			//courbe
			colorCourbe.setEnabled(false);
			// The editable swatches lose their border as well as their visibility, so no empty box
			// remains in the row.
			colorCourbe.setVisible(false);
			colorCourbe.setBorder(null);
			//courbe other mode
			colorCourbeOtherMode.setEnabled(true);
			colorCourbeOtherMode.setVisible(true);
			advancedModeCurveText.setVisible(true);
			advancedModeCurveText.setEnabled(true);
			//contraste
			colorContrast.setEnabled(false);
			colorContrast.setVisible(false);
			colorContrast.setBorder(null);
			//fond
			colorFond.setEnabled(false);
			colorFond.setVisible(false);
			colorFond.setBorder(null);
			//fond other mode
			colorFondOtherMode.setEnabled(true);
			colorFondOtherMode.setVisible(true);
			advancedModeBackGrdText.setVisible(true);
			advancedModeBackGrdText.setEnabled(true);
			//echo distance
			colorEchoDynDist.setEnabled(false);
			colorEchoDynDist.setVisible(false);
			colorEchoDynDist.setBorder(null);
			//echo distance other mode
			colorEchoDynDistOtherMode.setEnabled(true);
			colorEchoDynDistOtherMode.setVisible(true);
			advancedEchoDynDistText.setVisible(true);
			advancedEchoDynDistText.setEnabled(true);
			//echo alarm
			colorEchoDynAlarm.setEnabled(false);
			colorEchoDynAlarm.setVisible(false);
			colorEchoDynAlarm.setBorder(null);
			//echo alarm other mode
			colorEchoDynAlarmOtherMode.setEnabled(true);
			colorEchoDynAlarmOtherMode.setVisible(true);
			advancedEchoDynAlarmText.setVisible(true);
			advancedEchoDynAlarmText.setEnabled(true);
			//epaisseur courbe
			thickCurveSpin.setEnabled(false);
			thickCurveSpin.setVisible(false);
			thickCurveText.setVisible(false);
			thickCurveText.setEnabled(false);
			//epaisseur ombre
			thickContSpin.setEnabled(false);
			thickContSpin.setVisible(false);
			thickContText.setVisible(false);
			thickContText.setEnabled(false);
			
		}
		
		// The initial index is set before the ActionListener is attached; JComboBox fires
		// ActionEvents on setSelectedIndex, so the reverse order would rewrite the options while
		// the tab is being built.
		stylePlotCombo.setSelectedIndex(stylePlot);
		stylePlotCombo.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed( ActionEvent e ) {
				try {
					// Index 0 to 4 read from the combo, stored with setTypeVisuView before any
					// colour is changed.
					int newStylePlot = stylePlotCombo.getSelectedIndex();
					
					Options options = M2k.getOptions();
					if (options != null) {
						
						try {
							options.getIhmOptions().setTypeVisuView(newStylePlot);	
							if(newStylePlot == ADVANCED_MODE){
								//disabled
								//courbe
								colorCourbeOtherMode.setEnabled(false);
								colorCourbeOtherMode.setVisible(false);
								//contraste
								colorContrastOtherMode.setEnabled(false);
								colorContrastOtherMode.setVisible(false);
								//fond
								colorFondOtherMode.setEnabled(false);
								colorFondOtherMode.setVisible(false);
								//echo distance
								colorEchoDynDistOtherMode.setEnabled(false);
								colorEchoDynDistOtherMode.setVisible(false);
								//echo alarm
								colorEchoDynAlarmOtherMode.setEnabled(false);
								colorEchoDynAlarmOtherMode.setVisible(false);
								
								//les nouveaux parametres en attendant
								//enabled
								cCourbeAd = new Color(options.getIhmOptions().getColorCourbeAd());
								// Advanced values are reloaded from the options rather than taken
								// from the fields, so colours picked while in another mode are
								// reflected.
								cContrastAd = new Color(options.getIhmOptions().getColorContrasteAd());
								cFondAd = new Color(options.getIhmOptions().getColorFondAd());
								cEchoDynDistAd = new Color(options.getIhmOptions().getColorEchoDynDistAd());
								cEchoDynAlarm = new Color(options.getIhmOptions().getColorEchoDynAlarm());
								thickCurveAd = options.getIhmOptions().getThickCurveAd();
								thickContAd = options.getIhmOptions().getThickContrasteAd();
								
								//courbe
								colorCourbe.setEnabled(true);
								colorCourbe.setVisible(true);
								colorCourbe.setBackground(cCourbeAd);
								colorCourbe.setBorder(LineBorder.createGrayLineBorder());
								advancedModeCurveText.setVisible(true);
								advancedModeCurveText.setEnabled(true);
								//contraste
								colorContrast.setEnabled(true);
								colorContrast.setVisible(true);
								colorContrast.setBackground(cContrastAd);
								colorContrast.setBorder(LineBorder.createGrayLineBorder());
								advancedModeContText.setVisible(true);
								advancedModeContText.setEnabled(true);
								//fond
								colorFond.setEnabled(true);
								colorFond.setVisible(true);
								colorFond.setBackground(cFondAd);
								colorFond.setBorder(LineBorder.createGrayLineBorder());
								advancedModeBackGrdText.setVisible(true);
								advancedModeBackGrdText.setEnabled(true);
								//echo distance
								colorEchoDynDist.setEnabled(true);
								colorEchoDynDist.setVisible(true);
								colorEchoDynDist.setBackground(cEchoDynDistAd);
								colorEchoDynDist.setBorder(LineBorder.createGrayLineBorder());
								advancedEchoDynDistText.setVisible(true);
								advancedEchoDynDistText.setEnabled(true);
								//echo alarm
								colorEchoDynAlarm.setEnabled(true);
								colorEchoDynAlarm.setVisible(true);
								colorEchoDynAlarm.setBackground(cEchoDynAlarm);
								colorEchoDynAlarm.setBorder(LineBorder.createGrayLineBorder());
								advancedEchoDynAlarmText.setVisible(true);
								advancedEchoDynAlarmText.setEnabled(true);
								//epaisseur courbe
								thickCurveSpin.setEnabled(true);
								thickCurveSpin.setVisible(true);
								// Changing the spinner value here triggers its own listener, which
								// saves the advanced thickness and refreshes the views before this
								// listener writes the file again.
								thickCurveSpin.setValue(thickCurveAd);
								thickCurveText.setVisible(true);
								thickCurveText.setEnabled(true);
								//epaisseur ombre
								thickContSpin.setEnabled(true);
								thickContSpin.setVisible(true);
								thickContSpin.setValue(thickContAd);
								thickContText.setVisible(true);
								thickContText.setEnabled(true);

								//le mode avance a besoin d'écraser les anciennes options juste avant
								try {
									// Copies the five swatch backgrounds into the advanced
									// options. They were just painted from those same options, so
									// this mostly rewrites the stored values before the file is
									// written below.
									options.getIhmOptions().setColorCourbeAd( colorCourbe.getBackground().getRGB() );
									options.getIhmOptions().setColorFondAd( colorFond.getBackground().getRGB() );
									options.getIhmOptions().setColorContrasteAd( colorContrast.getBackground().getRGB() );
									options.getIhmOptions().setColorEchoDynDistAd( colorEchoDynDist.getBackground().getRGB() );
									// The alarm swatch is stored through setColorEchoDynAlarm, the
									// same option the preset modes overwrite with red or with the
									// graphic-object colour.
									options.getIhmOptions().setColorEchoDynAlarm( colorEchoDynAlarm.getBackground().getRGB() );
								} catch(PropertyVetoException pve) {
									new AppliException(pve).process();
								}
							} else {
								// mode différent de avance
								if(newStylePlot == INVERSE_MODE){
									// Inverse mode: black curve on a white background, black
									// distance echo, red alarm, curve width 1. The contrast colour
									// and the shadow width keep whatever values they already had.
									// The contrast preview and its caption are hidden.
									try {
										options.getIhmOptions().setColorCourbe( COLOR_BLACK );
										options.getIhmOptions().setColorFond( COLOR_WHITE );
										options.getIhmOptions().setColorEchoDynDist( COLOR_BLACK );
										options.getIhmOptions().setColorEchoDynAlarm( COLOR_RED );
										options.getIhmOptions().setThickCurve(DEFAULT_WIDTH_NORMAL);
										
										colorContrastOtherMode.setEnabled(false);
										colorContrastOtherMode.setVisible(false);
										
										advancedModeContText.setVisible(false);
										advancedModeContText.setEnabled(false);
										
									} catch(PropertyVetoException pve) {
										new AppliException(pve).process();
									}
								}
								
								// Contrast mode: yellow curve on black with a grey shadow, widths
								// 3 and 6. Both echo colours come from the graphic-object colours
								// named "curveEchoDynDistance" and
								// "curveEchoDynAmplitudeHigherGate".
								if(newStylePlot == CONTRAST_MODE){
									try {
										options.getIhmOptions().setColorCourbe( COLOR_YELLOW );
										options.getIhmOptions().setColorFond( COLOR_BLACK );
										options.getIhmOptions().setColorContraste( COLOR_GREY );
										
										options.getIhmOptions().setThickCurve(DEFAULT_WIDTH_CURVE_CONTRAST);
										options.getIhmOptions().setThickContraste(DEFAULT_WIDTH_CONT_CONTRAST);
										
										options.getIhmOptions().setColorEchoDynDist( GraphicUtilities.getGraphicObjectColor("curveEchoDynDistance").getRGB() );
										options.getIhmOptions().setColorEchoDynAlarm( GraphicUtilities.getGraphicObjectColor("curveEchoDynAmplitudeHigherGate").getRGB() );
										
										colorContrastOtherMode.setEnabled(true);
										colorContrastOtherMode.setVisible(true);
										
										advancedModeContText.setVisible(true);
										advancedModeContText.setEnabled(true);
										
									} catch(PropertyVetoException pve) {
										new AppliException(pve).process();
									}
								}
								
								// High-contrast mode: black curve on white with a grey shadow, the
								// same 3 and 6 widths, and the same graphic-object echo colours as
								// contrast mode.
								if(newStylePlot == HIGH_CONTRAST_MODE){
									try {
										options.getIhmOptions().setColorCourbe( COLOR_BLACK );
										options.getIhmOptions().setColorFond(  COLOR_WHITE );
										options.getIhmOptions().setColorContraste( COLOR_GREY );
										
										options.getIhmOptions().setThickCurve(DEFAULT_WIDTH_CURVE_CONTRAST);
										options.getIhmOptions().setThickContraste(DEFAULT_WIDTH_CONT_CONTRAST);
										
										options.getIhmOptions().setColorEchoDynDist( GraphicUtilities.getGraphicObjectColor("curveEchoDynDistance").getRGB() );
										options.getIhmOptions().setColorEchoDynAlarm( GraphicUtilities.getGraphicObjectColor("curveEchoDynAmplitudeHigherGate").getRGB() );
										
										colorContrastOtherMode.setEnabled(true);
										colorContrastOtherMode.setVisible(true);
										
										advancedModeContText.setVisible(true);
										advancedModeContText.setEnabled(true);
										
									} catch(PropertyVetoException pve) {
										new AppliException(pve).process();
									}
								}
								
								// Standard mode: yellow curve on black, white contrast colour,
								// curve width 1; the shadow width is left unchanged.
								if(newStylePlot == STANDARD_MODE){
									try {
										options.getIhmOptions().setColorCourbe( COLOR_YELLOW );
										options.getIhmOptions().setColorFond( COLOR_BLACK );
										options.getIhmOptions().setColorContraste( COLOR_WHITE );
										
										options.getIhmOptions().setThickCurve(DEFAULT_WIDTH_NORMAL);
										
										options.getIhmOptions().setColorEchoDynDist( GraphicUtilities.getGraphicObjectColor("curveEchoDynDistance").getRGB() );
										options.getIhmOptions().setColorEchoDynAlarm( GraphicUtilities.getGraphicObjectColor("curveEchoDynAmplitudeHigherGate").getRGB() );
										
										colorContrastOtherMode.setEnabled(false);
										colorContrastOtherMode.setVisible(false);
										
										advancedModeContText.setVisible(false);
										advancedModeContText.setEnabled(false);
										
									} catch(PropertyVetoException pve) {
										new AppliException(pve).process();
									}
								}
								
								// Previews are repainted from the options after the preset is
								// written, so each one shows what the plots will use. For example,
								// in inverse mode the contrast preview keeps the last stored
								// contrast colour, though it is hidden.
								colorCourbeOtherMode.setBackground(new Color( options.getIhmOptions().getColorCourbe() ));
								colorContrastOtherMode.setBackground(new Color( options.getIhmOptions().getColorContraste() ));
								colorFondOtherMode.setBackground(new Color( options.getIhmOptions().getColorFond() ));
								colorEchoDynDistOtherMode.setBackground(new Color( options.getIhmOptions().getColorEchoDynDist() ));
								colorEchoDynAlarmOtherMode.setBackground(new Color( options.getIhmOptions().getColorEchoDynAlarm() ));

								
								//disabled
								//courbe
								colorCourbe.setEnabled(false);
								// Hides the editable swatches and the spinners, as the build step
								// does for non-advanced modes.
								colorCourbe.setVisible(false);
								colorCourbe.setBorder(null);
								//courbe other mode
								colorCourbeOtherMode.setEnabled(true);
								colorCourbeOtherMode.setVisible(true);
								advancedModeCurveText.setVisible(true);
								advancedModeCurveText.setEnabled(true);
								//contraste
								colorContrast.setEnabled(false);
								colorContrast.setVisible(false);
								colorContrast.setBorder(null);
								//fond
								colorFond.setEnabled(false);
								colorFond.setVisible(false);
								colorFond.setBorder(null);
								//fond other mode
								colorFondOtherMode.setEnabled(true);
								colorFondOtherMode.setVisible(true);
								advancedModeBackGrdText.setVisible(true);
								advancedModeBackGrdText.setEnabled(true);
								//echo distance
								colorEchoDynDist.setEnabled(false);
								colorEchoDynDist.setVisible(false);
								colorEchoDynDist.setBorder(null);
								//echo distance other mode
								colorEchoDynDistOtherMode.setEnabled(true);
								colorEchoDynDistOtherMode.setVisible(true);
								advancedEchoDynDistText.setVisible(true);
								advancedEchoDynDistText.setEnabled(true);
								//echo alarm
								colorEchoDynAlarm.setEnabled(false);
								colorEchoDynAlarm.setVisible(false);
								colorEchoDynAlarm.setBorder(null);
								//echo alarm other mode
								colorEchoDynAlarmOtherMode.setEnabled(true);
								colorEchoDynAlarmOtherMode.setVisible(true);
								advancedEchoDynAlarmText.setVisible(true);
								advancedEchoDynAlarmText.setEnabled(true);
								//epaisseur courbe
								thickCurveSpin.setEnabled(false);
								thickCurveSpin.setVisible(false);
								thickCurveText.setVisible(false);
								thickCurveText.setEnabled(false);
								//epaisseur ombre
								thickContSpin.setEnabled(false);
								thickContSpin.setVisible(false);
								thickContText.setVisible(false);
								thickContText.setEnabled(false);

							}
						} catch (PropertyVetoException pve) {
							// A veto from setTypeVisuView or from the advanced writes lands here;
							// the option file is still written and the views refreshed afterwards.
							new AppliException(pve).process();
						}
						// ecriture des options
						M2k.writeOptionFile();
						M2k.setViewConfig();
					}
				} catch (AppliException ae) {
					throw new AppliRuntimeException(ae);
				}
			}
		});
		// The combo comes before its caption, matching the swatch-then-caption order of the rows
		// below.
		panS.add(stylePlotCombo);	
		panS.add(stylePlotText);	
		box.add( panS );
		
		
					
		// couleurs courbe (standard ou avance)
		panS = new M2mJPanel( new FlowLayout( FlowLayout.LEFT ));
		// Each colour row holds both the editable swatch and the preview; the mode logic keeps
		// exactly one of the pair visible, except the contrast preview, which is hidden in
		// standard and inverse modes.
		panS.add(colorCourbe);
		panS.add(colorCourbeOtherMode);
		panS.add(advancedModeCurveText);
		box.add(panS);

		// epaisseur courbe (mode avance)
		panS = new M2mJPanel( new FlowLayout( FlowLayout.LEFT ));
		panS.add(thickCurveSpin);
		panS.add(thickCurveText);
		box.add(panS);			
		
	
		
		// couleur contraste (standard ou avance)
		panS = new M2mJPanel( new FlowLayout( FlowLayout.LEFT ));
		panS.add(colorContrast);
		panS.add(colorContrastOtherMode);
		panS.add(advancedModeContText);
		box.add(panS);
		
		// epaisseur de l'ombre
		panS = new M2mJPanel( new FlowLayout( FlowLayout.LEFT ));
		panS.add(thickContSpin);
		panS.add(thickContText);
		box.add(panS);		
		
		// couleur fond (standard ou avance)
		panS = new M2mJPanel( new FlowLayout( FlowLayout.LEFT ));
		panS.add(colorFond);
		panS.add(colorFondOtherMode);
		panS.add(advancedModeBackGrdText);
		box.add(panS);
		
		// couleur Echo dist (standard ou avance)
		panS = new M2mJPanel( new FlowLayout( FlowLayout.LEFT ));
		panS.add(colorEchoDynDist);
		panS.add(colorEchoDynDistOtherMode);
		panS.add(advancedEchoDynDistText);
		box.add(panS);

		// couleur Echo AR (standard ou avance)
		panS = new M2mJPanel( new FlowLayout( FlowLayout.LEFT ));
		panS.add(colorEchoDynAlarm);
		panS.add(colorEchoDynAlarmOtherMode);
		panS.add(advancedEchoDynAlarmText);
		box.add(panS);
		
		
		// The TOFD and ATFM sections come after the colour rows; they create the tool swatch and
		// spinner fields that ColorListener and SpinnerExtendListener read.
		addToolsTofd(box);
		addToolsATFM(box);

		// The box is already inside pan here; the brush and multi-peak panels are added to it
		// afterwards and still appear below the tool sections.
		pan.add(box);
		
		
		/////////////DEFAULT BRUSH///////////////
		M2mJPanel panelBrush = new M2mJPanel(new GridBagLayout());
		panelBrush.setBorder( BorderFactory.createTitledBorder( res.getString("brush_default_title")) );
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.ipadx = 10;
		gbc.anchor = GridBagConstraints.WEST;
		
		// The two radio rows span five columns so they sit above the X, unit, Y, unit and theta
		// cells.
		gbc.gridwidth = 5;
		M2mJPanel panLoc = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		// Outside a ButtonGroup, a second click clears a selected radio button, which sends false;
		// BrushAutoAdapter then resets both buttons from the stored flag.
		buttonBrushAuto = new JRadioButton(res.getString("brush_auto"));
		buttonBrushAuto.addActionListener(new ActionListener()
		{		
			@Override
			public void actionPerformed(ActionEvent e)
			{
				brushAutoAdapter.setValue(buttonBrushAuto.isSelected());
			}
		});
		panLoc.add(buttonBrushAuto);
		panelBrush.add(panLoc, gbc);

		gbc.gridy++;
		panLoc = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		buttonBrushManual = new JRadioButton(res.getString("brush_manual"));
		buttonBrushManual.addActionListener(new ActionListener()
		{		
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Manual selected means brushAuto false; deselecting manual by clicking it again
				// sends true.
				brushAutoAdapter.setValue(!buttonBrushManual.isSelected());
			}
		});
		panLoc.add(buttonBrushManual);
		panelBrush.add(panLoc, gbc);
		
		gbc.gridy++;
		// From this row on, each cell takes one column: caption, field and unit, repeated for X
		// then Y.
		gbc.gridwidth = 1;
		JLabel lab = new JLabel(res.getString("brush_width_x"));
		panelBrush.add(lab, gbc);
		
		gbc.gridx++;
		textBrushX = new IbJtextField();
		textBrushX.setColumns(7);
		// The manual sizes are bound to data items, so their values are stored through the infobus
		// rather than by a listener here.
		textBrushX.setDataItemName("/$IHMOPTIONS/brushManualX");
		panelBrush.add(textBrushX, gbc);
		gbc.gridx++;
		panelBrush.add(new JLabel("  mm"), gbc);
		
		gbc.gridx++;
		panelBrush.add(new JLabel("    "+res.getString("brush_width_y")), gbc);
		gbc.gridx++;
		textBrushY = new IbJtextField();
		textBrushY.setColumns(7);
		textBrushY.setDataItemName("/$IHMOPTIONS/brushManualY");
		panelBrush.add(textBrushY, gbc);
		gbc.gridx++;
		panelBrush.add(new JLabel("  mm"), gbc);
		
		gbc.gridy++;
		// Theta goes on a new row starting at column 0, under the X caption.
		gbc.gridx = 0;
		panelBrush.add(new JLabel(res.getString("brush_width_theta")), gbc);
		gbc.gridx++;
		textBrushTheta = new IbJtextField();
		textBrushTheta.setColumns(7);
		textBrushTheta.setDataItemName("/$IHMOPTIONS/brushManualTheta");
		panelBrush.add(textBrushTheta, gbc);
		gbc.gridx++;
		gbc.anchor = GridBagConstraints.WEST;
		panelBrush.add(new JLabel("  °"), gbc);
		
		M2mJPanel panelCentrage = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		panelCentrage.add(panelBrush);
		box.add(panelCentrage);
		
		////////MULTIPEAK/////////////
		M2mJPanel panelMultiPeak = new M2mJPanel(new GridBagLayout());
		panelMultiPeak.setBorder(BorderFactory.createTitledBorder(res.getString("MultiPeak")));
		
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.ipadx = 10;
		// Five-pixel insets around each multi-peak cell; ipadx widens each cell by 10 pixels.
		gbc.insets = new Insets(5,5,5,5);
		gbc.anchor = GridBagConstraints.WEST;
		IbJtextField textDuration =  new IbJtextField();
		textDuration.setColumns(5);
		// The remanence duration (in seconds, per its caption) is bound to the multiPeakDuration
		// item.
		textDuration.setDataItemName("/$IHMOPTIONS/multiPeakDuration");
		panelMultiPeak.add(textDuration, gbc);
		gbc.gridx++;
		panelMultiPeak.add(new JLabel(res.getString("Remanence_duration") + " (s)"), gbc);
		
		gbc.gridy++;
		gbc.gridx = 0;
		// Built from the stored multi-peak colour; a double click edits it, and ColorListener
		// stores it together with all the other swatches.
		labelColorMultiPeak =  new LabelColorExtend(options.getIhmOptions().getColorMultiPeak());
		panelMultiPeak.add(labelColorMultiPeak, gbc);
		gbc.gridx++;
		panelMultiPeak.add(new JLabel(res.getString("multipeak_color")), gbc);
		
		panelCentrage = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		panelCentrage.add(panelMultiPeak);
		box.add(panelCentrage);

		return scroll;

	}
	
	/**
	 * The export tab comes entirely from ExportEditor.createEditor; this class adds nothing to it.
	 */
	private M2mJPanel createExportAcquisitionEditor()
	{
		ExportEditor editor =new ExportEditor();
		
		return editor.createEditor();
	}

	/**
	 * Wraps a one-entry action group in a MessageConsignComponent using this panel's font, and
	 * lets M2mDialogActionMessage.getMessage fill output from it.
	 */
	private M2mJPanel createExportAcquisitionFileSelector()
	{
		M2mJPanel output = new M2mJPanel();
		M2mDialogAction.ActionListenerAdvanced fileChooser = null;
		M2mDialogActionMessage.MessageConsignComponent consign = new M2mDialogActionMessage.MessageConsignComponent();
		consign.listActions = new M2mDialogAction.ActionListenerAdvancedLeafGroup(
				"", new M2mDialogAction.ActionListenerAdvanced[]{fileChooser});
		consign.consign = new M2mDialogActionMessage.MessageDialogConsign();
		consign.consign.fontPanelParent = getFont();
		M2mDialogActionMessage.getMessage(output, consign, null);
		
		return output;
	}
	
	/**
	 * Export setting models are named with the prefix "export\\" and the extension
	 * ".exportSetting.bin". Selecting a model first saves the current one and then loads the new
	 * one. Creating a model saves the new selection and then runs the same save-and-load sequence.
	 */
	SourceSelectorModelMulti2000 exportSettingSource = new SourceSelectorModelMulti2000() {
		@Override
		public String getPrefixModelFile(){return "export\\";}
		@Override
		public String getExtention() {return  ".exportSetting.bin";}

		@Override
		public void actionSelectModel(FileSelectorModel.InfoModel newSelection, FileSelectorModel.InfoModel currentSelection) {
			saveModel(currentSelection);
			loadModel(newSelection);
		}
		@Override
		public void actionCreateModelAndSelect(FileSelectorModel.InfoModel newSelection, final FileSelectorModel.InfoModel currentSelection, Runnable runWhenFinished) {
			saveModel(newSelection);
			actionSelectModel(newSelection, currentSelection);
		}
		
		private void loadModel(FileSelectorModel.InfoModel selection) {
	    }

		private void saveModel(FileSelectorModel.InfoModel selection) {
		}
	};
	
	/**
	 * Assigned in addToolsTofd and addToolsATFM; both ColorListener and SpinnerExtendListener read
	 * every one of these fields, so they must exist before any swatch or spinner event.
	 */
	private LabelColorExtend labelToolTofdQuad;
	private LabelColorExtend labelToolTofdCross;
	private LabelColorExtend labelToolTofdCursor;
	private SpinnerExtend thicknessCross;
	private SpinnerExtend sizeCross;
	private SpinnerExtend thicknessCursor;
	private LabelColorExtend labelColorProfilATFM;
	private SpinnerExtend thicknessProfilATFM;
	
	/**
	 * Returns an empty GridBag panel.
	 */
	private M2mJPanel createExportAcquisitionSettingsEditor()
	{
		M2mJPanel output = new M2mJPanel(new GridBagLayout());
		
		
		return output;
	}
	
	/**
	 * Builds a node group with one leaf group for the export action. Its componentAdder appends
	 * each component straight to its parent and ignores the level and the text.
	 */
	private M2mJPanel createExportAcquisitionExportAction()
	{
		M2mJPanel output = new M2mJPanel();
		
		M2mDialogAction.ActionListenerAdvanced exportAction = null;
		M2mDialogActionMessage.MessageConsignComponent consign = new M2mDialogActionMessage.MessageConsignComponent();
		consign.listActions = new M2mDialogAction.ActionListenerAdvancedNodeGroup( 
				"", new M2mDialogAction.ActionListenerAdvancedLeafGroup[]{
					new M2mDialogAction.ActionListenerAdvancedLeafGroup( "", new M2mDialogAction.ActionListenerAdvanced[]{ exportAction } )}
		);
		consign.consign = new M2mDialogActionMessage.MessageDialogConsign();
		consign.consign.fontPanelParent = getFont();
		consign.componentAdder = new M2mDialogActionMessage.IComponentAdder() {

			@Override
			public void addComponent(JComponent parent, JComponent component, int level, String text) {
				parent.add(component);
				
			}
		};
		M2mDialogActionMessage.getMessage(output, consign, null);
		
		return output;
	}
	
	/**
	 * Adds a titled TOFD section: quad, cross and cursor colour swatches, cross and cursor
	 * thickness from 1 to 10, and cross size from 1 to 25. SpinnerNumberModel throws
	 * IllegalArgumentException if a stored value falls outside its range, for example a size of
	 * 30.
	 */
	private void addToolsTofd(Box box) {
		Options options = M2k.getOptions();	
		M2mJPanel panelGen = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		panelGen.setBorder( BorderFactory.createTitledBorder("TOFD") );
		
		Box vBox = Box.createVerticalBox();
		panelGen.add(vBox);
		box.add(panelGen);
		
		M2mJPanel panS = new M2mJPanel( new FlowLayout( FlowLayout.LEFT ) );
		// Each LabelColorExtend registers its own ColorListener, so a double click on it edits and
		// saves its colour.
		labelToolTofdQuad =  new LabelColorExtend(options.getIhmOptions().getColorToolTofdQuad());
		panS.add(labelToolTofdQuad);
		panS.add(new JLabel(res.getString("quad_color")));
		vBox.add(panS);
		
		labelToolTofdCross =  new LabelColorExtend(options.getIhmOptions().getColorToolTofdCross());
		panS = new M2mJPanel( new FlowLayout( FlowLayout.LEFT ) );
		panS.add(labelToolTofdCross);
		panS.add(new JLabel(res.getString("cross_color")));
		vBox.add(panS);
		
		thicknessCross = new SpinnerExtend(options.getIhmOptions().getThicknessToolTofdCross(), 1, 10, 1);
		panS = new M2mJPanel( new FlowLayout( FlowLayout.LEFT ) );
		panS.add(thicknessCross);
		panS.add(new JLabel(res.getString("cross_thickness")));
		vBox.add(panS);
		
		sizeCross = new SpinnerExtend(options.getIhmOptions().getSizeToolTofdCross(), 1, 25,1);
		panS = new M2mJPanel( new FlowLayout( FlowLayout.LEFT ) );
		panS.add(sizeCross);
		panS.add(new JLabel(res.getString("cross_size")));
		vBox.add(panS);

		
		labelToolTofdCursor = new LabelColorExtend(options.getIhmOptions().getColorToolTofdCursor());
		panS = new M2mJPanel( new FlowLayout( FlowLayout.LEFT ) );
		panS.add(labelToolTofdCursor);
		panS.add(new JLabel(res.getString("cursor_color")));
		vBox.add(panS);
		
		thicknessCursor = new SpinnerExtend(options.getIhmOptions().getThicknessToolTofdCursor(), 1, 10, 1);
		panS = new M2mJPanel( new FlowLayout( FlowLayout.LEFT ) );
		panS.add(thicknessCursor);
		panS.add(new JLabel(res.getString("cursor_thickness")));
		vBox.add(panS);
				
	}
	
	/**
	 * Adds a titled ATFM section with a profile colour swatch and a profile thickness spinner from
	 * 1 to 10; both are saved by the same shared listeners as the TOFD tools.
	 */
	private void addToolsATFM(Box box) {
		Options options = M2k.getOptions();	
		M2mJPanel panelGen = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		panelGen.setBorder( BorderFactory.createTitledBorder("ATFM") );
		
		Box vBox = Box.createVerticalBox();
		panelGen.add(vBox);
		box.add(panelGen);
		
		M2mJPanel panS = new M2mJPanel( new FlowLayout( FlowLayout.LEFT ) );
		labelColorProfilATFM =  new LabelColorExtend(options.getIhmOptions().getColorProfilATFM());
		panS.add(labelColorProfilATFM);
		panS.add(new JLabel(res.getString("profil_color")));
		vBox.add(panS);
		
		thicknessProfilATFM = new SpinnerExtend(options.getIhmOptions().getThicknessProfilATFM(), 1, 10, 1);
		panS = new M2mJPanel( new FlowLayout( FlowLayout.LEFT ) );
		panS.add(thicknessProfilATFM);
		panS.add(new JLabel(res.getString("profil_thickness")));
		vBox.add(panS);
				
	}
	
	/**
	 * Enables or disables a set of components from a boolean data item. setComponent must be
	 * called before the first item arrives, otherwise the loop in itemChanged hits a null array.
	 */
	private class ComponentEnableAdapter extends IbImmConsumerAdapter {
		Component[] comp;

		public ComponentEnableAdapter() {
			super();
		}

		public void setComponent( Component[] c ) {
			comp = c;
		}

		/**
		 * The first value goes through the same path as later changes, so the components start in
		 * the stored state.
		 */
		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged( itemCour );
		}

		@Override
		public void itemChanged(Object itemCour) {
			Object o = ((NumberImmediateDataItem)itemCour).getValueAsObject();
			// Expects the item to be a NumberImmediateDataItem holding a Boolean; a null value
			// would fail on unboxing.
			boolean etat = (Boolean) o;
			for ( int i=0; i<comp.length; i++ ) {
				comp[i].setEnabled( etat );
			}
		}
	}

	
	/**
	 * Label marked with the SelfActionEnable interface; its setEnabled only delegates to IbJLabel.
	 */
	private class IbJLabelEx extends IbJLabel implements SelfActionEnable
	{
		public IbJLabelEx()
		{
			super();
		}

		@Override
		public void setEnabled( boolean b )
		{
			super.setEnabled( b );
		}
	}

	
	/**
	 * Button marked with SelfActionEnable; setEnabled only delegates to IbJButton.
	 */
	private class IbJButtonEx extends IbJButton implements SelfActionEnable
	{
		public IbJButtonEx()
		{
			super();
		}

		
		@Override
		public void setEnabled(boolean b) {
			super.setEnabled(b);
		}

	}

	/**
	 * Mouse handler for the colour swatches: a double left click opens a chooser seeded with the
	 * swatch colour. Cancelling returns null and leaves everything unchanged. Otherwise the swatch
	 * is repainted and the colours of all swatches are stored, not only the one that was clicked.
	 */
	protected class ColorListener extends MouseAdapter
	{
		/**
		 * Options are captured when the listener is built; if M2k.getOptions later returned
		 * another object, this listener would still write to the first one.
		 */
		Options options = M2k.getOptions();	
		Component comp;
		
		public ColorListener(Component c) {
			super();
			this.comp = c;
		}
		
		@Override
		public void mouseClicked( MouseEvent e )
		{
			// Single clicks and other buttons are ignored; for example a double right click does
			// nothing.
			if( ( e.getButton() == MouseEvent.BUTTON1 ) && ( e.getClickCount() == 2 ) )
			{
				// tests sur le bouton gauche de la souris
				Color c = JColorChooser.showDialog( null, res.getString("ModifColor"), comp.getBackground() );
				if( c == null )
				{
					return;
				}

				comp.setBackground( c );
				// The foreground is set to the same colour, so any text in the swatch blends into
				// its background.
				comp.setForeground( c );
				

				try {
					// Hidden advanced swatches are stored too, with whatever background they last
					// held, each time any swatch changes.
					options.getIhmOptions().setColorCourbeAd( colorCourbe.getBackground().getRGB() );
					options.getIhmOptions().setColorFondAd( colorFond.getBackground().getRGB() );
					options.getIhmOptions().setColorContrasteAd( colorContrast.getBackground().getRGB() );
					options.getIhmOptions().setColorEchoDynDistAd( colorEchoDynDist.getBackground().getRGB() );
					options.getIhmOptions().setColorEchoDynAlarm( colorEchoDynAlarm.getBackground().getRGB() );
					
					options.getIhmOptions().setColorToolTofdCross( labelToolTofdCross.getColorRGB());
					options.getIhmOptions().setColorToolTofdCursor( labelToolTofdCursor.getColorRGB() );
					options.getIhmOptions().setColorToolTofdQuad( labelToolTofdQuad.getColorRGB() );
					options.getIhmOptions().setColorProfilATFM(labelColorProfilATFM.getColorRGB());
					options.getIhmOptions().setColorMultiPeak(labelColorMultiPeak.getColorRGB());
				} catch(PropertyVetoException pve) {
					new AppliException(pve).process();
				}
					
				// ecriture des options
				try {
					// Failures to write or refresh are rethrown wrapped in AppliRuntimeException,
					// after the colours were already set in the options.
					M2k.writeOptionFile();
					M2k.setViewConfig();
				} catch (AppliException ae) {
					throw new AppliRuntimeException(ae);
				}

			}
		}
	}
	
	/**
	 * A 58 by 15 opaque swatch with a grey border, painted from an ARGB int; getColorRGB returns
	 * its background as the same kind of int.
	 */
	private class LabelColorExtend extends JLabel
	{
		public LabelColorExtend(int colorRGB) {
			super();
			super.setPreferredSize(new Dimension(58, 15));
			super.setOpaque(true);
			super.setBackground(new Color(colorRGB));
			super.setBorder(LineBorder.createGrayLineBorder());
			// Editing is handled by the enclosing class's ColorListener, which also saves every
			// other swatch.
			addMouseListener( new ColorListener( this ));
		}
		
		public int getColorRGB() {
			return getBackground().getRGB();
		}
	}
	
	/**
	 * Integer spinner whose model uses the given start value, range and step; every instance
	 * shares the same saving behaviour through SpinnerExtendListener.
	 */
	private class SpinnerExtend extends JSpinner
	{

		public SpinnerExtend(int value, int rangeMin, int rangeMax, int rangeStep)
		{
			super(new SpinnerNumberModel(value, rangeMin, rangeMax, rangeStep));
			addChangeListener( new SpinnerExtendListener() );
		}
		
		public int getValueInteger() {
			// The cast holds because the model was built from int arguments.
			int val = (Integer) getValue();
			return val;
		}
	} 
	
	/**
	 * Any change on one tool spinner stores all four tool values, then saves and refreshes the
	 * views. A veto is processed, while a write or refresh failure is only printed.
	 */
	private class SpinnerExtendListener implements ChangeListener
	{
		
		@Override
		public void stateChanged(ChangeEvent e) {
					
			try {
				
				Options options = M2k.getOptions();
				options.getIhmOptions().setThicknessToolTofdCross( thicknessCross.getValueInteger() );
				options.getIhmOptions().setSizeToolTofdCross(sizeCross.getValueInteger());
				options.getIhmOptions().setThicknessToolTofdCursor(thicknessCursor.getValueInteger());
				options.getIhmOptions().setThicknessProfilATFM(thicknessProfilATFM.getValueInteger());
				M2k.writeOptionFile();
				M2k.setViewConfig();
			} catch(PropertyVetoException pve) {
				new AppliException(pve).process();
			} 
			catch (AppliException pvo)
			{
				pvo.printStackTrace();
			}
		}
	}
	
	/**
	 * Applies the enabled state and then calls save(), so the change is stored at once under this
	 * panel's id.
	 */
	@Override
	public void setM2mEnabled( boolean enabled )
	{
 		// Rafraichissement de la modif souhaitee.
 		super.setM2mEnabled( enabled );

 		// Force la sauvegarde.
 		super.save();
	}

	
	/**
	 * Same as setM2mEnabled for visibility: super applies the change, then save() stores it.
	 */
	@Override
	public void setM2mVisible( boolean visible )
	{
		// Rafraichissement de la modif souhaitee.
		super.setM2mVisible( visible );
		
		// Force la sauvegarde.
		super.save();
	}

	/**
	 * Embedded options tab: bound check boxes grouped into a tabs section and a trigger section,
	 * with no listeners of its own.
	 */
	private class EmbeddedOptionsEditor extends M2mJPanel {

		public EmbeddedOptionsEditor() {
			super();
			// Everything is built in the constructor; the panel is complete as soon as it is
			// created.
			this.createEditor();
		}

		/**
		 * Create the editor
		 */
		private void createEditor() {
			// Four tab check boxes go into a vertical box; the single advanced trigger check box
			// goes under its own titled border.
			this.setLayout( new BorderLayout() );

			Box boxGeneral = Box.createVerticalBox();
			this.add( boxGeneral );

			// tabs
			M2mJPanel panelOnglet = new M2mJPanel( new FlowLayout( FlowLayout.LEFT ) );
			panelOnglet.setBorder( BorderFactory.createTitledBorder( res.getString( "onglets" ) ) );

			Box box = Box.createVerticalBox();
			// Each entry pairs an IHMOPTIONS data item with a bundle key for its caption.
			box.add( createPanelCheckBox( "/$IHMOPTIONS/displayAlarmTab", "alarm" ) );
			box.add( createPanelCheckBox( "/$IHMOPTIONS/displayThicknessTab", "thickness" ) );
			box.add( createPanelCheckBox( "/$IHMOPTIONS/displayDiameterTab", "diameter" ) );
			box.add( createPanelCheckBox( "/$IHMOPTIONS/displayMollyWTab", "mollywhooper" ) );

			panelOnglet.add( box );
			boxGeneral.add( panelOnglet );

			// trigger
			M2mJPanel panTrigg = new M2mJPanel( new FlowLayout( FlowLayout.LEFT ) );
			panTrigg.setBorder( BorderFactory.createTitledBorder( res.getString( "trigg" ) ) );
			panTrigg.add( createPanelCheckBox( "/$IHMOPTIONS/displayAdvancedTrigg", "advanced_trig" ) );
			boxGeneral.add( panTrigg );
		}


		/**
		 * Creates the panel with the important components inside
		 * return : the newly created panel
		 */
		protected M2mJPanel createPanelCheckBox( String dataItemName, String resText ) {

			// instance
			M2mJPanel pan = new M2mJPanel( new FlowLayout( FlowLayout.LEFT ) );

			// checkBox
			IbJCheckBox checkBox = new IbJCheckBox();
			// The check box writes to its data item directly, so this tab needs no save code.
			checkBox.setDataItemName( dataItemName );
			pan.add( checkBox );

			// same background as the panel
			checkBox.setBackground( pan.getBackground() );

			// label
			JLabel label = new JLabel( res.getString( resText ) );
			pan.add( label );

			return pan;
		}
	}

	/**
	 * Data-item consumer for "/$IHMOPTIONS/brushAuto" that drives both radio buttons and the
	 * manual fields, and also writes the item back.
	 */
	private class BrushAutoAdapter extends IbImmConsumerAdapter {

		public BrushAutoAdapter()
		{
			super();
		}

		public void itemAvailable(Object itemCour, Object lastItem)
		{
			// The first value is handled like a change, so the buttons and fields start in the
			// stored state.
			itemChanged( itemCour );
		}
		
		@Override
		public void itemChanged(Object itemCour)
		{
			// Expects a NumberImmediateDataItem holding a Boolean; this fires only after the brush
			// widgets are created by createOptionsGeneralEditor.
			Object o = ((NumberImmediateDataItem)itemCour).getValueAsObject();
			boolean brushAuto = (Boolean) o;
			
			// Both buttons are always set, one from the flag and one from its opposite, which
			// keeps them exclusive without a ButtonGroup.
			buttonBrushAuto.setSelected(brushAuto);
			buttonBrushManual.setSelected(!brushAuto);
			// The manual size fields are editable only while the brush is not automatic.
			textBrushX.setEnabled(!brushAuto);
			textBrushY.setEnabled(!brushAuto);
			textBrushTheta.setEnabled(!brushAuto);
		}

		/**
		 * Pushes the flag into the bound data item with dataItemSetValue; an InvalidDataException
		 * is handed to AppliException.process.
		 */
		public void setValue(boolean value)
		{
			try
			{
				this.dataItemSetValue(value);
			}
			catch (InvalidDataException ide)
			{
				new AppliException(ide).process();
			}
		}
		
	}

}
