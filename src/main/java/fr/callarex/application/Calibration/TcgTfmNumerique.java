/*
 * Runs the TFM variant of the numeric TCG calibration screen. It builds the Swing parts: an
 * undecorated info frame with the editable DAC TFM table, a two-cell viewer (T-scan plus step
 * panels), and a zone panel with threshold, common-threshold and add/remove controls. It also
 * drives the DAC cycle. initDac saves the curves, switches the DAC on and per-column, and redraws
 * on table edits. computeCourbeDac removes the digital gain from the persistent view and runs
 * AlgoDACCurve. programmeCourbeDac writes the curves back and redraws. restoreDac puts back the
 * saved flags and curves. viewInverse, filled by restoreView, is the gain-neutral base that every
 * redraw reads, and progDacEncours silences table-driven redraws while curves are being written.
 */
package fr.callarex.application.Calibration;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.ibswing.IbJButton;
import fr.ralbetor.ibswing.IbJRadioButton;
import fr.ralbetor.ibswing.IbUaJComboBox;
import fr.ralbetor.infobus.SwingPlugger;
import fr.m2m.acquire.ui.AcquireColors;
import fr.m2m.ibswing.IbJSpinnerLight;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.DacNumeriqueZones;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.DacTFMEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.panels.M2mGeneralPanelDefault;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.application.Calibration.algodacnumcurve.AlgoDACCurve;
import fr.callarex.application.Calibration.algodacnumcurve.Curve;
import fr.callarex.application.Calibration.algodacnumcurve.HardwarePropertiesManager;
import fr.callarex.application.Calibration.algodacnumcurve.IbstViewContext;
import fr.callarex.application.Calibration.algodacnumcurve.ImmutableModelImpact;
import fr.callarex.application.Calibration.component.Frame;
import fr.callarex.application.Calibration.component.GainEditor;
import fr.callarex.application.Calibration.component.PanelAscanTfm;
import fr.callarex.application.Calibration.component.PanelEchoDynTfm;
import fr.callarex.application.Calibration.component.PanelTscan;
import fr.callarex.application.Calibration.component.TitlePanel;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.SourceModelAdapter;
import fr.callarex.dacnumeriquezones.ZoneTcgCalib;
import fr.callarex.deviceextend.DacNumTFM;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.m2kihm.M2kIhm;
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
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Specialises TcgNumerique for TFM: zones, thresholds and DAC tables come from the rafale's TFM
 * parameters (getTFMParam) and from the DacNumTFM of the MS8UsMDeviceEx device.
 */
public   class TcgTfmNumerique extends TcgNumerique {
  /**
   * Source manager of the current control configuration, read once when the object is built.
   */
  private final SourceManagerREx src;
  /**
   * True only while programmeCourbeDac writes columns and fires its table event. The table
   * listener checks it so that a whole programming pass ends in one redraw, not one per event.
   */
  private boolean progDacEncours = false;

  public TcgTfmNumerique(final String name) {
    super(name);
    // The cast requires the configuration's source manager to be a SourceManagerREx; any other
    // type throws ClassCastException here.
    src = (SourceManagerREx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
  }

  @Override
  protected JFrame createInfoPanel() {
    // A new plugger is built on each call and given its macro definitions and base path before any
    // data-item-bound component below is created.
    swingPlugger = new SwingPlugger();
    swingPlugger.popMacrosDefs();
    swingPlugger.setRelativeItemBasePath("/"+this.toString());
    swingPlugger.pushMacrosDefs(((ParametresGenerauxEx)getRafale().getParametresGeneraux()).getMacrosDefs());

    // The frame has no window decorations; the title panel receives it through setFrameForMove.
    infoFrame = new JFrame();
    infoFrame.setUndecorated(true);
    infoPanel = new TitlePanel("Information");
    infoPanel.setFrameForMove(infoFrame);
    
      // One entry per table column. Entry 0 stays null, while columns 1 and 2 get unit combos for
      // the G_parcoursSonore and G_dac unit groups, bound to the current position and amplitude
      // units.
      DefaultCellEditor[] cellEditor = new DefaultCellEditor[3];
      cellEditor[0] = null;
      
      IbUaJComboBox ucombo = new IbUaJComboBox();
      ucombo.setUnitGroup("G_parcoursSonore");
      ucombo.setDataItemName("/$ControleCour/currentDacTFMPositionPtCurrentUnit");
      cellEditor[1] =  new DefaultCellEditor(ucombo);
      ucombo = new IbUaJComboBox();
      ucombo.setUnitGroup("G_dac");
      ucombo.setDataItemName("/$ControleCour/currentDacTFMAmplitudePtCurrentUnit");
      cellEditor[2] =  new DefaultCellEditor(ucombo);

      panelTableDacNum = new M2mGeneralPanelDefault();
      
     // The table is bound to the current DAC TFM editing model; initDac later listens to the same
     // model to trigger redraws.
     tableDacNum = panelTableDacNum.addIbJTable(7, 0,
          "/$ControleCour/currentTableModelEditionDacTFM", 
          cellEditor, null, null,
          true, false, false, false, false, false, false, new GridBagConstraints());
      

    // Clicks are routed to the model's column operations (see ActionMouseListenerDacNum).
    tableDacNum.addMouseListener(new ActionMouseListenerDacNum());
     
      // ajoute de la table au panneaux d'information et l'info:
      JPanel tmp = new JPanel();
      tmp.setLayout(new BoxLayout(tmp, BoxLayout.X_AXIS));
      tmp.add(panelTableDacNum);
              tmp.add(Box.createHorizontalStrut(10));
      infoPanel.add(tmp);
      
    // ajout du bouton de validation:
    GridBagConstraints gbc = new GridBagConstraints();
    // creation d un panel qui va contenir les infos
                     gbc.fill = GridBagConstraints.BOTH;
                     gbc.insets = new Insets(5,5,5,5);
                     JPanel subPanel1 = new JPanel(new GridBagLayout());

                     // The panel takes the colour of source 0, the same colour getPanelStep2 uses.
                     Color bgColor = SourceManagerREx.getSourceColor(0);
                     subPanel1.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
                     subPanel1.setBackground(bgColor);
                     subPanel1.setOpaque(true);

                     gbc.gridx = 0;gbc.gridy = 0;

                     subPanel1.add(infoPanel,gbc);

                     // panel contenant le bouton de validation
                     JPanel subPanel2 = new JPanel(new BorderLayout());
                     subPanel2.setOpaque(false);
                      // The validation button is placed at the line end, under the info panel
                      // (gridy 1).
                      subPanel2.add(addButtonValid(), BorderLayout.LINE_END);

                     gbc.gridy = 1;

                     subPanel1.add(subPanel2, gbc);
                     infoFrame.add(subPanel1);

    return infoFrame;

  }

/**
 * Forwards a mouse click to the source table model, passing the mouse button, the clicked column
 * and the selected rows. columnAtPoint returns -1 outside every column, and those clicks are
 * ignored. The cast requires the source model to be a ControleEx.TableModelEditionDacNum.
 */
private class ActionMouseListenerDacNum extends MouseInputAdapter {

    @Override
    public void mouseClicked(MouseEvent e) {
      // Affiche le popup en fonction de la colonne 
      int column = tableDacNum.columnAtPoint(e.getPoint());
      // Si on a cliqué dans l'entéte de la colonne ou en dessous d'une ligne
      if(column!=-1) {
        ((ControleEx.TableModelEditionDacNum)tableDacNum.getTransformedTableModel().getSourceTableModel()).doOperationOnColumn(e.getButton(), column, tableDacNum.getSelectedRows());
      }
    }
  }

  
  //======================= Viewer ===========================
    private DPanelView2D_M2K viewerEchoDynTFM; 
    /**
     * viewerTscan is set in createViewer and viewerEchoDynTFM in getPanelStep2; updateViewer and
     * the threshold listener need both to have run first.
     */
    private DPanelView2D_M2K viewerTscan; 

    /**
     * After the base update, both TFM viewers take the new source as their unit converter
     * provider, so their axes follow that source.
     */
    @Override
    protected void updateViewer(final SourceREx source) {
      super.updateViewer(source);
      viewerEchoDynTFM.getPanelView2D().setUnitsConvertersProvider(source);
      viewerTscan.getPanelView2D().setUnitsConvertersProvider(source);
    }

    /**
     * OK starts disabled and Cancel enabled. The viewer is a 1×2 GridLayout, so the T-scan goes in
     * the left cell and the step panel in the right one by add order; the grid-bag constraints
     * play no part in that layout.
     */
    @Override
    protected void createViewer() {
      btValidation[VALIDATION_OK].setEnabled(false);
      btValidation[VALIDATION_CANCEL].setEnabled(true);

      // mofidication du viewer
      viewer = new JPanel(new GridLayout(1, 2));
      GridBagConstraints gbc = new GridBagConstraints();

      gbc.gridx = 0;gbc.gridy = 0;
      gbc.weightx = 0.5;gbc.weighty = 0.5;
      gbc.fill = GridBagConstraints.BOTH;gbc.anchor = GridBagConstraints.WEST;

      PanelTscan panelTscan = new PanelTscan();
      viewerTscan = panelTscan.get(getIndexSource());
      viewer.add(viewerTscan,gbc);
      gbc.gridx = 1;
      viewer.add(getPanelStepX(), gbc);
      ((JPanel)editor).add(viewer,BorderLayout.CENTER);
    
      activePanelStep1();

    }

    /**
     * On a rebuild (editor already present), the zone list is handed back to the control of
     * settings 0. The zone-set listener and each zone's selected/posY/lngY listeners are added
     * again, and the editor is cleared. removeListeners detaches exactly this set. On the first
     * call only the panel is created. In both cases the gain editor bar is placed at the top.
     */
    @Override
    protected void createEditor() {
      if(editor != null) {
          ReglagesUs rCourActif = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglagesUs(0);
          ControleEx controle = (ControleEx) rCourActif.getControle();
          controle.setPanelListZone(listZone);

          final DacNumeriqueZones dnz = getDacZones();
          if (dnz != null) {
              dnz.addPropertyChangeListener(SourceModelAdapter.PROPERTY_ZONES, zoneListenr);
              ZoneTcgCalib[] tabZone = dnz.getZoneTcgCalibs();
              if (tabZone!=null) {
                  for (int i = 0; i < tabZone.length; i++) {
                    tabZone[i].addPropertyChangeListener("selected", zoneListenr);
                    tabZone[i].addPropertyChangeListener("posY", zoneListenr);
                    tabZone[i].addPropertyChangeListener("lngY", zoneListenr);
                  }
              }
          }
          ((JPanel)editor).removeAll();
      } else {
          editor = new JPanel(new BorderLayout());
      }

      JPanel panelCmd = new JPanel(new FlowLayout(FlowLayout.LEADING,2,1));
      panelCmd.setBackground(AcquireColors.colorBackground);
      ((JPanel)editor).add(panelCmd, BorderLayout.NORTH);
      panelCmd.add(GainEditor.get()); 
      
    }

    //======================== panel 1 ====================================

    @Override
    protected Component getPanelStep1() {
      PanelAscanTfm panAscan = new PanelAscanTfm();
      panelStep1 = panAscan.get(getIndexSource());
      panelStep1.setVisible(false);
      return panelStep1;
    }

    //========================= panel 2 ====================================
        
    @Override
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
      gbc.weightx = .5;
      gbc.weighty = .5;
      panelStep2.add(createZone(),gbc);
      PanelEchoDynTfm panEchoDynTFM = new PanelEchoDynTfm();
      viewerEchoDynTFM = panEchoDynTFM.get(getIndexSource());
      gbc.gridy = 1;
      gbc.weightx = .5;
      gbc.weighty = .5;
      panelStep2.add(viewerEchoDynTFM,gbc);
      infobusListeners.add(panEchoDynTFM.getInfobusListener());
      return panelStep2;
    }

    @Override
    protected JPanel createZone() {
      JPanel panel = new TitlePanel("Zone Configuration");
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.fill = GridBagConstraints.VERTICAL;
      gbc.insets = new Insets(5,10,5,10);
      gbc.anchor = GridBagConstraints.WEST;

      // Gestion de la liste des zones
      JPanel subPanel1 = new JPanel(new BorderLayout());
      subPanel1.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
      subPanel1.setBackground(Color.LIGHT_GRAY);
      subPanel1.setOpaque(true);

      M2k m = (M2k) ApplicationServeur.getApplication();
      M2kIhm ih = (M2kIhm) m.getRoot();
      ReglagesUs rCourActif = ih.getM2kData().getConfigurationDeControle().getReglagesUs(0);
      ControleEx controle = (ControleEx) rCourActif.getControle();

      listZone = createList();
      final JScrollPane scrollPane = new JScrollPane(listZone);
      controle.setPanelListZone(listZone);
      subPanel1.add(scrollPane);

      // Seuil + Boutons 
      JPanel subPanel2 = new JPanel(new GridBagLayout());
      subPanel2.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
      subPanel2.setBackground(Color.LIGHT_GRAY);
      subPanel2.setOpaque(true);

      subPanel2.add(Frame.createLabel("Threshold",Frame.fontSubTitle,SwingConstants.LEFT,Color.BLACK),gbc);

      IbJSpinnerLight threshold = new IbJSpinnerLight();
      // The spinner shares its data item with setThreshold, so the listener below reads the value
      // back from the control rather than from the spinner.
      threshold.setDataItemName("/$ControleCour/thresholdZoneDacTfm");
      // Without a common threshold, only the first selected zone gets the value, because the loop
      // breaks after it. For example, with three zones and only zone 1 selected, zones 0 and 2
      // keep their thresholds. With a common threshold, every zone gets it. Without zones the
      // listener returns early. A veto is rethrown unchecked.
      threshold.addChangeListener(new ChangeListener() {
          public void stateChanged(ChangeEvent e) {
              final DacNumeriqueZones zone = ((RafaleEx)getRafale()).getTFMParam().getDacNumeriqueZones();
              if (zone == null)
                  return;
              try {
                  double threshold = controle.getThresholdZoneDacTfm();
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
                  // Repaints the echo-dynamic view so the new threshold shows at once.
                  viewerEchoDynTFM.validate();
                  viewerEchoDynTFM.repaint();
              } catch (PropertyVetoException e1) {
                  throw new RuntimeException(e1);
              }
          }
      });

      subPanel2.add(threshold,gbc);

      subPanel2.add(Frame.createLabel("%",Frame.fontText, SwingConstants.LEFT,Color.BLACK), gbc);

      IbJRadioButton jRB = Frame.createRadioButton("Apply all",Frame.fontText, SwingConstants.LEFT);
      subPanel2.add(jRB,gbc);
      jRB.setDataItemName("/$ControleCour/thresholdCommonZoneDacTfm");
      // Stores the common-threshold flag. Turning it on copies the control's current threshold
      // into every zone. Turning it off changes no zone, so each keeps the last common value until
      // edited.
      jRB.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
              final DacNumeriqueZones zone = ((RafaleEx)getRafale()).getTFMParam().getDacNumeriqueZones();
              boolean thresholdCommon = ((IbJRadioButton)e.getSource()).isSelected();
              try {
                  zone.setIsCommonThreshold(thresholdCommon);
                  if (thresholdCommon) {
                    double threshold = controle.getThresholdZoneDacTfm();
                    for (int i = 0; i < zone.getZoneTcgCalibsLength(); i++) {
                         zone.getZoneTcgCalibs(i).setThreshold(threshold);
                    }
                  }
              } catch (PropertyVetoException e1) {
                  throw new RuntimeException(e1);
              }
          }
      });

      // These buttons have no listener in this code; they are only bound to the ControleEx
      // add-zone and remove-zone data items.
      IbJButton addButton = Frame.createButton("Add zone",Frame.fontText, SwingConstants.LEFT);
      addButton.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.DacTFMAjouterZone.$ControleCour");
      subPanel2.add(addButton,gbc);

      IbJButton supButton = Frame.createButton("Sup zone",Frame.fontText, SwingConstants.RIGHT);
      supButton.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.DacTFMSupprimerZone.$ControleCour");
      subPanel2.add(supButton,gbc);

      panel.add(subPanel1,BorderLayout.CENTER);
      panel.add(subPanel2, BorderLayout.SOUTH);

      return panel;
    }
    
    @Override
  protected void setThreshold(double t) throws PropertyVetoException {
  	getReglageActif().getControle().setThresholdZoneDacTfm(t);
  }

    @Override
    protected DacNumeriqueZones getDacZones() {
        if (((RafaleEx)getRafale()).getTFMParam().getDacNumeriqueZones() == null) {
            try {
              ((RafaleEx)getRafale()).getTFMParam().setDacNumeriqueZones(ConfigurationdecontroleFactory.createDacNumeriqueZones());
            } catch (PropertyVetoException e) {
              throw new RuntimeException(e);
            }
        }
        return ((RafaleEx)getRafale()).getTFMParam().getDacNumeriqueZones();
      }

    //========================== Dac ===========================
    
  short[][]   viewAdjust = null;
  /**
   * Persistent view with the digital gain removed by restoreView, indexed [column][line]. redraw
   * reads it and never writes it, so each redraw starts again from the same base.
   */
  private int[][]    viewInverse;

  /**
   * Depth and gain tables taken from cloneAllCurve in saveCourbeDac, and written back by
   * restoreCourbeDac.
   */
  private double[][]  listProfs;
  private double[][]  listGains;

  @Override
  protected void initDac() throws PropertyVetoException, AppliException {
    RafaleEx raf = (RafaleEx)getRafale();
    //on saugegarde les courbes 
    saveCourbeDac();
    dacActive = raf.getTFMParam().getDacTFM().getActif();
    dacCommon = raf.getTFMParam().getDacTFM().getCommune();
    if (!dacActive) {
        raf.getTFMParam().getDacTFM().setActif(true);
        resetCourbeDac();
    }
    raf.getTFMParam().getDacTFM().setCommune(false);
        ((ControleEx)getReglageActif().getControle()).getCurrentTableModelEditionDacTFM().addTableModelListener( dacTableListener = new TableModelListener() {
        public void tableChanged(final TableModelEvent e) {
          if (progDacEncours || !isMemoDone())
            return;
          redraw();
        }});
  }

  /**
   * Fills viewInverse from getViewPersistanceToCompute and removes the digital gain in place. With
   * no persistent view it returns, leaving viewInverse null, so redraw also does nothing.
   */
  private void restoreView() {
   	RafaleEx raf = (RafaleEx)getRafale();
    MS8UsMDeviceEx hardDesc = (MS8UsMDeviceEx) raf.getAppareil();
    DacNumTFM dacNum = hardDesc.getDacNumTFM();

    viewInverse = getViewPersistanceToCompute();
    // pas de vue persistante a inverser
    if (viewInverse == null)
        return;
    
    double gainToAdd = 0.0;
    // Extra gain in dB read from a system property. When unset it adds 0. A non-numeric value
    // makes parseDouble throw NumberFormatException.
    String gainStr = System.getProperty("fr.m2m.acquire.TFMProcess.parameters.DigitalGainTreatment_TFM_dB");
    if (gainStr!=null)
    	gainToAdd = Double.parseDouble(gainStr);

        double gainNum;
    try {
     gainNum = hardDesc.getGainNumerique(0)+gainToAdd;
    } catch (AppliException e) {
      throw new RuntimeException(e);
    }
    // The coefficient uses the gain of channel 0 plus the extra dB; redraw computes the same value
    // so its forward pass matches this inverse pass.
    double coeff = MS8UsMDeviceEx.computeCoeffGainNumerique(gainNum);
    int tfmWidth = viewInverse.length;
    int tfmHeight = viewInverse[0].length;

    int vLin[] = new int[tfmWidth*tfmHeight]; 
    // passe en lineaire
    for(int ligne = 0;ligne<tfmHeight;ligne++){
      int offset = ligne*tfmWidth;
      for(int col = 0;col < tfmWidth;col++)
        vLin[offset+col] = viewInverse[col][ligne];
    }

    // applique le gain
    dacNum.computeImageInverseForSalvo(0,vLin,coeff, true);

    // repasse 2D
    for(int ligne = 0;ligne<tfmHeight;ligne++) {
      int offset = ligne*tfmWidth;
      for(int col = 0;col < tfmWidth;col++){
        viewInverse[col][ligne] = vLin[offset+col];
      }
    }

  }

  @Override
  protected void redraw() {
    if (viewInverse==null)
        return;
    RafaleEx raf = (RafaleEx)getRafale();
    MS8UsMDeviceEx hardDesc = (MS8UsMDeviceEx) raf.getAppareil();
    DacNumTFM dacNum = hardDesc.getDacNumTFM();
    int tfmWidth = viewInverse.length;
    int tfmHeight = viewInverse[0].length;
    int vLin[] = new int[tfmWidth*tfmHeight]; 

    double gainToAdd = 0.0;
    String gainStr = System.getProperty("fr.m2m.acquire.TFMProcess.parameters.DigitalGainTreatment_TFM_dB");
    if (gainStr!=null)
    	gainToAdd = Double.parseDouble(gainStr);

        double gainNum;
    try {
     gainNum = hardDesc.getGainNumerique(0)+gainToAdd;
    } catch (AppliException e) {
      throw new RuntimeException(e);
    }
    double coeff = MS8UsMDeviceEx.computeCoeffGainNumerique(gainNum);
    // passe en lineaire
    for(int ligne = 0;ligne<tfmHeight;ligne++){
      int offset = ligne*tfmWidth;
      for(int col = 0;col < tfmWidth;col++)
        vLin[offset+col] = viewInverse[col][ligne];
    }

    // applique le gain
    dacNum.computeImageForSalvo(0,vLin,coeff, true);

    // repasse 2D et limit les valeures
    viewAdjust = new short[tfmWidth][tfmHeight];
    for(int ligne = 0;ligne<tfmHeight;ligne++) {
      int offset = ligne*tfmWidth;
      for(int col = 0;col < tfmWidth;col++){
        int value = vLin[offset+col];
        if (value > 32767)
          value = 32767;
        if (value < -32768)
          value = -32768;
        viewAdjust[col][ligne] = (short) value;
      }
    }

    setViewPersistance(viewAdjust);
  }

  @Override
  protected void restoreDac() throws PropertyVetoException, AppliException {
    RafaleEx raf = (RafaleEx)getRafale();
    raf.getTFMParam().getDacTFM().setActif(dacActive);
    raf.getTFMParam().getDacTFM().setCommune(dacCommon);
    restoreCourbeDac();
  }

 	/**
 	 * Passes the arrays kept by saveCourbeDac back to the DAC as its depth and gain columns.
 	 */
 	private void restoreCourbeDac() throws PropertyVetoException, AppliException {
         RafaleEx raf = (RafaleEx)getRafale();
         raf.getTFMParam().getDacTFM().setTabProfParColonnes(listProfs);
        raf.getTFMParam().getDacTFM().setTabGainParColonnes(listGains);
        }
/**
 * cloneAllCurve returns the tables grouped by kind; IdxProf and IdxGain pick the depth and gain
 * tables.
 */
private void saveCourbeDac() throws PropertyVetoException {
    RafaleEx raf = (RafaleEx)getRafale();
    DacTFMEx d = (DacTFMEx)raf.getTFMParam().getDacTFM();
    double t[][][] = d.cloneAllCurve();
    listProfs = t[DacTFMEx.IdxProf];
    listGains = t[DacTFMEx.IdxGain];
  }

	// reset du dac a 0 
	@Override
	protected void resetCourbeDac() {
        	RafaleEx raf = (RafaleEx)getRafale();
          double p[][] = raf.getTFMParam().getDacTFM().getTabProfParColonnes();
          double g[][] = raf.getTFMParam().getDacTFM().getTabGainParColonnes();

          if ((p!=null)&&(g!=null)) {
            for (int i=0; i<p.length; i++)
              for (int j=0; j<p[i].length; j++) {
                p[i][j] = j;
                g[i][j] = 0.0;
              }
            ((DacTFMEx)raf.getTFMParam().getDacTFM()).programmerDac();
          }
      }

  @Override
  protected void programmeCourbeDac(final List<Curve> curve) {
      if (curve == null)
          return;
      RafaleEx raf = (RafaleEx)getRafale();

      try {
          progDacEncours = true;
          for (Curve c : curve) {
              int id = c.getIdTir();
              int nbPt = c.getNbPoints();
              double p[] = new double[nbPt];
              double g[] = new double[nbPt];
              for(int i = 0; i < nbPt; i++) {
                    p[i] = c.getTofs().get(i).doubleValue();
                    if(i > 0 ){
                        p[i] += offsetTfmProf();
                    }
                    g[i] = c.getGains().get(i).doubleValue();
              }
                ((DacTFMEx)raf.getTFMParam().getDacTFM()).setTabProfColonneAt(id, p);
                ((DacTFMEx)raf.getTFMParam().getDacTFM()).setTabGainColonneAt(id, g);
          }
          ((DacTFMEx)raf.getTFMParam().getDacTFM()).programmerDac();
          ((ControleEx)getReglageActif().getControle()).getCurrentTableModelEditionDacTFM().fireTableDataChanged();
      } catch (PropertyVetoException e1) {
          throw new RuntimeException(e1);
      } finally {
          progDacEncours = false;
          redraw();
      }
  }

  //=========================== Calcule Dac =======================================
  @Override
  protected List<Curve> computeCourbeDac() {
      restoreView();
      RafaleEx raf = (RafaleEx) getRafale();
      DacNumeriqueZones zone = getDacZones();

      double start = 0;
      AlgoDACCurve.get().setTfmProfMax(raf.getTFMParam().getZoneMaxY());

      // Depth step per image line, for example (50 - 10) / 400 = 0.1 per point.
      double dt = (raf.getTFMParam().getZoneMaxY() - raf.getTFMParam()
              .getZoneMinY())
              / (double) raf.getTFMParam().getZoneHeightPt();
      int countMax = 32;
      short ampRef = (short) ampPc2Bin(80.0);
      // Only zone 0's threshold is used, so at least one zone must exist.
      double threshold = ampPc2Bin(zone.getZoneTcgCalibs(0).getThreshold());
      double fc = SourceManagerREx.getFrequenceCentraleProbe();

      // The probe frequency is rounded before scaling, for example 4.7 becomes 5, giving 5e6,
      // which deltaTof then divides.
      double transducerCentralFrequency = Math.round(fc) * 1e6;

      double deltaTof = HardwarePropertiesManager.getRatioDeltaTofTCG()
              * (1.0 / transducerCentralFrequency);
      List<Curve> oldDacCurve = getCurves();
      List<ZoneTcgCalib> listZones = getZones();

      int viewPersistence[][] = getViewPersistanceToCompute();
      // The TCG column count is set to the zone width, which matches the one-curve-per-column
      // layout built by getCurves.
      HardwarePropertiesManager.setCountOfColumnTcgMax( raf
              .getTFMParam().getZoneWidthPt());

      List<Curve> dacCurve = null;
      if (viewPersistence != null) {
          dacCurve = AlgoDACCurve.get().compute_DAC_TFM(
                  new ImmutableModelImpact(), new IbstViewContext(raf),
                  viewPersistence, 1, listZones, start, dt, ampRef, threshold,
                  false, oldDacCurve, deltaTof, countMax);
      }
      return dacCurve;
  }

  /**
   * Minimum Y of the TFM zone: the depth offset between the DAC tables (absolute) and Curve values
   * (relative to the zone).
   */
  private final double offsetTfmProf() {
      RafaleEx raf = (RafaleEx)getRafale();
      return raf.getTFMParam().getZoneMinY();
  }

  /**
   * Builds one Curve per column, with ids 0 to zoneWidthPt-1, from the DAC tables; both tables
   * need at least that many rows. Returns an empty list if either table is null.
   */
  private final List<Curve> getCurves() {
      RafaleEx raf = (RafaleEx)getRafale();
    List<Curve> curve = new ArrayList<Curve>();
    int nbTir = raf.getTFMParam().getZoneWidthPt();
    double p[][] = raf.getTFMParam().getDacTFM().getTabProfParColonnes();
    double g[][] = raf.getTFMParam().getDacTFM().getTabGainParColonnes();

    if ((p!=null)&&(g!=null)) {
      for(int id = 0; id < nbTir; id++) {
        double profs[] = p[id];
        double gains[] = g[id];
        curve.add(setCurve(id,profs,gains));
      }
    }
    return curve;
  }

  @Override
  protected Curve setCurve(int idTir, double[] profs, double[] gains) {
      Curve c = new Curve();
      int nbPt = profs.length;
      c.setNbPoints(nbPt);
      c.setIdTir(idTir);
      c.getTofs().add(Double.valueOf(profs[0]));
      c.getGains().add(Double.valueOf(gains[0]));
      // A depth below the zone minimum is clamped to 0.
      for(int i = 1; i < nbPt; i++) {
          double p = profs[i] - offsetTfmProf();
          if(p < 0.0) {
              p = 0.0;
          }
          c.getTofs().add(Double.valueOf(p));
          c.getGains().add(Double.valueOf(gains[i]));
      }
      return c;
  }

  //=========================== Liste =============================================
  @Override
  protected void removeListeners() {
      final DacNumeriqueZones dnz = getDacZones();
      dnz.removePropertyChangeListener(SourceModelAdapter.PROPERTY_ZONES, zoneListenr);
      ZoneTcgCalib[] tabZone = dnz.getZoneTcgCalibs();
      if (tabZone!=null) {
          for (int i = 0; i < tabZone.length; i++) {
            tabZone[i].removePropertyChangeListener("selected", zoneListenr);
            tabZone[i].removePropertyChangeListener("posY", zoneListenr);
            tabZone[i].removePropertyChangeListener("lngY", zoneListenr);
          }
      
      }

      ((ControleEx)getReglageActif().getControle()).getCurrentTableModelEditionDacTFM().removeTableModelListener(dacTableListener);
      dacTableListener=null;
  }
}
