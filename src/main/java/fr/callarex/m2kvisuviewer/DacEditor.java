/*
 * Builds a Swing panel, bound to infobus data items under /$ControleCour and /$TABLEMODELMANAGER,
 * for editing an analog Dac's table of points, its per-range details table and its display color,
 * alongside three numeric editors and a calibration type selector. The constructor builds the
 * whole component tree through getEditor before any data item name is set on the remaining
 * adapters, because every adapter's itemChanged writes to components created there. The consumer
 * adapters listed in visitables receive data item updates and switch visibility: DacTypeCA picks
 * which editor shows, DacSynchroCA shows the details editor, and DacDetailsEditionModeCA keeps the
 * edition-mode combo consistent. Fields such as dacSynchro, dacSynchroDetailAvailable, the
 * edition-mode allow flags and modelSelectDac are state shared by several adapters, by load and by
 * setM2mVisible.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.objet.ObjDependances;
import fr.ralbetor.ibswing.IbJComboBox;
import fr.ralbetor.ibswing.IbJLabel;
import fr.ralbetor.ibswing.IbJtableCalibre;
import fr.ralbetor.ibswing.IbUaJComboBox;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.ralbetor.javax.swing.table.TableSorter;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.models.DefaultTransformedUnitTableModel;
import fr.m2m.ibswing.IbJSpinnerLight;
import fr.m2m.ibswing.M2mIbJButton;
import fr.m2m.ibswing.M2mIbJcheckBox;
import fr.m2m.ibswing.M2mIbJtableAction;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.panels.M2mGeneralPanelDefault;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.tablemodelmanagerextend.TableModelManagerEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.MemoryImageSource;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.infobus.InvalidDataException;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.MouseInputAdapter;
import javax.swing.table.TableModel;

/**
 * Extends M2mJPanel so that setM2mEnabled, setM2mVisible and load can hook the panel's lifecycle,
 * and implements ConsumerContainer by handing out its consumer adapters through getVisitable.
 */
public class DacEditor extends M2mJPanel implements ConsumerContainer {

	/**
	 * Supplies every label, tooltip and dialog text by key; it is static so the nested
	 * DacDetailEditionModeOption can build its option texts from it.
	 */
	private static final DresourceBundle res = DresourceBundle.getBundle(DacEditor.class);
	/**
	 * General points table, created in getParamGenEditor; the insert, remove and mouse handlers
	 * reach the ControleEx model behind it through its transformed model and, when present, a
	 * TableSorter.
	 */
	private transient IbJtableCalibre ibgen;
	/**
	 * Details table bound to tableModelDacDetails, configured in getParamDetailsEditor with
	 * increment buttons and at most 8 rows.
	 */
	private transient M2mIbJtableAction ibspe = new M2mIbJtableAction();
	/**
	 * Label whose icon is the color square drawn by getSourceIcon; ColorConsumer redraws it on
	 * each color change and ColorListener opens the chooser from it.
	 */
	private transient JLabel color;
	private transient JLabel labelDacSynchro;
	private transient ColorConsumer colorConsumer = new ColorConsumer();
	private transient DacEtatCA dacEtatCA = new DacEtatCA();
	private transient DacTypeCA dacTypeCA = new DacTypeCA();
	private transient DacNumAvailableCA dacNumAvailable = new DacNumAvailableCA();
	private transient DacAnaAvailableCA dacAnaAvailable = new DacAnaAvailableCA();
	private transient DacSynchroCA dacSynchroCA = new DacSynchroCA();
	/**
	 * Two instances of the same adapter, one per data item (shot and advanced synchro enable);
	 * each update calls updateDacModel, which reads the enable flag of both.
	 */
	private transient BooleanGetCA dacSynchroShot = new BooleanGetCA();
	private transient BooleanGetCA dacSynchroAdvanced = new BooleanGetCA();
	/**
	 * Options offered in the edition-mode combo; replaced by a new model in
	 * getDacDetailsEditionModePanel, and later edited in place by updateDacModel.
	 */
	DefaultComboBoxModel<DacDetailEditionModeOption> modelSelectDac = new DefaultComboBoxModel<>();
	private transient DacSynchroAvailabelCA dacSynchroAvailable = new DacSynchroAvailabelCA();
	private transient DacDetailsEditionModeCA dacDetailsEditionModeCA = new DacDetailsEditionModeCA();
	private transient IbJSpinnerLight ibsSeqCourDetaille;
	private transient IbJSpinnerLight ibsTirCourDetaille;
	private transient M2mIbJcheckBox ibsDacSynchro;
	private transient M2mIbJcheckBox ibsSeqCourDetailleAll;
	private transient M2mIbJcheckBox ibsTirCourDetailleAll;
	private transient ObjDependances dependances = new ObjDependances();
	/**
	 * Right-hand details panel; it is shown only while both dacSynchro and
	 * dacSynchroDetailAvailable are true.
	 */
	private transient Component dacDetailsEditor;
	private transient M2mJPanel dacDetailsSelectorSequencePanel;
	private transient M2mJPanel dacDetailsSelectorShotPanel;
	private transient JButton removeButton;
	private transient JButton insertButton;
	private transient JComboBox comboSelectDacDetails;
	/**
	 * Stays null until ColorConsumer receives a value; with null, getSourceIcon draws a white
	 * square with black diagonals.
	 */
	private transient Color couleurDac;
	private transient boolean dacEtat;
	private transient boolean dacSynchro;
	/**
	 * Last value from DacNumAvailableCA; DacTypeCA uses it to decide whether panelComboCalib is
	 * shown for types 0, 3 and 4.
	 */
	boolean dacAvailabale = true;
	private static final transient String panDacEditorId = "dacEditor";
	TypeAppareilAdapter typeAppareilAdapter = new TypeAppareilAdapter();

	// Flag indiquant si la fonctionnalité "synchro CA détails" est disponible
	boolean dacSynchroDetailAvailable = true;

	// Flags qui seront mis a jour si on détecte la présence d'appareils ne
	// supportant pas les modes détaillés
	private final boolean dacDetailAllowEditionMode_unique = true; // On affiche toujours la vue principale
	/**
	 * Cleared by updateDeviceRestrictions for device type 5; they are read only when
	 * getDacDetailsEditionModePanel fills the combo, so later changes do not alter the combo.
	 */
	private boolean dacDetailAllowEditionMode_byShot = true;
	private boolean dacDetailAllowEditionMode_advanced = true;
	/**
	 * Holds the general editor in its center and the details editor on its east side; DacTypeCA
	 * and DacAnaAvailableCA toggle it.
	 */
	private M2mJPanel dacEditorAnalogique;

	/**
	 * The three numeric editors sit next to the analog panel in dacEditorCentre, and DacTypeCA
	 * keeps at most one of the four editors visible for types 0 to 4.
	 */
	private DacNumeriqueCalibrationEditor dacNumeriqueCalibrationEditor;
	private DacNumeriqueEditor dacNumeriqueEditor;
	private DacNumeriqueSoftEditor dacNumeriqueSoftEditor;
	/**
	 * FlowLayout container whose alignment DacTypeCA switches: left for calibration types 1 and 2,
	 * center otherwise.
	 */
	private M2mJPanel dacEditorCentre;

	/**
	 * Left-hand panel wrapping the calibration combos, built by getComboTypeDacEditor.
	 */
	private M2mJPanel panelComboCalib;

	/** Details edition mode : only unique table. */
	public static final transient int DacDetailsEditionMode_unique = 0;
	/** Details edition mode : edition by shot. */
	public static final transient int DacDetailsEditionMode_byShot = 1;
	/** Details edition mode : edition by sequence and shot. */
	public static final transient int DacDetailsEditionMode_advanced = 2;

	/**
	 * Bound to currentDacTypeSynchro; true stands for the sum channel radio, false for the element
	 * channel radio.
	 */
	private transient DacTypeDetectionCA dacTypeDetectionCA = new DacTypeDetectionCA();
	private transient SynchroSumAvailableCA synchroSumAvailableCA = new SynchroSumAvailableCA();

	/**
	 * The thirteen adapters returned by getVisitable; instance initializers run in textual order,
	 * so this array must stay declared after all of them or it would hold nulls.
	 */
	Object[] visitables = new Object[] { colorConsumer, dacEtatCA, dacSynchroCA, dacNumAvailable,
			dacDetailsEditionModeCA, dacTypeCA, typeAppareilAdapter, dacTypeDetectionCA, synchroSumAvailableCA,
			dacAnaAvailable, dacSynchroAdvanced, dacSynchroShot, dacSynchroAvailable };

	/** size (pixels number) of color editor on table. */
	public static final transient int DAC_COLOR_EDITOR_SIZE = 20;

	/**
	 * The synchro channel label and the two radios are created in getDacDetailsEditionModePanel
	 * before the device loop, since updateDeviceRestrictions may hide them.
	 */
	private JLabel labChoixSync;

	private JRadioButton radioElem;

	private JRadioButton radioSum;

	/**
	 * Builds the tree first so that the adapters bound below find their target components already
	 * created when their first value arrives.
	 */
	public DacEditor() {
		// Construction du mainPanel
		panelId = panDacEditorId;
		setLayout(new BorderLayout());
		add(new JScrollPane(getEditor()), BorderLayout.CENTER);
		// These adapters get their data item names here, while the others get theirs inside the
		// builder methods called by getEditor.
		dacTypeCA.setDataItemName("/$ControleCour/currentModeDac");
		dacNumAvailable.setDataItemName("/$ControleCour/dacNumAvailable");
		typeAppareilAdapter.setDataItemName("/$M2KDATA/typeAppareil");
		dacAnaAvailable.setDataItemName("/$ControleCour/dacAnaAvailable");
		dacSynchroAvailable.setDataItemName("/$ControleDisplayCour/hasAnalogDacSynchro");
	}

	/**
	 *
	 * @return the editor
	 */
	public JPanel getEditor() {
		// The analog panel puts the general editor in the center and the details editor on its
		// east side.
		dacEditorAnalogique = new M2mJPanel(new BorderLayout(0, 0));
		dacEditorAnalogique.add(getParamGenEditor(), BorderLayout.CENTER);
		dacDetailsEditor = getParamDetailsEditor();
		// Hidden at start; DacSynchroCA, setM2mVisible and load show it only when both synchro
		// flags are true.
		dacDetailsEditor.setVisible(false);
		dacEditorAnalogique.add(dacDetailsEditor, BorderLayout.EAST);

		dacEditorCentre = new M2mJPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		dacEditorCentre.add(dacEditorAnalogique);

		// All four editors are added once; switching type only changes their visibility, never the
		// container's children.
		dacNumeriqueCalibrationEditor = new DacNumeriqueCalibrationEditor();
		dacEditorCentre.add(dacNumeriqueCalibrationEditor);

		dacNumeriqueEditor = new DacNumeriqueEditor();
		dacEditorCentre.add(dacNumeriqueEditor);

		dacNumeriqueSoftEditor = new DacNumeriqueSoftEditor();
		dacEditorCentre.add(dacNumeriqueSoftEditor);

		M2mJPanel panelForCalib = new M2mJPanel(new BorderLayout(0, 0));
		panelForCalib.add(dacEditorCentre, BorderLayout.CENTER);

		// Also creates boxDac inside panelForModeDac; DacTypeCA later moves that box between
		// panels.
		panelComboCalib = getComboTypeDacEditor();
		panelForCalib.add(panelComboCalib, BorderLayout.WEST);

		return panelForCalib;
	}

	/**
	 * Gives the container the same array on each call, so the consumers it registers are the
	 * fields of this panel.
	 */
	public Object[] getVisitable() {
		return visitables;
	}

	private Component getParamGenEditor() {

		// The synchro adapters are bound here, before the table is built, to the same items that
		// the synchro checkbox and updateDacModel depend on.
		dacSynchroCA.setDataItemName("/$ControleCour/currentDacAnaSynchro");
		dacSynchroShot.setDataItemName("/$ControleCour/currentDacSynchroShotEnable");
		dacSynchroAdvanced.setDataItemName("/$ControleCour/currentDacSynchroAdvancedEnable");
		M2mJPanel panMain = new M2mJPanel(new FlowLayout());

		IbJLabel ibNomDac = new IbJLabel();
		ibNomDac.setDataItemName("/$ControleCour/currentDacAnaNom");

		M2mIbJcheckBox ibEtatDac = new M2mIbJcheckBox();
		ibEtatDac.setBackground(panMain.getBackground());
		ibEtatDac.setDataItemName("/$ControleCour/currentDacAnaEtat");

		colorConsumer.setDataItemName("/$ControleCour/currentDacAnaColorRGB");
		// on initialise à un label vide de taille suffisante pour y mettre le
		// bouton
		color = new JLabel();
		color.setIcon(getSourceIcon(this, couleurDac, DAC_COLOR_EDITOR_SIZE));
		color.addMouseListener(new ColorListener(color));
		color.setOpaque(true);
		color.setToolTipText(res.getString("tooltip_dac_color"));

		// Slot 0 stays null; slots 1 and 2 wrap unit combos bound to the current position and
		// amplitude units, from unit groups G_parcoursSonore and G_dac.
		DefaultCellEditor[] cellEditor = new DefaultCellEditor[3];
		cellEditor[0] = null;
		IbUaJComboBox ucombo = new IbUaJComboBox();
		ucombo.setUnitGroup("G_parcoursSonore");
		ucombo.setDataItemName("/$ControleCour/currentDacAnaPositionPtCurrentUnit");
		cellEditor[1] = new DefaultCellEditor(ucombo);

		ucombo = new IbUaJComboBox();
		ucombo.setUnitGroup("G_dac");
		ucombo.setDataItemName("/$ControleCour/currentDacAnaAmplitudePtCurrentUnit");
		cellEditor[2] = new DefaultCellEditor(ucombo);

		M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
		ibgen = pan.addIbJTable(7, 0, "/$ControleCour/currentTableModelEditionDac", cellEditor, null, null, true, false,
				false, false, false, false, false, new GridBagConstraints());
		ibgen.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

		ibgen.getTableHeader().setReorderingAllowed(false);
		// Clicks on the table are forwarded to the model's doOperationOnColumn by
		// ActionMouseListenerGeneral.
		ibgen.addMouseListener(new ActionMouseListenerGeneral());
		ibgen.setRowHeight(24);

		M2mIbJButton addButton = new M2mIbJButton();
		addButton.setDataItemName(
				"/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.AjouterDacAction.$ControleCour");

		ClassLoader cl = this.getClass().getClassLoader();
		String resourcePath = "fr/callarex/images/";
		URL url = cl.getResource(resourcePath + "RowInsert24.gif");
		ImageIcon icone = new ImageIcon(url);
		insertButton = new JButton(icone);

		insertButton.setToolTipText(res.getString("insertTooltTip"));

		insertButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// Insertion needs exactly one selected row: none or several selected rows only
				// show a warning dialog.
				int[] rowSel = ibgen.getSelectedRows();
				if (rowSel == null || rowSel.length == 0) {
					MJOptionPane.showMessageDialog(null, res.getString("Option_impossible"),
							res.getString("Insersion"), JOptionPane.WARNING_MESSAGE);
				} else if (rowSel.length > 1) {
					MJOptionPane.showMessageDialog(null, res.getString("Option_impossible1"),
							res.getString("Insersion"), JOptionPane.WARNING_MESSAGE);

				} else {
					// The dialog result is the index of the chosen option: 0 and 1 insert, while 2
					// (cancel) or a closed dialog (-1) do nothing.
					Object[] options = { res.getString("Ins_rer_avant"), res.getString("Ins_rer_apr_s"),
							res.getString("Cancel") };
					int n = DJOptionPane.showOptionDialog(null, res.getString("Etes_vous_s_r_de"),
							res.getString("Confirmation"), JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
							null, options, options[0]);
					if (n == 0 || n == 1) {

						// When the table is sorted, view row indices are mapped to model rows
						// first, so insertion happens beside the row the user sees; for example,
						// if view row 0 shows model row 3, insertRow receives 3.
						TableModel tm = ibgen.getTransformedTableModel().getSourceTableModel();
						TableModel model = null;
						if (tm instanceof TableSorter) {
							TableSorter ts = (TableSorter) tm;
							model = ts.getModel();
							rowSel = ts.getRowsModelFromModelSorter(rowSel);
						} else {
							model = tm;
						}
						try {
							// The first option passes true to insertRow and the second passes
							// false.
							if (n == 0) {
								((ControleEx.CurrentTableModelEditionDac) model).insertRow(rowSel[0], true);
							} else {
								((ControleEx.CurrentTableModelEditionDac) model).insertRow(rowSel[0], false);
							}
						} catch (Exception exc) {
							// A failed insertion is reported, but the selection is still cleared
							// and the structure change still fired afterwards.
							new AppliException(exc).process();
						}
						// Row indices shift after an insert, so the old selection is dropped
						// before the model announces its new structure.
						ibgen.clearSelection();
						((ControleEx.CurrentTableModelEditionDac) model).fireTableStructureChanged();
					}

				}
			}
		});

		cl = this.getClass().getClassLoader();
		resourcePath = "fr/callarex/images/";
		url = cl.getResource(resourcePath + "srcRemove.gif");
		icone = new ImageIcon(url);
		removeButton = new JButton(icone);
		removeButton.setToolTipText(res.getString("removeTooltTip"));

		removeButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// Any number of selected rows can be removed at once; they are converted to model
				// rows and passed to removeRow in a single call.
				int[] rowSel = ibgen.getSelectedRows();
				if (rowSel == null || rowSel.length == 0) {
					MJOptionPane.showMessageDialog(null, res.getString("Option_impossible"),
							res.getString("Suppression"), JOptionPane.WARNING_MESSAGE);
				} else if (MJOptionPane.showConfirmDialog(null, res.getString("Etes_vous_s_r_de1"),
						res.getString("Confirmation"), JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
					TableModel tm = ibgen.getTransformedTableModel().getSourceTableModel();
					TableModel model = null;
					if (tm instanceof TableSorter) {
						TableSorter ts = (TableSorter) tm;
						model = ts.getModel();
						rowSel = ts.getRowsModelFromModelSorter(rowSel);
					} else {
						model = tm;
					}

					try {
						((ControleEx.CurrentTableModelEditionDac) model).removeRow(rowSel);
					} catch (Exception exc) {
						// Failures here are only printed, and the table is refreshed anyway.
						exc.printStackTrace();
					}
					ibgen.clearSelection();

					((ControleEx.CurrentTableModelEditionDac) model).fireTableStructureChanged();
				}
			}
		});

		// panDac puts the name, color, active and synchro header at the top, the scrolling table
		// in the middle and the buttons at the bottom.
		M2mJPanel panDac = new M2mJPanel(new BorderLayout());
		M2mJPanel panDacGene = new M2mJPanel(new BorderLayout());
		M2mJPanel panDacGeneL = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		M2mJPanel panDacGeneM = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		panDacGene.add(panDacGeneL, BorderLayout.WEST);
		panDacGene.add(panDacGeneM, BorderLayout.CENTER);
		panDacGeneL.add(ibNomDac);

		panDacGeneL.add(new JLabel("  "));
		panDacGeneL.add(color);
		panDacGeneM.add(new JLabel(res.getString("Active"), SwingConstants.RIGHT));
		panDacGeneM.add(ibEtatDac);

		// The checkbox is bound to the same item as dacSynchroCA, so ticking it shows the details
		// editor through that adapter.
		labelDacSynchro = new JLabel(res.getString("dacSynchro"), SwingConstants.RIGHT);
		ibsDacSynchro = new M2mIbJcheckBox();
		ibsDacSynchro.setDataItemName("/$ControleCour/currentDacAnaSynchro");
		ibsDacSynchro.setBackground(panMain.getBackground());
		panDacGeneM.add(labelDacSynchro);
		panDacGeneM.add(ibsDacSynchro);

		JScrollPane panTable = new JScrollPane(ibgen);
		panTable.createVerticalScrollBar();
		JPanel panButton = new M2mJPanel(new FlowLayout(FlowLayout.CENTER, 10, 10));
		panDac.add(panTable, BorderLayout.CENTER);
		panDac.add(panButton, BorderLayout.SOUTH);
		panDac.add(panDacGene, BorderLayout.NORTH);
		panButton.add(addButton);
		panButton.add(insertButton);
		panButton.add(removeButton);
		
		// Save and open, like add, get their behavior from the ControleEx action named in their
		// data item name.
		M2mIbJButton saveButton = new M2mIbJButton();
		saveButton.setDataItemName(
				"/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.SaveDacAction.$ControleCour");
		panButton.add(saveButton);
		
		M2mIbJButton openButton = new M2mIbJButton();
		openButton.setDataItemName(
				"/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.OpenDacAction.$ControleCour");
		panButton.add(openButton);

		panMain.add(panDac, BorderLayout.CENTER);

		return panMain;
	}

	/**
	 * Icône carrée bordée de noir, remplie de la couleur donnée, ou blanche avec
	 * des diagonales noires si aucune couleur n'est donnée.
	 */
	public static Icon getSourceIcon(JPanel peer, Color source, int size) {
		// A size of zero or below falls back to 14 pixels.
		if (size <= 0) {
			size = 14;
		}

		int w = size;
		int h = size;
		// Pixels are stored row by row, so pixel (x, y) sits at index y * w + x, which is the
		// order i walks.
		int[] pix = new int[w * h];

		int i = 0, rgbValue = 0;
		// Définition de l'icône par la couleur
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// The outer ring is black; with size 20, every pixel with x or y equal to 0 or 19
				// is border.
				if (x == 0 || x == w - 1 || y == 0 || y == h - 1)
					rgbValue = Color.BLACK.getRGB();
				else {
					// Diagonales si pas de couleur
					if (source == null)
						if (x == y || x == w - y)
							rgbValue = Color.BLACK.getRGB();
						else
							rgbValue = Color.WHITE.getRGB();

					else
						rgbValue = source.getRGB();
				}

				pix[i++] = rgbValue;
			}
		}

		// MemoryImageSource reads pix with offset 0 and a scan width of w, matching the row-by-row
		// fill above.
		Image img = peer.createImage(new MemoryImageSource(w, h, pix, 0, w));
		return new ImageIcon(img);
	}

	/**
	 * panneau d'edition de la liste des plages de valeurs.
	 *
	 * @return the panel
	 */
	private Component getParamDetailsEditor() {
		// dacEtatCA is bound here; its updates enable or disable the synchro checkbox and the
		// insert and remove buttons.
		dacEtatCA.setDataItemName("/$ControleCour/currentDacAnaEtat");

		M2mJPanel panReturn = new M2mJPanel(new BorderLayout());

		// Editeurs spéciaux pour les colonnes
		DefaultCellEditor[] cellEditor = new DefaultCellEditor[6];

		IbUaJComboBox ucombo = new IbUaJComboBox();
		ucombo.setUnitGroup("G_parcoursSonore");
		ucombo.setDataItemName("/$TABLEMODELMANAGER/dacDetailsBeginCurrentUnit");
		cellEditor[1] = new DefaultCellEditor(ucombo);

		ucombo = new IbUaJComboBox();
		ucombo.setUnitGroup("G_amplitude");
		ucombo.setDataItemName("/$TABLEMODELMANAGER/dacDetailsThresholdCurrentUnit");
		cellEditor[2] = new DefaultCellEditor(ucombo);

		ibspe.setIncrementButton(true);
		ibspe.setDataItemName("/$TABLEMODELMANAGER/tableModelDacDetails");
		// On bloque sur 8 lignes max.
		ibspe.setNbLigneMax(8);

		ibspe.getTableHeader().setReorderingAllowed(false);
		ibspe.setCellEditor(cellEditor);

		// Columns 1 and 2 are converted between units of G_parcoursSonore and G_amplitude, the
		// same groups as the combos in slots 1 and 2.
		DefaultTransformedUnitTableModel umodel = new DefaultTransformedUnitTableModel();
		ibspe.setTransformedTableModel(umodel);

		UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager();
		umodel.setColumnConvertUnit(umanager.getUnitsGroup("G_parcoursSonore"), 1);
		umodel.setColumnConvertUnit(umanager.getUnitsGroup("G_amplitude"), 2);

		ibspe.setRowHeight(24);
		ibspe.addMouseListener(new ActionMouseListener());

		// on encapsule le tout dans un scrollPane pour avoir accés à la scrollbar;
		JScrollPane spane = new JScrollPane(ibspe);
		spane.createVerticalScrollBar();
		spane.createHorizontalScrollBar();

		// The top row is split in two halves: the edition-mode panel and the sequence and shot
		// selectors.
		M2mJPanel panel = new M2mJPanel(new GridLayout(1, 2));
		panel.add(getDacDetailsEditionModePanel());
		panel.add(getDacDetailsSelectorsPanel());

		panReturn.add(panel, BorderLayout.NORTH);
		// Wrapping the scroll pane in a centered FlowLayout keeps it at its preferred size instead
		// of stretching it.
		panel = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		panel.add(spane);
		panReturn.add(panel, BorderLayout.CENTER);

		return panReturn;
	}

	private class ActionMouseListener extends MouseInputAdapter {
		public void mouseClicked(MouseEvent e) {
			// columnAtPoint returns -1 outside any column, in which case the click is ignored.
			int column = ibspe.columnAtPoint(e.getPoint());
			if (column != -1) {
				TableModelManagerEx.TableModelDacDetails model = (TableModelManagerEx.TableModelDacDetails) ibspe
						.getTransformedTableModel().getSourceTableModel();
				// The selected view rows are passed unchanged, unlike the general table, which
				// maps them through its sorter.
				model.doOperationOnColumn(e.getButton(), column, ibspe.getSelectedRows());
			}
		}
	}

	private class ActionMouseListenerGeneral extends MouseInputAdapter {
		public void mouseClicked(MouseEvent e) {
			int column = ibgen.columnAtPoint(e.getPoint());
			if (column != -1) {
				// Maps the selected view rows to model rows through the sorter before forwarding
				// the mouse button and column to the model.
				TableSorter ts = (TableSorter) ibgen.getTransformedTableModel().getSourceTableModel();
				ControleEx.CurrentTableModelEditionDac model = (ControleEx.CurrentTableModelEditionDac) ts.getModel();
				model.doOperationOnColumn(e.getButton(), column, ts.getRowsModelFromModelSorter(ibgen.getSelectedRows()));
			}
		}
	}

	/**
	 * Listener du label de couleur qui permet de relancer la fenetre de selection de
	 * couleur.
	 */
	protected class ColorListener extends MouseAdapter {
		private final Component comp;

		/**
		 * Constructeur.
		 * 
		 * @param c la source pour retourner le résultat au bon endroit.
		 */
		public ColorListener(Component c) {
			// Kept so the listener redraws the label it was attached to.
			comp = c;
		}

		@Override
		public void mouseClicked(MouseEvent e) {
			// Only a left-button double click opens the chooser.
			if (e.getButton() != MouseEvent.BUTTON1 || e.getClickCount() != 2)
				return;
			// The chooser starts on the current color and returns null if cancelled, which
			// setDacColor then ignores.
			Color c = JColorChooser.showDialog(null, res.getString("couleur_dac"), couleurDac);
			// On redessine la source.
			((JLabel) comp).setIcon(getSourceIcon(DacEditor.this, couleurDac, DAC_COLOR_EDITOR_SIZE));
			setDacColor(c);
		}
	}

	/**
	 * Envoie la couleur choisie au consommateur ; ne fait rien si elle est null.
	 * 
	 * @param c
	 */
	void setDacColor(Color c) {
		try {

			if (c == null)
				return;
			// Sends the packed ARGB int; for red this is 0xFFFF0000, and ColorConsumer rebuilds it
			// with new Color(val), which treats the value as opaque RGB.
			colorConsumer.setIntValue(c.getRGB());
		} catch (AppliException ae) {
			ae.process();
		}
	}

	private class ColorConsumer extends IbImmConsumerAdapter {
		public void itemChanged(Object itemCour) {
			// Any other item type is reported through an AppliException and leaves the color
			// unchanged.
			if (itemCour instanceof NumberImmediateDataItem) {
				int val = ((Number) ((NumberImmediateDataItem) itemCour).getValueAsObject()).intValue();
				couleurDac = new Color(val);
				color.setIcon(getSourceIcon(DacEditor.this, couleurDac, DAC_COLOR_EDITOR_SIZE));
			} else {
				new AppliException("Classe inattendue" + itemCour.getClass() + " au lieu de NumberImmediateDataItem")
						.process();
			}
		}

		public void setIntValue(int i) throws AppliException {
			Integer v = new Integer(i);
			try {
				// Writes to the bound data item; a rejected value is rethrown as AppliException
				// for the caller to process.
				dataItemSetValue(v);
			} catch (InvalidDataException ide) {
				throw new AppliException(ide);
			}
		}
	}

	private class DacEtatCA extends IbImmConsumerAdapter {

		public void itemAvailable(Object itemCour, Object lastItem) {
			// The first value is handled exactly like a change, so the controls match the state as
			// soon as the item is available.
			itemChanged(itemCour);
		}

		public void itemChanged(Object itemCour) {
			// The item value is expected to be a Boolean even though the item type is numeric.
			Object o = ((NumberImmediateDataItem) itemCour).getValueAsObject();
			dacEtat = ((Boolean) o).booleanValue();
			ibsDacSynchro.setEnabled(dacEtat);
			// When the Dac is active, dacEtat is read back from the checkbox's own enabled state,
			// so the label and buttons follow what the checkbox reports.
			if (dacEtat)
				dacEtat = ibsDacSynchro.isEnabled();
			labelDacSynchro.setEnabled(dacEtat);
			removeButton.setEnabled(dacEtat);
			insertButton.setEnabled(dacEtat);
		}
	}

	private class DacSynchroCA extends IbImmConsumerAdapter {
		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged(itemCour);
		}

		public void itemChanged(Object itemCour) {
			Object o = ((NumberImmediateDataItem) itemCour).getValueAsObject();
			// Both flags must be true to show the details editor: synchro true with
			// dacSynchroDetailAvailable false still hides it.
			dacSynchro = ((Boolean) o).booleanValue();
			// On croise avec l'analyse des détails:
			dacSynchro = dacSynchro & dacSynchroDetailAvailable;
			dacDetailsEditor.setVisible(dacSynchro);
			// Lays the panel out again because the east component of the analog panel appeared or
			// disappeared.
			DacEditor.this.doLayout();
		}
	}

	private class DacTypeCA extends IbImmConsumerAdapter {
		/**
		 * True until the first itemAvailable has been handled, so the first value is told apart
		 * from later type switches.
		 */
		private boolean firstChange = true;
		private int oldValue;

		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged(itemCour);
			firstChange = false;
		}

		public void itemChanged(Object itemCour) {
			// Types 0 to 4 each select one editor; any other value changes no component and only
			// updates oldValue.
			int type = ((Integer) ((NumberImmediateDataItem) itemCour).getValueAsObject()).intValue();
			switch (type) {
			case 0:
				dacNumeriqueCalibrationEditor.setVisible(false);
				dacEditorAnalogique.setVisible(true);
				dacNumeriqueEditor.setVisible(false);
				dacNumeriqueSoftEditor.setVisible(false);
				((FlowLayout) dacEditorCentre.getLayout()).setAlignment(FlowLayout.CENTER);
				comboDacDefinition.setVisible(false);
				// A Swing component has one parent, so adding boxDac here takes it out of the
				// calibration editor's panel if type 1 or 2 had moved it there.
				panelForModeDac.add(boxDac);
				panelComboCalib.setVisible(dacAvailabale);
				dacEditorCentre.doLayout();
				repaint();

				break;
			// Types 1 and 2 share the calibration editor, which receives the type through setMode.
			case 1:
			case 2:
				if (!firstChange && type != oldValue) {
				}
				((FlowLayout) dacEditorCentre.getLayout()).setAlignment(FlowLayout.LEFT);
				dacEditorAnalogique.setVisible(false);
				dacNumeriqueSoftEditor.setVisible(false);
				dacNumeriqueCalibrationEditor.setVisible(true);
				panelComboCalib.setVisible(false);
				dacNumeriqueEditor.setVisible(false);
				comboDacDefinition.setVisible(false);
				// boxDac moves into the calibration editor's static panel, leaving
				// panelForModeDac, and the left calibration panel is hidden.
				DacNumeriqueCalibrationEditor.panelForModeDac.add(boxDac);
				dacNumeriqueCalibrationEditor.setMode(type);
				dacEditorCentre.doLayout();
				repaint();
				break;
			// The type 3 and 4 branches show the matching numeric editor and bring boxDac back to
			// panelForModeDac.
			case 3: // NUMERIQUE_SCOPE;
				dacEditorAnalogique.setVisible(false);
				dacNumeriqueSoftEditor.setVisible(false);
				dacNumeriqueCalibrationEditor.setVisible(false);
				comboDacDefinition.setVisible(false);
				panelForModeDac.add(boxDac);
				panelComboCalib.setVisible(dacAvailabale);
				((FlowLayout) dacEditorCentre.getLayout()).setAlignment(FlowLayout.CENTER);
				dacNumeriqueEditor.setVisible(true);
				dacEditorCentre.doLayout();
				repaint();
				break;
			case 4: // NUMERIQUE_Soft;
				dacEditorAnalogique.setVisible(false);
				dacNumeriqueCalibrationEditor.setVisible(false);
				comboDacDefinition.setVisible(false);
				panelForModeDac.add(boxDac);
				panelComboCalib.setVisible(dacAvailabale);
				((FlowLayout) dacEditorCentre.getLayout()).setAlignment(FlowLayout.CENTER);
				dacNumeriqueEditor.setVisible(false);
				dacNumeriqueSoftEditor.setVisible(true);
				dacEditorCentre.doLayout();
				repaint();
				break;
			default:
				break;
			}
			// Stored after each update, including unknown types.
			this.oldValue = type;
		}
	}

	private class DacNumAvailableCA extends IbImmConsumerAdapter {

		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged(itemCour);
		}

		public void itemChanged(Object itemCour) {
			boolean visible = ((Boolean) ((NumberImmediateDataItem) itemCour).getValueAsObject()).booleanValue();
			// Besides hiding the calibration box now, the value is kept for DacTypeCA's later type
			// switches.
			dacAvailabale = visible;
			panelForModeDac.setVisible(visible);
		}
	}

	/**
	 * Immutable option shown in the edition-mode combo; one shared instance exists per mode, and
	 * because equals is not overridden, combo lookups such as getIndexOf match these instances by
	 * identity.
	 */
	private static class DacDetailEditionModeOption {
		// fields
		private final String text;
		private final int value;

		public String getText() {
			return text;
		}

		public int getValue() {
			return value;
		}

		// cache
		private static HashMap<Integer, DacDetailEditionModeOption> instances = createInstances();

		/**
		 * Creates the three options for modes 0, 1 and 2, with texts read from the outer resource
		 * bundle.
		 */
		private static HashMap<Integer, DacDetailEditionModeOption> createInstances() {
			HashMap<Integer, DacDetailEditionModeOption> instances_ = new HashMap<Integer, DacDetailEditionModeOption>();
			instances_.put(DacEditor.DacDetailsEditionMode_unique,
					new DacDetailEditionModeOption(DacEditor.DacDetailsEditionMode_unique,
							res.getString("DacDetailsEditionMode_unique")));
			instances_.put(DacEditor.DacDetailsEditionMode_byShot,
					new DacDetailEditionModeOption(DacEditor.DacDetailsEditionMode_byShot,
							res.getString("DacDetailsEditionMode_byShot")));
			instances_.put(DacEditor.DacDetailsEditionMode_advanced,
					new DacDetailEditionModeOption(DacEditor.DacDetailsEditionMode_advanced,
							res.getString("DacDetailsEditionMode_advanced")));
			return instances_;
		}

		private static HashMap<Integer, DacDetailEditionModeOption> getInstances() {
			return instances;
		}

		/**
		 * Returns the shared option for modes 0, 1 and 2, and null for any other index.
		 */
		public static DacDetailEditionModeOption getDacDetailEditionModeOption(int index) {
			DacDetailEditionModeOption output = null;
			if (getInstances().containsKey(index)) {
				output = getInstances().get(index);
			}
			return output;
		}

		// constructor
		private DacDetailEditionModeOption(int value, String text) {
			this.value = value;
			this.text = text;
		}

		// methods
		@Override
		public String toString() {
			// The combo displays the option through this text.
			return this.text;
		}

	}

	private class DacAnaAvailableCA extends IbImmConsumerAdapter {

		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged(itemCour);
		}

		public void itemChanged(Object itemCour) {
			// Hides or shows both the analog editor and the Dac type combo together.
			boolean available = ((Boolean) ((NumberImmediateDataItem) itemCour).getValueAsObject()).booleanValue();
			dacEditorAnalogique.setVisible(available);
			comboTypeDac.setVisible(available);
		}
	}

	/**
	 * Enable or disable editor options according to the device type. <br>
	 * Type 5 doesn't allow the "by shot" and "advanced" modes; Panther devices
	 * hide the synchro channel choice.
	 * 
	 * @param deviceType
	 */
	private void updateDeviceRestrictions(int deviceType) {
		// Only sets the two flags; they change the combo only if this runs before
		// getDacDetailsEditionModePanel fills it, since calls from TypeAppareilAdapter come later.
		if (deviceType == 5) {
			dacDetailAllowEditionMode_byShot = false;
			dacDetailAllowEditionMode_advanced = false;
		} else if (ChassisServerEx.isDeviceTypePanther(deviceType)) {
			// For these devices the channel choice is hidden and element channel is written; any
			// exception in this block is discarded, so a device loop keeps going.
			try {
				radioSum.setVisible(false);
				radioElem.setVisible(false);
				labChoixSync.setVisible(false);
				dacTypeDetectionCA.setBooleanValue(false);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Panneau de choix du mode d'édition des détails du CA.
	 * 
	 * @return the edition mode panel
	 */
	private Component getDacDetailsEditionModePanel() {
		// The mode panel lists the edition modes and the element or sum channel choice.
		dacDetailsEditionModeCA.setDataItemName("/$ControleCour/currentDacAnaDacEditionMode");
		M2mJPanel panel = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));

		panel.add(new JLabel(res.getString("DacDetailsEditionModeLabel")));
		List<DacDetailEditionModeOption> mode = new ArrayList<>();

		// Created before the device loop below, because updateDeviceRestrictions may hide them.
		labChoixSync = new JLabel(res.getString("choix_synchro"), JLabel.RIGHT);
		radioElem = new JRadioButton(res.getString("voie_elem"));
		radioSum = new JRadioButton(res.getString("voie_sum"));

		// Restrictions selon les appareils du chassis
		AbstractUsMDevice[] abstractUsMDevices = M2k.getIhmStatic().getChassis().getAbstractUsMDevices();
		// Each chassis device's typeAppareil parameter is checked; an AppliException is processed
		// and the loop continues with the next device.
		for (AbstractUsMDevice device : abstractUsMDevices) {
			try {
				updateDeviceRestrictions((Integer) device.getParam("typeAppareil"));
			} catch (AppliException e2) {
				e2.process();
			}
		}

		// Replaces the field's initial model; updateDacModel later adds and removes options in
		// this same instance.
		modelSelectDac = new DefaultComboBoxModel<DacDetailEditionModeOption>();

		// On ajoute toujours le mode unique
		modelSelectDac.addElement(DacDetailEditionModeOption.getDacDetailEditionModeOption(DacDetailsEditionMode_unique));

		if (dacDetailAllowEditionMode_byShot) {
			modelSelectDac
					.addElement(DacDetailEditionModeOption.getDacDetailEditionModeOption(DacDetailsEditionMode_byShot));
		}
		if (dacDetailAllowEditionMode_advanced) {
			modelSelectDac
					.addElement(DacDetailEditionModeOption.getDacDetailEditionModeOption(DacDetailsEditionMode_advanced));
		}

		comboSelectDacDetails = new JComboBox<DacDetailEditionModeOption>(modelSelectDac);
		// Writes the selected mode value to the data item; in Swing, programmatic setSelectedItem
		// calls also fire this listener, so selections made by the adapters write back too.
		comboSelectDacDetails.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				int modeInner = ((DacDetailEditionModeOption) comboSelectDacDetails.getSelectedItem()).getValue();
				try {
					dacDetailsEditionModeCA.setIntValue(modeInner);
				} catch (AppliException ae) {
					throw new AppliRuntimeException(ae);
				}
			}
		});
		panel.add(comboSelectDacDetails);

		labChoixSync.setBackground(Color.red);
		labChoixSync.setForeground(Color.red);
		panel.add(labChoixSync);

		dacTypeDetectionCA.setDataItemName("/$ControleCour/currentDacTypeSynchro");
		synchroSumAvailableCA.setDataItemName("/$ControleCour/synchroSumDacAnaAvailable");
		// Element channel is the default; both radios share one ButtonGroup, so selecting sum
		// deselects element, and its listener then writes true.
		radioElem.setSelected(true);
		radioElem.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				try {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						dacTypeDetectionCA.setBooleanValue(false);
					} else if (e.getStateChange() == ItemEvent.DESELECTED) {
						dacTypeDetectionCA.setBooleanValue(true);
					}
				} catch (AppliException e1) {
					e1.printStackTrace();
				}
			}
		});
		// The group keeps at most one of the two radios selected.
		ButtonGroup group = new ButtonGroup();
		group.add(radioElem);
		group.add(radioSum);
		panel.add(radioElem);
		panel.add(radioSum);

		return panel;
	}

	/**
	 * Create the panel that display the Dac details selectors by sequence and by
	 * shot
	 *
	 * @return The panel
	 */
	private Component getDacDetailsSelectorsPanel() {
		// Sequence selectors on the left and shot selectors on the right; updateSelectorsVisible
		// shows or hides each half by edition mode.
		M2mJPanel panSelectors = new M2mJPanel(new GridLayout(1, 2));
		JLabel label = null;

		dacDetailsSelectorSequencePanel = new M2mJPanel();
		panSelectors.add(dacDetailsSelectorSequencePanel);

		ibsSeqCourDetaille = new IbJSpinnerLight();
		ibsSeqCourDetaille.setDataItemName("/$TABLEMODELMANAGER/seqCourDetailleDac");
		label = new JLabel(res.getString("sequence"), JLabel.RIGHT);
		// The spinner is registered as a source in dependances, and its label as depending on it.
		dependances.addObjSource(ibsSeqCourDetaille);
		dependances.addDependance(ibsSeqCourDetaille, label);
		dacDetailsSelectorSequencePanel.add(label);
		dacDetailsSelectorSequencePanel.add(ibsSeqCourDetaille);

		ibsSeqCourDetailleAll = new M2mIbJcheckBox();
		ibsSeqCourDetailleAll.setDataItemName("/$TABLEMODELMANAGER/seqCourDetailleAllDac");
		label = new JLabel(res.getString("seq_toutes"), JLabel.RIGHT);
		dacDetailsSelectorSequencePanel.add(label);
		dacDetailsSelectorSequencePanel.add(ibsSeqCourDetailleAll);

		dacDetailsSelectorShotPanel = new M2mJPanel();
		panSelectors.add(dacDetailsSelectorShotPanel);

		ibsTirCourDetaille = new IbJSpinnerLight();
		ibsTirCourDetaille.setDataItemName("/$TABLEMODELMANAGER/tirCourDetailleDac");
		label = new JLabel(res.getString("tir"), JLabel.RIGHT);
		dependances.addObjSource(ibsTirCourDetaille);
		dependances.addDependance(ibsTirCourDetaille, label);
		dacDetailsSelectorShotPanel.add(label);
		dacDetailsSelectorShotPanel.add(ibsTirCourDetaille);

		ibsTirCourDetailleAll = new M2mIbJcheckBox();
		ibsTirCourDetailleAll.setDataItemName("/$TABLEMODELMANAGER/tirCourDetailleAllDac");
		label = new JLabel(res.getString("tir_tous"), JLabel.RIGHT);
		dacDetailsSelectorShotPanel.add(label);
		dacDetailsSelectorShotPanel.add(ibsTirCourDetailleAll);

		return panSelectors;
	}

	private class DacDetailsEditionModeCA extends IbImmConsumerAdapter {

		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged(itemCour);
		}

		public void itemChanged(Object itemCour) {
			// The loop below chooses the requested mode if the combo lists it, else the combo's
			// first entry; with [unique(0), advanced(2)] and a request for 1, index 0 sets 0,
			// index 1 does not match, so unique is chosen.
			int editionMode = ((Number) ((NumberImmediateDataItem) itemCour).getValueAsObject()).intValue();

			// for the case where editionMode is unknowned
			Integer actualEditionMode = null;
			// With a request for 2 in the same combo, index 0 first sets 0, then index 1 matches
			// and breaks with 2; an empty combo leaves the result null and nothing happens.
			for (int comboIndex = 0; comboIndex < comboSelectDacDetails.getItemCount(); comboIndex++) {
				// Get combo item mode
				int mode = ((DacDetailEditionModeOption) comboSelectDacDetails.getItemAt(comboIndex)).getValue();
				// Select as actual mode the fist available as default
				if (mode == editionMode || actualEditionMode == null) {
					actualEditionMode = mode;
				}
				// Found in combo
				if (actualEditionMode != null && actualEditionMode == editionMode) {
					break;
				}
			}

			if (actualEditionMode != null) {
				comboSelectDacDetails
						.setSelectedItem(DacDetailEditionModeOption.getDacDetailEditionModeOption(actualEditionMode));
				updateSelectorsVisible(actualEditionMode);
				// Update editionMode with actualEditionMode
				if (actualEditionMode != editionMode) {
					try {
						setIntValue(actualEditionMode);
					} catch (AppliException e) {
						e.process();
					}
				}
			}
		}

		public void setIntValue(int i) throws AppliException {
			Integer v = new Integer(i);
			try {
				dataItemSetValue(v);
			} catch (InvalidDataException ide) {
				throw new AppliException(ide);
			}
		}
	}

	private class BooleanGetCA extends IbImmConsumerAdapter {

		/**
		 * Starts true, so a missing update leaves the option available.
		 */
		boolean enable = true;

		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged(itemCour);
		}

		public void itemChanged(Object itemCour) {
			enable = (Boolean) ((NumberImmediateDataItem) itemCour).getValueAsObject();
			// Each instance triggers a rebuild that reads the enable flags of both instances.
			updateDacModel();
		}

	}

	/**
	 * Enable/disable the selectors components according to the edition mode.
	 *
	 * @param editionMode The edition mode
	 */
	private void updateSelectorsVisible(int editionMode) {

		// The combo selection is re-applied in each case so it always shows the mode being
		// displayed; unknown modes throw.
		switch (editionMode) {
		case DacDetailsEditionMode_unique:
			dacDetailsSelectorSequencePanel.setVisible(false);
			dacDetailsSelectorShotPanel.setVisible(false);
			comboSelectDacDetails
					.setSelectedItem(DacDetailEditionModeOption.getDacDetailEditionModeOption(editionMode));
			// Le choix de la voie somme suit l'état du panneau parent
			boolean operateur = radioSum.getParent().isEnabled();
			radioSum.setEnabled(operateur);
			break;
		case DacDetailsEditionMode_byShot:
			dacDetailsSelectorSequencePanel.setVisible(false);
			dacDetailsSelectorShotPanel.setVisible(true);
			comboSelectDacDetails
					.setSelectedItem(DacDetailEditionModeOption.getDacDetailEditionModeOption(editionMode));
			// Les voies sommes ne sont pas accessibles en mode par tir
			radioSum.setEnabled(false);
			// Forcing false selects the element channel, since the sum channel is disabled in this
			// mode.
			try {
				dacTypeDetectionCA.setBooleanValue(false);
			} catch (AppliException e) {
				e.printStackTrace();
			}
			break;
		case DacDetailsEditionMode_advanced:
			// Advanced mode shows both the sequence and shot selectors, and also forces element
			// channel.
			dacDetailsSelectorSequencePanel.setVisible(true);
			dacDetailsSelectorShotPanel.setVisible(true);
			comboSelectDacDetails
					.setSelectedItem(DacDetailEditionModeOption.getDacDetailEditionModeOption(editionMode));
			// Les voies sommes ne sont pas accessibles en mode avancé
			radioSum.setEnabled(false);
			try {
				dacTypeDetectionCA.setBooleanValue(false);
			} catch (AppliException e) {
				e.printStackTrace();
			}
			break;
		default:
			throw new IllegalStateException("unexpected TCG details edition mode : " + editionMode);
		}
	}

	/**
	 * Active ou désactive l'éditeur et le modèle de la table du CA.
	 */
	public void setM2mEnabled(boolean enabled) {
		// The table model is found either behind a TableSorter or directly; any other model type
		// is left untouched.
		super.setM2mEnabled(enabled);
		TableModel tm = ibgen.getTransformedTableModel().getSourceTableModel();
		ControleEx.CurrentTableModelEditionDac model = null;
		if (tm instanceof TableSorter) {
			TableSorter ts = (TableSorter) tm;
			if (ts.getModel() instanceof ControleEx.CurrentTableModelEditionDac)
				model = (ControleEx.CurrentTableModelEditionDac) ts.getModel();
		} else if (tm instanceof ControleEx.CurrentTableModelEditionDac) {
			model = (ControleEx.CurrentTableModelEditionDac) tm;
		}

		if (model == null)
			return;
		model.setEnabled(enabled);
	}

	public void setM2mVisible(boolean v) {
		super.setM2mVisible(v);
		// Re-applies the details rule after the superclass call, so the details editor stays
		// hidden unless both flags are true.
		dacDetailsEditor.setVisible(dacSynchro & dacSynchroDetailAvailable);
	}

	public boolean load() {
		try {
			// A RuntimeException during loading is reported and turned into a false return instead
			// of propagating.
			super.load();
			if (dacDetailsEditor != null)
				dacDetailsEditor.setVisible(dacSynchro & dacSynchroDetailAvailable);
		} catch (RuntimeException e) {
			new AppliException(e).process();
			return false;
		}
		return true;
	}

	/**
	 * Titled Calibration panel holding boxDac, shown or hidden by DacNumAvailableCA.
	 */
	M2mJPanel panelForModeDac = new M2mJPanel();

	IbJComboBox comboTypeDac = new IbJComboBox();
	IbJComboBox comboDacDefinition = new IbJComboBox();
	/**
	 * Vertical box holding the type and definition combos; DacTypeCA moves it between
	 * panelForModeDac and the calibration editor's panel.
	 */
	Box boxDac;

	/**
	 * panneau "Calibration" de choix du type de CA.
	 *
	 * @return the panel
	 */
	public M2mJPanel getComboTypeDacEditor() {

		M2mJPanel panelFlow = new M2mJPanel();

		boxDac = Box.createVerticalBox();

		comboTypeDac.setDataItemName("/$ControleCour/currentTypeDac");
		// Both combos get the same fixed preferred size, 88 by 20 pixels, so the box keeps a
		// constant width.
		comboTypeDac.setPreferredSize(new Dimension(88, 20));
		boxDac.add(comboTypeDac);

		comboDacDefinition.setDataItemName("/$ControleCour/currentDacDefinition");
		comboDacDefinition.setPreferredSize(new Dimension(88, 20));
		boxDac.add(comboDacDefinition);

		panelForModeDac.setBorder(BorderFactory.createTitledBorder("Calibration"));
		panelForModeDac.add(boxDac);
		panelFlow.add(panelForModeDac);
		return panelFlow;
	}

	/**
	 * Définit la couleur de la source dans les éditeurs de CA numériques.
	 *
	 * @param c la couleur voulue
	 */
	public void setSourceColor(Color c) {
		// Forwards the color to the scope and soft numeric editors only; the calibration editor
		// does not receive it.
		dacNumeriqueEditor.setSourceColor(c);
		dacNumeriqueSoftEditor.setSourceColor(c);
	}

	private class TypeAppareilAdapter extends IbImmConsumerAdapter {

		/**
		 * Holds -1 until the first device type arrives.
		 */
		int type = -1;

		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged(itemCour);
		}

		public void itemChanged(Object itemCour) {
			// Unlike the other adapters, the item is read as a DefaultImmediateDataItem holding an
			// Integer; each new device type re-applies the restrictions.
			type = (int) (Integer) ((DefaultImmediateDataItem) itemCour).getValueAsObject();
			updateDeviceRestrictions(type);
		}

	}

	private class DacTypeDetectionCA extends IbImmConsumerAdapter {

		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged(itemCour);
		}

		public void itemChanged(Object itemCour) {
			// True selects the sum radio, false the element radio; the group deselection fires
			// radioElem's listener, which writes the same value back.
			boolean type = ((Boolean) ((NumberImmediateDataItem) itemCour).getValueAsObject()).booleanValue();
			if (type) {
				radioSum.setSelected(true);
			} else {
				radioElem.setSelected(true);
			}
		}

		public void setBooleanValue(boolean b) throws AppliException {
			// Boxes the flag and writes it to currentDacTypeSynchro; a rejected value is rethrown
			// as AppliException.
			Boolean v = new Boolean(b);
			try {
				dataItemSetValue(v);
			} catch (InvalidDataException ide) {
				throw new AppliException(ide);
			}
		}

	}

	private class DacSynchroAvailabelCA extends IbImmConsumerAdapter {

		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged(itemCour);
		}

		public void itemChanged(Object itemCour) {
			// Shows or hides the synchro label and checkbox together.
			boolean synchro = ((Boolean) ((NumberImmediateDataItem) itemCour).getValueAsObject()).booleanValue();
			labelDacSynchro.setVisible(synchro);
			ibsDacSynchro.setVisible(synchro);
		}
	}

	private class SynchroSumAvailableCA extends IbImmConsumerAdapter {

		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged(itemCour);
		}

		public void itemChanged(Object itemCour) {
			boolean type = ((Boolean) ((NumberImmediateDataItem) itemCour).getValueAsObject()).booleanValue();
			// Only the sum radio's visibility follows this item; its selection and enabled state
			// are set elsewhere.
			radioSum.setVisible(type);
		}

	}

	protected void updateDacModel() {
		// Adds or removes the by-shot and advanced options from their enable flags, found by
		// identity through the shared instances; options are added at the end, so re-adding
		// by-shot after advanced gives the order unique, advanced, by-shot.
		if (dacSynchroShot.enable) {

			DacDetailEditionModeOption label = DacDetailEditionModeOption
					.getDacDetailEditionModeOption(DacEditor.DacDetailsEditionMode_byShot);

			if (modelSelectDac.getIndexOf(label) < 0) {
				modelSelectDac.addElement(label);
			}

		} else {

			DacDetailEditionModeOption label = DacDetailEditionModeOption
					.getDacDetailEditionModeOption(DacEditor.DacDetailsEditionMode_byShot);

			if (modelSelectDac.getIndexOf(label) >= 0) {
				modelSelectDac.removeElement(label);
			}

		}
		if (dacSynchroAdvanced.enable) {
			DacDetailEditionModeOption label = DacDetailEditionModeOption
					.getDacDetailEditionModeOption(DacEditor.DacDetailsEditionMode_advanced);

			if (modelSelectDac.getIndexOf(label) < 0) {
				modelSelectDac.addElement(label);
			}
		} else {
			DacDetailEditionModeOption label = DacDetailEditionModeOption
					.getDacDetailEditionModeOption(DacEditor.DacDetailsEditionMode_advanced);
			if (modelSelectDac.getIndexOf(label) >= 0) {
				modelSelectDac.removeElement(label);
			}
		}

	}

}
