/*
 * Runs the amplitude balancing step of a probe calibration and builds its screen. A triggered
 * action first checks that ultrasonic settings exist, then creates the calibration from the
 * current M2K setting inside a before, success or failed, after sequence of setting events, and
 * finally builds the viewers into the editor panel. getPanelSpecialized must have built that
 * editor panel first, because createViewer adds its grid into it. A separate undecorated window
 * shows the per-channel gain table. Opening it snapshots the probe's gains, selections and
 * overflows so that Cancel can restore them and Ok can flag a user change.
 */
package fr.callarex.application.Calibration;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.ibswing.IbJButton;
import fr.ralbetor.ibswing.IbJLabel;
import fr.ralbetor.ibswing.IbJtableCalibre;
import fr.ralbetor.ibswing.IbUaJComboBox;
import fr.ralbetor.infobus.SwingPlugger;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.table.TableSorter;
import fr.m2m.acquire.editor.frame.ButtonCancelUI;
import fr.m2m.acquire.editor.frame.ButtonConfirmUI;
import fr.m2m.acquire.ui.AcquireColors;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglageM2KEx;
import fr.m2m.panels.M2mGeneralPanelDefault;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.application.ButtonParamUS;
import fr.callarex.application.Calibration.component.DigitalizationEditor;
import fr.callarex.application.Calibration.component.Frame;
import fr.callarex.application.Calibration.component.GainEditor;
import fr.callarex.application.Calibration.component.PanelAscan;
import fr.callarex.application.Calibration.component.PanelBscan;
import fr.callarex.application.Calibration.component.PanelConfiguration;
import fr.callarex.application.Calibration.component.PanelEchoDynGate;
import fr.callarex.application.Calibration.component.TitlePanel;
import fr.callarex.application.M2k;
import fr.callarex.application.MainEditorManager;
import fr.callarex.application.VueDynamique;
import fr.callarex.application.action.ButtonConfiguration;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontroleextend.CalibrationSetting;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.probeextend.ProbeEx;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.sourcemanagerrextend.SourceREx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.MouseInputAdapter;

public class AmplitudeBalancing extends ACalibrationAction {

	/**
	 * Top-level panel returned by getPanelSpecialized: a BorderLayout whose north holds the
	 * command editors and whose center holds the viewer grid.
	 */
	private Component editor;
	private JPanel viewer;

	/**
	 * Channel status window, built once in the constructor and shown again each time the status
	 * button is pressed.
	 */
	private final JFrame panelStatus;

	DPanelView2D_M2K viewerAscan;
	DPanelView2D_M2K viewerBscan;
	DPanelView2D_M2K viewerEchoDyn;

	static DresourceBundle res = DresourceBundle.getBundle(ButtonParamUS.class);

	/**
	 * Filled by hasReglages each time it runs; nothing else here reads it.
	 */
	private ReglagesUs[] tabReg;

	public AmplitudeBalancing(String name) {
		super(name);

		panelStatus = createChannelStatusPanel();
	}

	/**
	 * Returns false only when the configuration gives a null settings array; an empty array still
	 * counts as present.
	 */
	private boolean hasReglages() {
		M2k m = (M2k) ApplicationServeur.getApplication();
		M2kIhm ih = (M2kIhm) m.getRoot();

		tabReg = ih.getM2kData().getConfigurationDeControle().getReglagesUs();
		if (tabReg == null) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Without settings the whole action is skipped, including the viewer setup done by the
		// parent's flow.
		if (hasReglages()) {
			super.actionPerformed(e);
		}
	}

	@Override
	protected void doActionPerformed(ActionEvent e) {
		// The event sequence is before, then eventSuccessfull or eventFailed, then after in the
		// finally block, so listeners always see a closing event.
		M2k m = (M2k) ApplicationServeur.getApplication();

		try {
			ApplicationEventServer.getInstance()
					.newReglage(ApplicationEventServer.ApplyEventStatus.before);

			M2kIhm ih = (M2kIhm) m.getRoot();

			ChassisEx c = (ChassisEx) ih.getChassis();
			CalibrationSetting cs = new CalibrationSetting(c);

			// Le reglage M2K en cours
			ReglageM2KEx r = (ReglageM2KEx) ih.getM2kData().getConfigurationDeControle().getReglageM2K();

			// appel de la m?thode de cr?ation de calibration
			int numRaf = 0;
			// The burst index comes from the first setting's control; if that setting is null,
			// burst 0 is loaded.
			ReglagesUs rCourActif = ih.getM2kData().getConfigurationDeControle().getReglagesUs(0);

			if (rCourActif != null) {
				ControleEx controle = (ControleEx) rCourActif.getControle();
				numRaf = controle.getCurrentRafale().getIndex();
			}
			VueDynamique.loadConfigCiva(0, numRaf);

			// The configuration is loaded first so that the calibration is created against the
			// selected burst.
			cs.createCalibration(r);

			ProbeEx probe = (ProbeEx) ih.getM2kData().getConfigurationDeControle().getProbe();
			// Registers this action on the probe as its active calibration action.
			probe.setCalibrationAction(this);

			ApplicationEventServer.getInstance()
					.newReglage(ApplicationEventServer.ApplyEventStatus.eventSuccessfull);
		} catch (Exception ae) {
			ApplicationEventServer.getInstance()
					.newReglage(ApplicationEventServer.ApplyEventStatus.eventFailed);
			// A failure is reported but not rethrown, so the finally block still builds the
			// screen.
			new AppliException(ae).process();
		} finally {
			// Runs on success and on failure, so the viewers are rebuilt and the screen refreshed
			// in both cases.
			createViewer();
			majEcran();

			// All three views share the unit converters of the source picked by getIndexSource, so
			// their axes use the same units.
			SourceREx source = ((SourceREx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle()
					.getSourceManagerR().getSourceRs(getIndexSource()));

			viewerAscan.getPanelView2D().setUnitsConvertersProvider(source);
			viewerBscan.getPanelView2D().setUnitsConvertersProvider(source);
			viewerEchoDyn.getPanelView2D().setUnitsConvertersProvider(source);

			// passe la donnee en non encore modifiee
			m.resetDataChangedDuringReglage(true);
			ApplicationEventServer.getInstance()
					.newReglage(ApplicationEventServer.ApplyEventStatus.after);
		}
	}

	/**
	 * Shared array that getButtonSpecialized refills, so every caller holds the same array with
	 * the latest buttons.
	 */
	final IbJButton tab[] = new IbJButton[3];

	@Override
	public IbJButton[] getButtonSpecialized() {
		// The same three buttons are rebuilt on every call. Reset and Measure start disabled; only
		// the 80 % button is active at first, the others once it has been used.
		tab[0] = new IbJButton("80 %");
		// The button is bound to the probe's auto-adjust item; pressing it runs that item through
		// the data binding.
		tab[0].setDataItemName("/fr.callarex.probeextend.ProbeEx.AmplitudeAutoAdjust.$PROBE");

		tab[1] = new IbJButton("Reset");
		tab[1].setDataItemName("/fr.callarex.probeextend.ProbeEx.AmplitudeBalancingReset.$PROBE");

		tab[2] = new IbJButton("Measure");
		tab[2].setDataItemName("/fr.callarex.probeextend.ProbeEx.AmplitudeBalancingMeasure.$PROBE");

		tab[1].setEnabled(false);
		tab[2].setEnabled(false);
		// a balancing computed, it can be measured again or reset
		tab[0].addActionListener(e -> {
			tab[1].setEnabled(true);
			tab[2].setEnabled(true);
		});

		// The shared field array is returned, not a copy.
		return tab;
	}

	@Override
	public String getCancelItem() {
		// Data item run when the step is cancelled.
		return "/fr.callarex.probeextend.ProbeEx.AmplitudeBalancingCancel.$PROBE";
	}

	@Override
	public String getValidationItem() {
		// Data item run when the step is validated.
		return "/fr.callarex.probeextend.ProbeEx.AmplitudeBalancingValidation.$PROBE";
	}

	@Override
	public Component getPanelSpecialized() {
		try {
			// Every ultrasonic device is told to start sending parameters before the setting panel
			// opens.
			AbstractUsMDevice[] tabDevice = M2k.getIhmStatic().getChassis()
					.getAbstractUsMDevices();
			for (AbstractUsMDevice device : tabDevice)
				device.startSendParam();

			// to desactivate images and graph
			ApplicationEventServer.getInstance().onEnteringSettingPanel(
					ApplicationEventServer.ApplyEventStatus.before);
			// Leaves acquisition mode while the settings are being edited.
			M2k.getIhmStatic().getM2kData().setInAcquisition(false);
		} catch (PropertyVetoException e) {
			// Veto and application errors are only printed; the panel is still built.
			e.printStackTrace();
		} catch (AppliException e) {
			e.printStackTrace();
		}

		try {
			// The closing event is sent in the finally block, so it still goes out if building the
			// editor throws.
			createEditor();
		} finally {
			ApplicationEventServer.getInstance().onEnteringSettingPanel(
					ApplicationEventServer.ApplyEventStatus.after);
		}

		MainEditorManager.getInstance().setCurrentEditor(
				MainEditorManager.MainEditorList.PARAMETERS);

		// Clears the flag so that later code does not treat this panel as opened from acquisition.
		ButtonConfiguration.comeFromAcquisition = false;

		return editor;
	}

	private void createEditor() {
		// The panel is reused between calls; removeAll also drops the viewer grid, which
		// createViewer adds back.
		if (editor != null)
			((JPanel) editor).removeAll();
		else
			editor = new JPanel(new BorderLayout());

		JPanel panelCmd = new JPanel(new FlowLayout(FlowLayout.LEADING, 2, 1));
		panelCmd.setBackground(AcquireColors.colorBackground);
		((JPanel) editor).add(panelCmd, BorderLayout.NORTH);

		panelCmd.add(DigitalizationEditor.get());
		panelCmd.add(GainEditor.get());
	}

	private void createViewer() {
		// The grid is a GridLayout(2, 2), which ignores the GridBagConstraints passed to add.
		// Cells fill in order: B-scan top left, A-scan top right, echo dynamic bottom left,
		// configuration bottom right.
		if (viewer != null)
			viewer.removeAll();
		else
			viewer = new JPanel(new GridLayout(2, 2));
		((JPanel) editor).add(viewer, BorderLayout.CENTER);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.weightx = 0.5;
		gbc.weighty = 0.5;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.WEST;

		// All three views are built for the source manager's current source.
		int indexSrc = M2k.getIhmStatic().getM2kData().getConfigurationDeControle()
				.getSourceManagerR().getCurrentSource();

		// bscan
		gbc.gridx = 0;
		gbc.gridy = 0;
		viewerBscan = new PanelBscan().get(indexSrc);
		viewer.add(viewerBscan, gbc);

		// ascan
		gbc.gridx = 1;
		viewerAscan = new PanelAscan().get(indexSrc);
		viewer.add(viewerAscan, gbc);

		// Echo dyn
		gbc.gridx = 0;
		gbc.gridy = 1;
		PanelEchoDynGate panEcho = new PanelEchoDynGate();
		viewerEchoDyn = panEcho.get(indexSrc);
		viewer.add(viewerEchoDyn, gbc);

		// Registers the echo dynamic panel's listener in the parent's infobus list.
		infobusListeners.add(panEcho.getInfobusListener());

		// configuration
		JPanel panel = new JPanel(new GridBagLayout());
		gbc.gridx = 1;
		gbc.gridy = 1;
		viewer.add(panel, gbc);

		GridBagConstraints gbc_panel = new GridBagConstraints();
		gbc_panel.insets = new Insets(15, 20, 15, 20);
		gbc_panel.fill = GridBagConstraints.HORIZONTAL;
		gbc_panel.anchor = GridBagConstraints.CENTER;
		gbc_panel.gridx = 0;
		gbc_panel.gridy = 0;
		panel.add(PanelConfiguration.get(), gbc_panel);

		// Status panel
		gbc_panel.gridy = 1;
		panel.add(createStatusPanel(), gbc_panel);

		// The configuration cell takes the colour of source 0, whatever source is current.
		panel.setBackground(SourceManagerREx.getSourceColor(0));
		panel.setOpaque(true);
	}

	private TitlePanel statusPanel = null;

	private IbJtableCalibre table;

	private M2mGeneralPanelDefault panelTable;

	private TitlePanel channelStatusPanel;

	private JPanel createStatusPanel() {
		// A new status panel is built each time the viewer is rebuilt, and the field is replaced.
		statusPanel = new TitlePanel("Status");

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(5, 10, 5, 10);
		gbc.anchor = GridBagConstraints.WEST;

		JPanel subPanel1 = new JPanel(new GridBagLayout());
		subPanel1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		subPanel1.setBackground(Color.LIGHT_GRAY);
		subPanel1.setOpaque(true);

		// Labels
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.WEST;
		subPanel1.add(Frame.createLabel("Amplitude balancing",
				Frame.fontText, Font.ITALIC, Color.BLACK), gbc);

		gbc.gridx = 1;
		final IbJLabel l = Frame.createLabel("",
				Frame.fontText, Font.ITALIC, Color.LIGHT_GRAY);
		subPanel1.add(l, gbc);
		// The label text follows the probe calibration status through the data binding.
		l.setDataItemName("/fr.callarex.probe.PROBE/probeCalibrationStatus");

		l.addPropertyChangeListener("text", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// The comparison ignores case: "Not valid" turns the label dark gray, "Ok" green,
				// and any other text red.
				if (((String) evt.getNewValue())
						.compareToIgnoreCase("Not valid") == 0)
					l.setForeground(Color.DARK_GRAY);
				else if (((String) evt.getNewValue()).compareToIgnoreCase("Ok") == 0)
					l.setForeground(Color.GREEN);
				else
					l.setForeground(Color.RED);
			}
		});

		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 0;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.EAST;
		// The button spans both columns of row 1 and opens the channel status window.
		IbJButton status = Frame.createButton("Channel Status", Frame.fontText, Font.ITALIC);
		subPanel1.add(status, gbc);
		status.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				showChannelStatusPanel();
			}
		});

		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.WEST;
		subPanel1.add(Frame.createLabel("File probe amplitude balancing",
				Frame.fontText, Font.ITALIC, Color.BLACK), gbc);

		gbc.gridx = 1;
		final IbJLabel file = Frame.createLabel("None",
				Frame.fontText, Font.ITALIC, Color.LIGHT_GRAY);
		subPanel1.add(file, gbc);
		file.setDataItemName("/fr.callarex.probe.PROBE/externalFileName");
		file.addPropertyChangeListener("text", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// Any change of file name, even back to the same text, turns the label blue.
				file.setForeground(Color.BLUE);
			}
		});

		Box box = Box.createHorizontalBox();
		box.add(subPanel1);
		statusPanel.add(box);
		return statusPanel;
	}

	private JFrame channelStatusFrame = null;

	/**
	 * Snapshots taken when the channel window opens; Cancel writes them back and Ok compares
	 * against them.
	 */
	private double[] memoGain;
	private boolean[] memoPastille;
	private boolean[] memoOverflow;
	private IbJButton cancel;
	private IbJButton confirm;

	private void showChannelStatusPanel() {
		M2kIhm ih = (M2kIhm) ((M2k) ApplicationServeur.getApplication()).getRoot();

		ProbeEx probe = (ProbeEx) ih.getM2kData().getConfigurationDeControle().getProbe();

		// Ajout des Assets
		swingPlugger.traverse(panelTable);

		try {
			swingPlugger.start();
			// Clones keep the snapshots separate from the arrays that the table edits.
			memoGain = probe.getGainCompensations().clone();
			memoPastille = probe.getPastilleSelecteds().clone();
			// The overflow snapshot must match the selection length. For example, with 16
			// selections and 8 overflows, a new array of 16 false values is used instead.
			if (probe.getGainCompensationOverflows() == null) {
				memoOverflow = new boolean[memoPastille.length];
			} else if (probe.getGainCompensationOverflows().length != memoPastille
					.length) {
				memoOverflow = new boolean[memoPastille.length];
			} else {
				memoOverflow = probe.getGainCompensationOverflows().clone();
			}

		} catch (Exception e) {
			// Any failure aborts with a runtime exception, and the window is not shown.
			throw new AppliRuntimeException(e);
		}

		panelStatus.setAlwaysOnTop(true);
		panelStatus.pack();
		// A null reference centres the window on the screen.
		panelStatus.setLocationRelativeTo(null);
		panelStatus.setVisible(true);
	}

	private SwingPlugger swingPlugger;

	private JFrame createChannelStatusPanel() {
		// The plugger's items are resolved under a path built from this action's toString.
		swingPlugger = new SwingPlugger();
		swingPlugger.pushMacrosDefs(null);
		swingPlugger.setRelativeItemBasePath("/" + this.toString());

		channelStatusFrame = new JFrame();
		channelStatusFrame.setUndecorated(true);

		channelStatusPanel = new TitlePanel("Channel status");
		channelStatusPanel.setFrameForMove(channelStatusFrame);

		IbUaJComboBox ucombo = new IbUaJComboBox();
		// Column 0 keeps the table's default editor, and column 1 edits the gain unit through a
		// combo box limited to the G_gain unit group.
		DefaultCellEditor[] cellEditor = new DefaultCellEditor[2];
		ucombo.setUnitGroup("G_gain");
		ucombo.setDataItemName("/fr.callarex.probe.PROBE/gainCompensationCurrentUnit");
		cellEditor[0] = null;
		cellEditor[1] = new DefaultCellEditor(ucombo);

		panelTable = new M2mGeneralPanelDefault();

		table = panelTable.addIbJTable(20, 0,
				"/fr.callarex.probe.PROBE/tableModel", cellEditor, null, null, false,
				false, false, false, false, false, false, new GridBagConstraints());

		table.addMouseListener(new ActionMouseListenerGeneral());

		M2kIhm ih = (M2kIhm) ((M2k) ApplicationServeur.getApplication()).getRoot();
		final ProbeEx probe = (ProbeEx) ih.getM2kData().getConfigurationDeControle().getProbe();
		try {
			// Gives the table to the probe, which drives its model; a veto here stops
			// construction.
			probe.setTableGain(table);
		} catch (PropertyVetoException e2) {
			throw new RuntimeException(e2);
		}

		channelStatusPanel.add(panelTable);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(5, 5, 5, 5);

		JPanel subPanel1 = new JPanel(new GridBagLayout());

		Color bgColor = SourceManagerREx.getSourceColor(0);
		subPanel1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		subPanel1.setBackground(bgColor);
		subPanel1.setOpaque(true);

		gbc.gridx = 0;
		gbc.gridy = 0;
		subPanel1.add(channelStatusPanel, gbc);

		JPanel subPanel2 = new JPanel(new BorderLayout());
		subPanel2.setOpaque(false);
		JCheckBox cb = new JCheckBox("Select all");
		cb.setBackground(bgColor);
		// The check box starts checked but changes nothing until it is clicked.
		cb.setSelected(true);
		cb.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				boolean actif = ((JCheckBox) e.getSource()).isSelected();
				// Each channel is set to selected only when the box is checked and the channel is
				// not dead, so dead channels always end up deselected. Vetoes are ignored.
				int len = probe.getPastilleSelectedsLength();
				try {
					for (int i = 0; i < len; i++)
						probe.setPastilleSelectedsAt(actif && !probe.getPastilleMortes(i),
								i);

					// Notifies the table so that the new selections appear.
					probe.getTableModel().fireTableDataChanged();
				} catch (PropertyVetoException e1) {
				}
			}
		});
		subPanel2.add(cb, BorderLayout.BEFORE_LINE_BEGINS);

		subPanel2.add(addButtonValid(), BorderLayout.AFTER_LINE_ENDS);

		gbc.gridy = 1;
		subPanel1.add(subPanel2, gbc);

		channelStatusFrame.add(subPanel1);
		return channelStatusFrame;
	}

	private class ActionMouseListenerGeneral extends MouseInputAdapter {
		@Override
		public void mouseClicked(MouseEvent e) {
			// Only right clicks act; all other buttons return at once.
			if (e.getButton() != MouseEvent.BUTTON3)
				return; // Le clic droit
			// uniquement

			int column = table.columnAtPoint(e.getPoint());
			if (column != -1) {
				// Selected view rows are converted to model rows, so a column operation hits the
				// right channels when the table is sorted.
				TableSorter ts = (TableSorter) table.getTransformedTableModel().getSourceTableModel();
				((ProbeEx.TableModelGain) ts.getModel()).doOperationOnColumn(e.getButton(),
						column, ts.getRowsModelFromModelSorter(table.getSelectedRows()));
			}
		}
	}

	private JPanel addButtonValid() {
		JPanel res = null;

		JPanel panFlow = new JPanel();
		JPanel panTransparent = new JPanel();

		res = panFlow;

		res.setLayout(new BorderLayout());
		res.setBorder(new EmptyBorder(0, 10, 0, 10));
		res.setBackground(SourceManagerREx.getSourceColor(0));

		panTransparent.setLayout(new BoxLayout(panTransparent, BoxLayout.X_AXIS));
		panTransparent.setOpaque(false);

		// Bouton "Cancel"
		cancel = new IbJButton("Cancel");
		// Cancel restores all three snapshots, refreshes the table, stops the plugger, and closes
		// the window even if restoring fails.
		cancel.setUI(ButtonCancelUI.createUI(cancel));
		cancel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					M2kIhm ih = (M2kIhm) ((M2k) ApplicationServeur.getApplication())
							.getRoot();
					ProbeEx probe = (ProbeEx) ih.getM2kData().getConfigurationDeControle()
							.getProbe();
					try {
						probe.setGainCompensations(memoGain);
						probe.setPastilleSelecteds(memoPastille);
						probe.setGainCompensationOverflows(memoOverflow);
						probe.getTableModel().fireTableDataChanged();
					} catch (PropertyVetoException e1) {
						throw new RuntimeException(e1);
					}

					swingPlugger.stop();
				} catch (AppliException e1) {
					throw new RuntimeException(e1);
				} finally {
					channelStatusFrame.dispose();
				}
			}
		});

		String okName = "Ok";

		confirm = new IbJButton(okName);
		confirm.setUI(ButtonConfirmUI.createUI(confirm));
		confirm.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					M2kIhm ih = (M2kIhm) ((M2k) ApplicationServeur.getApplication())
							.getRoot();
					ProbeEx probe = (ProbeEx) ih.getM2kData().getConfigurationDeControle()
							.getProbe();
					// Scans the channels up to the gain snapshot length; the first gain or
					// selection that differs sets the user-change flag and ends the scan. For
					// example, equal gains with channel 3 deselected set the flag. Overflows are
					// not compared.
					for (int i = 0; i < memoGain.length; i++) {
						if (memoGain[i] != probe.getGainCompensations(i)
								|| memoPastille[i] != probe.getPastilleSelecteds(i)) {
							probe.setAmplitudeBalancingUserChange(true);
							break;
						}
					}
					swingPlugger.stop();
				} catch (AppliException e1) {
					throw new RuntimeException(e1);
				} finally {
					// The window is disposed whether or not stopping the plugger succeeds.
					channelStatusFrame.dispose();
				}
			}
		});

		panTransparent.add(cancel);
		panTransparent.add(Box.createHorizontalStrut(10));
		panTransparent.add(confirm);

		panFlow.add(panTransparent);

		return res;
	}

	/**
	 * Validation, before and after quitting, needs no extra work in this action.
	 */
	@Override
	public void validationBeforeQuit() {
	}

	@Override
	public void validationAfterQuit() {
	}

	/**
	 * Cancelling needs no extra work here beyond the cancel item.
	 */
	@Override
	public void cancel() {
	}
}
