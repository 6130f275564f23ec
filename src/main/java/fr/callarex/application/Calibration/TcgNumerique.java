/*
 * Runs a two-step numeric TCG calibration screen. In step one an A-scan is shown, and Record turns
 * on persistence in the source models; stopping it keeps an integer copy of the accumulated view
 * as the reference. In step two the zone list and an echo-dynamic view are shown. Compute divides
 * the reference by the current DAC gains, hands it with cloned zones to AlgoDACCurve, writes the
 * returned depth/gain points into the shots and programs them. It then redraws the reference
 * multiplied by the new gains into the persistence views. initDac saves the DAC flags and curves
 * on entry, and cancel puts them back through restoreDac.
 */
package fr.callarex.application.Calibration;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.dimension.ModelND;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.ibswing.IbJButton;
import fr.ralbetor.ibswing.IbJRadioButton;
import fr.ralbetor.ibswing.IbJtableCalibre;
import fr.ralbetor.ibswing.IbUaJComboBox;
import fr.ralbetor.infobus.SwingPlugger;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.m2m.acquire.editor.frame.ButtonConfirmUI;
import fr.m2m.acquire.ui.AcquireColors;
import fr.m2m.ibswing.IbJSpinnerLight;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.Dac;
import fr.m2m.multi2000.configurationdecontrole.DacNumeriqueZones;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.DacEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.panels.M2mGeneralPanelDefault;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.application.Calibration.algodacnumcurve.AlgoDACCurve;
import fr.callarex.application.Calibration.algodacnumcurve.Balayage;
import fr.callarex.application.Calibration.algodacnumcurve.Curve;
import fr.callarex.application.Calibration.algodacnumcurve.HardwarePropertiesManager;
import fr.callarex.application.Calibration.algodacnumcurve.IbstViewContext;
import fr.callarex.application.Calibration.algodacnumcurve.ImmutableModelImpact;
import fr.callarex.application.Calibration.component.DigitalizationEditor;
import fr.callarex.application.Calibration.component.Frame;
import fr.callarex.application.Calibration.component.GainEditor;
import fr.callarex.application.Calibration.component.JPanelList;
import fr.callarex.application.Calibration.component.PanelAscan;
import fr.callarex.application.Calibration.component.PanelBscanCorrected;
import fr.callarex.application.Calibration.component.PanelBscanLineaireCorrected;
import fr.callarex.application.Calibration.component.PanelBscanSectorielCorrected;
import fr.callarex.application.Calibration.component.PanelEchoDynLineaireZone;
import fr.callarex.application.Calibration.component.PanelEchoDynSectorielZone;
import fr.callarex.application.Calibration.component.PanelEchoDynZone;
import fr.callarex.application.Calibration.component.TitlePanel;
import fr.callarex.application.M2k;
import fr.callarex.application.MainEditorManager;
import fr.callarex.application.action.ButtonConfiguration;
import fr.callarex.configurationdecontroleextend.SourceModelAdapter;
import fr.callarex.dacnumeriquezones.ZoneTcgCalib;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.graphic.RemanenceDelegate;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.sourcemanagerr.ModelSourceR;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.sourcemanagerrextend.SourceREx;
import fr.callarex.tablemodelmanagerextend.TableModelManagerEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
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
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import ucar.units.ConversionException;

public class TcgNumerique extends ACalibrationAction {
	/**
	 * Reference amplitude in percent; computeCourbeDac converts it to memory units with ampPc2Bin
	 * and passes it to the curve algorithm as the target echo level.
	 */
	public static final double AMPLITUE_REF = 80.0;
	protected JPanel viewer;
	protected Component editor;
	private final JFrame panelInfo;
	protected JPanelList listZone;
	protected ZoneListener zoneListenr;
	private final SourceManagerREx src;
	/**
	 * Set while programmeCourbeDac writes curves, so the DAC table listener added in initDac does
	 * not redraw from half-written curves.
	 */
	private boolean progDacEncours = false;

	DPanelView2D_M2K viewerBscan;
	DPanelView2D_M2K viewerEchoDyn;
	
	/**
	 * Builds the info popup at construction time, so getRafale() must already return a rafale
	 * here; src caches the source manager of the current control configuration.
	 */
	public TcgNumerique(String name) {
		super(name);
		panelInfo = createInfoPanel();
		src = (SourceManagerREx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle()
				.getSourceManagerR();
	}

	@Override
	public String getCancelItem() {
		return null;
	}

	@Override
	public String getValidationItem() {
		return null;
	}

	TableModelListener dacTableListener = null;

	/**
	 * Entry point of the calibration: the viewer must exist before majEcran and updateViewer, and
	 * initDac must run before any curve is computed, because it saves the curves that cancel
	 * restores.
	 */
	protected void doActionPerformed(ActionEvent e) {
		createViewer();
		majEcran();
		SourceManagerR scrManager = M2k.getIhmStatic().getM2kData().getConfigurationDeControle()
				.getSourceManagerR();
		// The current source supplies the unit converters used by all three 2D views.
		int indexSrc = scrManager.getCurrentSource();
		SourceREx source = (SourceREx) scrManager.getSourceRs(indexSrc);
		updateViewer(source);
		try {
			initDac();
			listZone = createList();
		} catch (PropertyVetoException | AppliException e1) {
			throw new RuntimeException(e1);
		}
	}

	/**
	 * Each view may not have been built yet, so only the views that exist get the source as their
	 * units converter provider.
	 */
	protected void updateViewer(SourceREx source) {
		if (panelStep1 != null)
			panelStep1.getPanelView2D().setUnitsConvertersProvider(source);
		if (viewerBscan != null)
			viewerBscan.getPanelView2D().setUnitsConvertersProvider(source);
		if (viewerEchoDyn != null)
			viewerEchoDyn.getPanelView2D().setUnitsConvertersProvider(source);
	}

	/**
	 * onRecord follows the Record/Stop toggle, memoDone is true once a reference view is held, and
	 * computeDone is true once a computed curve has been programmed, which makes redraw apply
	 * gains.
	 */
	private boolean onRecord = false;
	private boolean memoDone = false;
	private boolean computeDone = false;
	IbJButton btNext, btErase, btReset, btRecord;
	/**
	 * Step-one buttons, in display order: Record, Erase, Reset TCG, Next.
	 */
	final IbJButton[] tabButtonStep1 = new IbJButton[4];
	IbJButton btBack, btCompute, btInfo;
	/**
	 * Step-two buttons, in display order: Adjust / Check, Compute, Info.
	 */
	final IbJButton[] tabButtonStep2 = new IbJButton[3];
	/**
	 * Persistence view captured when recording stops; it is the raw input of every later compute
	 * and redraw.
	 */
	short[][] viewReference;

	protected boolean isMemoDone() {
		return memoDone;
	}

	/**
	 * Creates the seven step buttons and returns them with step one first, then step two;
	 * activePanelStep1 and activePanelStep2 show or hide them by group.
	 */
	public IbJButton[] getButtonSpecialized() {
		btRecord = new IbJButton("Record");
		tabButtonStep1[0] = btRecord;
		btRecord.setEnabled(true);
		btRecord.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The toggle runs on the event dispatch thread, either at once or through
				// invokeLater, because it changes Swing buttons and view state.
				Runnable r = new Runnable() {
					public void run() {
						onRecord = !onRecord;
						setRemanence(onRecord);
						try {
							DataDownloadAdapter ddla = DataDownloadAdapter.getInstance();
							// Starting a record drops any previous reference and its inverted
							// copy, so the next compute cannot reuse stale data.
							if (onRecord) {
								if (!ddla.isStarted()) {
									ddla.start();
								}
								viewReference = (short[][])null;
								viewInverse = (int[][])null;
								memoDone = false;
								computeDone = false;
							} else {
								// Stopping freezes acquisition and copies the persistence view;
								// Record stays disabled until Erase clears the reference.
								ddla.stop();
								viewReference = getViewPersistance();
								btRecord.setEnabled(false);
								memoDone = true;
							}
							// Next and Erase are usable only while a reference is held.
							btNext.setEnabled(memoDone);
							btErase.setEnabled(memoDone);
						} catch (AppliException e1) {
							throw new RuntimeException(e1);
						}
					}
				};
				if (SwingUtilities.isEventDispatchThread())
					r.run();
				else
					SwingUtilities.invokeLater(r);
			}
		});
		// Erase discards the reference and restarts acquisition without changing onRecord, so the
		// next Record press starts a new recording.
		btErase = new IbJButton("Erase");
		tabButtonStep1[1] = btErase;
		btErase.setEnabled(false);
		btErase.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				memoDone = false;
				viewReference = (short[][])null;
				btRecord.setEnabled(true);
				btNext.setEnabled(memoDone);
				btErase.setEnabled(memoDone);
				DataDownloadAdapter ddla = DataDownloadAdapter.getInstance();
				try {
					if (!ddla.isStarted()) {
						ddla.start();
					}
				} catch (AppliException e1) {
					throw new RuntimeException(e1);
				}
			}
		});
		btReset = new IbJButton("Reset TCG");
		tabButtonStep1[2] = btReset;
		btReset.setEnabled(true);
		// Resetting the curve invalidates any computed result, so OK is disabled until Compute
		// runs again.
		btReset.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btValidation[VALIDATION_OK].setEnabled(false);
				resetCourbeDac();
			}
		});
		btNext = new IbJButton("Next");
		tabButtonStep1[3] = btNext;
		btNext.setEnabled(false);
		// Moving to step two always re-enables Compute, even after an earlier compute.
		btNext.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				activePanelStep2();
				btCompute.setEnabled(true);
			}
		});
		btBack = new IbJButton("Adjust / Check");
		tabButtonStep2[0] = btBack;
		btBack.setEnabled(true);
		// Returning to step one disables Next; it is enabled again only by a later Record stop.
		btBack.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				activePanelStep1();
				btNext.setEnabled(false);
			}
		});
		btCompute = new IbJButton("Compute");
		tabButtonStep2[1] = btCompute;
		btCompute.setEnabled(true);
		// Compute enables OK first, then programs the computed curve and disables itself until the
		// user comes back through Next.
		btCompute.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btValidation[VALIDATION_OK].setEnabled(true);
				programmeCourbeDac(computeCourbeDac());
				btCompute.setEnabled(false);
			}
		});
		btInfo = new IbJButton("Info");
		tabButtonStep2[2] = btInfo;
		btInfo.setEnabled(true);
		btInfo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showInfoPanel();
			}
		});
		// Concatenates both groups into one array of seven buttons, step-one buttons first.
		IbJButton[] all = new IbJButton[tabButtonStep1.length + tabButtonStep2.length];
		System.arraycopy(tabButtonStep1, 0, all, 0, tabButtonStep1.length);
		System.arraycopy(tabButtonStep2, 0, all, tabButtonStep1.length, tabButtonStep2.length);
		return all;
	}

	/**
	 * Prepares the hardware and application state for the setting screen and returns the editor
	 * panel built by createEditor.
	 */
	public Component getPanelSpecialized() {
		try {
			// Each device starts sending its parameters to the chassis before the setting panel is
			// entered.
			AbstractUsMDevice[] tabDevice = M2k.getIhmStatic().getChassis().getAbstractUsMDevices();
			for (AbstractUsMDevice device : tabDevice) {
				/* 1. envoi Chassis */
				device.startSendParam();
			}
			ApplicationEventServer.getInstance()
					.onEnteringSettingPanel(ApplicationEventServer.ApplyEventStatus.before);
			M2k.getIhmStatic().getM2kData().setInAcquisition(false);
		} catch (PropertyVetoException e) {
			e.printStackTrace();
		} catch (AppliException e) {
			e.printStackTrace();
		}
		// The "after" event is sent in finally, so listeners of the "before" event also get the
		// closing event if createEditor throws.
		try {
			createEditor();
		} finally {
			ApplicationEventServer.getInstance()
			  .onEnteringSettingPanel(ApplicationEventServer.ApplyEventStatus.after);
		}

		MainEditorManager.getInstance().setCurrentEditor(MainEditorManager.MainEditorList.PARAMETERS);

		ButtonConfiguration.comeFromAcquisition = false;
		return editor;
	}

	/**
	 * On a second call the existing editor is reused: the zone list is attached again to the
	 * control and the zone listeners are added again before the panel is cleared.
	 */
	protected void createEditor() {
		if (editor != null) {
			ReglagesUs rCourActif = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglagesUs(0);
			ControleEx controle = (ControleEx) rCourActif.getControle();
			controle.setPanelListZone(listZone);
			DacNumeriqueZones dnz = getDacZones();
			if (dnz != null) {
				dnz.addPropertyChangeListener(SourceModelAdapter.PROPERTY_ZONES, zoneListenr);
				// On ecoute chaque zone
				ZoneTcgCalib[] tabZone = dnz.getZoneTcgCalibs();
				if (tabZone != null)
					for (int i = 0; i < tabZone.length; i++) {
						tabZone[i].addPropertyChangeListener("selected", zoneListenr);
						tabZone[i].addPropertyChangeListener("posY", zoneListenr);
						tabZone[i].addPropertyChangeListener("lngY", zoneListenr);
					}
			}
			((JPanel) editor).removeAll();
		} else {
			// First call: a BorderLayout panel whose NORTH holds the command bar and whose CENTER
			// later receives the viewer from createViewer.
			editor = new JPanel(new BorderLayout());
		}
		JPanel panelCmd = new JPanel(new FlowLayout(FlowLayout.LEADING, 2, 1));
		panelCmd.setBackground(AcquireColors.colorBackground);
		((JPanel) editor).add(panelCmd, BorderLayout.NORTH);
		panelCmd.add(DigitalizationEditor.get());
		panelCmd.add(GainEditor.get());
	}
	
	
	/**
	 * Builds the corrected B-scan for the current source, sectorial or linear according to
	 * isRafaleSectoriel().
	 */
	private DPanelView2D_M2K getBscan() {
		// le balayage (lineaire ou angulaire) ou se placent les zones est celui de la B-scan montree
		try {
			((SourceManagerREx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR())
					.setViewerBuildingApplicationType(isRafaleSectoriel() ? 1 : 0);
		} catch (PropertyVetoException e) {
			new AppliException(e).process();
		}
		// The viewer building type is set before the panel is built, 1 for sectorial and 0
		// otherwise, so the panel is built with the matching sweep.
		if (isRafaleSectoriel()) {
			PanelBscanCorrected panelBscan = new PanelBscanSectorielCorrected();
			return ((PanelBscanSectorielCorrected)panelBscan).get(getIndexSource());
		} else {
			PanelBscanCorrected panelBscan = new PanelBscanLineaireCorrected();
			return ((PanelBscanLineaireCorrected)panelBscan).get(getIndexSource());
		}
	}
	
	/**
	 * Builds the echo-dynamic zone view for the current source and registers its infobus listener
	 * in infobusListeners.
	 */
	private DPanelView2D_M2K getEchoD() {
		if (isRafaleSectoriel()) {
			PanelEchoDynZone panelEchoD = new PanelEchoDynSectorielZone();
			infobusListeners.add(panelEchoD.getInfobusListener());
			return ((PanelEchoDynSectorielZone)panelEchoD).get(getIndexSource());
		} else {
			PanelEchoDynZone panelEchoD = new PanelEchoDynLineaireZone();
			infobusListeners.add(panelEchoD.getInfobusListener());
			return ((PanelEchoDynLineaireZone)panelEchoD).get(getIndexSource());
		}
	}

	/**
	 * Both step panels go into the same grid cell, so only the one made visible by
	 * activePanelStep1 or activePanelStep2 is seen.
	 */
	protected Component getPanelStepX() {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.WEST;

		JPanel p = new JPanel(new GridBagLayout());
		p.add(getPanelStep1(), gbc);
		p.add(getPanelStep2(), gbc);
		p.setBackground(Color.BLUE);

		return p;
	}

	/**
	 * The A-scan panel starts hidden; activePanelStep1 shows it. It is also kept in panelStep1 so
	 * updateViewer can set its converters.
	 */
	protected Component getPanelStep1() {
		panelStep1 = new PanelAscan().get(getIndexSource());
		panelStep1.setVisible(false);
		return panelStep1;
	}
	protected DPanelView2D_M2K panelStep1;

	/**
	 * Step two stacks the zone configuration above the echo-dynamic panel; panelEchoD must already
	 * hold its viewer, which createViewer adds before calling getPanelStepX.
	 */
	protected Component getPanelStep2() {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.BOTH;

		panelStep2 = new JPanel(new GridBagLayout());
		panelStep2.setBackground(SourceManagerREx.getSourceColor(0));
		panelStep2.setVisible(false);
		panelStep2.setOpaque(true);

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.5;
		gbc.weighty = 0.5;
		panelStep2.add(createZone(), gbc);

		gbc.gridy = 1;
		gbc.weightx = 0.5;
		gbc.weighty = 0.5;
		panelStep2.add(panelEchoD, gbc);

		return panelStep2;
	}

	protected JPanel panelStep2;
	/**
	 * Single-cell holders, so createViewer can replace the B-scan and echo-dynamic views with
	 * removeAll and add.
	 */
	protected final JPanel panelBscan = new JPanel(new GridLayout(1, 1));
	protected final JPanel panelEchoD = new JPanel(new GridLayout(1, 1));
	/**
	 * Reference divided by the DAC gains in force when compute started; redraw multiplies copies
	 * of it by the new gains.
	 */
	private int[][] viewInverse;
	/**
	 * Per-shot depth and gain arrays saved by saveCourbeDac and written back by restoreCourbeDac,
	 * in the same shot order.
	 */
	private List<double[]> listProfs;
	private List<double[]> listGains;
	/**
	 * DAC flags as they were before initDac changed them; restoreDac puts them back on cancel.
	 */
	protected boolean dacCommon;
	private boolean dacSynchr;
	protected boolean dacActive;
	

	/**
	 * Needs the editor from createEditor: the viewer is added to its CENTER. OK is disabled until
	 * a compute has been done.
	 */
	protected void createViewer() {
		btValidation[VALIDATION_OK].setEnabled(false);
		btValidation[VALIDATION_CANCEL].setEnabled(true);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.WEST;

		/* Creation des Panels image et cote */
		panelBscan.removeAll();
		viewerBscan = getBscan();
		panelBscan.add(viewerBscan);

		// The echo-dynamic viewer is placed before getPanelStepX runs, because getPanelStep2 adds
		// panelEchoD into step two.
		panelEchoD.removeAll();
		viewerEchoDyn = getEchoD();
		panelEchoD.add(viewerEchoDyn);

		// In this one-row, two-column grid, add order sets placement: B-scan on the left, step
		// panels on the right.
		viewer = new JPanel(new GridLayout(1, 2));
		/* Le viewer contient le Bscan et le panel des etapes */
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.5;
		gbc.weighty = 0.5;
		viewer.add(panelBscan, gbc);
		gbc.gridx = 1;
		viewer.add(getPanelStepX(), gbc);

		((JPanel) this.editor).add(viewer, BorderLayout.CENTER);

		// The screen always opens on step one.
		activePanelStep1();
	}

	


	/**
	 * Relabels Record as Stop while recording and switches persistence on or off in every model of
	 * every source that is a RemanenceDelegate.
	 */
	private void setRemanence(boolean val) {
		btRecord.setText(val ? "Stop" : "Record");
		SourceManagerREx src = (SourceManagerREx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle()
				.getSourceManagerR();
		for (int j = 0; j < src.getSourceRsLength(); j++) {
			for (int i = 0; i < src.getSourceRs(j).getModelSourceRsLength(); i++) {
				ModelSourceR modelSrc = src.getSourceRs(j).getModelSourceRs(i);
				ModelND m1 = modelSrc.getModelND();
				if ((m1 != null) && (m1 instanceof RemanenceDelegate)) {
					((RemanenceDelegate) m1).setRemanence(val);
				}
			}
		}
	}

	/****
	 * 
	 * Creation du panel IHM
	 * 
	 **/

	protected JPanel createZone() {
		// Builds the zone list with a threshold spinner, an "Apply all" radio button, and
		// add/remove zone buttons that are bound to ControleEx commands through data item names.
		JPanel panel = new TitlePanel("Zone Configuration");
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.insets = new Insets(5, 10, 5, 10);
		gbc.anchor = GridBagConstraints.WEST;

		/** Creation Liste */
		JPanel subPanel1 = new JPanel(new BorderLayout());
		subPanel1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		subPanel1.setBackground(Color.LIGHT_GRAY);
		subPanel1.setOpaque(true);
		M2k m = (M2k) ApplicationServeur.getApplication();
		M2kIhm ih = (M2kIhm) m.getRoot();
		ReglagesUs rCourActif = ih.getM2kData().getConfigurationDeControle().getReglagesUs(0);
		ControleEx controle = (ControleEx) rCourActif.getControle();

		// The same list object is given to the control so the control can refresh it.
		listZone = createList();
		JScrollPane scrollPane = new JScrollPane(listZone);
		controle.setPanelListZone(listZone);

		subPanel1.add(scrollPane);
		/** Creation Parametres Zone */
		JPanel subPanel2 = new JPanel(new GridBagLayout());
		subPanel2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		subPanel2.setBackground(Color.LIGHT_GRAY);
		subPanel2.setOpaque(true);

		subPanel2.add(Frame.createLabel("Threshold", Frame.fontSubTitle, SwingConstants.LEFT,
				Color.BLACK), gbc);
		IbJSpinnerLight threshold = new IbJSpinnerLight();
		threshold.setDataItemName("/$ControleCour/thresholdZoneDacNum");
		// The spinner writes to the control's thresholdZoneDacNum, then this listener copies that
		// value into the zones.
		threshold.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				DacNumeriqueZones zone = getDacZones();
				if (zone == null)
					return;
				try {
					double threshold = controle.getThresholdZoneDacNum();
					// Without a common threshold only the first selected zone takes the value;
					// with a common threshold every zone does.
					if (!zone.getIsCommonThreshold()) {
						for (int i = 0; i < zone.getZoneTcgCalibsLength(); i++) {
							ZoneTcgCalib z = zone.getZoneTcgCalibs(i);
							if (z.getSelected()) {
								z.setThreshold(threshold);
								break;
							}
						}
					} else {
						for (int i = 0; i < zone.getZoneTcgCalibsLength(); i++) {
							zone.getZoneTcgCalibs(i).setThreshold(threshold);
						}
					}
					// The echo-dynamic view shows the thresholds, so it is revalidated and
					// repainted after the change.
					panelEchoD.validate();
					panelEchoD.repaint();
				} catch (PropertyVetoException e1) {
					throw new RuntimeException(e1);
				}
			}
		});
		subPanel2.add(threshold, gbc);

		subPanel2.add(Frame.createLabel("%", Frame.fontText, SwingConstants.LEFT, Color.BLACK), gbc);

		IbJRadioButton jRB = Frame.createRadioButton("Apply all", Frame.fontText,
				SwingConstants.LEFT);
		subPanel2.add(jRB, gbc);
		jRB.setDataItemName("/$ControleCour/thresholdCommonZoneDacNum");
		// Turning "Apply all" on copies the control's current threshold into every zone; turning
		// it off only clears the common flag and leaves each zone's value as it is.
		jRB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				DacNumeriqueZones zone = getDacZones();
				boolean thresholdCommon = ((IbJRadioButton) e.getSource()).isSelected();
				try {
					zone.setIsCommonThreshold(thresholdCommon);
					if (thresholdCommon) {
						double threshold = controle.getThresholdZoneDacNum();
						for (int i = 0; i < zone.getZoneTcgCalibsLength(); i++) {
							zone.getZoneTcgCalibs(i).setThreshold(threshold);
						}
					}
				} catch (PropertyVetoException e1) {
					throw new RuntimeException(e1);
				}
			}
		});

		// Add and remove act through the data item path on ControleEx; the list is refreshed by
		// ZoneListener when the zones property changes.
		IbJButton addButton = Frame.createButton("Add zone", Frame.fontText, SwingConstants.LEFT);
		addButton
				.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.DacNumeriqueAjouterZone.$ControleCour");

		subPanel2.add(addButton, gbc);

		IbJButton supButton = Frame.createButton("Sup zone", Frame.fontText, SwingConstants.RIGHT);
		supButton
				.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.DacNumeriqueSupprimerZone.$ControleCour");
		subPanel2.add(supButton, gbc);

		panel.add(subPanel1, BorderLayout.CENTER);
		panel.add(subPanel2, BorderLayout.SOUTH);
		return panel;
	}

	/**
	 * Adapts one ZoneTcgCalib to a list row whose label shows the zone name and its centre depth
	 * with two decimals.
	 */
	private class ZoneItem implements JPanelList.IListItem {
		ZoneTcgCalib zone;
		NumberFormat nf = NumberFormat.getInstance();

		public ZoneItem(ZoneTcgCalib zone) {
			this.zone = zone;
			nf.setMinimumFractionDigits(2);
			nf.setMaximumFractionDigits(2);
		}

		public String getName() {
			// Centre depth is start plus half the length, e.g. posY 10 and lngY 5 give 12.5, shown
			// as "12.50 mm"; it is written back into the zone's profCentre each time the label is
			// read.
			double p = zone.getPosY() + zone.getLngY() / 2;
			try {
				zone.setProfCentre(p);
			} catch (PropertyVetoException e) {
				throw new RuntimeException(e);
			}
			return zone.getNom() + "   -   " + nf.format(zone.getProfCentre()) + " mm";
		}

		public void setName(String name) {
		}

		public boolean getSelected() {
			return zone.getSelected();
		}

		/**
		 * Selecting a zone marks it as the modified treatment zone on every source, then redraws
		 * the graphics and the B-scan, which is the first component of the viewer.
		 */
		public void setSelected(boolean b) {
			try {
				zone.setSelected(b);
				SourceManagerREx src = (SourceManagerREx) M2k.getIhmStatic().getM2kData()
						.getConfigurationDeControle().getSourceManagerR();
				if (b) {
					// Selection de la lineaire en cours
					for (int j = 0; j < src.getSourceRsLength(); j++) {
						((SourceREx) src.getSourceRs(j)).setIdTreatmentZoneModified(zone.getNom());
					}
					IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
					viewer.getComponent(0).validate();
					viewer.getComponent(0).repaint();
				}
			} catch (PropertyVetoException pve) {
				pve.printStackTrace();
			}
		}
	}

	/**
	 * The list and listener are created only once.
	 */
	protected JPanelList createList() {
		DacNumeriqueZones dnz = getDacZones();
		// The list and the general zone listener are created on the first call only; later calls
		// only refill the list.
		if (listZone == null) {
			listZone = new JPanelList();
			// Creation du listener general
			zoneListenr = new ZoneListener();
			// On ecoute le panel des zones
			dnz.addPropertyChangeListener(SourceModelAdapter.PROPERTY_ZONES, zoneListenr);
		}

		ArrayList<JPanelList.IListItem> listExemple = new ArrayList<>();
		// Charger le contenu a l'init

		if (dnz != null) {
			// Every zone is watched for selection and for changes of position and length, which
			// alter its label.
			ZoneTcgCalib[] tabZone = dnz.getZoneTcgCalibs();
			if (tabZone != null)
				for (int i = 0; i < tabZone.length; i++) {
					ZoneItem item = new ZoneItem(tabZone[i]);
					tabZone[i].addPropertyChangeListener("selected", zoneListenr);
					tabZone[i].addPropertyChangeListener("posY", zoneListenr);
					tabZone[i].addPropertyChangeListener("lngY", zoneListenr);
					listExemple.add(item);
				}
		}
		listZone.initList(listExemple);

		return listZone;
	}

	/**
	 * Shows step one with its four buttons and hides step two with its three buttons;
	 * activePanelStep2 does the opposite.
	 */
	protected void activePanelStep1() {
		panelStep2.setVisible(false);
		for (IbJButton b : tabButtonStep2)
			b.setVisible(false);
		panelStep1.setVisible(true);
		for (IbJButton b : tabButtonStep1)
			b.setVisible(true);
	}

	private void activePanelStep2() {
		panelStep1.setVisible(false);
		for (IbJButton b : tabButtonStep1)
			b.setVisible(false);
		panelStep2.setVisible(true);
		for (IbJButton b : tabButtonStep2)
			b.setVisible(true);
	}

	/**
	 * Fixed two-row table model with a boolean, a name and a float depth per row.
	 */
	class zonetableModel extends AbstractTableModel {
		private final String[] colName = new String[] { "Active", "Name", "Depth" };

		private final Object data[][] = { { new Boolean(true), "Zone 1", new Float(10.25), },
				{ new Boolean(true), "Zone 2", new Float(20.4), }, };

		public int getRowCount() {
			return data.length;
		}

		public int getColumnCount() {
			return colName.length;
		}

		public String getColumnName(int col) {
			return colName[col];
		}

		public Object getValueAt(int rowIndex, int columnIndex) {
			return data[rowIndex][columnIndex];
		}

		public void setValueAt(Object value, int row, int col) {
			data[row][col] = value;
			fireTableCellUpdated(row, col);
		}

		@Override
		public Class getColumnClass(int c) {
			// The column class is taken from row 0, so the model needs at least one row.
			return getValueAt(0, c).getClass();
		}
	}

	/**
	 * Sends the same view array to every RemanenceDelegate model of every source.
	 */
	void setViewPersistance(short[][] view) {
		SourceManagerREx src = (SourceManagerREx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle()
				.getSourceManagerR();
		for (int j = 0; j < src.getSourceRsLength(); j++) {
			for (int i = 0; i < src.getSourceRs(j).getModelSourceRsLength(); i++) {
				ModelSourceR modelSrc = src.getSourceRs(j).getModelSourceRs(i);
				ModelND m1 = modelSrc.getModelND();
				if ((m1 != null) && (m1 instanceof RemanenceDelegate)) {
					((RemanenceDelegate) m1).setViewRemanence(view);
				}
			}
		}
	}

	/**
	 * Returns a clone of the persistence view. break leaves only the inner loop, so the clone
	 * comes from the first delegate model of the last source that has one, or null if no source
	 * has one.
	 */
	private short[][] getViewPersistance() {
		short[][] view = (short[][])null;
		SourceManagerREx src = (SourceManagerREx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle()
				.getSourceManagerR();
		for (int j = 0; j < src.getSourceRsLength(); j++) {
			for (int i = 0; i < src.getSourceRs(j).getModelSourceRsLength(); i++) {
				ModelSourceR modelSrc = src.getSourceRs(j).getModelSourceRs(i);
				ModelND m1 = modelSrc.getModelND();
				if ((m1 != null) && (m1 instanceof RemanenceDelegate)) {
					view = ((RemanenceDelegate) m1).getViewRemanenceClone();
					break;
				}
			}
		}
		return view;
	}

	/**
	 * Widens the short reference to int, so gains can push values beyond the short range before
	 * redraw clamps them. Returns null when no reference is held.
	 */
	protected int[][] getViewPersistanceToCompute() {
		if (viewReference == null) {
			return (int[][]) null;
		}
		int[][] viewInt = new int[viewReference.length][];
		for (int i = 0; i < viewReference.length; i++) {
			viewInt[i] = new int[viewReference[i].length];
			for (int j = 0; j < viewReference[i].length; j++) {
				viewInt[i][j] = viewReference[i][j];
			}
		}
		return viewInt;
	}

	/**
	 * Converts a percent amplitude to memory units. The memory unit is cloned under the name
	 * "ampliPt" and given every amplitude converter from the IHM, so the percent unit can convert
	 * to it.
	 */
	protected double ampPc2Bin(double amp) {
		DUnit memUnit = (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_mem");
		memUnit = memUnit.clone(memUnit.getUnitName(), "ampliPt");
		DUnit dbUnit = (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_decibel");
		DUnit pcUnit = (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_percent");
		HashMap map = M2k.getIhmStatic().getAmplitudeUnitsConverters();

		UnitsConverter[] converters = new UnitsConverter[map.size()];
		map.values().toArray(converters);
		memUnit.setUnitsConverters(converters);

		try {
			// A ConversionException is rethrown unchecked, so callers such as computeCourbeDac
			// stop rather than use a wrong amplitude.
			return pcUnit.convertTo(amp, memUnit);
		} catch (ConversionException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Rebuilds viewInverse from the reference divided by the gains of the curves currently on the
	 * shots, removing the gain in force during recording.
	 */
	private void restoreView() {
		viewInverse = getViewPersistanceToCompute();
		appliqueCourbeDacInverse(viewInverse);
	}

	/**
	 * Rebuilds the displayed persistence view from viewInverse. The new curve's gains are applied
	 * only once computeDone is set, and the result is clamped to the short range and pushed to
	 * every delegate. Rows are assumed to have the length of row 0.
	 */
	protected void redraw() {
		// Before any compute, the reference itself is the starting point.
		if (viewInverse == null) {
			viewInverse = getViewPersistanceToCompute();
		}
		// Rows are cloned so applying gains never changes viewInverse, and repeated redraws start
		// from the same data.
		int[][] view = new int[viewInverse.length][];
		for (int i = 0; i < view.length; i++) {
			view[i] = viewInverse[i].clone();
		}
		if (computeDone)
			appliqueCourbeDac(view);
		int x = viewInverse.length;
		int y = viewInverse[0].length;
		viewAdjust = new short[x][y];
		for (int i = 0; i < x; i++) {
			for (int j = 0; j < y; j++) {
				int value = view[i][j];
				// Clamping example: a sample that reaches 40000 after gain is stored as 32767.
				if (value > Short.MAX_VALUE) {
					value = Short.MAX_VALUE;
				}
				if (value < Short.MIN_VALUE) {
					value = Short.MIN_VALUE;
				}
				viewAdjust[i][j] = (short) value;
			}
		}

		setViewPersistance(viewAdjust);
	}

	/**
	 * Returns the new DAC curves from the algorithm, or null if no reference is held, in which
	 * case programmeCourbeDac does nothing.
	 */
	protected List<Curve> computeCourbeDac() {
		// Restaure le viewReference apres chaque passage dans computeCourbeDac
		restoreView();
		RafaleEx raf = (RafaleEx) getRafale();
		DacNumeriqueZones zone = getDacZones();
		int decimation = 1;
		boolean useDacAna = false;
		double start = raf.getParametresGeneraux().getDigitizingBegin();
		// Sample period from the real digitizing frequency, e.g. a frequency of 100,000,000 gives
		// dt = 0.01.
		double dt = 1000000.0 / raf.getParametresGeneraux().getFrequenceNumReelle();
		int countMax = 32;
		short ampRef = (short) ampPc2Bin(AMPLITUE_REF);
		// The threshold passed to the algorithm is the first zone's value, so at least one zone
		// must exist.
		double threshold = ampPc2Bin(zone.getZoneTcgCalibs(0).getThreshold());

		double fc = SourceManagerREx.getFrequenceCentraleProbe();
		// Probe frequency is rounded and scaled by 1e6, e.g. 5.2 gives 5,000,000, so deltaTof is
		// the hardware ratio times 2e-7.
		double transducerCentralFrequency = Math.round(fc) * 1000000.0;
		double deltaTof = HardwarePropertiesManager.getRatioDeltaTofTCG()
				* (1.0 / transducerCentralFrequency);

		// The old curves come from the shots as currently programmed and are passed to the
		// algorithm with the raw reference view.
		List<Curve> oldDacCurve = getCurves();
		List<ZoneTcgCalib> listZones = getZones();
		int[][] viewPersistence = getViewPersistanceToCompute();
		List<Curve> dacCurve = null;
		if (viewPersistence != null) {
			dacCurve = AlgoDACCurve.get().compute_DAC(
					new ImmutableModelImpact(),
					new IbstViewContext(raf), new Balayage((RafaleEx) getRafale()),
					viewPersistence,
					decimation, listZones, start, dt, ampRef, threshold, useDacAna, oldDacCurve,
					deltaTof, countMax);
		}
		return dacCurve;
	}

	/**
	 * Returns clones of the zones, so the algorithm cannot change the zones shown in the list.
	 */
	protected List<ZoneTcgCalib> getZones() {
		DacNumeriqueZones zone = getDacZones();
		ZoneTcgCalib[] zones = zone.getZoneTcgCalibs();
		List<ZoneTcgCalib> listZones = new ArrayList<>();
		for (ZoneTcgCalib z : zones) {
			ZoneTcgCalib zb = null;
			try {
				zb = (ZoneTcgCalib) z.clone();
			} catch (CloneNotSupportedException e2) {
				throw new RuntimeException(e2);
			}
			listZones.add(zb);
		}
		return listZones;
	}

	/**
	 * Reads every shot's current curve as a Curve, numbering shots 0, 1, 2… across all sequences
	 * in order. With multiple reconstruction the list is empty.
	 */
	private final List<Curve> getCurves() {
		RafaleEx raf = (RafaleEx) getRafale();
		boolean recMul = raf.getParametresGeneraux().getIsReconstructionMultiple();
		List<Curve> curve = new ArrayList<Curve>();
		if (!recMul) {
			Sequence[] tabSeq = raf.getSequences();
			int nbTir = 0;
			for (int numSeq = 0; numSeq < tabSeq.length; numSeq++) {
				Tir[] tabTir = tabSeq[numSeq].getTirs();
				for (int numShot = 0; numShot < tabTir.length; numShot++) {
					double[] profs = tabTir[numShot].getReception().getDacNumeriqueProfs();
					double[] gains = tabTir[numShot].getReception().getDacNumeriqueGains();
					curve.add(setCurve(nbTir, profs, gains));
					nbTir += 1;
				}
			}
		}
		return curve;
	}

	/**
	 * Turns relative depth steps into a curve that starts at (0, 0) with cumulative tofs. Example:
	 * profs {100, 200} and gains {6, 12} give tofs {0, 100, 300}, gains {0, 6, 12} and three
	 * points.
	 */
	protected Curve setCurve(int idTir, double[] profs, double[] gains) {
		Curve c = new Curve();
		int nbPt = profs.length + 1;
		c.setNbPoints(nbPt);
		c.setIdTir(idTir);
		double lng = 0;
		c.getTofs().add(0.0);
		c.getGains().add(0.0);
		for (int i = 1; i < nbPt; i++) {
			lng += profs[i - 1];
			c.getTofs().add(lng);
			c.getGains().add(gains[i - 1]);
		}
		return c;
	}

	/**
	 * Inverse of setCurve: each curve is turned back into relative depth steps for its shot, the
	 * shots are programmed, and redraw shows the result in finally, even if programming throws.
	 */
	protected void programmeCourbeDac(List<Curve> curve) {
		if (curve == null)
			return;
		RafaleEx raf = (RafaleEx) getRafale();
		boolean recMul = raf.getParametresGeneraux().getIsReconstructionMultiple();
		if (!recMul) {
			progDacEncours = true;
			Sequence[] tabSeq = raf.getSequences();
			double profFinNum = raf.getParametresGeneraux().getRetardNumerisation()
					+ raf.getParametresGeneraux().getLongueurNumerisation();
			for (Curve c : curve) {
				int id = c.getIdTir();
				Tir tir = null;
				// Sectorial bursts map the curve id to a shot of sequence 0; linear bursts map it
				// to the first shot of that sequence. Ids outside the range are skipped.
				if (isRafaleSectoriel()) {
					int len = tabSeq[0].getTirs().length;
					if ((id >= 0) && (id < len))
						tir = tabSeq[0].getTirs()[id];
				} else {
					if ((id >= 0) && (id < tabSeq.length))
						tir = tabSeq[id].getTirs()[0];
				}
				if (tir == null) {
					continue;
				}
				// The leading (0, 0) point added by setCurve is dropped, so nbPt is one less than
				// the curve's point count.
				int nbPt = c.getNbPoints() - 1;
				double[] profs = new double[nbPt];
				double[] gains = new double[nbPt];
				double profLast = 0;
				try {
					double lng = 0;
					profs[0] = (double) c.getTofs().get(1);
					gains[0] = (double) c.getGains().get(1);
					lng = profs[0];
					profLast += lng;
					// Each step is the next tof minus the running sum. profLast adds only steps
					// whose running sum is under 30000, so a final far end point is not counted.
					for (int i = 1; i < nbPt; i++) {
						profs[i] = (double) c.getTofs().get(i + 1) - lng;
						gains[i] = (double) c.getGains().get(i + 1);
						lng += profs[i];
						if (lng < 30000.0)
							profLast += profs[i];
					}
					if (nbPt > 1) {
						// If the counted steps stop more than 0.1 short of the end of digitizing,
						// a step is inserted to reach it. Example: steps {100, 200, 39700}, gains
						// {6, 12, 12}, end 1000 give steps {100, 200, 700, 39700} and gains {6,
						// 12, 12, 12}.
						if ((profFinNum - profLast) > 0.1) {
							int nbPtNew = nbPt + 1;
							double[] profs2 = new double[nbPtNew];
							double[] gains2 = new double[nbPtNew];
							System.arraycopy(profs, 0, profs2, 0, nbPt);
							System.arraycopy(gains, 0, gains2, 0, nbPt);

							gains2[gains2.length - 1] = gains2[gains2.length - 2];
							profs2[profs2.length - 1] = profs2[profs2.length - 2];
							gains2[gains2.length - 2] = gains2[gains2.length - 3];
							profs2[profs2.length - 2] = profFinNum - profLast;

							profs = profs2;
							gains = gains2;
							nbPt = nbPtNew;
						} else {
							// Otherwise, with at least three points, the second-to-last gain is
							// set to the third-to-last.
							if (nbPt > 2) {
								gains[gains.length - 2] = gains[gains.length - 3];
							}
						}
					}

					tir.getReception().setDacNumeriqueProfs(profs);
					tir.getReception().setDacNumeriqueGains(gains);
				} catch (PropertyVetoException e) {
					throw new RuntimeException(e);
				}
			}
		}
		try {
			try {
				// One programming call sends all shot curves, and the edit table is then told its
				// data changed.
				raf.programmerDacNumerique(false);
				((ControleEx) getReglageActif().getControle()).getTableModelEditionDacNum()
						.fireTableDataChanged();
			} catch (AppliException e) {
				throw new RuntimeException(e);
			}
		} catch (PropertyVetoException e) {
			throw new RuntimeException(e);
		} finally {
			// Clearing progDacEncours before redraw lets later table edits redraw again;
			// computeDone makes this redraw and later ones apply the new gains.
			progDacEncours = false;
			computeDone = true;
			redraw();
		}
	}

	/**
	 * Last view sent to the persistence models by redraw.
	 */
	short[][] viewAdjust = (short[][])null;

	protected SwingPlugger swingPlugger;

	/**
	 * Saves the shot curves and the DAC flags, then forces the DAC to be active, not common and
	 * not synchronized for the calibration. It then adds the table listener that removeListeners
	 * later takes off.
	 */
	protected void initDac() throws PropertyVetoException, AppliException {
		RafaleEx raf = (RafaleEx) getRafale();
		saveCourbeDac();
		dacActive = raf.getParametresGeneraux().getDac().getDacNumActif();
		dacCommon = raf.getParametresGeneraux().getDac().getDacNumCommon();
		dacSynchr = raf.getParametresGeneraux().getDac().getDacNumSynchro();
		// Forcing a non-common DAC lets each shot receive its own curve.
		raf.setDacNumCommon(false, 0, 0, 0, 0);
		// A DAC that was off starts from the flat reset curve rather than from whatever points its
		// shots hold.
		if (!dacActive) {
			raf.setDacNumActif(true);
			resetCourbeDac();
		}
		raf.setDacNumSynchro(false);

		((ControleEx) getReglageActif().getControle()).getTableModelEditionDacNum()
				.addTableModelListener(dacTableListener = new TableModelListener() {
					// Table edits redraw the view only after a reference is held and outside
					// programmeCourbeDac.
					public void tableChanged(TableModelEvent e) {
						if (!progDacEncours && isMemoDone()) {
							redraw();
						}
					}
				});
	}

	/**
	 * Puts back the flags saved by initDac, then the saved curves. The DAC's restore flag is set
	 * for the whole sequence and cleared in finally.
	 */
	protected void restoreDac() throws PropertyVetoException, AppliException {
		RafaleEx raf = (RafaleEx) getRafale();
		((DacEx) raf.getParametresGeneraux().getDac()).setRestoreDacEncours(true);
		try {
			raf.setDacNumCommon(dacCommon, 0, 0, 0, 0);
			raf.setDacNumSynchro(dacSynchr);
			raf.setDacNumActif(dacActive);
			restoreCourbeDac();
		} finally {
			((DacEx) raf.getParametresGeneraux().getDac()).setRestoreDacEncours(false);
		}
	}

	/**
	 * Writes the saved arrays back by index in the same shot order as saveCourbeDac, then programs
	 * the hardware; the saved lists must match the current shot count.
	 */
	private void restoreCourbeDac() throws PropertyVetoException, AppliException {
		RafaleEx raf = (RafaleEx) getRafale();
		boolean recMul = raf.getParametresGeneraux().getIsReconstructionMultiple();
		if (!recMul) {
			Sequence[] tabSeq = raf.getSequences();
			if (isRafaleSectoriel()) {
				int len = tabSeq[0].getTirs().length;
				for (int id = 0; id < len; id++) {
					Tir tir = tabSeq[0].getTirs()[id];
					tir.getReception().setDacNumeriqueProfs(listProfs.get(id));
					tir.getReception().setDacNumeriqueGains(listGains.get(id));
				}
			} else {
				for (int id = 0; id < tabSeq.length; id++) {
					Tir tir = tabSeq[id].getTirs()[0];
					tir.getReception().setDacNumeriqueProfs(listProfs.get(id));
					tir.getReception().setDacNumeriqueGains(listGains.get(id));
				}
			}
		}
		raf.programmerDacNumerique(false);
	}

	/**
	 * Stores each shot's depth and gain arrays in shot order: sequence 0's shots for sectorial
	 * bursts, the first shot of each sequence otherwise. With multiple reconstruction nothing is
	 * stored.
	 */
	private void saveCourbeDac() throws PropertyVetoException {
		RafaleEx raf = (RafaleEx) getRafale();
		boolean recMul = raf.getParametresGeneraux().getIsReconstructionMultiple();
		if (!recMul) {
			listProfs = new ArrayList<>();
			listGains = new ArrayList<>();
			Sequence[] tabSeq = raf.getSequences();
			if (isRafaleSectoriel()) {
				int len = tabSeq[0].getTirs().length;
				for (int id = 0; id < len; id++) {
					Tir tir = tabSeq[0].getTirs()[id];
					listProfs.add(tir.getReception().getDacNumeriqueProfs());
					listGains.add(tir.getReception().getDacNumeriqueGains());
				}
			} else {
				for (int id = 0; id < tabSeq.length; id++) {
					Tir tir = tabSeq[id].getTirs()[0];
					listProfs.add(tir.getReception().getDacNumeriqueProfs());
					listGains.add(tir.getReception().getDacNumeriqueGains());
				}
			}
		}
	}

	/**
	 * Gives every shot a one-step curve: depth 32768 with gain 0 dB, i.e. a linear factor of 1,
	 * then programs the hardware.
	 */
	protected void resetCourbeDac() {
		RafaleEx raf = (RafaleEx) getRafale();
		boolean recMul = raf.getParametresGeneraux().getIsReconstructionMultiple();
		if (!recMul) {
			Sequence[] tabSeq = raf.getSequences();
			if (isRafaleSectoriel()) {
				for (int id = 0, len = tabSeq[0].getTirs().length; id < len; id++) {
					Tir tir = tabSeq[0].getTirs()[id];
					double[] profs = new double[1];
					double[] gains = new double[1];
					profs[0] = 32768.0;
					try {
						tir.getReception().setDacNumeriqueProfs(profs);
						tir.getReception().setDacNumeriqueGains(gains);
					} catch (PropertyVetoException e) {
						throw new RuntimeException(e);
					}
				}
			} else {
				for (int id = 0; id < tabSeq.length; id++) {
					Tir tir = tabSeq[id].getTirs()[0];
					double[] profs = new double[1];
					double[] gains = new double[1];
					profs[0] = 32768.0;
					try {
						tir.getReception().setDacNumeriqueProfs(profs);
						tir.getReception().setDacNumeriqueGains(gains);
					} catch (PropertyVetoException e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
		try {
			try {
				raf.programmerDacNumerique(false);
			} catch (AppliException e) {
				throw new RuntimeException(e);
			}
		} catch (PropertyVetoException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Keeps the list in step with the model: it rebuilds items when the zone array is replaced,
	 * enforces single selection and repaints when a zone's position or length changes.
	 */
	class ZoneListener implements PropertyChangeListener {
		public void propertyChange(PropertyChangeEvent evt) {
			// Listeners move from the old zone array to the new one, so discarded zones no longer
			// call back.
			if (evt.getPropertyName().equals(SourceModelAdapter.PROPERTY_ZONES)) {
				// On valorise la liste des zones à partir du model
				ZoneTcgCalib[] tabZone = (ZoneTcgCalib[]) evt.getNewValue();
				// On enlève l'écouteur de chaque élément de la liste
				ZoneTcgCalib[] oldTabZone = (ZoneTcgCalib[]) evt.getOldValue();
				if (oldTabZone != null)
					for (int i = 0; i < oldTabZone.length; i++) {
						oldTabZone[i].removePropertyChangeListener("selected", zoneListenr);
						oldTabZone[i].removePropertyChangeListener("posY", zoneListenr);
						oldTabZone[i].removePropertyChangeListener("lngY", zoneListenr);
					}
				ArrayList<JPanelList.IListItem> listExemple = new ArrayList<>();
				if (tabZone != null)
					for (int i = 0; i < tabZone.length; i++) {
						ZoneItem item = new ZoneItem(tabZone[i]);
						listExemple.add(item);
						// On écoute si la zone est sélectionnée
						tabZone[i].addPropertyChangeListener("selected", zoneListenr);
						tabZone[i].addPropertyChangeListener("posY", zoneListenr);
						tabZone[i].addPropertyChangeListener("lngY", zoneListenr);
					}
				listZone.updateList(listExemple);
			} else {
				// Selecting a zone deselects all others. The index kept is that of the last zone
				// still selected, and its threshold is pushed into the control value shown by the
				// spinner.
				if (evt.getPropertyName().equals("selected")) {
					DacNumeriqueZones dnz = getDacZones();
					ZoneTcgCalib[] tabZone = dnz.getZoneTcgCalibs();
					ZoneTcgCalib source = (ZoneTcgCalib) evt.getSource();
					boolean newVal = ((Boolean) evt.getNewValue()).booleanValue();
					// On change la zone sélectionnée de la JList
					int selected = -1;
					try {
						for (int i = 0; i < tabZone.length; i++) {
							if (tabZone[i] != source) {
								// On desélectionne toutes les zones
								if (newVal)
									tabZone[i].setSelected(false);
							}
							if (tabZone[i].getSelected())
								selected = i;
						}
					} catch (PropertyVetoException pve) {
						pve.printStackTrace();
					}
					if (selected >= 0) {
						listZone.setSelectedIndex(selected);

						double t = tabZone[selected].getThreshold();
						try {
							setThreshold(t);
						} catch (PropertyVetoException e) {
							throw new RuntimeException(e);
						}
					}
				} else {
					// Position or length changes alter the centre depth in the label, so the list
					// is repainted.
					if (evt.getPropertyName().equals("posY") || evt.getPropertyName().equals("lngY")) {
						listZone.validate();
						listZone.repaint();
					}
				}
			}
		}
	}

	protected void setThreshold(double t) throws PropertyVetoException {
		getReglageActif().getControle().setThresholdZoneDacNum(t);
	}

	/**
	 * Creates and attaches an empty zone set when the DAC has none, so callers get zones from this
	 * method.
	 */
	protected DacNumeriqueZones getDacZones() {
		// comme TcgTfmNumerique : les zones sont creees si la CAN n'en a pas encore
		Dac dac = ((RafaleEx) getRafale()).getParametresGeneraux().getDac();
		if (dac.getDacNumeriqueZones() == null) {
			try {
				dac.setDacNumeriqueZones(ConfigurationdecontroleFactory.createDacNumeriqueZones());
			} catch (PropertyVetoException e) {
				throw new RuntimeException(e);
			}
		}
		return dac.getDacNumeriqueZones();
	}

	/**
	 * Detaches the zone listener from the zone set and from each current zone, and removes the DAC
	 * table listener added by initDac.
	 */
	protected void removeListeners() {
		DacNumeriqueZones dnz = getDacZones();
		dnz.removePropertyChangeListener(SourceModelAdapter.PROPERTY_ZONES, zoneListenr);
		ZoneTcgCalib[] tabZone = dnz.getZoneTcgCalibs();
		if (tabZone != null)
			for (int i = 0; i < tabZone.length; i++) {
				tabZone[i].removePropertyChangeListener("selected", zoneListenr);
				tabZone[i].removePropertyChangeListener("posY", zoneListenr);
				tabZone[i].removePropertyChangeListener("lngY", zoneListenr);
			}
		((ControleEx) getReglageActif().getControle()).getTableModelEditionDacNum()
				.removeTableModelListener(dacTableListener);
		dacTableListener = null;
	}

	/**
	 * Leaves the screen keeping the programmed curves: the list is detached, listeners removed,
	 * persistence turned off and the record state reset.
	 */
	public void validationBeforeQuit() {
		((ControleEx) getReglageActif().getControle()).setPanelListZone(null);
		removeListeners();

		onRecord = false;
		memoDone = false;
		computeDone = false;
		setRemanence(false);
		btNext.setEnabled(false);
		btRecord.setEnabled(true);
		viewer = null;
	}

	public void validationAfterQuit() {
	}

	/**
	 * Same teardown as validationBeforeQuit, then restoreDac puts back the curves and flags that
	 * initDac saved.
	 */
	public void cancel() {
		((ControleEx) getReglageActif().getControle()).setPanelListZone(null);
		removeListeners();
		
		onRecord = false;
		memoDone = false;
		computeDone = false;
		setRemanence(false);
		btNext.setEnabled(false);
		btRecord.setEnabled(true);
		viewer = null;
		try {
			restoreDac();
		} catch (PropertyVetoException | AppliException e) {
			throw new RuntimeException(e);
		}
	}

	protected JFrame infoFrame = null;
	protected TitlePanel infoPanel;
	protected M2mGeneralPanelDefault panelTableDacNum;
	private M2mGeneralPanelDefault panelTableDetail;
	protected IbJtableCalibre tableDacNum;
	private IbJtableCalibre tableDetail;
	private IbJButton cancel;
	private IbJButton confirm;

	/**
	 * Builds the undecorated info window with the DAC edit table and the DAC detail table side by
	 * side and an Ok button. Its bindings resolve through swingPlugger under "/" plus this
	 * action's toString().
	 */
	protected JFrame createInfoPanel() {
		swingPlugger = new SwingPlugger();
		swingPlugger.popMacrosDefs();
		swingPlugger.setRelativeItemBasePath("/" + toString());
		swingPlugger.pushMacrosDefs(((ParametresGenerauxEx) getRafale().getParametresGeneraux())
				.getMacrosDefs());

		infoFrame = new JFrame();
		infoFrame.setUndecorated(true);
		infoPanel = new TitlePanel("Information");
		infoPanel.setFrameForMove(infoFrame);
		// Index 0 stays null, so column 0 uses the table's default editor, while columns 1 and 2
		// get unit combo boxes for path and amplitude units.
		DefaultCellEditor[] cellEditor = new DefaultCellEditor[3];
		cellEditor[0] = null;
		
		IbUaJComboBox ucombo = new IbUaJComboBox();
		ucombo.setUnitGroup("G_parcoursSonore");
		ucombo.setDataItemName("/$ControleCour/currentDacNumPositionPtCurrentUnit");
		cellEditor[1] = new DefaultCellEditor(ucombo);
		
		ucombo = new IbUaJComboBox();
		ucombo.setUnitGroup("G_dac");
		ucombo.setDataItemName("/$ControleCour/currentDacNumAmplitudePtCurrentUnit");
		cellEditor[2] = new DefaultCellEditor(ucombo);
		
		panelTableDacNum = new M2mGeneralPanelDefault();
		tableDacNum = panelTableDacNum.addIbJTable(7, 0,
				"/$ControleCour/tableModelEditionDacNum", cellEditor, null,
				null, true, false, false, false, false, false, false, new GridBagConstraints());
		// Clicks on a column header or cell run that column's operation in the edit table model.
		tableDacNum.addMouseListener(new ActionMouseListenerDacNum());
		
		DefaultCellEditor[] cellEditorDetail = new DefaultCellEditor[6];
		
		IbUaJComboBox ucomboDetail = new IbUaJComboBox();
		ucomboDetail.setUnitGroup("G_parcoursSonore");
		ucomboDetail.setDataItemName("/$TABLEMODELMANAGER/dacDetailsBeginCurrentUnit");
		cellEditorDetail[1] = new DefaultCellEditor(ucomboDetail);
		
		ucomboDetail = new IbUaJComboBox();
		ucomboDetail.setUnitGroup("G_amplitude");
		ucomboDetail.setDataItemName("/$TABLEMODELMANAGER/dacDetailsThresholdCurrentUnit");
		cellEditorDetail[2] = new DefaultCellEditor(ucomboDetail);
		
		panelTableDetail = new M2mGeneralPanelDefault();
		tableDetail = panelTableDetail.addIbJTable(20, 0,
				"/$TABLEMODELMANAGER/tableModelDacDetailsNum", cellEditorDetail, null, null,
				false, false, false, false, false, false, false, new GridBagConstraints());
		tableDetail.addMouseListener(new ActionMouseListenerDetail());

		JPanel tmp = new JPanel();
		tmp.setLayout(new BoxLayout(tmp, BoxLayout.X_AXIS));
		tmp.add(panelTableDacNum);
		tmp.add(Box.createHorizontalStrut(10));
		tmp.add(panelTableDetail);
		infoPanel.add(tmp);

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
		subPanel1.add(infoPanel, gbc);

		JPanel subPanel2 = new JPanel(new BorderLayout());
		subPanel2.setOpaque(false);
		subPanel2.add(addButtonValid(), BorderLayout.LINE_END);

		gbc.gridy = 1;
		subPanel1.add(subPanel2, gbc);
		infoFrame.add(subPanel1);

		return infoFrame;
	}

	protected JPanel addButtonValid() {
		JPanel panFlow = new JPanel();
		JPanel panTransparent = new JPanel();
		panFlow.setLayout(new BorderLayout());
		panFlow.setBorder(new EmptyBorder(0, 10, 0, 10));
		panFlow.setBackground(SourceManagerREx.getSourceColor(0));
		panTransparent.setLayout(new BoxLayout(panTransparent, BoxLayout.X_AXIS));
		panTransparent.setOpaque(false);

		String okName = "Ok";
		confirm = new IbJButton(okName);
		confirm.setUI(ButtonConfirmUI.createUI(confirm));
		// Ok stops the bindings and disposes of the window in finally, so the window closes even
		// if stopping fails; showInfoPanel can show it again.
		confirm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					swingPlugger.stop();
				} catch (AppliException e1) {
					throw new RuntimeException(e1);
				} finally {
					infoFrame.dispose();
				}
			}
		});
		panTransparent.add(confirm);
		panFlow.add(panTransparent);

		return panFlow;
	}

	/**
	 * Refreshes the macros from the current rafale before the panel is traversed and started, so
	 * the bindings follow the current settings. It then shows the window on top, centred on the
	 * screen.
	 */
	private void showInfoPanel() {
		swingPlugger.popMacrosDefs();
		swingPlugger.setRelativeItemBasePath("/" + toString());
		swingPlugger.pushMacrosDefs(((ParametresGenerauxEx) getRafale().getParametresGeneraux())
				.getMacrosDefs());
		swingPlugger.traverse(infoPanel);
		try {
			swingPlugger.start();
		} catch (Exception e) {
			throw new AppliRuntimeException(e);
		}
		panelInfo.pack();
		panelInfo.setAlwaysOnTop(true);
		panelInfo.setVisible(true);

		// Centre le popup sur l'ecran
		panelInfo.setLocationRelativeTo(null);
	}
	
	/**
	 * A click runs the column operation for the selected rows and makes the clicked row the
	 * current shot in the source manager.
	 */
	private class ActionMouseListenerDetail extends MouseInputAdapter {
		public void mouseClicked(MouseEvent e) {
			int row = tableDetail.rowAtPoint(e.getPoint());
			int column = tableDetail.columnAtPoint(e.getPoint());
			if (column != -1) {
				((TableModelManagerEx.TableModelDacDetailsNum) tableDetail.getTransformedTableModel()
						.getSourceTableModel()).doOperationOnColumn(e.getButton(),
						column, tableDetail.getSelectedRows());
			}
			if (row != -1) {
				SourceManagerR sm = M2k.getIhmStatic().getM2kData()
						.getConfigurationDeControle().getSourceManagerR();
				try {
					sm.setCurrentShotId(row);
				} catch (PropertyVetoException e1) {
					throw new RuntimeException(e1);
				}
			}
		}
	}
	
	/**
	 * Only column operations are run here; the current shot does not change.
	 */
	private class ActionMouseListenerDacNum extends MouseInputAdapter {
		public void mouseClicked(MouseEvent e) {
			int column = tableDacNum.columnAtPoint(e.getPoint());
			if (column != -1) {
				((ControleEx.TableModelEditionDacNum) tableDacNum.getTransformedTableModel()
						.getSourceTableModel()).doOperationOnColumn(e.getButton(),
						column, tableDacNum.getSelectedRows());
			}
		}
	}
	
	/**
	 * Multiplies each shot's row of the view by the gain of that shot's programmed curve. Rows
	 * follow the same shot order as programmeCourbeDac.
	 */
	private void appliqueCourbeDac(int[][] view) {
		RafaleEx raf = (RafaleEx) getRafale();
		boolean recMul = raf.getParametresGeneraux().getIsReconstructionMultiple();
		if (!recMul) {
			try {
				Sequence[] tabSeq = raf.getSequences();
				ParametresGenerauxEx pg = raf.getParametresGeneraux();
				// Gain samples start at depth 0, so this offset lines up sample 0 of the view with
				// gain sample offsetNum, e.g. 200.
				int offsetNum = pg.getRetardNumerisationBalayagePts();
				if (isRafaleSectoriel()) {
					for (int id = 0; id < tabSeq[0].getTirs().length; id++) {
						Tir tir = tabSeq[0].getTirs()[id];
						computeGain(view[id], 
								calculateGain(pg, tir.getReception().getDacNumeriqueProfs(), tir
								.getReception().getDacNumeriqueGains()),
								offsetNum);
					}
				} else {
					for (int id = 0; id < tabSeq.length; id++) {
						Tir tir = tabSeq[id].getTirs()[0];
						computeGain(view[id],
								calculateGain(pg, tir.getReception().getDacNumeriqueProfs(), tir
								.getReception().getDacNumeriqueGains()),
								offsetNum);
					}
				}
			} catch (AppliException ae) {
				ae.process();
			}
		}
	}
	
	/**
	 * Same walk as appliqueCourbeDac but divides by the gain, removing it from the view.
	 */
	private void appliqueCourbeDacInverse(int[][] view) {
		RafaleEx raf = (RafaleEx) getRafale();
		boolean recMul = raf.getParametresGeneraux().getIsReconstructionMultiple();
		if (!recMul) {
			try {
				Sequence[] tabSeq = raf.getSequences();
				ParametresGenerauxEx pg = raf.getParametresGeneraux();
				int offsetNum = pg.getRetardNumerisationBalayagePts();
				if (isRafaleSectoriel()) {
					for (int id = 0; id < tabSeq[0].getTirs().length; id++) {
						Tir tir = tabSeq[0].getTirs()[id];
						computeGainInverse(view[id], 
								calculateGain(pg, tir.getReception().getDacNumeriqueProfs(), tir
								.getReception().getDacNumeriqueGains()),
								offsetNum);
					}
				} else {
					for (int id = 0; id < tabSeq.length; id++) {
						Tir tir = tabSeq[id].getTirs()[0];
						computeGainInverse(view[id],
								calculateGain(pg, tir.getReception().getDacNumeriqueProfs(), tir
								.getReception().getDacNumeriqueGains()),
								offsetNum);
					}
				}
			} catch (AppliException ae) {
				ae.process();
			}
		}
	}

	/**
	 * Expands relative depth/dB points into one linear gain per sample point. Example: p {100,
	 * 200} and a {6, 12} give absolute depths {0, 100, 300} with dB {0, 6, 12} before conversion.
	 * On any exception it prints the trace and returns null.
	 */
	private double[] calculateGain(ParametresGenerauxEx pg, double[] p, double[] a) {
		try {
			// on uniformise la longueur des profondeurs et des amplifications
			int longueur = p.length + 1;
			double[] profAbs = new double[longueur];
			double[] amplification = new double[longueur];

			// Calcul des courbes absolues
			profAbs[0] = 0;
			amplification[0] = 0;
			for (int i = 1; i < longueur; i++) {
				profAbs[i] = p[i - 1] + profAbs[i - 1];
				amplification[i] = a[i - 1];
			}

			// Conversion des profondeurs en points
			for (int i = 0; i < longueur; i++) {
				// Depths are converted to sample points by convertMsToPoint0 so the gain can be
				// indexed per sample.
				profAbs[i] = pg.convertMsToPoint0(profAbs[i]);
			}

			// on calcule la valeur de la différence en points entre le départ et la fin de la courbe
			int f = (int) profAbs[longueur - 1];
			int d = (int) profAbs[0];
			int lng = f - d;
			// When the curve spans no points, two samples are made; x stays at its default zeros,
			// because the fill loop does not run.
			if (lng <= 0)
				lng = 2;

			// The sampled span is capped at 32000 points, ending at point 32000.
			if (lng > 32000) {
				lng = 32000;
				f = 32000;
			}

			double[] x = new double[lng];

			// on remplit le vecteur xi : les valeurs d'abscisses voulues
			for (int i = d, j = 0; i < f; i++, j++) {
				x[j] = i;
			}
			double[] gainTmp = interpLinear(profAbs, amplification, x);

			// passage en gain lineaire
			for (int i = 0; i < lng; i++) {
				// dB to linear: 6 dB gives about 1.995, 0 dB gives 1.
				gainTmp[i] = Math.pow(10, (gainTmp[i] / 20));// Conversion dB -> gain lineaire
			}

			// The last sample is dropped, so a span of 150 points returns 149 gains.
			return Arrays.copyOf(gainTmp, gainTmp.length - 1);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Multiplies samples in place up to the shorter of the two lengths minus one, truncating to
	 * int and raising any result under 6 to 6. Example: 100 × 1.995 gives 199, and 2 × 1.0 gives
	 * 6.
	 */
	protected void computeGain(int[] signal, double[] gain, int offsetNum) {
		int lngG = gain.length - 1;
		int lngS = signal.length - 1;
		int fin = (lngG > lngS ? lngS : lngG);
		for (int i = 0; i < fin; i++) {
			signal[i] = (int) (signal[i] * gain[offsetNum + i]);
			if (signal[i] < 6) {
				signal[i] = 6;
			}
		}
	}
	
	/**
	 * Divides in place over the same range without a floor. Example: 199 / 1.995 gives 99, so a
	 * multiply and a divide can lose a unit through truncation.
	 */
	protected void computeGainInverse(int[] signal, double[] gain, int offsetNum) {
		int lngG = gain.length - 1;
		int lngS = signal.length - 1;
		int fin = (lngG > lngS ? lngS : lngG);
		for (int i = 0; i < fin; i++) {
			signal[i] = (int) (signal[i] / gain[offsetNum + i]);
		}
	}

	/**
	 * Piecewise linear interpolation of y over x at each xi; x must be sorted ascending for the
	 * binary search, and points outside [x[0], x[last]] give NaN.
	 */
	public double[] interpLinear(double[] x, double[] y, double[] xi) throws IllegalArgumentException {

		if (x.length != y.length) {
			throw new IllegalArgumentException("X and Y must be the same length");
		}
		if (x.length == 1) {
			throw new IllegalArgumentException("X must contain more than one value");
		}
		// One slope and intercept per segment between consecutive x values.
		double[] dx = new double[x.length - 1];
		double[] dy = new double[x.length - 1];
		double[] slope = new double[x.length - 1];
		double[] intercept = new double[x.length - 1];

		// Calculate the line equation (i.e. slope and intercept) between each
		// point
		for (int i = 0; i < x.length - 1; i++) {
			dx[i] = x[i + 1] - x[i];
			if (dx[i] == 0) {
			}
			if (dx[i] < 0) {
			}
			dy[i] = y[i + 1] - y[i];
			slope[i] = dy[i] / dx[i];
			intercept[i] = y[i] - x[i] * slope[i];
		}

		// Perform the interpolation here
		double[] yi = new double[xi.length];
		for (int i = 0; i < xi.length; i++) {
			if ((xi[i] > x[x.length - 1]) || (xi[i] < x[0])) {
				yi[i] = Double.NaN;
			} else {
				// An exact hit takes y directly. Otherwise the insertion point minus one picks the
				// segment: x {0, 50, 150}, y {0, 6, 12}, xi 80 gives loc 1, slope 0.06, intercept
				// 3, result 7.8.
				int loc = Arrays.binarySearch(x, xi[i]);
				if (loc < -1) {
					loc = -loc - 2;
					yi[i] = slope[loc] * xi[i] + intercept[loc];
				} else {
					yi[i] = y[loc];
				}
			}
		}

		return yi;
	}
}
