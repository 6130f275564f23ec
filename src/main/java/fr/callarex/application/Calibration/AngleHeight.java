/*
 * Drives an angle and height calibration screen for the current wedge or water path.
 * actionPerformed only proceeds when ultrasonic settings exist. getPanelSpecialized builds the
 * editor with digitalization and gain controls. doActionPerformed then prepares the calibration
 * wedge, fills that editor with B-scan, A-scan and measure panels, and attaches a
 * GraphicValidMeasure overlay to every source. The GateTreatmentPanther echo-max saving flag is
 * switched off for the session and restored on validation or cancel, and both paths remove the
 * overlays again. Probes with no wedge, and matrix probes, get a message in place of the measure
 * panel and disabled buttons.
 */
package fr.callarex.application.Calibration;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.dimension.ModelND;
import fr.ralbetor.ibswing.IbJButton;
import fr.ralbetor.ibswing.IbJLabel;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.acquire.ui.AcquireColors;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglageM2KEx;
import fr.m2m.multi2000.configurationdecontroleextend.WedgeCalibrationEx;
import fr.m2m.multi2000.sequencer.GateTreatmentPanther;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.application.ButtonParamUS;
import fr.callarex.application.Calibration.component.DigitalizationEditor;
import fr.callarex.application.Calibration.component.Frame;
import fr.callarex.application.Calibration.component.GainEditor;
import fr.callarex.application.Calibration.component.PanelAscan;
import fr.callarex.application.Calibration.component.PanelBscan;
import fr.callarex.application.Calibration.component.PanelConfiguration;
import fr.callarex.application.Calibration.component.TitlePanel;
import fr.callarex.application.M2k;
import fr.callarex.application.MainEditorManager;
import fr.callarex.application.VueDynamique;
import fr.callarex.application.action.ButtonConfiguration;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontroleextend.CalibrationSetting;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.graphic.GraphicValidMeasure;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.sourcemanagerr.ModelSourceR;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerrextend.ModelSourceREx;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.sourcemanagerrextend.SourceREx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class AngleHeight extends ACalibrationAction {
	private Component editor;
	private JPanel viewer;

	static DresourceBundle res = DresourceBundle.getBundle(ButtonParamUS.class);

	DPanelView2D_M2K viewerAscan;
	DPanelView2D_M2K viewerBscan;
	/**
	 * Value of GateTreatmentPanther.saveAllValuesEchoMax captured by doActionPerformed, written
	 * back by validationAfterQuit.
	 */
	private boolean saveAllValuesEchoMaxOption = false;
	private ReglagesUs[] tabReg;
	Thread threadValidButton;
		
	public AngleHeight(String name) {
		super(name);
	}

	/**
	 * Reads the settings array of the current control configuration into tabReg; returns false
	 * when it is null, which blocks the action.
	 */
	private boolean hasReglages(){
		M2k m = (M2k)ApplicationServeur.getApplication();
		M2kIhm ih = (M2kIhm)m.getRoot();
		tabReg = ih.getM2kData().getConfigurationDeControle().getReglagesUs();
		if(tabReg == null)
			return false;
		return true;
	}
	
	/**
	 * Forwards to the inherited handling only when settings exist, so a click without any
	 * configuration does nothing.
	 */
	public void actionPerformed(final ActionEvent e){
		if(hasReglages())
			super.actionPerformed(e);	
	}
	
	/**
	 * Brackets the wedge preparation between the before event and a success or failed event of
	 * newReglage. The finally block then builds the screen, units and overlays whether or not
	 * preparation threw, so the viewer appears in both cases.
	 */
	protected void doActionPerformed(ActionEvent e){
		M2k m = (M2k)ApplicationServeur.getApplication();	
		try {						
			ApplicationEventServer.getInstance().newReglage(ApplicationEventServer.ApplyEventStatus.before);
			M2kIhm ih = (M2kIhm)m.getRoot();
			ChassisEx c =(ChassisEx)ih.getChassis();
			CalibrationSetting cs = new CalibrationSetting(c);
			ReglageM2KEx r = (ReglageM2KEx)ih.getM2kData().getConfigurationDeControle().getReglageM2K();
			
			// The rafale index stays 0 when the first settings entry is null; otherwise the
			// current rafale of its control selects the view configuration to load.
			int numRaf = 0;
			ReglagesUs rCourActif = ih.getM2kData().getConfigurationDeControle().getReglagesUs(0);
			if(rCourActif != null)
			{
				ControleEx controle = (ControleEx)rCourActif.getControle();
				numRaf = controle.getCurrentRafale().getIndex();
			}
			VueDynamique.loadConfigCiva(0, numRaf);
			cs.createCalibrationWedge(r, 0, true);
			
			// The current flag is remembered before being forced off, so validationAfterQuit can
			// put it back.
			saveAllValuesEchoMaxOption = GateTreatmentPanther.saveAllValuesEchoMax;
			GateTreatmentPanther.saveAllValuesEchoMax = false;
			
			ApplicationEventServer.getInstance().newReglage(ApplicationEventServer.ApplyEventStatus.eventSuccessfull);
		}			
		catch (Exception ae) {
			ApplicationEventServer.getInstance().newReglage(ApplicationEventServer.ApplyEventStatus.eventFailed);
			new AppliException(ae).process();

		}
		finally{
			// currentCalib must be set here, because validationAfterQuit calls validCalibration on
			// it and then clears it.
			currentCalib = (WedgeCalibrationEx)getRafale().getParametresGeneraux().getWedgeCalibration();
			currentCalib.setCalibrationAction(this);
			// createViewer adds into editor, which only createEditor assigns, so
			// getPanelSpecialized must have run before this action.
			createViewer();
			majEcran();
			SourceREx source = (SourceREx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR().getSourceRs(getIndexSource());
			// Both viewers convert units through the same source, the one at getIndexSource.
			viewerAscan.getPanelView2D().setUnitsConvertersProvider(source);
			viewerBscan.getPanelView2D().setUnitsConvertersProvider(source);
			m.resetDataChangedDuringReglage(true);
			ApplicationEventServer.getInstance().newReglage(ApplicationEventServer.ApplyEventStatus.after);
			// Overlays are added last, after the after event has been sent.
			addModelsource();
		}

	}

	/**
	 * Shared array: each getButtonSpecialized call replaces all three entries with new buttons.
	 */
	final IbJButton[] tab = new IbJButton[3];

	private JPanel panelWedge;

	private JPanel panelWater;

	private JPanel panelBridage;
	
	/**
	 * Buttons are bound through data item names to WedgeCalibrationEx actions on the current
	 * wedge: auto-adjust to 80 % amplitude, reset (always created disabled) and measure. When
	 * isBridage reports an unsupported probe, auto-adjust and measure are disabled as well, so no
	 * button is left enabled.
	 */
	public IbJButton[] getButtonSpecialized() {
		tab[0] = new IbJButton("80 %");
		tab[0].setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.WedgeCalibrationEx.AmplitudeAutoAdjust.$WEDGE_COUR");
		tab[1] = new IbJButton("Reset");
		tab[1].setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.WedgeCalibrationEx.ResetAction.$WEDGE_COUR");
		tab[1].setEnabled(false);
		tab[2] = new IbJButton("Measure");
		tab[2].setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.WedgeCalibrationEx.CalibrationAction.$WEDGE_COUR");
		
		tab[0].setEnabled(true);
		tab[2].setEnabled(true);
	
		if (isBridage()) {
			tab[0].setEnabled(false);
			tab[2].setEnabled(false);
		}
		
		return tab;
	}
	
	public String getCancelItem() {

		return "/fr.m2m.multi2000.configurationdecontroleextend.WedgeCalibrationEx.cancelCalibAction.$WEDGE_COUR";
	}

	public String getValidationItem() {
		return "/fr.m2m.multi2000.configurationdecontroleextend.WedgeCalibrationEx.ValidCalibAction.$WEDGE_COUR";
	}

	/**
	 * Starts parameter sending on every device and leaves acquisition mode, inside before and
	 * after onEnteringSettingPanel events. The after event is sent in a finally block even if
	 * createEditor throws. Veto and application exceptions from the first step are only printed,
	 * so the editor is still built.
	 */
	public Component getPanelSpecialized() {
		try {
			AbstractUsMDevice[] tabDevice =  M2k.getIhmStatic().getChassis().getAbstractUsMDevices();
			for (AbstractUsMDevice device : tabDevice) {
				device.startSendParam();
			}			
			
			
			ApplicationEventServer.getInstance().onEnteringSettingPanel(ApplicationEventServer.ApplyEventStatus.before);
			M2k.getIhmStatic().getM2kData().setInAcquisition(false);
			

		} catch (PropertyVetoException e) {
			e.printStackTrace();
		} catch (AppliException e) {
			e.printStackTrace();
		}

		try {
			createEditor();
		} finally {
			ApplicationEventServer.getInstance().onEnteringSettingPanel(ApplicationEventServer.ApplyEventStatus.after);
		}

		MainEditorManager.getInstance().setCurrentEditor(MainEditorManager.MainEditorList.PARAMETERS);

		ButtonConfiguration.comeFromAcquisition = false;

		return editor;
	}

	/**
	 * On repeat calls the same panel is emptied and refilled, so callers that hold the returned
	 * component see the new content.
	 */
	private void createEditor() {
		if (editor != null) {
			((JPanel) editor).removeAll();
		} else {
			editor = new JPanel(new BorderLayout());
		}

		JPanel panelCmd = new JPanel(new FlowLayout(FlowLayout.LEADING, 2, 1));
		panelCmd.setBackground(AcquireColors.colorBackground);
		((JPanel) editor).add(panelCmd, BorderLayout.NORTH);

		panelCmd.add(DigitalizationEditor.get());
		panelCmd.add(GainEditor.get());

	}

	/**
	 * Text is set by isBridage; the label keeps its last message whenever isBridage returns false.
	 */
	private final IbJLabel msgBridage = Frame.createLabel("", 14, 4, Color.RED);


	WedgeCalibrationEx currentCalib;

	/**
	 * Blocked when the probe type is 0 with no wedge, or when the probe is a matrix probe; the
	 * first matching case sets the label text. Example: type 0 with a wedge on a non-matrix probe
	 * gives false and leaves the text unchanged.
	 */
	private boolean isBridage() {
		boolean result = false;
		
		if (VueDynamique.getTypeTraducteur() == 0 && !VueDynamique.hasSabot()) {
			msgBridage.setText("No wedge to calibrate");
			result = true;
		
			
		} else if (VueDynamique.isTraducteurMatriciel()) {
			msgBridage.setText("Matrix probe calibration unsupported");
			result = true;
		}
		return result;
	}

	/**
	 * Exactly one of the three measure panels ends up visible: the message panel when blocked,
	 * otherwise the water panel for probe type 1 and the wedge panel for any other type.
	 */
	private void selectPanel() {
		
		if (isBridage()) {
			panelBridage.setVisible(true);
			panelWedge.setVisible(false);
			panelWater.setVisible(false);
			return;
		} else {
			panelBridage.setVisible(false);
		}
		
		if (VueDynamique.getTypeTraducteur() == 1) {
			panelWedge.setVisible(false);
			panelWater.setVisible(true);
		} else {
			panelWater.setVisible(false);
			panelWedge.setVisible(true);
		}
	}
	
	/**
	 * The viewer and the three measure panels are created only once. Later calls empty the viewer
	 * and re-add the same measure panels, while new B-scan and A-scan panels are made each time
	 * for the current source.
	 */
	private void createViewer() {
		if (viewer != null) {
			viewer.removeAll();
		} else {
			// Three columns filled in add order: B-scan, A-scan, then the settings column.
			viewer = new JPanel(new GridLayout(1, 3));
			panelWater = createWaterPanel();
			panelWedge = createWedgePanel();
			panelBridage = createBridagePanel();
		}

		int indexSrc = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR().getCurrentSource(); 
		((JPanel) editor).add(viewer, BorderLayout.CENTER);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.weightx = .5;
		gbc.weighty = .5;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 0;

		viewerBscan = new PanelBscan().get(indexSrc);
		viewer.add(viewerBscan, gbc);

		gbc.gridx = 1;
		gbc.weightx = 0.25;

		viewerAscan = new PanelAscan().get(indexSrc);
		viewer.add(viewerAscan, gbc);
		

		JPanel panel = new JPanel(new GridBagLayout());

		gbc.gridx = 2;
		gbc.weightx = 0.25;
		viewer.add(panel, gbc);
		
		GridBagConstraints gbc_panel = new GridBagConstraints();
		gbc_panel.insets = new Insets(15, 20, 15, 20);
		gbc_panel.fill = GridBagConstraints.HORIZONTAL;
		gbc_panel.anchor = GridBagConstraints.CENTER;
		gbc_panel.gridx = 0 ;
		gbc_panel.gridy = 0 ;

		panel.add(PanelConfiguration.get(), gbc_panel);
		
		gbc_panel.gridy = 1 ;
		// All three measure panels share the same cell in row 1; selectPanel hides the two not in
		// use, and GridBagLayout gives invisible components no space.
		panel.add(panelWater, gbc_panel);
		panel.add(panelWedge, gbc_panel);
		panel.add(panelBridage, gbc_panel);

		selectPanel();

		// The background follows the colour of source 0 whatever the current source is.
		panel.setBackground(SourceManagerREx.getSourceColor(0));
		panel.setOpaque(true);

	}
	
	private JPanel createBridagePanel() {
		JPanel panel = new TitlePanel("Measure");
		
		GridBagConstraints  gbc = new GridBagConstraints();
		gbc.fill =  GridBagConstraints.HORIZONTAL;
		gbc.insets =  new Insets(5, 10, 5, 10);
		gbc.anchor = GridBagConstraints.WEST;
		
		JPanel subPanel1 = new JPanel(new GridBagLayout());
		subPanel1.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
		subPanel1.setBackground(Color.LIGHT_GRAY);
		subPanel1.setOpaque(true);
		
		gbc.gridx = 0 ;
		gbc.gridy = 0 ;
		gbc.gridwidth = 1; 
		
		// refreshes the message text before the label is shown
		isBridage();
		subPanel1.add(msgBridage, gbc);
		
		panel.add(subPanel1);

		return panel;
	}
	
	
	/**
	 * Two rows pair the configured value in blue with the measured one in green, for the angle in
	 * degrees and the height in mm, each label bound to a field of the current wedge through its
	 * data item name. Rows 1 to 3 hold nothing and take no height, so the two rows sit together.
	 */
	private JPanel createWedgePanel() {
		JPanel panel = new TitlePanel("Measure");
		
		GridBagConstraints  gbc = new GridBagConstraints();
		gbc.fill =  GridBagConstraints.HORIZONTAL;
		gbc.insets =  new Insets(5, 10, 5, 10);
		gbc.anchor = GridBagConstraints.WEST;
		
		JPanel subPanel1 = new JPanel(new GridBagLayout());
		subPanel1.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
		subPanel1.setBackground(Color.LIGHT_GRAY);
		subPanel1.setOpaque(true);
		
		{
			gbc.gridx = 0 ;
			gbc.gridy = 0 ;
			gbc.gridwidth = 3; 
			gbc.gridwidth = 1;
	
			gbc.gridx = 0;
			subPanel1.add(Frame.createLabel("Wedge angle", Frame.fontText, 2, Color.BLACK), gbc);
	
			gbc.gridx = 1;
			IbJLabel angle = Frame.createLabel("xx", 14, 4, Color.BLUE);
			gbc.gridx = 1;
			subPanel1.add(angle, gbc);
			angle.setDataItemName("/$WEDGE_COUR/angle");
	
			gbc.gridx = 2;
			subPanel1.add(Frame.createLabel("deg", Frame.fontText, 2, Color.BLACK), gbc);
	
			gbc.gridx = 3;
			IbJLabel angleMesure = Frame.createLabel("xx", 14, 4, Color.GREEN);
			subPanel1.add(angleMesure, gbc);
			angleMesure.setDataItemName("/$WEDGE_COUR/angleMesure");
	
			gbc.gridx = 4;
			subPanel1.add(Frame.createLabel("deg", Frame.fontText, 2, Color.BLACK), gbc);
		}
			
		{
			gbc.gridy = 4 ;
			gbc.gridwidth = 1; 
			gbc.gridx = 0;
			subPanel1.add(Frame.createLabel("Wedge height", Frame.fontText, 2, Color.BLACK), gbc);
	
			gbc.gridx = 1;
			IbJLabel height = Frame.createLabel("xx", 14, 4, Color.BLUE);
			gbc.gridx = 1;
			subPanel1.add(height, gbc);
			height.setDataItemName("/$WEDGE_COUR/hauteur");
	
			gbc.gridx = 2;
			subPanel1.add(Frame.createLabel("mm", Frame.fontText, 2, Color.BLACK), gbc);
	
			gbc.gridx = 3;
			IbJLabel heightMesure = Frame.createLabel("xx", 14, 4, Color.GREEN);
			subPanel1.add(heightMesure, gbc);
			heightMesure.setDataItemName("/$WEDGE_COUR/hauteurMesure");
	
			gbc.gridx = 4;
			subPanel1.add(Frame.createLabel("mm", Frame.fontText, 2, Color.BLACK), gbc);
		}

		panel.add(subPanel1);

		return panel;
	}
	/**
	 * Same grid as the wedge panel and bound to the same wedge fields; only the captions differ,
	 * naming the water angle and water path height.
	 */
	private JPanel createWaterPanel() {
		JPanel panel = new TitlePanel("Measure");
		
		GridBagConstraints  gbc = new GridBagConstraints();
		gbc.fill =  GridBagConstraints.HORIZONTAL;
		gbc.insets =  new Insets(5, 10, 5, 10);
		gbc.anchor = GridBagConstraints.WEST;
		
		JPanel subPanel1 = new JPanel(new GridBagLayout());
		subPanel1.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
		subPanel1.setBackground(Color.LIGHT_GRAY);
		subPanel1.setOpaque(true);
		
		{
			gbc.gridy = 1 ;
			gbc.gridwidth = 1; 
	
			subPanel1.add(Frame.createLabel("Water angle", Frame.fontText, 2, Color.BLACK), gbc);
	
			gbc.gridx = 1;
			IbJLabel angle = Frame.createLabel("xx", 14, 4, Color.BLUE);
			gbc.gridx = 1;
			subPanel1.add(angle, gbc);
			angle.setDataItemName("/$WEDGE_COUR/angle");
	
			gbc.gridx = 2;
			subPanel1.add(Frame.createLabel("deg", Frame.fontText, 2, Color.BLACK), gbc);
	
			gbc.gridx = 3;
			IbJLabel angleMesure = Frame.createLabel("xx", 14, 4, Color.GREEN);
			subPanel1.add(angleMesure, gbc);
			angleMesure.setDataItemName("/$WEDGE_COUR/angleMesure");
	
			gbc.gridx = 4;
			subPanel1.add(Frame.createLabel("deg", Frame.fontText, 2, Color.BLACK), gbc);
		}
			
		{
			gbc.gridy = 4 ;
			gbc.gridwidth = 1; 
			gbc.gridx = 0;
			subPanel1.add(Frame.createLabel("Water path height", Frame.fontText, 2, Color.BLACK), gbc);
			
			gbc.gridx = 1;
			IbJLabel height = Frame.createLabel("xx", 14, 4, Color.BLUE);
			gbc.gridx = 1;
			subPanel1.add(height, gbc);
			height.setDataItemName("/$WEDGE_COUR/hauteur");
	
			gbc.gridx = 2;
			subPanel1.add(Frame.createLabel("mm", Frame.fontText, 2, Color.BLACK), gbc);
	
			gbc.gridx = 3;
			IbJLabel heightMesure = Frame.createLabel("xx", 14, 4, Color.GREEN);
			subPanel1.add(heightMesure, gbc);
			heightMesure.setDataItemName("/$WEDGE_COUR/hauteurMesure");
	
			gbc.gridx = 4;
			subPanel1.add(Frame.createLabel("mm", Frame.fontText, 2, Color.BLACK), gbc);
		}

		panel.add(subPanel1);

		return panel;
	}

	/**
	 * Removes the measurement overlays; the checked AppliException is rethrown unchecked.
	 */
	public void validationBeforeQuit() {

		try {
			removeModelSource();
		} catch (AppliException e) {
			throw new RuntimeException(e);
		}

	}
	/**
	 * Restores the echo-max flag captured by doActionPerformed and validates the calibration.
	 * Because currentCalib is nulled here, each call needs a doActionPerformed since the previous
	 * one.
	 */
	public void validationAfterQuit() {
		GateTreatmentPanther.saveAllValuesEchoMax = saveAllValuesEchoMaxOption;
		currentCalib.validCalibration();
		currentCalib=null;
	}

	/**
	 * Unlike validation, restores the echo-max flag from the application options rather than the
	 * captured value, and leaves currentCalib untouched.
	 */
	public void cancel() {
		try {
			GateTreatmentPanther.saveAllValuesEchoMax = M2k.getOptions().getSaveAllValuesEchoMax();
			removeModelSource();
		} catch (AppliException e) {
			throw new RuntimeException(e);
		}
	}


	/**
	 * Overlays created by addModelsource, replaced on each of its calls and dropped by
	 * removeModelSource.
	 */
	List<GraphicValidMeasure> listeValidMeasure = null;

	private boolean isRafSectoriel;

	/**
	 * One measurement array, sized by initTabMeasure, is handed to the wedge calibration and then
	 * set on a GraphicValidMeasure for every source, plotted over shot number and depth, so all of
	 * them receive the same array. Nothing is added when the source manager is null, and a veto
	 * from any setter becomes a RuntimeException.
	 */
	private void addModelsource() {
		listeValidMeasure = new ArrayList<GraphicValidMeasure>();
		SourceManagerR sm = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
		
		if (sm != null){
			double[] tab= initTabMeasure();
			
			try {
				getRafale().getParametresGeneraux().getWedgeCalibration().setTabResultatPortes(tab);
			} catch (PropertyVetoException e1) {
				throw new RuntimeException(e1);
			}

			for (int indSource=0; indSource< sm.getSourceRsLength(); indSource++){
				SourceR s = sm.getSourceRs(indSource);
				try {
					
					{
						String[] dimensions = { "D_numTir", "D_profondeurNum"};
						ModelSourceREx model = ModelSourceREx.createModelSourceR(s, 1000);
						GraphicValidMeasure g = new GraphicValidMeasure(s,
								dimensions);
						g.setMeasure(tab);
						model.setModelND(g);
						listeValidMeasure.add(g);
						s.addModelSourceRs(model);

					}

				} catch (PropertyVetoException e) {
					throw new RuntimeException(e);
				}
			}
		}

	}

	/**
	 * Removes every model whose ModelND is a GraphicValidMeasure, leaving the other models of each
	 * source in place.
	 */
	private void removeModelSource() throws AppliException {
		SourceManagerR sm = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
		if (sm != null){
			
			for (int indSource=0; indSource< sm.getSourceRsLength(); indSource++){
				SourceR s = sm.getSourceRs(indSource);
				try {
					int nbModelSourceR = s.getModelSourceRsLength();
					// A source with no models ends the whole method, so later sources are not
					// scanned and the list is not cleared.
					if (nbModelSourceR==0) {
						return;
					}
					// Walks from the last index down, so removing an entry does not shift the
					// indices still to visit.
					for (int indModel = nbModelSourceR-1; indModel >= 0; indModel--){
						ModelSourceR modelSourceR = s.getModelSourceRs(indModel);
						ModelND model = modelSourceR.getModelND();
						if (model==null) continue;
						if (model instanceof GraphicValidMeasure) {
							s.removeModelSourceRs(indModel);
						}
					}
					
					
					// Cleared during the first source that has models; later iterations find it
					// null.
					if (listeValidMeasure != null){
						listeValidMeasure.clear();
						listeValidMeasure = null;
					}

				} catch (PropertyVetoException e) {
					throw new RuntimeException(e);
				}
			}
		}
		
	
	}
	
	/**
	 * A rafale with at most one sequence counts as sectoral. With no rafale the last computed
	 * value is returned, which is false before any computation.
	 */
	protected boolean isRafaleSectoriel(){
		Rafale raf = getRafale();
		if(raf != null){
			if(raf.getSequencesLength() > 1){
				isRafSectoriel = false;
			}else{
				isRafSectoriel = true;
			}
		}
		
		return isRafSectoriel;
	}

	/**
	 * Sectoral: one slot per shot of the first sequence; otherwise one slot per sequence. Example:
	 * 4 sequences give length 4, and a single sequence of 32 shots gives 32.
	 */
	private double[] initTabMeasure() {
		Sequence [] tabSeq = getRafale().getSequences();
		if(isRafaleSectoriel()){
			return new double[tabSeq[0].getTirs().length];
		}else{
			return new double[tabSeq.length];
		}
	}

}
