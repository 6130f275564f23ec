/*
 * Builds a Swing editor for the adaptive processing presets and keeps it in step with named
 * InfoBus data items. The constructor binds each consumer-adapter inner class to a data item path,
 * and getVisitable hands those adapters to the host. createEditor lays out the preset slider, one
 * centre panel per preset, the expert parameter panel, and the display and load/save rows. When
 * the preset item changes, ProcessingPresetCA moves the slider and shows only the matching panels,
 * and the slider's release listeners write the chosen preset back. The anti-stall and fast items
 * together decide whether the exclusion checkbox shows, and a storage button lazily opens a
 * floating tool window that is disposed when the setting panel is left.
 */
package fr.m2m.multi2000.adaptiveprocessingsaul;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.ibswing.IbJCheckBox;
import fr.ralbetor.ibswing.IbJtableCalibre;
import fr.ralbetor.ibswing.IbUaJComboBox;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.m2m.application.EditorFactory;
import fr.m2m.ibswing.M2mIbJButton;
import fr.m2m.javax.swing.M2MToolBarPluggable;
import fr.m2m.javax.swing.M2mJButton;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.M2mJSlider;
import fr.m2m.lib.application.event.ApplicationEventListenerDefault;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.multi2000.adaptiveprocessingeditor.ProcessingEditor;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingDefinition.SAULPreset;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.panels.M2mGeneralPanelDefault;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.deviceextend.MultixPP;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

import javax.infobus.ImmediateAccess;
import javax.infobus.InvalidDataException;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.TransferHandler;
import javax.swing.border.TitledBorder;

/**
 * The handlers of the consumer adapters below dereference widgets created in createEditor, such as
 * sliderMode, panelExpert, checkBoxFast and checkBoxExclusion. Those widgets must therefore exist
 * before the first itemAvailable or itemChanged call reaches an adapter.
 */
public class ProcessingEditorSaul extends ProcessingEditor {
	/**
	 * Keeps the last editor factory item so that the drag button and the drag menu item can both
	 * hand it out as their drag source object.
	 */
	private final EditorFactoryCA editorFactoryCA = new EditorFactoryCA();
	/**
	 * Bound to the current salvo id. It does nothing but repaint the floating storage window when
	 * that window exists.
	 */
	private final ToolBarCA toolBarCA = new ToolBarCA();

	/** Le CA qui permet de détecter si l'on est en multisalve */
	private final MultiSalvoCA multiSalvoCA = new MultiSalvoCA();

	/**
	 * Works in both directions for the preset. Reading a value moves the slider and switches
	 * panels. Writing turns the slider label text back into a preset.
	 */
	private final ProcessingPresetCA processingPresetCA = new ProcessingPresetCA();
	private final ProcessingResetCA processingResetCA = new ProcessingResetCA();
	private final ProcessingOnlyGateHardCA processingOnlyGateHardCA = new ProcessingOnlyGateHardCA();
	private final ProcessingIterationCA processingIterationCA = new ProcessingIterationCA();
	private final ProcessingResetCardCA processingResetCardCA = new ProcessingResetCardCA();
	private final ProcessingResetChannelCA processingResetChannelCA = new ProcessingResetChannelCA();
	/**
	 * The anti-stall adapter and the fast adapter each read the other's current value, because the
	 * exclusion checkbox visibility depends on both.
	 */
	private final ProcessingAntiStallCA processingAntiStallCA = new ProcessingAntiStallCA();
	private final ProcessingFast processingFast = new ProcessingFast();

	/**
	 * A vertical, inverted slider whose integer positions map through its label table to preset
	 * names. Being inverted, position 0 is drawn at the top.
	 */
	private M2mJSlider sliderMode;

	/** La CheckBox permettant d'activer le calcul de reference rapide */
	private IbJCheckBox checkBoxFast;

	/** La CheckBox permettant de n'utiliser que la porte matérielle */
	private IbJCheckBox checkBoxExclusion;

	/**
	 * Builds the expert sliders and checkboxes and later updates them. The panel returned by its
	 * create method is stored in paramExpert.
	 */
	private PanelExpert panelExpert;

	/** Le panel contenant les menus Expert */
	private M2mJPanel paramExpert;
	/**
	 * The user-preset panel. No case in updateGUI enables it, so it stays hidden after every
	 * preset update.
	 */
	private M2mJPanel panelUser;

	/** le panel contenant la fenetre d'affichage des paramètres du mode Aéro */
	private M2mJPanel panelAero;

	/** le panel contenant la fenetre d'affichage des paramètres du mode Basic */
	private M2mJPanel panelBasic;

	/** le panel contenant la fenetre d'affichage des paramètres du mode Advanced */
	private M2mJPanel panelAdvanced;

	/** le panel contenant la fenetre d'affichage des paramètres du mode Manual */
	private M2mJPanel panelManual;

	/**
	 * The invalid-data table inside the floating storage window. It is shown only when the SAUL
	 * option is defined.
	 */
	private M2mJPanel panelDataInvalid;

	/**
	 * Rebuilt on each press of the display button. The drag listener on the menu item hides
	 * whichever popup this field holds at that moment.
	 */
	private JPopupMenu menu;

	/** Le label reset de la convergence */
	private JLabel labelReset;

	/** Le label noReset de la convergence */
	private JLabel labelNoReset;

	/** Le label de présence de sauvegarde de données des portes */
	private JLabel labelSaveDataSaul;

	/** La barre d'outuils détachable */
	private M2MToolBarPluggable toolBar;

	/**
	 * Bound to the load and save actions. After a preset update they are visible and enabled only
	 * in the ADVANCED case.
	 */
	private M2mIbJButton buttonLoad;
	private M2mIbJButton buttonSave;

	/**
	 * Only data item names are assigned here, and no widget exists yet. Two names are shared with
	 * other widgets. processingFast uses the same item as the fast checkbox created in
	 * PanelExpert.create. processingAntiStallCA uses the same item as the reset checkbox created
	 * there.
	 */
	public ProcessingEditorSaul(String nameProcessing) {
		super(nameProcessing);

		editorFactoryCA.setDataItemName("/$SourceManagerR/saulEditorFactory");
		toolBarCA.setDataItemName("/$SourceManagerR/currentSalvoId");
		multiSalvoCA.setDataItemName("/$ControleCour/isMultiSalvo");
		processingPresetCA.setDataItemName("/$ControleCour/currentProcessingPreset");
		processingAntiStallCA.setDataItemName("/$ControleCour/currentProcessingResetLaws");
		processingResetCA.setDataItemName("/$ControleCour/currentProcessingResetDisplay");
		processingOnlyGateHardCA.setDataItemName("/$ControleCour/currentProcessingOnlyHardGates");
		processingIterationCA.setDataItemName("/$ControleCour/currentProcessingIteration");
		processingResetCardCA.setDataItemName("/$ControleCour/currentProcessingResetCardsCount");
		processingResetChannelCA.setDataItemName("/$ControleCour/currentProcessingResetChannelsCount");
		processingFast.setDataItemName("/$ControleCour/currentProcessingFast");
	}

	/**
	 * Builds the layout in a fixed order. The expert panel comes first, then the west slider, the
	 * centre preset panels and the south rows. A final block sets the initial visibility before
	 * any preset value arrives.
	 */
	@Override
	protected void createEditor() {
		this.setLayout(new BorderLayout());

		// Panel est
		panelExpert = new PanelExpert();
		// create must run before any adapter handler fires. It assigns checkBoxFast and
		// checkBoxExclusion, which MultiSalvoCA, ProcessingFast and ProcessingAntiStallCA use
		// directly.
		paramExpert = panelExpert.create();
		panelExpert.setVisible(true);
		paramExpert.setVisible(true);

		this.add(paramExpert, BorderLayout.EAST);

		//Panel ouest
		final M2mJPanel panelWest = createEditorWest();
		this.add(panelWest, BorderLayout.WEST);

		//Panel centre
		final M2mJPanel panel = new M2mJPanel();
		panel.setLayout(new BorderLayout());

		final M2mJPanel panelCenter = new M2mJPanel();

		// All preset panels go into the same centre panel. After a preset update, updateGUI leaves
		// at most one of them visible.
		panelCenter.add(createEditorCenterAero());
		panelCenter.add(createEditorCenterBasic());
		panelCenter.add(createEditorCenterUser());
		panelCenter.add(createEditorCenterAdvanced());
		// Uniquement si on a le debug saul sur la machine
		if (ApplicationServer.getInstance().isOptionDefined("SAUL")) {
			panelCenter.add(createEditorCenterManual());
		}

		panel.add(panelCenter);

		this.add(panel, BorderLayout.CENTER);

		//Panel sud
		final M2mJPanel panel1 = new M2mJPanel();
		panel1.setLayout(new FlowLayout(FlowLayout.LEFT));

		panel1.add(createEditorApply());
		panel1.add(createEditorDisplay());
		panel1.add(createEditorRW());
		this.add(panel1, BorderLayout.SOUTH);

		// Activation
		buttonLoad.setVisible(true);
		buttonLoad.setEnabled(true);
		buttonSave.setVisible(true);
		buttonSave.setEnabled(true);
		panelAero.setEnabled(false);
		panelAero.setVisible(false);
		panelUser.setEnabled(false);
		panelUser.setVisible(false);
		panelBasic.setEnabled(false);
		panelBasic.setVisible(false);
		// Uniquement si on a le debug saul sur la machine
		if (ApplicationServer.getInstance().isOptionDefined("SAUL")) {
			panelManual.setEnabled(true);
			panelManual.setVisible(true);
		}
		panelAdvanced.setEnabled(true);
		panelAdvanced.setVisible(true);
	}

	/**
	 * Créé le panel contenant le slider de choix du preset.
	 *
	 * @return Le M2mJPanel
	 */
	private M2mJPanel createEditorWest() {
		// Each preset becomes one slider position, assigned in enum order. MANUAL is skipped
		// unless the SAUL option is defined, so the positions stay contiguous from 0.
		final M2mJPanel panelSetting = new M2mJPanel();
		panelSetting.setBorder(new TitledBorder(res.getString("setting")));
		panelSetting.setLayout(new BoxLayout(panelSetting, BoxLayout.Y_AXIS));

		int i = 0;
		// JSlider expects a dictionary from Integer positions to label components.
		// ProcessingPresetCA later looks the labels up by the same boxed int keys.
		Hashtable labelTable = new Hashtable();
		for (SAULPreset p : SAULPreset.values()) {
			if (p == SAULPreset.MANUAL) {
				// Uniquement si on a le debug saul sur la machine
				if (ApplicationServer.getInstance().isOptionDefined("SAUL")) {
					labelTable.put(new Integer(i), new JLabel(p.toString()));
					i++;
				}
			}else {
				labelTable.put(new Integer(i), new JLabel(p.toString()));
				i++;
			}
		}
		// After the loop, i equals the number of labels, so it is lowered by one to give the
		// highest slider position. For example, four enum entries including MANUAL, with the
		// option off, leave i at 3 after the loop and 2 here, so the range is 0 to 2.
		i--;

		// The initial value 1 selects the second label until the preset item sets the real
		// position.
		sliderMode = new M2mJSlider(JSlider.VERTICAL, 0, i, 1);
		sliderMode.setInverted(true);
		sliderMode.setPaintTicks(true);
		sliderMode.setPaintLabels(true);
		sliderMode.setSnapToTicks(true);

		sliderMode.setMajorTickSpacing(1);
		sliderMode.setMinorTickSpacing(1);
		sliderMode.setLabelTable(labelTable);

		// The preset is written only on key release, not on every intermediate value. The text of
		// the label at the current position is sent, and ProcessingPresetCA.setObjetValue converts
		// it into the enum.
		sliderMode.addKeyListener(new KeyListener(){
			public void keyReleased(KeyEvent e) {
				final Integer key = ((M2mJSlider)e.getSource()).getValue();
				final Dictionary table = ((M2mJSlider)e.getSource()).getLabelTable();
				processingPresetCA.setObjetValue(((JLabel)table.get(key)).getText());
			}

			public void keyTyped(KeyEvent e) {
			}

			public void keyPressed(KeyEvent e) {
			}
		});

		// The mouse path mirrors the key path. Releasing after a drag or a click writes the label
		// of the position the slider snapped to.
		sliderMode.addMouseListener(new MouseListener(){
			public void mouseReleased(MouseEvent e) {
				final Integer key = ((M2mJSlider)e.getSource()).getValue();
				final Dictionary table = ((M2mJSlider)e.getSource()).getLabelTable();
				processingPresetCA.setObjetValue(((JLabel)table.get(key)).getText());
			}
			public void mouseExited(MouseEvent e){}
			public void mouseClicked(MouseEvent e) {}
			public void mousePressed(MouseEvent e) {}
			public void mouseEntered(MouseEvent e) {}
		});

		panelSetting.add(sliderMode);

		return panelSetting;
	}

	/**
	 *	Création du panel contenant les fonctions de sauvegarde et de chargement de paramètres.
	 *
	 * @return Le M2mJPanel
	 */
	protected M2mJPanel createEditorRW() {
		final M2mJPanel panel = new M2mJPanel();
		panel.setLayout(new FlowLayout());

		// Each button is bound to an action data item by name. No listener is added here, so the
		// button's behaviour comes from that binding.
		buttonLoad = new M2mIbJButton();
		buttonLoad.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.AdaptiveProcessingLoad.$ControleCour");

		buttonSave = new M2mIbJButton();
		buttonSave.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.AdaptiveProcessingSave.$ControleCour");

		buttonSave.setSize(new Dimension(100, 50));
		buttonLoad.setSize(new Dimension(100, 50));

		panel.add(buttonLoad);
		panel.add(buttonSave);

		return panel;
	}

	/**
	 * Créé un panel contenant les portes avec leurs paramètres modifiables dans un tableau ainsi
	 * que le bouton de stockage des données.
	 *
	 * @return Le M2mJPanel
	 */
	private M2mJPanel createEditorCenterAdvanced() {
		// Wraps the titled gate-and-storage panel in a single-cell GridBagLayout with zero
		// weights, which keeps it centred in the available space.
		panelAdvanced = new M2mJPanel(new GridBagLayout());

		final M2mJPanel panel = new M2mJPanel();
		panel.setBorder(new TitledBorder(SAULPreset.ADVANCED.toString()));
		panel.setLayout(new BorderLayout());

		final M2mJPanel panelInt = new M2mJPanel();
		panelInt.setLayout(new BorderLayout());
		// Places the gate table on top and the storage button below. Both are built fresh by the
		// helper methods on each call.
		panelInt.add(createEditorGate(), BorderLayout.NORTH);
		panelInt.add(createEditorStockage(), BorderLayout.SOUTH);

		panel.add(panelInt, BorderLayout.WEST);

		panelAdvanced.setEnabled(true);
		panelAdvanced.add(panel, new GridBagConstraints(0, 0, 1, 1, 0., 0.,
				GridBagConstraints.CENTER, GridBagConstraints.CENTER, new Insets(0, 0, 0, 0), 0, 0));

		return panelAdvanced;
	}

	/**
	 * Créé un panel contenant les portes avec leurs paramètres modifiables dans un tableau ainsi
	 * que le bouton de stockage des données.
	 *
	 * @return Le M2mJPanel
	 */
	private M2mJPanel createEditorCenterManual() {
		// Builds a second, independent gate table and storage button, bound to the same data items
		// as the advanced panel. Calling createEditorStockage again replaces labelSaveDataSaul.
		// With the SAUL option, the label used by the storage window and by
		// ProcessingOnlyGateHardCA is therefore the one made here.
		panelManual = new M2mJPanel(new GridBagLayout());

		final M2mJPanel panel = new M2mJPanel();
		panel.setBorder(new TitledBorder(SAULPreset.MANUAL.toString()));
		panel.setLayout(new BorderLayout());

		final M2mJPanel panelInt = new M2mJPanel();
		panelInt.setLayout(new BorderLayout());
		panelInt.add(createEditorGate(), BorderLayout.NORTH);
		panelInt.add(createEditorStockage(), BorderLayout.SOUTH);

		panel.add(panelInt, BorderLayout.WEST);

		panelManual.setEnabled(true);
		panelManual.add(panel, new GridBagConstraints(0, 0, 1, 1, 0., 0.,
				GridBagConstraints.CENTER, GridBagConstraints.CENTER, new Insets(0, 0, 0, 0), 0, 0));

		return panelManual;
	}

	/**
	 *
	 * Le panel contenant le panel basic
	 *
	 * @return M2mJPanel le panel contenant le panel basic
	 */
	private M2mJPanel createEditorCenterBasic() {
		// Starts disabled. Only the BASIC case of updateGUI enables it and shows it.
		panelBasic = new M2mJPanel(new GridBagLayout());
		final M2mJPanel panel = new M2mJPanel();
		panel.add(createEditorBasic());
		panelBasic.setEnabled(false);
		panelBasic.add(panel, new GridBagConstraints(0, 0, 1, 1, 0., 0.,
				GridBagConstraints.CENTER, GridBagConstraints.CENTER, new Insets(0, 0, 0, 0), 0, 0));
		return panelBasic;
	}
	/**
	 *
	 * Le panel contenant le panel user
	 *
	 * @return M2mJPanel le panel contenant le panel user
	 */
	private M2mJPanel createEditorCenterUser() {
		panelUser = new M2mJPanel(new GridBagLayout());
		final M2mJPanel panel = new M2mJPanel();
		panel.add(createEditorUser());
		panelUser.setEnabled(false);
		panelUser.add(panel, new GridBagConstraints(0, 0, 1, 1, 0., 0.,
				GridBagConstraints.CENTER, GridBagConstraints.CENTER, new Insets(0, 0, 0, 0), 0, 0));
		return panelUser;
	}

	/**
	 *
	 * Le panel contenant le panel aero
	 *
	 * @return M2mJPanel le panel contenant le panel aero
	 */
	private M2mJPanel createEditorCenterAero() {
		// Starts disabled. Only the AERO case of updateGUI enables it and shows it.
		panelAero = new M2mJPanel(new GridBagLayout());
		final M2mJPanel panel = new M2mJPanel();
		panel.add(createEditorAero());
		panelAero.setEnabled(false);
		panelAero.add(panel, new GridBagConstraints(0, 0, 1, 1, 0., 0.,
				GridBagConstraints.CENTER, GridBagConstraints.CENTER, new Insets(0, 0, 0, 0), 0, 0));
		return panelAero;
	}

	/**
	 * Créé le panel basic
	 *
	 * @return Le M2mJPanel
	 */
	private M2mJPanel createEditorBasic() {
		final M2mJPanel panel = new M2mJPanel();
		panel.setBorder(new TitledBorder(SAULPreset.BASIC.toString()));
		panel.setLayout(new BorderLayout());

		final M2mJPanel panelCenter = new M2mJPanel();
		panel.add(panelCenter, BorderLayout.WEST);
		// Five rows, one for each resource text line added below.
		panelCenter.setLayout(new GridLayout(5,1));

		panelCenter.add(new JLabel(res.getString("basicPresetText1")));
		panelCenter.add(new JLabel(res.getString("basicPresetText2")));
		panelCenter.add(new JLabel(res.getString("basicPresetText3")));
		panelCenter.add(new JLabel(res.getString("basicPresetText4")));
		panelCenter.add(new JLabel(res.getString("basicPresetText5")));

		return panel;
	}

	/**
	 * Créé le panel user
	 *
	 * @return Le M2mJPanel
	 */
	private M2mJPanel createEditorUser() {
		final M2mJPanel panel = new M2mJPanel();
		panel.setLayout(new BorderLayout());

		final M2mJPanel panelCenter = new M2mJPanel();
		panel.add(panelCenter, BorderLayout.WEST);
		// The same five-row grid as the basic panel, but no rows are filled and no border is set.
		panelCenter.setLayout(new GridLayout(5,1));
		return panel;
	}
	/**
	 * Créé le panel aero
	 *
	 * @return Le M2mJPanel
	 */
	private M2mJPanel createEditorAero() {
		final M2mJPanel panel = new M2mJPanel();
		panel.setBorder(new TitledBorder(SAULPreset.AERO.toString()));
		panel.setLayout(new BorderLayout());

		ImageIcon viewersIcon;
		// Any exception while loading the picture is swallowed. For example, a missing resource
		// gives a null URL and new ImageIcon then throws. The panel is left without the image but
		// the text column is still built.
		try
		{
			final ClassLoader cl = this.getClass().getClassLoader();
			final String resourcePath = "fr/callarex/images/";
			final URL url = cl.getResource(resourcePath + "SaulAero.png");
			viewersIcon = null;
			viewersIcon = new ImageIcon(url);
			final JLabel label = new JLabel(viewersIcon);
			panel.add(label, BorderLayout.WEST);
		}catch (Exception e){
		}

		final M2mJPanel panelEast = new M2mJPanel();
		panel.add(panelEast, BorderLayout.EAST);
		panelEast.setLayout(new GridLayout(5,1));

		panelEast.add(new JLabel(res.getString("aeroPresetText1")));
		panelEast.add(new JLabel(res.getString("aeroPresetText2")));
		panelEast.add(new JLabel(res.getString("aeroPresetText3")));
		panelEast.add(new JLabel(res.getString("aeroPresetText4")));
		panelEast.add(new JLabel(res.getString("aeroPresetText5")));

		return panel;
	}

	/**
	 * Création du tableau des portes et de leurs paramètres.
	 *
	 * @return Le M2mJPanel
	 */
	private M2mJPanel createEditorGate() {
		final M2mJPanel panelGate = new M2mJPanel();
		panelGate.setBorder(new TitledBorder(res.getString("porte")));

		// There is one slot per table column. Columns 2, 3 and 4 get unit combo boxes bound to the
		// start, width and height unit items. The null slots receive no unit combo.
		DefaultCellEditor[] cellEditor = new DefaultCellEditor[8];
		cellEditor[0] = null;
		cellEditor[1] = null;

		IbUaJComboBox ucombo = new IbUaJComboBox();
		// Start and width share the sound-path unit group, while height uses the amplitude group.
		ucombo.setUnitGroup("G_parcoursSonore");
		ucombo.setDataItemName("/$ControleCour/currentProcessingStartUnit");
		cellEditor[2] = new DefaultCellEditor(ucombo);

		ucombo = new IbUaJComboBox();
		ucombo.setUnitGroup("G_parcoursSonore");
		ucombo.setDataItemName("/$ControleCour/currentProcessingWidthUnit");
		cellEditor[3] = new DefaultCellEditor(ucombo);

		ucombo = new IbUaJComboBox();
		ucombo.setUnitGroup("G_amplitude");
		ucombo.setDataItemName("/$ControleCour/currentProcessingHeightUnit");
		cellEditor[4] = new DefaultCellEditor(ucombo);

		cellEditor[5] = null;
		cellEditor[6] = null;
		cellEditor[7] = null;

		final M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
		// The table is bound to the gate table data item and takes its editors from cellEditor by
		// column index.
		final IbJtableCalibre ibgen = pan.addIbJTable(2, 0, "/$ControleCour/currentProcessingTableGate", cellEditor, null, null, false, false,
				false, false, false, false, false, new GridBagConstraints());
		ibgen.setUseColor();
		ibgen.setIncrementButton(true);
		ibgen.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		// Column reordering is disabled so that visual column positions cannot drift away from the
		// editor slots indexed by column.
		ibgen.getTableHeader().setReorderingAllowed(false);

		final JScrollPane panTable = new JScrollPane(ibgen);
		panTable.createVerticalScrollBar();
		panTable.createHorizontalScrollBar();

		panelGate.add(panTable);

		return panelGate;
	}

	/**
	 * Créé le panel contenant le bouton de stockage
	 *
	 * @return Le M2mJPanel
	 */
	private M2mJPanel createEditorStockage() {
		final M2mJPanel panelStore = new M2mJPanel();
		panelStore.setLayout(new FlowLayout(FlowLayout.CENTER));

		// Created hidden and not added to panelStore. It is placed along the south edge of the
		// floating window when that window is built, and ProcessingOnlyGateHardCA toggles its
		// visibility.
		labelSaveDataSaul = new JLabel(res.getString("saveDataSaul"));
		labelSaveDataSaul.setFont(new Font(res.getString("saveDataSaul"), Font.BOLD, 13));
		labelSaveDataSaul.setForeground(Color.red);
		labelSaveDataSaul.setVisible(false);

		final M2mJButton buttonStore = new M2mJButton(res.getString("storage"));
		// The first click builds the floating window. Later clicks only flip its visibility, so
		// the tables inside are created once per window lifetime.
		buttonStore.addActionListener(new ActionListener() {

			public void actionPerformed(final ActionEvent e) {

				// toolBar is null before the first click and again after the leaving-panel
				// listener disposes of it. Either case forces a fresh build.
				if (toolBar == null) {
					final M2mJPanel panelGlobal = new M2mJPanel(new BorderLayout());

					final M2mJPanel panelStorage = new  M2mJPanel();
					panelStorage.setLayout(new FlowLayout(FlowLayout.CENTER));
					panelStorage.add(createEditorDatasStore());
					panelStorage.add(panelDataInvalid = createEditorDataInvalid());
					panelStorage.add(createEditorTof());
					panelStorage.add(createEditorDelays());

					// The invalid-data table is built in every case but shown only with the SAUL
					// option. That option also enlarges the window from 750 by 250 to 950 by 260.
					boolean debugSaul = ApplicationServer.getInstance().isOptionDefined("SAUL");
					panelDataInvalid.setVisible(debugSaul);

					Dimension dimension = new Dimension(750, 250);
					if (debugSaul) {
						dimension = new Dimension(950, 260);
					}

					// The window starts at the button's right edge on screen, then is pulled back
					// so it fits. For example, on a screen 1920 wide, p.x 1500 plus width 750
					// gives 2250, which is over 1920, so p.x becomes 1170. The same check is
					// applied to the height.
					Point p = (Point) ((JComponent) e.getSource()).getLocationOnScreen().clone();
					p.x += ((JComponent) e.getSource()).getWidth();
					final Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
					if (p.x + dimension.width > screen.width) {
						p.x = screen.width - dimension.width;
					}
					if (p.y + dimension.height > screen.height) {
						p.y = screen.height - dimension.height;
					}

					panelGlobal.add(panelStorage, BorderLayout.CENTER);
					panelGlobal.add(labelSaveDataSaul, BorderLayout.SOUTH);

					// The owner is the application's main component, which the cast requires to be
					// a JFrame.
					toolBar = new M2MToolBarPluggable((JFrame)ApplicationServeur.getMainComponent(), false, dimension.width, dimension.height);

					toolBar.setTitle(res.getString("storage"));
					// The macro definitions come from the general parameters of salvo 0 in zone 0
					// of the active setting. The cast requires those parameters to be a
					// ParametresGenerauxEx.
					toolBar.setContentPane(new JScrollPane(panelGlobal),
							((ParametresGenerauxEx)M2k.getIhmStatic().getM2kData()
							.getConfigurationDeControle().getReglageActif().getControle()
							.getControleZones(0).getRafales(0).getParametresGeneraux())
							.getMacrosDefs());
					toolBar.setLocation(p);
					toolBar.setResizable(true);
					toolBar.setAlwaysOnTop(true);
					// The listener is registered only when a window is built, and it removes
					// itself when it disposes of that window.
					ApplicationEventServer.addListener(applicationEventListenerDefault);
				}
				// isShowing is false while the window is hidden, so each click switches it between
				// shown and hidden.
				toolBar.setVisible(!toolBar.isShowing());
			}
		});
		panelStore.add(buttonStore);

		return panelStore;
	}

	/**
	 * Acts only on the before phase of leaving the setting panel. It hides, disposes of and drops
	 * the window, then unregisters itself, so the next storage click rebuilds everything. It
	 * returns null in every case.
	 */
	private final ApplicationEventListenerDefault applicationEventListenerDefault = new ApplicationEventListenerDefault(){
		@Override
		public ApplicationEventServer.ApplyEventResult onLeavingSettingPanel(ApplicationEventServer.ApplyEventStatus state) {
			if (state.equals(ApplicationEventServer.ApplyEventStatus.before)) {
				if (toolBar == null) {
					return null;
				}
				toolBar.setVisible(false);
				toolBar.dispose();
				toolBar = null;
				ApplicationEventServer.removeListener(applicationEventListenerDefault);
			}
			return null;
		}
	};

	/**
	 * Créé le panel de visualisation des resultats après l'application de SAUL
	 *
	 * @return Le M2mJPanel
	 */
	private M2mJPanel createEditorDelays() {
		final M2mJPanel panelVisu = new M2mJPanel(new BorderLayout());
		panelVisu.setBorder(new TitledBorder(res.getString("visu")));

		// Column 0 has no unit combo. Columns 1 and 2 take the reception and emission unit combos.
		final DefaultCellEditor[] cellEditor = new DefaultCellEditor[3];
		cellEditor[0] = null;

		IbUaJComboBox ucombo = new IbUaJComboBox();
		ucombo.setUnitGroup("G_parcoursSonore");
		ucombo.setDataItemName("/$ControleCour/currentProcessingReceptionUnit");
		cellEditor[1] = new DefaultCellEditor(ucombo);

		ucombo = new IbUaJComboBox();
		ucombo.setUnitGroup("G_parcoursSonore");
		ucombo.setDataItemName("/$ControleCour/currentProcessingEmissionUnit");
		cellEditor[2] = new DefaultCellEditor(ucombo);

		final M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
		// Bound to the delay table item. Column reordering is disabled, as in the gate table, so
		// the editor slots stay aligned with their columns.
		final IbJtableCalibre ibgen = pan.addIbJTable(8, 0, "/$ControleCour/currentProcessingTableDelay", cellEditor, null, null, false,
				false, false, false, false, false, false, new GridBagConstraints());

		ibgen.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		ibgen.getTableHeader().setReorderingAllowed(false);

		final JScrollPane panTable = new JScrollPane(ibgen);
		panTable.createVerticalScrollBar();
		panTable.createHorizontalScrollBar();

		panelVisu.add(panTable);

		return panelVisu;
	}

	/**
	 * Builds the table bound to the Tof table item. Only column 1 gets a sound-path unit combo.
	 */
	private M2mJPanel createEditorTof() {
		final M2mJPanel panelVisu = new M2mJPanel(new BorderLayout());
		panelVisu.setBorder(new TitledBorder(res.getString("tof")));

		final DefaultCellEditor[] cellEditor = new DefaultCellEditor[2];
		cellEditor[0] = null;

		final IbUaJComboBox ucombo = new IbUaJComboBox();
		ucombo.setUnitGroup("G_parcoursSonore");
		ucombo.setDataItemName("/$ControleCour/currentProcessingTofUnit");
		cellEditor[1] = new DefaultCellEditor(ucombo);

		final M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
		final IbJtableCalibre ibgen = pan.addIbJTable(8, 0, "/$ControleCour/currentProcessingTableTof", cellEditor, null, null, false,
				false, false, false, false, false, false, new GridBagConstraints());

		ibgen.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		ibgen.getTableHeader().setReorderingAllowed(false);

		final JScrollPane panTable = new JScrollPane(ibgen);
		panTable.createVerticalScrollBar();
		panTable.createHorizontalScrollBar();

		panelVisu.add(panTable);

		return panelVisu;
	}

	/**
	 * Créé le panel contenant les données des portes que l'on veut sauvegarder
	 *
	 * @return Le M2mJPanel
	 */
	private M2mJPanel createEditorDatasStore() {
		// Below the stored-data table sits a convergence row with two icons. Once
		// ProcessingResetCA has received a value, exactly one of the two icons is visible.
		final M2mJPanel panelFull = new M2mJPanel(new BorderLayout());

		final M2mJPanel panel = new M2mJPanel(new BorderLayout());
		panel.setBorder(new TitledBorder(res.getString("datasStore")));

		final M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
		final IbJtableCalibre ibgen = pan.addIbJTable(3, 0, "/$ControleCour/currentProcessingTableStore", null, null, null, false,
				false, false, false, false, false, false, new GridBagConstraints());

		ibgen.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		ibgen.getTableHeader().setReorderingAllowed(false);

		final JScrollPane panTable = new JScrollPane(ibgen);
		panTable.createVerticalScrollBar();
		panTable.createHorizontalScrollBar();

		panel.add(panTable);

		panelFull.add(panel, BorderLayout.CENTER);
		final M2mJPanel panelReset = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));

		panelReset.add(new JLabel(res.getString("processingConvergence")));
		URL url = this.getClass().getClassLoader().getResource("fr/callarex/images/feu_bleu.gif");
		// These two labels are reassigned each time the window is rebuilt. The no-reset icon
		// starts visible and the reset icon hidden, until the next reset value arrives.
		panelReset.add(labelNoReset = new JLabel(new ImageIcon(url)));
		url = this.getClass().getClassLoader().getResource("fr/callarex/images/feu_rouge.gif");
		panelReset.add(labelReset = new JLabel(new ImageIcon(url)));

		labelReset.setVisible(false);
		panelReset.setVisible(true);

		panelFull.add(panelReset, BorderLayout.SOUTH);

		return panelFull;
	}

	/**
	 * A table bound to the invalid-data item, with no unit editors. The caller sets its visibility
	 * from the SAUL option.
	 */
	private M2mJPanel createEditorDataInvalid() {
		final M2mJPanel panel = new M2mJPanel(new BorderLayout());
		panel.setBorder(new TitledBorder(res.getString("datasInvalid")));

		final M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
		final IbJtableCalibre ibgen = pan.addIbJTable(8, 0, "/$ControleCour/currentProcessingTableInvalid", null, null, null, false,
				false, false, false, false, false, false, new GridBagConstraints());

		ibgen.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		ibgen.getTableHeader().setReorderingAllowed(false);

		final JScrollPane panTable = new JScrollPane(ibgen);
		panTable.createVerticalScrollBar();
		panTable.createHorizontalScrollBar();

		panel.add(panTable);

		return panel;
	}

	/**
	 * The TransferHandler built on the property name dragSourceObject reads the value through the
	 * getDragSourceObject getter. That getter exists on both the button and the menu item and
	 * returns the current editor factory.
	 */
	private M2mJPanel createEditorDisplay() {
		final M2mJPanel panelDisplay = new M2mJPanel();

		ImageIcon viewersIcon;
		final ClassLoader cl = this.getClass().getClassLoader();
		final String resourcePath = "fr/callarex/images/";
		final URL url = cl.getResource(resourcePath + "viewers2.png");
		viewersIcon = null;
		viewersIcon = new ImageIcon(url);

		// Only the popup item is given a TransferHandler, so a drag starts from the menu entry and
		// not from this button.
		final DragableJButton buttonDrag = new DragableJButton(viewersIcon);
		buttonDrag.setPreferredSize(new Dimension(58, 33));

		buttonDrag.addMouseListener(new MouseAdapter() {
			// A new popup with a single draggable entry is built on each press. It is shown at
			// offset 3,3 inside the pressed component.
			public void mousePressed(MouseEvent evt) {
				menu = new JPopupMenu();
				final DragableJMenuItem item = new DragableJMenuItem();
				item.setTransferHandler(new TransferHandler("dragSourceObject"));
				item.setText(res.getString("viewsaul"));
				item.addMouseListener(new MouseAdapter() {
					public void mousePressed(MouseEvent evt) {
						final JComponent comp = (JComponent) evt.getSource();
						final TransferHandler th = comp.getTransferHandler();
						// exportAsDrag starts a COPY drag of the item's dragSourceObject, and then
						// the popup is hidden.
						th.exportAsDrag(comp, evt, TransferHandler.COPY);
						menu.setVisible(false);
					}
				});

				menu.add(item);
				menu.show(evt.getComponent(), 3, 3);
			}
		});
		panelDisplay.add(buttonDrag);
		return panelDisplay;
	}

	/**
	 * getFactory reads the value at call time from the last item passed to itemChanged. Until that
	 * first call, item is null and getFactory throws a NullPointerException.
	 */
	private class EditorFactoryCA extends IbImmConsumerAdapter {
		/** L'objet dataItem sur lequel le ca se branche */
		Object item;

		public void itemChanged(final Object itemCour) {
			this.item = itemCour;
		}

		public EditorFactory getFactory(){
			return (EditorFactory)((ImmediateAccess)item).getValueAsObject();
		}
	}

	/**
	 * Hides the fast checkbox while the multi-salvo value is true and shows it otherwise.
	 * itemAvailable routes through itemChanged, so the first value is applied too.
	 */
	private class MultiSalvoCA extends IbImmConsumerAdapter {

		public void itemAvailable(final Object itemCour, final Object lastItem) {
			this.itemChanged(itemCour);
		}

		public void itemChanged(final Object itemCour) {
			final boolean isMultiSalvo = ((Boolean)((DefaultImmediateDataItem)itemCour).getValueAsObject()).booleanValue();
			checkBoxFast.setVisible(!isMultiSalvo);
			validate();
			repaint();
		}
	}

	/**
	 * Decides visibility of the exclusion box. With anti-stall on, the box is shown. With
	 * anti-stall off and fast on, it is unticked and hidden. With both off, it is shown. For
	 * example, anti-stall false and fast true gives setSelected(false) and then hidden.
	 */
	private class ProcessingAntiStallCA extends IbImmConsumerAdapter {

		public void itemAvailable(final Object itemCour, final Object lastItem) {
			this.itemChanged(itemCour);
		}

		public void itemChanged(final Object itemCour) {
			boolean isFast = false;
			// Fast is taken as false while processingFast has no data item yet.
			final Object o = processingFast.getDataItem();
			if(o != null) {
				isFast = ((Boolean)processingFast.getDataItemValue()).booleanValue();
			}
			final boolean isAntiStall = ((Boolean)((DefaultImmediateDataItem)itemCour).getValueAsObject()).booleanValue();
			// Shows the reset slider row only while anti-stall is on.
			panelExpert.setVisible(isAntiStall);
			// When anti-stall is on, the exclusion box is shown.
			if(!isAntiStall)
			{
				if(isFast){
					checkBoxExclusion.setSelected(false);
					checkBoxExclusion.setVisible(false);
				}else{
					checkBoxExclusion.setVisible(true);
				}
			}else{
				checkBoxExclusion.setVisible(true);
			}
			validate();
			repaint();
		}
	}

	/**
	 * Applies the same exclusion-box rule from the fast side. Whichever of the two items changes,
	 * the result depends on both current values.
	 */
	private class ProcessingFast extends IbImmConsumerAdapter {

		public void itemAvailable(final Object itemCour, final Object lastItem) {
			this.itemChanged(itemCour);
		}

		public void itemChanged(final Object itemCour) {
			boolean isAntiStall = false;
			final Object o = processingAntiStallCA.getDataItem();
			if(o != null) {
				isAntiStall = ((Boolean)processingAntiStallCA.getDataItemValue()).booleanValue();
			}
			final boolean isFast = ((Boolean)((DefaultImmediateDataItem)itemCour).getValueAsObject()).booleanValue();
			if(isFast)
			{
				if(!isAntiStall){
					checkBoxExclusion.setSelected(false);
					checkBoxExclusion.setVisible(false);
				} else{
					checkBoxExclusion.setVisible(true);
				}
			}else{
				checkBoxExclusion.setVisible(true);
			}
			validate();
			repaint();
		}

		/**
		 * Writes through the data item. An InvalidDataException is printed and not rethrown.
		 */
		public void setObjetValue(final Object o) {
			try {
				this.dataItemSetValue(o);
			} catch (InvalidDataException e) {
				e.printStackTrace();
			}
		}
	}

	private class ProcessingPresetCA extends IbImmConsumerAdapter {

		public void itemAvailable(final Object itemCour, final Object lastItem) {
			this.itemChanged(itemCour);
		}

		/**
		 * The item holds a preset name. SAULPreset.getText maps it to label text, and the slider
		 * moves to the first position whose label matches. The value is set only when it differs
		 * from the current one. The panels are switched afterwards.
		 */
		public void itemChanged(final Object itemCour) {
			final Object id = ((DefaultImmediateDataItem)itemCour).getValueAsObject();
			final String en = SAULPreset.getText(SAULPreset.valueOf((String)id).name());
			final Dictionary table = sliderMode.getLabelTable();
			// Labels are looked up with boxed ints from 0 to size minus 1, which match the Integer
			// keys put in by createEditorWest. When no label matches, the slider stays where it
			// is.
			for(int i = 0; i < table.size(); i++){
				final String label = ((JLabel)table.get(i)).getText();
				if(label.compareTo(en) == 0) {
					if(sliderMode.getValue() != i) {
						sliderMode.setValue(i);
					}
					break;
				}
			}
			updateGUI(SAULPreset.valueOf((String)id));
		}

		/**
		 * The incoming object is the label text from the slider. It is converted to the enum with
		 * SAULPreset.getEnum before being written.
		 */
		public void setObjetValue(final Object o) {
			try {
				final Object r = SAULPreset.getEnum((String)o);

				this.dataItemSetValue(r);
			} catch (InvalidDataException e) {
				e.printStackTrace();
			}
		}

		/**
		 * First resizes the channel slider, then hides and disables everything, then enables only
		 * what the chosen preset needs. AERO and BASIC show their text panels. ADVANCED adds the
		 * load and save buttons and the expert panel. MANUAL shows its panel and the expert panel,
		 * but only with the SAUL option. Any other preset leaves the centre empty.
		 */
		private void updateGUI(final SAULPreset e){
			panelExpert.updateSlider();
			buttonLoad.setVisible(false);
			buttonLoad.setEnabled(false);
			buttonSave.setVisible(false);
			buttonSave.setEnabled(false);
			paramExpert.setEnabled(false);
			paramExpert.setVisible(false);
			panelAero.setEnabled(false);
			panelAero.setVisible(false);
			panelUser.setEnabled(false);
			panelUser.setVisible(false);
			panelBasic.setEnabled(false);
			panelBasic.setVisible(false);
			// panelManual is null without the option, so it is touched only under the same check.
			if (ApplicationServer.getInstance().isOptionDefined("SAUL")) {
				panelManual.setEnabled(false);
				panelManual.setVisible(false);
			}
			panelAdvanced.setEnabled(false);
			panelAdvanced.setVisible(false);

			switch(e) {
			case AERO:
				panelAero.setEnabled(true);
				panelAero.setVisible(true);
				break;
			case BASIC:
				panelBasic.setEnabled(true);
				panelBasic.setVisible(true);
				break;
			case ADVANCED:
				buttonLoad.setVisible(true);
				buttonLoad.setEnabled(true);
				buttonSave.setVisible(true);
				buttonSave.setEnabled(true);
				paramExpert.setEnabled(true);
				paramExpert.setVisible(true);
				panelAdvanced.setEnabled(true);
				panelAdvanced.setVisible(true);
				break;
			case MANUAL:
				// Uniquement si on a le debug saul sur la machine
				if (ApplicationServer.getInstance().isOptionDefined("SAUL")) {
					panelManual.setEnabled(true);
					panelManual.setVisible(true);
					paramExpert.setEnabled(true);
					paramExpert.setVisible(true);
				}
				break;
			default :
				break;
			}

			validate();
			repaint();
		}
	}

	private class ProcessingIterationCA extends IbImmConsumerAdapter {

		public void itemAvailable(final Object itemCour, final Object lastItem) {
			this.itemChanged(itemCour);
		}

		/**
		 * Copies the integer value onto the iteration slider. setObjetValue below is the write
		 * path used by that slider's release listeners.
		 */
		public void itemChanged(final Object itemCour) {
			final Object id = ((DefaultImmediateDataItem)itemCour).getValueAsObject();
			panelExpert.setSliderIteration(((Integer)id).intValue());
		}

		public void setObjetValue(final Object o) {
			try {
				this.dataItemSetValue(o);
			} catch (InvalidDataException e) {
				e.printStackTrace();
			}
		}
	}

	private class ProcessingResetCardCA extends IbImmConsumerAdapter {

		public void itemAvailable(final Object itemCour, final Object lastItem) {
			this.itemChanged(itemCour);
		}

		/**
		 * The reset-card slider is absent on MxPP, and setSliderResetCard ignores the value in
		 * that case.
		 */
		public void itemChanged(final Object itemCour) {
			final Object id = ((DefaultImmediateDataItem)itemCour).getValueAsObject();
			panelExpert.setSliderResetCard(((Integer)id).intValue());
		}

		public void setObjetValue(final Object o) {
			try {
				this.dataItemSetValue(o);
			} catch (InvalidDataException e) {
				e.printStackTrace();
			}
		}
	}

	private class ProcessingResetChannelCA extends IbImmConsumerAdapter {

		public void itemAvailable(final Object itemCour, final Object lastItem) {
			this.itemChanged(itemCour);
		}

		/**
		 * Copies the integer value onto the reset-channel slider. The slider's release listeners
		 * write back through setObjetValue.
		 */
		public void itemChanged(final Object itemCour) {
			final Object id = ((DefaultImmediateDataItem)itemCour).getValueAsObject();
			panelExpert.setSliderResetChannel(((Integer)id).intValue());
		}

		public void setObjetValue(final Object o) {
			try {
				this.dataItemSetValue(o);
			} catch (InvalidDataException e) {
				e.printStackTrace();
			}
		}
	}

	private class ProcessingResetCA extends IbImmConsumerAdapter {

		public void itemAvailable(final Object itemCour, final Object lastItem) {
			this.itemChanged(itemCour);
		}

		/**
		 * Both icons are created only when the storage window is built. The null check covers
		 * values that arrive before then, which update nothing but the layout.
		 */
		public void itemChanged(final Object itemCour) {
			final boolean b = ((Boolean)((DefaultImmediateDataItem)itemCour).getValueAsObject()).booleanValue();
			if(labelReset != null){
				labelReset.setVisible(b);
				labelNoReset.setVisible(!b);
			}
			validate();
			repaint();
		}
	}

	private class ProcessingOnlyGateHardCA extends IbImmConsumerAdapter {

		public void itemAvailable(final Object itemCour, final Object lastItem) {
			this.itemChanged(itemCour);
		}

		/**
		 * labelSaveDataSaul is created during createEditor, so the null check only matters for a
		 * value arriving before that.
		 */
		public void itemChanged(final Object itemCour) {
			final boolean b = ((Boolean)((DefaultImmediateDataItem)itemCour).getValueAsObject()).booleanValue();
			if(labelSaveDataSaul != null){
				labelSaveDataSaul.setVisible(b);
			}
			validate();
			repaint();
		}
	}

	private class ToolBarCA extends IbImmConsumerAdapter {

		public void itemAvailable(final Object itemCour, final Object lastItem) {
			this.itemChanged(itemCour);
		}

		/**
		 * The floating window exists only after the first storage click and until it is disposed,
		 * so repainting is skipped otherwise.
		 */
		public void itemChanged(final Object itemCour) {
			if(toolBar != null){
				toolBar.repaint();
			}
		}
	}

	/**
	 * Returns all eleven adapter fields. An adapter left out of this array is not reached through
	 * this list.
	 */
	public Object[] getVisitable() {
		return new Object[] {editorFactoryCA, multiSalvoCA, toolBarCA, processingFast,
				processingResetCA, processingOnlyGateHardCA, processingPresetCA,
				processingAntiStallCA, processingIterationCA, processingResetCardCA, processingResetChannelCA};
	}

	/**
	 * Bouton permettant de glisser la fabrique d'éditeur de Saul.
	 */
	public class DragableJButton extends JButton {

		public DragableJButton(final ImageIcon ii) {
			super(ii);
		}

		public EditorFactory getDragSourceObject() {
			return editorFactoryCA.getFactory();
		}
	}

	/**
	 * Élément de menu permettant de glisser la fabrique d'éditeur de Saul.
	 */
	public class DragableJMenuItem extends JMenuItem {
		public EditorFactory getDragSourceObject() {
			return editorFactoryCA.getFactory();
		}
	}

	/**
	 * Le panel contenant le menu Expert
	 *
	 */
	private class PanelExpert {
		private M2mJPanel panelReset;
		private M2mJSlider sliderIteration;
		private M2mJSlider sliderResetCard;
		private M2mJSlider sliderResetChannel;

		/**
		 * Crée le panel
		 *
		 * @return le panel
		 */
		public M2mJPanel create() {
			final M2mJPanel panelMainSomme = new M2mJPanel();
			panelMainSomme.setBorder(new TitledBorder(res.getString("param")));
			panelMainSomme.setLayout(new GridLayout(1, 1));

			// These two checkboxes are outer-class fields, so create assigns them for the adapters
			// to use.
			checkBoxFast = new IbJCheckBox();
			checkBoxFast.setText(res.getString("processingFast"));
			checkBoxFast.setDataItemName("/$ControleCour/currentProcessingFast");

			checkBoxExclusion = new IbJCheckBox();
			checkBoxExclusion.setText(res.getString("processingExclusion"));
			checkBoxExclusion.setDataItemName("/$ControleCour/currentProcessingExclusion");

			final IbJCheckBox checkBoxReset = new IbJCheckBox();
			checkBoxReset.setText(res.getString("processingReset"));
			checkBoxReset.setDataItemName("/$ControleCour/currentProcessingResetLaws");

			final IbJCheckBox checkBoxAutoPositioning = new IbJCheckBox();
			checkBoxAutoPositioning.setText(res.getString("processingAutoPositioning"));
			checkBoxAutoPositioning.setDataItemName("/$ControleCour/currentProcessingAutoPositioning");

			panelReset = new M2mJPanel();
			panelReset.setLayout(new GridLayout(1,1));

			sliderResetChannel = createChannel();
			panelReset.add(sliderResetChannel);

			// The reset-card slider exists only when the default device is not MxPP. Otherwise
			// sliderResetCard stays null and setSliderResetCard skips it.
			if(!isMxPP())
			{
				// Range 1 to 8 with a label on every step.
				sliderResetCard = new M2mJSlider(1, 8);

				sliderResetCard.setBorder(new TitledBorder(res.getString("processingResetCardsCount")));
				sliderResetCard.setPaintTicks(true);
				sliderResetCard.setPaintLabels(true);
				sliderResetCard.setSnapToTicks(true);

				sliderResetCard.setMajorTickSpacing(1);
				sliderResetCard.setMinorTickSpacing(1);

				sliderResetCard.addKeyListener(new KeyListener(){
					public void keyReleased(KeyEvent e) {
						processingResetCardCA.setObjetValue(((M2mJSlider)e.getSource()).getValue());
					}

					public void keyTyped(KeyEvent e) {
					}

					public void keyPressed(KeyEvent e) {
					}
				});

				sliderResetCard.addMouseListener(new MouseListener(){
					public void mouseReleased(MouseEvent e) {
						processingResetCardCA.setObjetValue(((M2mJSlider)e.getSource()).getValue());
					}
					public void mouseExited(MouseEvent e){}
					public void mouseClicked(MouseEvent e) {}
					public void mousePressed(MouseEvent e) {}
					public void mouseEntered(MouseEvent e) {}
				});
				panelReset.add(sliderResetCard);
			}

			// Iteration range is 1 to 25 with labels every 2 steps, starting at the minimum: 1, 3,
			// 5 and so on up to 25.
			sliderIteration = new M2mJSlider(1, 25);

			sliderIteration.setBorder(new TitledBorder(res.getString("iteration")));
			sliderIteration.setPaintTicks(true);
			sliderIteration.setPaintLabels(true);
			sliderIteration.setSnapToTicks(true);

			sliderIteration.setMajorTickSpacing(2);
			sliderIteration.setMinorTickSpacing(1);

			sliderIteration.addKeyListener(new KeyListener(){
				public void keyReleased(KeyEvent e) {
					processingIterationCA.setObjetValue(((M2mJSlider)e.getSource()).getValue());
				}

				public void keyTyped(KeyEvent e) {
				}

				public void keyPressed(KeyEvent e) {

				}
			});

			sliderIteration.addMouseListener(new MouseListener(){
				public void mouseReleased(MouseEvent e) {
					processingIterationCA.setObjetValue(((M2mJSlider)e.getSource()).getValue());
				}
				public void mouseExited(MouseEvent e){}
				public void mouseClicked(MouseEvent e) {}
				public void mousePressed(MouseEvent e) {}
				public void mouseEntered(MouseEvent e) {}
			});

			final M2mJPanel panel1 = new M2mJPanel();

			final Box box11 = Box.createVerticalBox();
			panel1.add(box11);

			final M2mJPanel panel2 = new M2mJPanel();

			final Box box2 = Box.createVerticalBox();
			panel2.add(box2);

			// Vertical order is the iteration slider, the fast, exclusion, auto-positioning and
			// reset checkboxes, then the reset slider row.
			box11.add(sliderIteration);
			box11.add(checkBoxFast);
			box11.add(checkBoxExclusion);
			box11.add(checkBoxAutoPositioning);
			box11.add(checkBoxReset);
			box11.add(panelReset);

			panelMainSomme.add(panel1);

			return panelMainSomme;
		}

		public void setSliderIteration(final int val){
			sliderIteration.setValue(val);
		}

		public void setSliderResetCard(final int val){
			if(sliderResetCard != null){
				sliderResetCard.setValue(val);
			}
		}

		public void setSliderResetChannel(final int val){
			sliderResetChannel.setValue(val);
		}

		/**
		 * Acts only on MxPP. It resizes the channel slider to the range 1 to the channel count,
		 * with major ticks every ch/8 channels. For example, 64 channels give a spacing of 8.
		 */
		public void updateSlider(){
			if(isMxPP()) {
				final int ch = getCountChannels();
				sliderResetChannel.setMinimum(1);
				sliderResetChannel.setMaximum(ch);
				sliderResetChannel.setMajorTickSpacing(ch/8);
			}
		}

		/**
		 * Affects only the reset slider row, not the whole expert panel.
		 */
		public void setVisible(final boolean visible){
			panelReset.setVisible(visible);
			panelReset.setEnabled(visible);
		}

		/**
		 * Recherche le nombre de voies pour un slider de reset channel dimentionné
		 *
		 * @return le nombre de voies
		 */
		private int getCountChannels() {
			final M2kIhm root = M2k.getIhmStatic();
			if (root != null && root.getM2kData() != null) {
				final SourceManagerREx smr = (SourceManagerREx) root.getM2kData().getConfigurationDeControle().getSourceManagerR();
				if(smr == null) {
					return 1;
				}

				final int numRaf = smr.getCurrentSalvoId();
				if (smr.getReglagesUsActif() == null){
					return 1;
				}
				if (numRaf == -1){
					return 1;
				}

				Rafale r = null;
				if((r = smr.getReglagesUsActif().getControle().getControleZones(0).getRafales(numRaf)) == null){
					return 1;
				}

				return r.getSequences(0).getTirs(0).getReception().getNbVoiesReception();
			}
			return 1;
		}

		/**
		 * Créé le slider de reset channel correctement dimentionné
		 *
		 * @return le slider
		 */
		private M2mJSlider createChannel() {
			// A non-MxPP device gets a fixed slider from 1 to 8. On MxPP the range comes from
			// getCountChannels, with the same ch/8 spacing used by updateSlider.
			M2mJSlider slider;
			if(!isMxPP())
			{
				slider = new M2mJSlider(1, 8);
				slider.setMajorTickSpacing(1);
				slider.setBorder(new TitledBorder(res.getString("processingResetChannelsCount")));
			}else{
				final int ch = getCountChannels();
				slider = new M2mJSlider(1, ch);
				slider.setMajorTickSpacing(ch/8);
				slider.setBorder(new TitledBorder(res.getString("processingResetChannelsCountEvo")));
			}

			slider.setPaintTicks(true);
			slider.setPaintLabels(true);
			slider.setSnapToTicks(true);
			slider.setMinorTickSpacing(1);
			slider.addMouseListener(new MouseListener(){
				public void mouseReleased(MouseEvent e) {
					processingResetChannelCA.setObjetValue(((M2mJSlider)e.getSource()).getValue());
				}
				public void mouseExited(MouseEvent e){}
				public void mouseClicked(MouseEvent e) {}
				public void mousePressed(MouseEvent e) {}
				public void mouseEntered(MouseEvent e) {}
			});

			slider.addKeyListener(new KeyListener(){
				public void keyReleased(KeyEvent e) {
					processingResetChannelCA.setObjetValue(((M2mJSlider)e.getSource()).getValue());
				}

				public void keyTyped(KeyEvent e) {
				}

				public void keyPressed(KeyEvent e) {
				}
			});

			return slider;
		}

		/**
		 *
		 * @return true si connecté à un MxPP , faux sinon
		 */
		private boolean isMxPP() {
			final M2kIhmEx m = M2k.getIhmStatic();
			if (m == null) {
				return false;
			}

			final ChassisEx ch = (ChassisEx) m.getChassis();
			if (ch == null) {
				return false;
			}

			try {
				final int indiceDefault = ch.getIndexDefaultApp(M2k.getSystemConfig());
				MS8UsMDevice appCour = (MS8UsMDevice) ch.getAbstractUsMDevices(indiceDefault);

				if (!(appCour instanceof MultixPP)) {
					return false;
				}
			} catch (AppliException e) {
				e.printStackTrace();
				return false;
			}

			return true;
		}
	}

	/**
	 * Favourites are ignored by this editor, and both overrides do nothing.
	 */
	@Override
	public void setFavoris(List<String> favoris)
	{
	}

	@Override
	public void removeFavoris(List<String> favoris)
	{
	}
}
