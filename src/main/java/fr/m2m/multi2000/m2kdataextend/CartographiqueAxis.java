/*
 * Runs a modal editor for the positioning of one inspection configuration, with a 3D preview of
 * all markers and probes. It covers the specimen origin, the carto trajectory, the stage offsets
 * and the per-salvo probe offsets and orientation. display snapshots the piece, stage and probe
 * references of the first ControleEx, builds the specimen, scan, probe and 3D panels, then loops
 * on an OK/Cancel dialog. Each widget writes straight into the live ControleEx or the acquisition
 * scenario, raises the shared flags oneChangeAtLeast and oneChangeNeedCiva, and calls
 * updateControle or updateReperePos to move the 3D markers and refresh dependent models. Cancel
 * restores the snapshots; OK copies the references to the settings control in acquisition mode, or
 * otherwise reapplies CIVA and rebuilds transducers and coder presets, stopping and restarting
 * data download around that work.
 */
package fr.m2m.multi2000.m2kdataextend;

import fr.m2m.lib.java.util.StringLibTools;
import fr.pelnenia.ceaaccess.iv3d.IV3DListOfProbesWrapper;
import fr.pelnenia.ceaaccess.v3d.V3DListOfProbesWrapper;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.dimension.ModelND;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.ibswing.IbJComboBox;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.ArraySelection;
import fr.ralbetor.javax.swing.ArraySelectionEnable;
import fr.ralbetor.javax.swing.DJTable;
import fr.m2m.external.graphic3d.Reperes3D;
import fr.m2m.external.graphic3d.Viewer3d;
import fr.m2m.external.graphic3d.Zone3D;
import fr.m2m.external.graphic3d.Zone3DCylindre;
import fr.m2m.external.graphic3d.Zone3DDisque;
import fr.m2m.external.graphic3d.Zone3DPlane;
import fr.m2m.ibswing.IbJSpinnerLight;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.maths.geom3D.Point3D;
import fr.m2m.lib.maths.geom3D.Point3DPolar;
import fr.m2m.lib.maths.geom3D.Transformation3D;
import fr.m2m.maths.PolarCartoUtil;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ModelCAO2D;
import fr.m2m.multi2000.configurationdecontrole.PositionCentreSonde;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReperePiece;
import fr.m2m.multi2000.configurationdecontrole.ReperePlatine;
import fr.m2m.multi2000.configurationdecontrole.RepereSonde;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReperePieceEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.reference.ProbeReference;
import fr.m2m.multi2000.reference.ReferenceManager;
import fr.m2m.multi2000.reference.SpecimenReference;
import fr.callarex.acquisition.ResultatAcquisition;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.application.VueDynamique;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.configurationdecontroleextend.TrajectoireEx;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.sourcemanagerextend.SourceEx;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerr.ModelSourceR;
import fr.callarex.sourcemanagerrextend.ModelTscan;
import fr.callarex.sourcemanagerrextend.ModelTscanRefSegment;
import fr.callarex.sourcemanagerrextend.ModelVscanCorrected;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.sourcemanagerrextend.SourceREx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;

public class CartographiqueAxis
{

  /**
   * Localized strings for titles, column headers and error messages, looked up by key from a
   * bundle tied to this class.
   */
  private final static DresourceBundle res = DresourceBundle.getBundle(CartographiqueAxis.class);

  /**
   * Configuration being edited, set by display from the first array element and read by every
   * listener and model. It stays null until display runs, which is why updateControle returns at
   * once in that case.
   */
  private ControleEx controleEx = null;
  private JPanel panSchema = null;
  /**
   * Table model of the salvos; it must exist before getPanelSonde wraps it in a table and before
   * updateUnits asks it for the axis units.
   */
  private GeneratedListModel listModelRafaleDisponible = null;

  /**
   * Raised by any edit that really changes a value, reset at the start of each display and
   * returned to the caller as its result.
   */
  private boolean oneChangeAtLeast = false;

  /**
   * Raised by edits that require the configuration to be pushed to CIVA again. display also raises
   * it on OK when a change occurred and the setup was flagged as CIVA-dependent.
   */
  private boolean oneChangeNeedCiva = false;

  /**
   * Salvo labels shown in the first table column, indexed by row; they are only read when there is
   * more than one salvo.
   */
  private String[] nameRafale = null;
  /**
   * Fixed at construction. When true, orientation controls are locked, trajectory edits also
   * update the acquisition result, and OK copies references instead of reapplying CIVA.
   */
  private boolean acquisition = false;
  /**
   * Spinner models for the stage offsets. updateReperePos writes the current offsets into them, so
   * getPanelSonde, which creates them, has to run before the first updateReperePos.
   */
  SpinnerNumberModel platineScanModel;
  SpinnerNumberModel platineIncModel;
  /**
   * Unit labels for the stage-offset spinners and the trajectory grid; updateUnits switches all
   * four between millimetres and degrees.
   */
  private JLabel unitBalayage;
  private JLabel unitIncrement;
  private JLabel unitBalayageScanPanel;
  private JLabel unitIncrementScanPanel;

  /**
   * Kept so the scanning-orientation listener can revalidate and repaint the probe panel after the
   * table contents change.
   */
  private JPanel panelSonde;

  /**
   * Primary trajectory fields for start, end and step; each commits into the scenario's primary
   * trajectory.
   */
  private JTextField scanningStart;
  private JTextField scanningEnd;
  private JTextField scanningStep;

  /**
   * Secondary (increment) trajectory fields, mirroring the scanning ones but acting on the
   * secondary trajectory.
   */
  private JTextField incrementStart;
  private JTextField incrementEnd;
  private JTextField incrementStep;
  private JCheckBox incrementEnable;
  /**
   * Its state is copied to controleEx.setCivaUpdate each time OK is pressed, in both modes.
   */
  private JCheckBox civaUpdate;

  public CartographiqueAxis(boolean acqui)
  {
    super();
    // The mode chosen here applies to every later display call on this instance.
    acquisition = acqui;
  }

  /**
   * @param controle
   * @param nameRafale
   * @return if any changes.
   * @throws PropertyVetoException
   */
  public boolean display(ControleEx[] controle, String[] nameRafale) throws PropertyVetoException
  {
    // Only the first configuration is edited, and only its zone 0 is read below.
    controleEx = controle[0];
    // The flags are per dialog session, so a reused instance starts clean.
    oneChangeAtLeast = false;
    oneChangeNeedCiva = false;

    this.nameRafale = nameRafale;
    if (acquisition)
    {
      // Marks that offsets are being edited during acquisition. The outer finally clears it on
      // every exit, including exceptions and the early return.
      M2k.modifOffsetsEncours = true;
    }
    try
    {
      // Snapshots are copied with setEqualTo so Cancel can put the live references back, since the
      // widgets mutate the live objects directly.
      reperePlatineSave = ConfigurationdecontroleFactory.createReperePlatine();
      reperePlatineSave.setEqualTo(controleEx.getReperePlatine());

      reperePieceSave = ConfigurationdecontroleFactory.createReperePiece();
      reperePieceSave.setEqualTo(controleEx.getReperePiece());

      // CIVA recomputation is deemed necessary when the piece CIVA type is anything but 0 or 1, or
      // when any salvo has a setting type outside 0, 2 and 3. For instance, a piece type of 6 is
      // enough on its own.
      boolean computeCivaIfChange = false;
      if (reperePieceSave.getTypePieceCiva() != 1
          && reperePieceSave.getTypePieceCiva() != 0)
      {
        computeCivaIfChange = true;
      }
      int nbRaf = controleEx.getControleZones(0).getRafalesLength();
      // One probe snapshot per salvo of zone 0, in salvo order, matching the restore loop on
      // Cancel.
      repereSondesSave = new RepereSonde[nbRaf];
      for (int i = 0; i < nbRaf; i++)
      {
        repereSondesSave[i] = ConfigurationdecontroleFactory.createRepereSonde();
        repereSondesSave[i].setEqualTo(controleEx.getControleZones(0).getRafales(i).getRepereSonde());
        int typeReglage = controleEx.getControleZones(0).getRafales(i).getParametresGeneraux().getTypeReglage();
        if (typeReglage != 0
            && typeReglage != 3
            && typeReglage != 2)
        { // /TODO mieux faire le test
          computeCivaIfChange = true;
        }
      }

      // Built before the panels, since getPanelSonde puts it in its table and listeners in the
      // other panels refresh it.
      listModelRafaleDisponible = new GeneratedListModel();

      JPanel panMain = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
      // The order matters. getPanelScan and getPanelSonde create the unit labels, text fields and
      // spinner models that are touched by updateReperePos, called from getPanelSchema, and by the
      // spinner listeners it triggers. getPanelPiece reads reperePieceSave, which is set above.
      JPanel panHaut = getPanelPiece();
      panelSonde = getPanelSonde();
      JPanel panScan = getPanelScan();
      panSchema = getPanelSchema(controleEx, controle[0].getControleZones(0).getRafales());

      JPanel panDroite = new M2mJPanel(new BorderLayout(0, 5));
      panDroite.add(panHaut, BorderLayout.NORTH);
      panDroite.add(panScan, BorderLayout.CENTER);
      panDroite.add(panelSonde, BorderLayout.SOUTH);

      panMain.add(panSchema);
      panMain.add(panDroite);

      // Sets the initial mm or degree labels now that all labels exist.
      updateUnits();

      // The dialog is shown again only when OK is pressed outside acquisition and either CIVA
      // rejects the new placement or an AppliException interrupts the validation. The edits remain
      // in place for another try.
      boolean cartoOk = false;
      while (!cartoOk)
      {
        // Blocks until the user closes the dialog; the same panel, with its live state, is reused
        // on each pass.
        int result = MJOptionPane.showConfirmDialog(ApplicationServeur.getApplication().getMainComponent(), panMain,
            res.getString("offsetCartoTitle"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);

        // Closing the dialog any other way than OK discards the edits.
        if (result != JOptionPane.OK_OPTION)
        {
          // on restaure les anciennes valeurs.

          controleEx.getReperePlatine().setEqualTo(reperePlatineSave);
          // The piece reference and each salvo's probe reference are put back from the snapshots,
          // after the stage reference just above.
          controleEx.getReperePiece().setEqualTo(reperePieceSave);
          for (int i = 0; i < nbRaf; i++)
          {
            controleEx.getControleZones(0).getRafales(i).getRepereSonde().setEqualTo(repereSondesSave[i]);
          }
          // fin restauration.
          for (int i = 0; i < tabProbe.length; i++)
          {
            // The probe wrappers are removed from the 3D scene and the viewer is emptied on each
            // exit path, so the next display starts from a fresh scene.
            viewer.getCEA3D().removeV3dObject(tabProbe[i]);
          }
          viewer.removeAll();

          // Leaves the loop; the method then returns oneChangeAtLeast after the outer finally
          // runs.
          break;
        }
        else
        {// validate
          // The download state is captured before any change so the finally block knows whether to
          // restart it.
          boolean started = DataDownloadAdapter.getInstance().isStarted();
          try
          {
            controleEx.setCivaUpdate(civaUpdate.isSelected());// TODO
            // mettre
            // cela
            // dans une
            // autre
            // zone...

            if (acquisition)
            {
              if (oneChangeAtLeast)
              {

                // on recopie les reperes du souhaite dans la configuration.
                Controle controleReglage = getRoot().getM2kData().getConfigurationDeControle().getReglagesUs(0)
                    .getControle();
                // In acquisition, changed references are copied into the control of the first
                // settings entry of the configuration.
                ReferenceManager.copyReperes(controleReglage, controleEx);
              }

              for (int i = 0; i < tabProbe.length; i++)
              {
                viewer.getCEA3D().removeV3dObject(tabProbe[i]);
              }
              viewer.removeAll();
              // Returning here skips the transducer and coder updates below. The inner finally
              // still restores checkSource, and the outer one clears modifOffsetsEncours.
              return oneChangeAtLeast;// on sort de la boucle.
            }
            else
            {
              if (started)
              {
                // Download is stopped while references are applied, and restarted in the finally
                // block if it had been running.
                DataDownloadAdapter.getInstance().stop();
              }

              // on ne teste pas l'appartenance de la sonde ettre la platine.
              ReglagesUsEx.checkSource = false;
              // A change on a setup flagged as CIVA-dependent forces CIVA reapplication, even when
              // no individual edit asked for it.
              if (oneChangeAtLeast && computeCivaIfChange)
              {
                oneChangeNeedCiva = true;
              }

              boolean sortieOk = true;
              if (oneChangeNeedCiva)
              {
                // A false result means the new probe placement was refused. The error is shown and
                // cartoOk stays false, so the dialog reopens with the current edits.
                if (!SpecimenReference.applyToCiva(controleEx, oneChangeNeedCiva, true))
                {
                  JOptionPane.showMessageDialog(null, res.getString("ProbeOutside"),
                      res.getString("offsetCartoTitle"), JOptionPane.ERROR_MESSAGE);
                  sortieOk = false;
                }

              }
              if (sortieOk)
              {
                // The scene is cleared only on success; after a refusal it stays in place for the
                // next pass of the dialog.
                for (int i = 0; i < tabProbe.length; i++)
                {
                  viewer.getCEA3D().removeV3dObject(tabProbe[i]);
                }
                viewer.removeAll();

                cartoOk = true;
              }
            }

            // mise a jour des traducteurs
            Rafale[] tabRaf = controleEx.getControleZones(0).getRafales();
            // Each salvo's transducer map is reset so it is rebuilt from the new references; this
            // runs even when CIVA refused the placement.
            for (int numRaf = 0; numRaf < tabRaf.length; numRaf++)
            {
              RafaleEx rafex = (RafaleEx) tabRaf[numRaf];
              rafex.resetTraducteurMap(); // to force
              // re-creation...
            }

            SourceManagerREx srcManager = (SourceManagerREx) ConfigurationDeControle.getConfigurationDeControle(
                controleEx).getSourceManagerR();
            // Rebuilds every transducer of the source manager from the reset maps.
            srcManager.updateAllTraducteurs();

            // Update des coder
            ParametresMecaniqueEx paramMeca = (ParametresMecaniqueEx) ConfigurationDeControle
                .getConfigurationDeControle(controleEx).getParametresMecanique();
            // Coder presets are recomputed, as they depend on the mechanical references that may
            // just have been edited.
            paramMeca.updateCoderPresets();
          }
          catch (AppliException ae)
          {
            // The error is reported; cartoOk is unchanged, so outside acquisition the dialog is
            // shown again.
            ae.process();
          }
          finally
          {
            if (started && !acquisition)
            {
              // Restarts acquisition download only if it was running before OK and the dialog is
              // not in acquisition mode.
              try
              {
                // on applique toutes les modifications.
                DataDownloadAdapter.getInstance().start();
              }
              catch (AppliException ex)
              {
                ex.process();
              }
            }
            // Runs on every path, including the early return in acquisition mode.
            ReglagesUsEx.checkSource = true;
          }
        }
      }
    }
    finally
    {
      M2k.modifOffsetsEncours = false;
    }

    // Reached after Cancel, or after a successful OK outside acquisition.
    return oneChangeAtLeast;
  }

  /**
   * Global interface instance from M2k, used here for the data model, the settings and the source
   * managers.
   */
  private M2kIhmEx getRoot()
  {
    return M2k.getIhmStatic();
  }

  /**
   * Builds the carto section: a title, the start/end/step grid for both trajectories and the
   * scanning orientation radio pair. The field values come from the acquisition scenario, not from
   * controleEx.
   */
  private JPanel getPanelScan()
  {
    M2mJPanel panelScan = new M2mJPanel(new BorderLayout());
    Box box = Box.createVerticalBox();
    panelScan.add(box);

    // The dot uses the same color as the carto marker in the 3D view, linking the section to that
    // marker.
    JLabelRond label = new JLabelRond();
    label.color = Reperes3D.ETypeRepere.RepereCarto.getColor();
    label.setPreferredSize(new Dimension(20, 20));
    M2mJPanel panTitre = new M2mJPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
    panTitre.add(label);

    JLabel labTitre = new JLabel(res.getString("Scan_title"));
    labTitre.setFont(labTitre.getFont().deriveFont(Font.BOLD));
    panTitre.add(labTitre);
    box.add(panTitre);

    M2mJPanel panScanX = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT, 20, 5));
    JLabel lab = new JLabel("Scanning orientation");
    panScanX.add(lab);

    final JRadioButton buttScanAlong = new JRadioButton("Along");
    panScanX.add(buttScanAlong);

    final JRadioButton buttScanAcross = new JRadioButton("Across");
    panScanX.add(buttScanAcross);

    // Orientation is locked when the snapshot's coordinate type is 2, or when its CIVA type is 6
    // with coordinate type 1, and it is locked in acquisition as well further down.
    if (reperePieceSave.getTypeCoord() == 2)
    {
      buttScanAlong.setEnabled(false);
      buttScanAcross.setEnabled(false);
    }
    else
    {
      if (reperePieceSave.getTypePieceCiva() == 6
          && reperePieceSave.getTypeCoord() == 1)
      {
        // on ne peut changer l'orientation du scaning dans le cas d'un panneaux
        // de reaction avec les conventions CIVA.
        buttScanAlong.setEnabled(false);
        buttScanAcross.setEnabled(false);
      }
      else
      {
        buttScanAlong.setEnabled(true);
        buttScanAcross.setEnabled(true);
      }
    }
    ButtonGroup bGroup = new ButtonGroup();
    bGroup.add(buttScanAlong);
    bGroup.add(buttScanAcross);
    // The initial selection is read from the current reference before the listener is attached, so
    // it does not count as an edit.
    boolean along = ReferenceManager.isScanningAlong(VueDynamique.getModelUs(), controleEx);
    if (along)
    {
      buttScanAlong.setSelected(true);
    }
    else
    {
      buttScanAcross.setSelected(true);
    }

    if (acquisition)
    {
      buttScanAlong.setEnabled(false);
      buttScanAcross.setEnabled(false);
    }

    // A ChangeListener on a radio button also fires for arming, pressing and rollover, so the
    // handler compares the selection with the stored orientation and acts only on a real toggle.
    // Listening on Along alone is enough, because picking Across deselects Along through the
    // group.
    buttScanAlong.addChangeListener(new ChangeListener()
    {

      public void stateChanged(ChangeEvent e)
      {
        boolean along = buttScanAlong.isSelected();
        boolean isAlong = ReferenceManager.isScanningAlong(VueDynamique.getModelUs(), controleEx);
        if (isAlong != along)
        {
          ReferenceManager.setScanningAlong(VueDynamique.getModelUs(), controleEx, along);

          // Offsets and units shown in the table depend on the orientation, and updateControle
          // then moves the 3D markers and probes to match.
          listModelRafaleDisponible.fireTableDataChanged();
          oneChangeAtLeast = true;

          oneChangeNeedCiva = true;
          updateControle();
          panelSonde.validate();
          panelSonde.repaint();
        }

      }
    });

    ClassLoader cl = getClass().getClassLoader();
    String resourcePath = "fr/callarex/images/";
    // Row icons are loaded from the classpath, from the application image folder.
    URL url = cl.getResource(resourcePath + "scan_line.png");
    ImageIcon icon = new ImageIcon(url);
    JLabel scanLine = new JLabel(icon);
    // Number of columns shown by each numeric field.
    int textWidth = 8;

    // Panel de trajectoire
    JPanel panTraj = new JPanel(new GridBagLayout());
    // Grid layout: row 0 holds headers in columns 2 to 4, row 1 is the scan trajectory and row 2
    // the increment trajectory. Column 0 holds an icon, column 1 a label and column 5 the unit.
    GridBagConstraints gbc = new GridBagConstraints();
    box.add(panTraj);
    gbc.gridy = 0;
    gbc.gridx = 2;
    panTraj.add(new JLabel("Start"), gbc);
    gbc.gridx++;
    panTraj.add(new JLabel("End"), gbc);
    gbc.gridx++;
    panTraj.add(new JLabel("Step"), gbc);
    gbc.gridy++;
    gbc.gridx = 0;
    panTraj.add(scanLine, gbc);
    gbc.gridx = gbc.gridx + 1;
    gbc.ipadx = 10;
    gbc.anchor = GridBagConstraints.WEST;
    panTraj.add(new JLabel("Scan"), gbc);
    gbc.gridx = gbc.gridx + 1;
    gbc.insets = new Insets(5, 10, 5, 10);
    gbc.anchor = GridBagConstraints.CENTER;

    // Commits the primary start, which during acquisition also becomes the column offset of the
    // acquisition result. The returned comparison tells updateValue whether to flag a change and
    // redraw.
    scanningStart = new JTextFieldLocal()
    {
      protected boolean valueChanged(double value) throws PropertyVetoException
      {
        M2kData data = M2k.getIhmStatic().getM2kData();
        ScenarioEx scenario = (ScenarioEx) data.getAcquisition().getScenario();

        TrajectoireEx trajScan = scenario.getTrajPrimaireObject();
        double oldVal = trajScan.getDebut();
        trajScan.setDebut(value);

        if (acquisition)
        {
          ResultatAcquisition resAcqui = data.getAcquisition().getResultatAcquisition();

          resAcqui.setOffsetColonne(value);

        }
        return oldVal != value;
      }

      protected void updateText()
      {
        updateScanningValues();
      }
    };
    scanningStart.setColumns(textWidth);
    panTraj.add(scanningStart, gbc);
    gbc.gridx++;

    // Changing the end changes how many cells the trajectory spans, so during acquisition the
    // column count is recomputed from getNbCells after setFin.
    scanningEnd = new JTextFieldLocal()
    {
      protected boolean valueChanged(double value) throws PropertyVetoException
      {
        M2kData data = M2k.getIhmStatic().getM2kData();
        ScenarioEx scenario = (ScenarioEx) data.getAcquisition().getScenario();

        TrajectoireEx trajScan = scenario.getTrajPrimaireObject();
        double oldVal = trajScan.getFin();
        trajScan.setFin(value);

        if (acquisition)
        {
          ResultatAcquisition resAcqui = data.getAcquisition().getResultatAcquisition();

          resAcqui.setNbColonne(trajScan.getNbCells());

        }
        return oldVal != value;
      }

      protected void updateText()
      {
        updateScanningValues();
      }
    };
    scanningEnd.setColumns(textWidth);
    panTraj.add(scanningEnd, gbc);
    gbc.gridx++;

    // Commits the primary step, which during acquisition also becomes the column pitch of the
    // acquisition result.
    scanningStep = new JTextFieldLocal()
    {
      protected boolean valueChanged(double value) throws PropertyVetoException
      {
        M2kData data = M2k.getIhmStatic().getM2kData();
        ScenarioEx scenario = (ScenarioEx) data.getAcquisition().getScenario();

        TrajectoireEx trajScan = scenario.getTrajPrimaireObject();
        double oldVal = trajScan.getPas();
        trajScan.setPas(value);

        if (acquisition)
        {
          ResultatAcquisition resAcqui = data.getAcquisition().getResultatAcquisition();

          resAcqui.setPasColonne(value);

        }
        return oldVal != value;
      }

      protected void updateText()
      {
        updateScanningValues();
      }
    };
    scanningStep.setColumns(textWidth);
    panTraj.add(scanningStep, gbc);
    gbc.gridx++;

    // Initial text only; updateUnits replaces it with mm or a degree sign depending on the axis
    // unit.
    unitBalayageScanPanel = new JLabel("mm");
    panTraj.add(unitBalayageScanPanel, gbc);

    gbc.gridy++;
    gbc.gridx = 0;

    url = cl.getResource(resourcePath + "inc_line.png");
    icon = new ImageIcon(url);
    scanLine = new JLabel(icon);

    gbc.insets = new Insets(0, 0, 0, 0);
    panTraj.add(scanLine, gbc);
    gbc.gridx = gbc.gridx + 1;

    gbc.anchor = GridBagConstraints.WEST;
    panTraj.add(new JLabel("Inc"), gbc);
    gbc.gridx = gbc.gridx + 1;

    gbc.insets = new Insets(5, 10, 5, 10);
    gbc.anchor = GridBagConstraints.CENTER;
    // Same pattern on the secondary trajectory, whose start becomes the line offset during
    // acquisition.
    incrementStart = new JTextFieldLocal()
    {
      protected boolean valueChanged(double value) throws PropertyVetoException
      {
        M2kData data = M2k.getIhmStatic().getM2kData();
        ScenarioEx scenario = (ScenarioEx) data.getAcquisition().getScenario();

        TrajectoireEx trajInc = scenario.getTrajSecondaireObject();
        double oldVal = trajInc.getDebut();
        trajInc.setDebut(value);

        if (acquisition)
        {
          ResultatAcquisition resAcqui = data.getAcquisition().getResultatAcquisition();

          resAcqui.setOffsetLigne(value);

        }

        return oldVal != value;
      }

      protected void updateText()
      {
        updateIncrementValues();
      }
    };
    incrementStart.setColumns(textWidth);
    panTraj.add(incrementStart, gbc);
    gbc.gridx++;

    // Changing the secondary end changes its cell count, so during acquisition the line count is
    // recomputed after setFin.
    incrementEnd = new JTextFieldLocal()
    {
      protected boolean valueChanged(double value) throws PropertyVetoException
      {
        M2kData data = M2k.getIhmStatic().getM2kData();
        ScenarioEx scenario = (ScenarioEx) data.getAcquisition().getScenario();

        TrajectoireEx trajInc = scenario.getTrajSecondaireObject();
        double oldVal = trajInc.getFin();
        trajInc.setFin(value);

        if (acquisition)
        {
          ResultatAcquisition resAcqui = data.getAcquisition().getResultatAcquisition();

          resAcqui.setNbLigne(trajInc.getNbCells());

        }
        return oldVal != value;
      }

      protected void updateText()
      {
        updateIncrementValues();
      }
    };
    incrementEnd.setColumns(textWidth);
    panTraj.add(incrementEnd, gbc);
    gbc.gridx++;

    // Commits the secondary step, which during acquisition also becomes the line pitch.
    incrementStep = new JTextFieldLocal()
    {
      protected boolean valueChanged(double value) throws PropertyVetoException
      {
        M2kData data = M2k.getIhmStatic().getM2kData();
        ScenarioEx scenario = (ScenarioEx) data.getAcquisition().getScenario();

        TrajectoireEx trajInc = scenario.getTrajSecondaireObject();
        double oldVal = trajInc.getPas();
        trajInc.setPas(value);

        if (acquisition)
        {
          ResultatAcquisition resAcqui = data.getAcquisition().getResultatAcquisition();

          resAcqui.setPasLigne(value);

        }
        return oldVal != value;
      }

      protected void updateText()
      {
        updateIncrementValues();
      }
    };
    incrementStep.setColumns(textWidth);
    panTraj.add(incrementStep, gbc);
    gbc.gridx++;

    unitIncrementScanPanel = new JLabel("mm");
    panTraj.add(unitIncrementScanPanel, gbc);

    // The orientation row is added below the trajectory grid.
    box.add(panScanX);
    JPanelSepare pSep = new JPanelSepare();
    pSep.setPreferredSize(new Dimension(100, 30));
    box.add(pSep, BorderLayout.SOUTH);

    // Fills the fields from the scenario and locks those whose trajectory is absent.
    updateScanPan();
    return panelScan;
  }

  /**
   * Builds the probe section: stage-offset spinners, the salvo table and the CIVA update checkbox.
   */
  private JPanel getPanelSonde()
  {

    JPanel pan = new M2mJPanel(new BorderLayout());

    M2mJPanel panTitre = new M2mJPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
    JLabelRond label = new JLabelRond();
    label.setPreferredSize(new Dimension(20, 20));
    label.color = Reperes3D.ETypeRepere.RepereSonde.getColor();
    panTitre.add(label);
    JLabel labTitre = new JLabel(res.getString("Probe_title"));
    labTitre.setFont(labTitre.getFont().deriveFont(Font.BOLD));
    panTitre.add(labTitre);

    pan.add(panTitre, BorderLayout.NORTH);

    M2mJPanel panCentre = new M2mJPanel(new BorderLayout(0, 15));

    M2mJPanel panOffset = new M2mJPanel(new FlowLayout(FlowLayout.CENTER, 7, 5));
    panOffset.add(new JLabel("Platine position scan "));

    IbJSpinnerLight spin = new IbJSpinnerLight();
    // Starts at 0 with bounds of ±100000 in steps of 0.1; updateReperePos loads the real offset
    // later.
    platineScanModel = new SpinnerNumberModel(0d, -100000d, 100000d, 0.1d);
    spin.setModel(platineScanModel);

    // The equality check keeps values loaded by updateReperePos from counting as user edits.
    // updateControle runs in finally so the 3D view follows even when the write fails.
    spin.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent e)
      {
        try
        {
          SpinnerNumberModel sp = (SpinnerNumberModel) ((JSpinner) e.getSource()).getModel();

          double valScan = ((Double) sp.getValue()).doubleValue();
          double oldValue = controleEx.getReperePlatine().getOffsetScanning();
          if (valScan != oldValue)
          {
            oneChangeAtLeast = true;
            controleEx.getReperePlatine().setOffsetScanning(valScan);
          }
        }
        catch (Exception ex)
        {
          new AppliException(ex).process();
        }
        finally
        {
          updateControle();
        }
      }
    });

    spin.getComponentText().setColumns(7);
    panOffset.add(spin);
    unitBalayage = new JLabel(" mm ");
    panOffset.add(unitBalayage);

    panOffset.add(Box.createHorizontalStrut(80));

    panOffset.add(new JLabel("Platine position Increment"));

    IbJSpinnerLight spinX = new IbJSpinnerLight();
    spinX.getComponentText().setColumns(7);
    platineIncModel = new SpinnerNumberModel(0d, -100000d, 100000d, 0.1d);
    spinX.setModel(platineIncModel);

    // Same handling as the scanning spinner, applied to the stage increment offset.
    spinX.addChangeListener(new ChangeListener()
    {

      public void stateChanged(ChangeEvent e)
      {
        try
        {
          SpinnerNumberModel sp = (SpinnerNumberModel) ((JSpinner) e.getSource()).getModel();

          double valInc = ((Double) sp.getValue()).doubleValue();
          double oldValue = controleEx.getReperePlatine().getOffsetIncrement();
          if (valInc != oldValue)
          {
            oneChangeAtLeast = true;
            controleEx.getReperePlatine().setOffsetIncrement(valInc);
          }
        }
        catch (Exception ex)
        {
          new AppliException(ex).process();
        }
        finally
        {
          updateControle();
        }
      }
    });
    panOffset.add(spinX);
    unitIncrement = new JLabel(" mm ");
    panOffset.add(unitIncrement);

    // With a single salvo the row is not shown, but its spinner models still exist and are still
    // updated by updateReperePos.
    if (controleEx.getControleZones(0).getRafalesLength() > 1)
    { // affichage ssi plus d'un traducteur.
      panCentre.add(panOffset, BorderLayout.NORTH);
    }

    // Table of salvo offsets and orientations, backed by the shared model.
    JScrollPane scroll = new JScrollPane(new DJTable(listModelRafaleDisponible));
    scroll.setPreferredSize(new Dimension(520, 140)); // TODO mieux gerer la
                                                      // taille

    panCentre.add(scroll, BorderLayout.CENTER);

    pan.add(panCentre, BorderLayout.CENTER);

    // checkbox
    M2mJPanel panLinkCiva = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
    civaUpdate = new JCheckBox("Civa configuration update");
    panLinkCiva.add(civaUpdate);
    pan.add(panLinkCiva, BorderLayout.SOUTH);

    // The initial state comes from the configuration and is read back on each OK.
    civaUpdate.setSelected(controleEx.getCivaUpdate());

    return pan;
  }

  /**
   * Builds the specimen section with the combo that selects the specimen origin type.
   */
  private JPanel getPanelPiece()
  {
    M2mJPanel panelPiece = new M2mJPanel(new BorderLayout());
    Box box = Box.createVerticalBox();
    panelPiece.add(box);

    JLabelRond label = new JLabelRond();
    label.color = Reperes3D.ETypeRepere.ReperePiece.getColor();
    label.setPreferredSize(new Dimension(20, 20));
    M2mJPanel panTitre = new M2mJPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
    panTitre.add(label);
    JLabel labTitre = new JLabel("Specimen");
    labTitre.setFont(labTitre.getFont().deriveFont(Font.BOLD));
    panTitre.add(labTitre);
    box.add(panTitre);

    M2mJPanel panOrigin = new M2mJPanel(new FlowLayout(FlowLayout.CENTER, 10, 5));
    panOrigin.add(new JLabel("Specimen Origin"));
    // The combo entries follow the enum order, and indexes are converted back with getFromOrdinal,
    // so the stored origin type is used directly as a list index.
    SpecimenReference.ETypeReference[] tabType = SpecimenReference.ETypeReference.values();
    String[] items = new String[tabType.length];
    for (int i = 0; i < tabType.length; i++)
    {
      items[i] = tabType[i].getLabel();
    }
    final IbJComboBox combo = new IbJComboBox(items);
    combo.setPreferredSize(new Dimension(160, 20));

    int indexOrigine = controleEx.getReperePiece().getTypeOrigine();
    // Selected before the listener is attached, so this initial choice raises no flag.
    combo.setSelectedIndex(indexOrigine);
    panOrigin.add(combo);

    // Origin choice is locked for coordinate type 2, for CIVA type 6 and in acquisition; any one
    // of these is enough.
    if (reperePieceSave.getTypeCoord() == 2)
    {
      combo.setEnabled(false);
    }
    if (reperePieceSave.getTypePieceCiva() == 6)
    {
      combo.setEnabled(false);
    }
    if (acquisition)
    {
      combo.setEnabled(false);
    }

    // Combo action events also fire when the same item is reselected, so comparing with the last
    // recorded index filters those out.
    combo.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        int newIndex = combo.getSelectedIndex();
        if (newIndex != lastIndexComboSpecimenOrigin)
        {
          oneChangeAtLeast = true;
          oneChangeNeedCiva = true;
          // The new origin type is passed to changeReference, then updateReperePos redraws the
          // markers and reloads the stage spinners.
          SpecimenReference.changeReference(controleEx, SpecimenReference.ETypeReference.getFromOrdinal(newIndex), null);
          updateReperePos(controleEx);
        }
        lastIndexComboSpecimenOrigin = newIndex;

      }
    });

    box.add(panOrigin);
    JPanelSepare pSep = new JPanelSepare();
    pSep.setPreferredSize(new Dimension(100, 30));
    box.add(pSep);
    return panelPiece;
  }

  /**
   * Last index seen by the origin combo listener; -1 until its first event.
   */
  private int lastIndexComboSpecimenOrigin = -1;

  /**
   * Unit of a trajectory axis. Degrees can occur only when the piece coordinate type is not 0.
   */
  private enum UnitType
  {
    MM, DEGRE
  }

  /**
   * One row per salvo of zone 0, showing name, scanning offset, increment offset and orientation.
   * Offset edits update the salvo's RepereSonde and move each probe centre by the same delta;
   * orientation edits go through the row's Combo.
   */
  private class GeneratedListModel extends AbstractTableModel implements PropertyChangeListener
  {

    Combo[] tabCombo;

    public GeneratedListModel()
    {
      // Built once from the row count at construction, so controleEx must already be set.
      tabCombo = new Combo[getRowCount()];
      for (int i = 0; i < tabCombo.length; i++)
      {// les combo qui vont bien..
        tabCombo[i] = new Combo(i);
      }
    }

    public int getColumnCount()
    {
      int nb = 4;
      return nb;
    }

    public Class getColumnClass(int columnIndex)
    {
      switch (columnIndex)
      {
        case 0:
          return String.class;
        case 1:
          return String.class;
        case 2:
          return String.class;
        case 3:
          return ArraySelection.class;
        default:
          return null;
      }
    }

    /**
     * Coordinate type 0 always gives millimetres; otherwise scanning orientation 3 gives degrees.
     * Example: coordinate type 1 with orientation 3 gives degrees, while orientation 1 gives
     * millimetres. The type is read from the snapshot and the orientation from the live
     * configuration.
     */
    public UnitType getBalayageUnitType()
    {
      if (reperePieceSave.getTypeCoord() == 0)
      {
        return UnitType.MM;
      }
      if (controleEx.getScanningOrientation() == 3)
      { // Special identify if theta theta
        return UnitType.DEGRE;
      }
      else
      {
        return UnitType.MM;
      }
    }

    public String getBalayageUnit()
    {
      if (getBalayageUnitType() == UnitType.MM)
      {
        return " (mm)";
      }
      else
      {
        return " (" + '\u00B0' + ")";
      }
    }

    /**
     * Mirror of the scanning axis: for a non-zero coordinate type it gives degrees except when the
     * orientation is 3. So for those types exactly one of the two axes is in degrees.
     */
    public UnitType getIncrementUnitType()
    {
      if (reperePieceSave.getTypeCoord() == 0)
      {
        return UnitType.MM;
      }
      if (controleEx.getScanningOrientation() == 3)
      { // Special identify if theta theta
        return UnitType.MM;
      }
      else
      {
        return UnitType.DEGRE;
      }
    }

    public String getIncrementUnit()
    {
      if (getIncrementUnitType() == UnitType.MM)
      {
        return " (mm)";
      }
      else
      {
        return " (" + '\u00B0' + ")";
      }
    }

    /**
     * Offset headers carry a unit suffix computed each time they are asked for, so they follow
     * orientation changes.
     */
    public String getColumnName(int column)
    {
      switch (column)
      {
        case 0:
          return res.getString("OC_rafalesName");
        case 1:
          return res.getString("offsetBalayage") + getBalayageUnit();
        case 2:
          return res.getString("offsetIncrement") + getIncrementUnit();
        case 3:
          return res.getString("orientation");
      }

      return null;
    }

    /**
     * The name column is never editable. Orientation is read-only for coordinate type 1 and during
     * acquisition.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {

      if (columnIndex == 0)
      {
        return false;
      }
      if (((ReperePieceEx) reperePieceSave).getTypeCoord() == 1)
      {
        if (columnIndex == 3)
        {// on ne fait pas les changement d'orientation
          // dans le cas cartsian...
          return false;
        }
      }
      if (acquisition)
      {
        if (columnIndex == 3)
        {// pas d'orientation en acquisti...
          return false;
        }
      }
      return true;
    }

    public int getRowCount()
    {
      return controleEx.getControleZones(0).getRafalesLength();
    }

    /**
     * Parses the text for columns 1 and 2, applies the new value, then updates the 3D view and the
     * table. Redraw is paused meanwhile and resumed in finally, even when parsing fails.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
      try
      {
        // stopper l'affichage du lien si en cours.(optimisation)
        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();

        // Only columns below 3 carry text; column 3 receives an Integer index into the orientation
        // values.
        double valDouble = 0;
        if (columnIndex < 3)
        { // converssion en double de la valeur entre!

          String val = (String) aValue;

          // On the English branch, thousands commas are dropped first; any remaining comma is then
          // read as a decimal point. Example: "1,250.5" becomes "1250.5", and a French "12,5"
          // becomes "12.5". A parse failure lands in the catch and changes nothing.
          String langage = DresourceBundle.getLocaleStatic().getLanguage();

          if (langage == "en")
          {
            val = StringLibTools.dropThousandsCommas(val);
          }

          val = val.replace(',', '.');
          valDouble = Double.parseDouble(val);
        }

        Rafale[] raf = controleEx.getControleZones(0).getRafales();
        switch (columnIndex)
        {
          case 1:
          {
            double oldVal = raf[rowIndex].getRepereSonde().getOffsetScanningRef();
            if (valDouble != oldVal)
            {
              // Example: an old offset of 10 and a new one of 12.5 give a delta of 2.5. Each probe
              // centre moves by 2.5, so the spacing between probes is kept.
              double delta = valDouble - oldVal;
              raf[rowIndex].getRepereSonde().setOffsetScanningRef(valDouble);
              PositionCentreSonde[] tabPos = raf[rowIndex].getRepereSonde().getPositionCentreSondes();
              // modifier la position des sondes en consequence.
              for (PositionCentreSonde posCenter : tabPos)
              {
                double oldPos = posCenter.getPosScanning();
                posCenter.setPosScanning(oldPos + delta);
              }
              oneChangeAtLeast = true;
              // CIVA must be refreshed when the edited axis is in degrees, or when the snapshot's
              // CIVA type is 6 or 7.
              if (getBalayageUnitType() == UnitType.DEGRE)
              {
                oneChangeNeedCiva = true;
              }
              if (reperePieceSave.getTypePieceCiva() == 6
                  || reperePieceSave.getTypePieceCiva() == 7)
              {
                oneChangeNeedCiva = true;
              }
            }

          }
            break;
          case 2:
          {
            double oldIncRef = raf[rowIndex].getRepereSonde().getOffsetIncrementRef();
            if (valDouble != oldIncRef)
            {
              // Same delta rule as for scanning, applied to each probe centre's increment
              // position.
              double deltaInc = valDouble - oldIncRef;
              raf[rowIndex].getRepereSonde().setOffsetIncrementRef(valDouble);
              PositionCentreSonde[] tabPos = raf[rowIndex].getRepereSonde().getPositionCentreSondes();
              // modifier la position des sondes en consequence.
              for (PositionCentreSonde posCenter : tabPos)
              {
                double oldPos = posCenter.getPosIncrement();
                posCenter.setPosIncrement(oldPos + deltaInc);
              }
              oneChangeAtLeast = true;
              if (getIncrementUnitType() == UnitType.DEGRE)
              {
                oneChangeNeedCiva = true;
              }
              if (reperePieceSave.getTypePieceCiva() == 6
                  || reperePieceSave.getTypePieceCiva() == 7)
              {
                oneChangeNeedCiva = true;
              }
            }
          }
            break;
          case 3:
          {
            // The value is an index into the Combo's four angles.
            int ii = ((Integer) aValue).intValue();
            tabCombo[rowIndex].setCurrent(ii);
            updateControle();

          }
            break;
        }
        // Moves the probes in the 3D view; fireTableDataChanged then reformats every row from the
        // updated references.
        updateControle();// pour mise a jour de la sonde...
        fireTableDataChanged();

      }
      catch (Exception ex)
      {
        new AppliException(ex).process();
      }
      finally
      {
        // relancer l'affichage si en cours.(optimisation)
        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();

      }
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {

      Rafale[] raf = controleEx.getControleZones(0).getRafales();
      // Offsets are formatted with up to three decimals in the default locale, the same locale
      // whose separators setValueAt handles when parsing.
      NumberFormat nf = NumberFormat.getInstance();
      nf.setMaximumFractionDigits(3);
      switch (columnIndex)
      {
        case 0:
        {
          // A single salvo shows "1" only, so nameRafale is not read in that case.
          if (getRowCount() > 1)
          {
            return Integer.toString(rowIndex + 1) + ": " + nameRafale[rowIndex];
          }
          else
          {
            return "1";
          }
        }
        case 1:
        {
          double valBal = raf[rowIndex].getRepereSonde().getOffsetScanningRef();
          return nf.format(valBal);
        }
        case 2:
        {
          double valInc = raf[rowIndex].getRepereSonde().getOffsetIncrementRef();
          return nf.format(valInc);
        }
        case 3:
          // The ArraySelection column renders the row's Combo as its cell.
          return tabCombo[rowIndex];

      }
      return null;
    }

    /**
     * Any observed property change refreshes the rows and repaints the 3D schema panel.
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
      fireTableDataChanged();
      panSchema.repaint();
    }
  };

  /**
   * Orientation choice for one salvo. It reads and writes the rotation of that salvo's RepereSonde
   * and offers four angles in 90-degree steps.
   */
  private class Combo implements ArraySelectionEnable
  {
    int numRaf = 0;
    final String[] values = { "0", "90", "180", "270" };

    public Combo(int numRaf)
    {
      super();
      this.numRaf = numRaf;
    }

    /**
     * When either axis is in degrees, only choices of the same parity as the current one are
     * enabled: from 0 or 180 only 0 and 180, and from 90 or 270 only 90 and 270. With both axes in
     * millimetres, all four are enabled.
     */
    public boolean isCellEnable(int row, int index)
    {
      if (listModelRafaleDisponible.getBalayageUnitType() == UnitType.DEGRE
          || listModelRafaleDisponible.getIncrementUnitType() == UnitType.DEGRE)
      {
        int selected = getCurrent();
        if (selected == 0 || selected == 2)
        {
          if (index == 0 || index == 2)
          {
            return true;
          }
          return false;
        }
        else if (selected == 1 || selected == 3)
        {
          if (index == 1 || index == 3)
          {
            return true;
          }
          return false;
        }
      }
      return true;
    }

    public int getDisplayLength()
    {
      return -1;
    }

    /**
     * Buckets the rotation: below 90 gives 0, below 180 gives 1, below 270 gives 2, and anything
     * else gives 3. Example: 135 maps to index 1 (90); a negative rotation maps to 0.
     */
    public int getCurrent()
    {
      double rotation = controleEx.getControleZones(0).getRafales(numRaf).getRepereSonde().getRotation();

      if (rotation < 90)
        return 0;
      if (rotation < 180)
        return 1;
      if (rotation < 270)
        return 2;
      return 3;
    }

    public Object[] getValues()
    {
      return values;
    }

    public void setCurrent(int valueIndex)
    {

      try
      {
        // The listed strings parse to 0, 90, 180 or 270.
        int val = Integer.parseInt(values[valueIndex]);
        double oldVal = controleEx.getControleZones(0).getRafales(numRaf).getRepereSonde().getRotation();
        if (val != oldVal)
        {
          oneChangeAtLeast = true;
          oneChangeNeedCiva = true;
          controleEx.getControleZones(0).getRafales(numRaf).getRepereSonde().setRotation(val);
          // Impact points are turned by the opposite of the change. Example: going from 90 to 180
          // rotates them by -90.
          if (Math.abs(val - oldVal) > 0.01)
          {
            ProbeReference.rotatePtImpact(controleEx, numRaf, -(val - oldVal));
          }
        }
      }
      catch (Exception e)
      {
        // Errors are reported; the flags may already have been raised by then.
        new AppliException(e).process();
      }

    }
  };

  /**
   * One viewer per instance; getPanelSchema opens it and display empties it when the dialog ends.
   */
  final Viewer3d viewer = new Viewer3d();

  /**
   * One wrapper per salvo, at the same index as the salvo array; updateReperePos repositions each
   * probe inside it.
   */
  IV3DListOfProbesWrapper[] tabProbe;
  /**
   * Snapshots taken by display; the panels and the table model also read them for the coordinate
   * and CIVA types.
   */
  private ReperePiece reperePieceSave;
  private ReperePlatine reperePlatineSave;
  private RepereSonde[] repereSondesSave;

  /**
   * Opens the viewer on the current part and adds a semi-transparent probe wrapper for each salvo.
   */
  private JPanel getPanelSchema(ControleEx controle, Rafale[] tabRaf)
  {
    JPanel pan = new M2mJPanel();
    // Square preview area in pixels.
    int sizePan = 470;
    pan.setPreferredSize(new Dimension(sizePan, sizePan));
    pan.setLayout(new BorderLayout());

    // The viewer is opened before the piece model and the probe wrappers are added to it.
    viewer.open();

    viewer.setPieceCao(VueDynamique.getV3DPiece());

    try
    {
      tabProbe = new IV3DListOfProbesWrapper[tabRaf.length];

      for (int numRaf = 0; numRaf < tabRaf.length; numRaf++)
      {
        RafaleEx rafex = (RafaleEx) tabRaf[numRaf];

        tabProbe[numRaf] = rafex.getTraduteur3d(100).getV3DTraducteur(numRaf, acquisition, true,false);

       ( (V3DListOfProbesWrapper) tabProbe[numRaf]).setOpacity(0.75f);

        // Each wrapper is added to the scene at the index of its salvo.
        viewer.getCEA3D().addV3dObject(tabProbe[numRaf]);
      }
    }
    catch (Exception exc)
    {
      // A failure is printed and the panel is still built.
      exc.printStackTrace();
    }

    // Initial placement of all markers and probes. It also loads the stage spinners, which can
    // fire their listeners.
    updateReperePos(controle);

    // The 3D editor component fills the panel.
    pan.add(viewer.getCEA3D().getEditor3d());

    return pan;
  }

  /**
   * Shows the primary trajectory in the scan fields and then refreshes the mechanical trajectory
   * table.
   */
  protected void updateScanningValues()
  {
    M2kData data = M2k.getIhmStatic().getM2kData();
    ScenarioEx scenario = (ScenarioEx) data.getAcquisition().getScenario();

    TrajectoireEx trajScan = scenario.getTrajPrimaireObject();

    // A positive primary trajectory value means one exists; otherwise each field shows N.A. and is
    // locked.
    if (scenario.getTrajPrimaire() > 0)
    {
      scanningStart.setText(getValueAsText(trajScan.getDebut()));
      scanningEnd.setText(getValueAsText(trajScan.getFin()));
      scanningStep.setText(getValueAsText(trajScan.getPas()));

      if (acquisition)
      {
        // During acquisition the scan step stays read-only while start and end remain editable.
        scanningStep.setEditable(false);
        scanningStep.setEnabled(false);
      }
    }
    else
    {
      scanningStart.setText("N.A.");
      scanningStart.setEditable(false);
      scanningStart.setEnabled(false);
      scanningEnd.setText("N.A.");
      scanningEnd.setEditable(false);
      scanningEnd.setEnabled(false);
      scanningStep.setText("N.A.");
      scanningStep.setEditable(false);
      scanningStep.setEnabled(false);
    }

    // Update modeles
    data.getConfigurationDeControle().getParametresMecanique().getTableModelTrajectoire().fireTableDataChanged();
  }

  /**
   * Refreshes both trajectory rows of the scan panel.
   */
  protected void updateScanPan()
  {
    updateScanningValues();
    updateIncrementValues();

  }

  /**
   * Shows the secondary trajectory, or N.A. with locked fields when the scenario has none.
   */
  protected void updateIncrementValues()
  {
    M2kData data = M2k.getIhmStatic().getM2kData();
    ScenarioEx scenario = (ScenarioEx) data.getAcquisition().getScenario();

    TrajectoireEx trajScan = scenario.getTrajPrimaireObject();

    if (scenario.getHasTrajSecondaire())
    {
      TrajectoireEx trajInc = scenario.getTrajSecondaireObject();

      incrementStart.setText(getValueAsText(trajInc.getDebut()));
      incrementEnd.setText(getValueAsText(trajInc.getFin()));
      incrementStep.setText(getValueAsText(trajInc.getPas()));

      if (acquisition)
      {
        // During acquisition the increment step stays read-only.
        incrementStep.setEditable(false);
        incrementStep.setEnabled(false);
      }
    }
    else
    {
      incrementStart.setText("N.A.");
      incrementStart.setEditable(false);
      incrementStart.setEnabled(false);
      incrementEnd.setText("N.A.");
      incrementEnd.setEditable(false);
      incrementEnd.setEnabled(false);
      incrementStep.setText("N.A.");
      incrementStep.setEditable(false);
      incrementStep.setEnabled(false);
    }
  }

  /**
   * Formats with at most two decimals and locale grouping; for example, 1234.5 becomes "1,234.5"
   * in English. getTextValue parses with the same locale, so the grouping is accepted when the
   * text is read back.
   */
  protected String getValueAsText(double value)
  {
    NumberFormat nf = NumberFormat.getInstance();
    nf.setMaximumFractionDigits(2);
    return nf.format(value);
  }

  /**
   * Recomputes every 3D marker and probe from the current configuration and scenario: stage
   * spinners, piece marker and orientation, carto zone and its marker, then each salvo centre and
   * each probe in the wrappers.
   */
  protected void updateReperePos(ControleEx controle)
  {
    // Loading these models fires the spinner listeners only when the value differs, and those
    // listeners ignore values equal to the stored offsets.
    platineScanModel.setValue(Double.valueOf(controle.getReperePlatine().getOffsetScanning()));
    platineIncModel.setValue(Double.valueOf(controle.getReperePlatine().getOffsetIncrement()));

    // Mise a jour des reperes 3d...
    // 1 reperes Pieces
    double[] posPiece = ReferenceManager.getCartesianPos(controle.getReperePiece());

    // The piece marker is placed at the cartesian position of the piece reference.
    viewer.getReperes().setReperePosition(posPiece[0], posPiece[1], posPiece[2], Reperes3D.ETypeRepere.ReperePiece);

    // The scan orientation selects the layout below, and coeffXY supplies the multipliers applied
    // to X and Y throughout.
    int scan = controle.getScanningOrientation();
    double[] coeffXY = SpecimenReference.getCoeffXY(controle.getReperePiece());
    SpecimenReference.ETypeReference origine = SpecimenReference.ETypeReference.getFromOrdinal(controle.getReperePiece().getTypeOrigine());

    // For cartesian pieces, orientation 1 puts the first direction vector on X, scaled by
    // coeffXY[0], and the second on Y; any other orientation swaps them.
    if (controle.getReperePiece().getTypeCoord() == 0)
    {
      if (scan == 1)
      {
        viewer.getReperes().setReperePieceOrientation(coeffXY[0], 0, 0, 0, coeffXY[1], 0);
      }
      else
      {
        viewer.getReperes().setReperePieceOrientation(0, coeffXY[1], 0, coeffXY[0], 0, 0);
      }

    }
    else if (controle.getReperePiece().getTypeCoord() == 2)
    {

      // Coordinate type 2 always uses the same pair of direction vectors.
      viewer.getReperes().setReperePieceOrientation(1, 0, 0, 0, 0, -1);
    }
    else
    { // coordonnees polaires
      // Utilisation des matrice pour le calcul automatique...
      Transformation3D trans = new Transformation3D();
      // For polar pieces, unit X is rotated about Y by 180 minus offsetTheta times coeffXY[0]
      // degrees. Example: offsetTheta 30 with coefficient 1 gives a 150-degree rotation.
      // Orientation 3 uses the result as the first vector; other orientations use it as the
      // second.
      trans.identity();

      // rotation d'un angle theta
      trans.rotate(0, 1, 0, Math.toRadians(180 - (controle.getReperePiece().getOffsetTheta() * coeffXY[0])));
      Point3D vX = new Point3D(1, 0, 0);
      vX = trans.transform(vX);

      if (scan == 3)
      {
        if (controle.getReperePiece().getControleFace())
        {
          viewer.getReperes().setReperePieceOrientation(vX.getX(), vX.getY(), vX.getZ(), 0, 0, 1);
        }
        else
        {
          viewer.getReperes().setReperePieceOrientation(vX.getX(), vX.getY(), vX.getZ(), 0, coeffXY[1], 0);
        }
      }
      else
      {
        viewer.getReperes().setReperePieceOrientation(0, coeffXY[1], 0, vX.getX(), vX.getY(), vX.getZ());

      }
    }


    // zone carto && Reperes scan

    double offsetXMeca = 0;
    // Both offsets stay 0 when there is no primary trajectory, so the probes are then placed
    // without any trajectory start shift.
    double offsetYMeca = 0;

    ScenarioEx scenario = (ScenarioEx) M2k.getIhmStatic().getM2kData().getAcquisition().getScenario();

    if (scenario.getTrajPrimaire() > 0)
    {
      TrajectoireEx trajPrim = scenario.getTrajPrimaireObject();
      TrajectoireEx trajSec = null;

      if (scenario.getHasTrajSecondaire())
      {
        trajSec = scenario.getTrajSecondaireObject();
      }

      // The zone is stored on the viewer and created on first use. The cast expects the stored
      // zone to be of the kind matching the coordinate type.
      Zone3D zoneCarto = viewer.getZoneCarto();
      double posXMeca = posPiece[0];
      double posYMeca = posPiece[1];
      double posZMeca = posPiece[2];
      // Cartesian plane. With orientation 1 the primary start shifts X, scaled by coeffXY[0], and
      // the secondary start shifts Y. Example: a primary start of 50 with coeffXY[0] of -1 gives
      // offsetXMeca -50, and the origin X moves by -50.
      if (controle.getReperePiece().getTypeCoord() == 0)
      {
        Zone3DPlane zonePlane = (Zone3DPlane) zoneCarto;
        if (zonePlane == null)
        {
          zonePlane = new Zone3DPlane(viewer);
          zoneCarto = zonePlane;
          viewer.setZoneCarto(zonePlane);
        }

        if (scan == 1)
        {// au long
          offsetXMeca = trajPrim.getDebut() * coeffXY[0];
          posXMeca += offsetXMeca;
          if (trajSec != null)
          {
            offsetYMeca = trajSec.getDebut() * coeffXY[1];
            posYMeca += offsetYMeca;
          }
          zonePlane.setScanOrientationX(true);
        }
        else
        {// scanConv
          offsetYMeca = trajPrim.getDebut() * coeffXY[1];
          posYMeca += offsetYMeca;
          if (trajSec != null)
          {
            offsetXMeca = trajSec.getDebut() * coeffXY[0];
            posXMeca += offsetXMeca;
          }
          zonePlane.setScanOrientationX(false);
        }
        // The origin is set first, then the scanning range, the axis directions and, if present,
        // the increment range.
        zoneCarto.setOrigine(posXMeca, posYMeca, posZMeca);
        zoneCarto.setScanning(trajPrim.getDebut(), trajPrim.getFin());

        zonePlane.setSensX((float) coeffXY[0]);
        zonePlane.setSensY((float) coeffXY[1]);
        if (trajSec != null)
        {
          zoneCarto.setIncrement(trajSec.getDebut(), trajSec.getFin());
        }
      }
      else if (controle.getReperePiece().getTypeCoord() == 2)
      {
        // on active une zone cylindrique.

        Zone3DCylindre zoneCylindre = (Zone3DCylindre) zoneCarto;
        // Cylindrical zone created with size 200 when none exists yet.
        if (zoneCylindre == null)
        {
          zoneCylindre = new Zone3DCylindre(viewer, 200);
          zoneCarto = zoneCylindre;
          viewer.setZoneCarto(zoneCylindre);
        }

        if (scan == 3)
        {
          // On calcul la position d'un point de reference suivant theta a la distance R.
          offsetXMeca = trajPrim.getDebut();// c'est theta en fait.
          // Here the primary start is an angle. A reference point at radius offsetR and angle
          // offsetTheta minus the start is converted to cartesian, and its X and Z replace the
          // piece position instead of adding to it.
          Point3DPolar ptPolar = new Point3DPolar(controle.getReperePiece().getOffsetR(), controle.getReperePiece().getOffsetTheta() - offsetXMeca, 0);
          Point3D offsetThetaInCarto = PolarCartoUtil.polarToCartoCiva(ptPolar, null);
          posXMeca = offsetThetaInCarto.getX();
          posZMeca = offsetThetaInCarto.getZ();

          if (trajSec != null)
          {
            offsetYMeca = trajSec.getDebut() * coeffXY[1];
            posYMeca += offsetYMeca;
          }
          zoneCylindre.setScanOrientationTheta(true);
        }
        else
        {// scan conv
          offsetYMeca = trajPrim.getDebut() * coeffXY[1];
          posYMeca += offsetYMeca;
          if (trajSec != null)
          {
            // In this branch the secondary start is added to X without a coefficient.
            offsetXMeca = trajSec.getDebut();
            posXMeca += offsetXMeca;
          }
          zoneCylindre.setScanOrientationTheta(false);
        }
        zoneCarto.setOrigine(posXMeca, posYMeca, posZMeca);
        zoneCarto.setScanning(trajPrim.getDebut(), trajPrim.getFin());

        zoneCylindre.setSensTheta((float) coeffXY[0]);
        zoneCylindre.setSensY((float) coeffXY[1]);
        if (trajSec != null)
        {
          zoneCarto.setIncrement(trajSec.getDebut(), trajSec.getFin());
        }
      }
      else
      { // pas mechanical && pas cartesian => coordonnees polaires.
        // verif si theta.
        if (controle.getReperePiece().getControleFace())
        {

          // Disk on the controlled face, sized by the piece radius. Only orientation 3 moves the
          // origin here, and the secondary start goes to Z instead of Y.
          Zone3DDisque zoneDisque = (Zone3DDisque) zoneCarto;
          if (zoneDisque == null)
          {
            zoneDisque = new Zone3DDisque(viewer, controle.getReperePiece().getRayonPiece());
            zoneCarto = zoneDisque;
            viewer.setZoneCarto(zoneDisque);
          }
         if (scan == 3)
          {
            // On calcul la position d'un point de reference suivant theta a la distance R.
            offsetXMeca = trajPrim.getDebut();// c'est theta en fait.
            // Same angular reference point as the cylinder case, but at the piece radius.
            Point3DPolar ptPolar = new Point3DPolar(controle.getReperePiece().getRayonPiece(), controle.getReperePiece().getOffsetTheta() - offsetXMeca, 0);
            Point3D offsetThetaInCarto = PolarCartoUtil.polarToCartoCiva(ptPolar, null);
            posXMeca = offsetThetaInCarto.getX();
            posZMeca = offsetThetaInCarto.getZ();

            if (trajSec != null)
            {
              offsetYMeca = trajSec.getDebut() * coeffXY[1];
              posZMeca += offsetYMeca;
            }
            zoneDisque.setScanOrientationTheta(true);
          }
          zoneCarto.setOrigine(posXMeca, posYMeca, posZMeca);
          zoneCarto.setScanning(trajPrim.getDebut(), trajPrim.getFin());
          zoneDisque.setSensTheta((float) coeffXY[0]);
          // The Y direction is fixed at -1 for the disk, whatever coeffXY holds.
          zoneDisque.setSensY(-1);
          if (trajSec != null)
          {
            zoneCarto.setIncrement(trajSec.getDebut(), trajSec.getFin());
          }
        }
        else
        {// Theta theta Panel.
          // Non-face polar pieces use a cylindrical zone of size 200, placed the same way as for
          // coordinate type 2 but at the piece radius.
          Zone3DCylindre zoneCylindre = (Zone3DCylindre) zoneCarto;
          if (zoneCylindre == null)
          {
            zoneCylindre = new Zone3DCylindre(viewer, 200);// TODO regarder quelle taille donner a ce cylindre.
            zoneCarto = zoneCylindre;
            viewer.setZoneCarto(zoneCylindre);
          }
          if (scan == 3)
          {
            // On calcul la position d'un point de reference suivant theta a la distance R.
            offsetXMeca = trajPrim.getDebut();// c'est theta en fait.
            Point3DPolar ptPolar = new Point3DPolar(controle.getReperePiece().getRayonPiece(), controle.getReperePiece().getOffsetTheta() - offsetXMeca, 0);
            Point3D offsetThetaInCarto = PolarCartoUtil.polarToCartoCiva(ptPolar, null);
            posXMeca = offsetThetaInCarto.getX();
            posZMeca = offsetThetaInCarto.getZ();

            if (trajSec != null)
            {
              offsetYMeca = trajSec.getDebut() * coeffXY[1];
              posYMeca += offsetYMeca;
            }
            zoneCylindre.setScanOrientationTheta(true);
          }
          else
          {
            // R suit Y mecanique

            offsetYMeca = trajPrim.getDebut() * coeffXY[1];
            posYMeca += offsetYMeca;
            if (trajSec != null)
            {
              offsetXMeca = trajSec.getDebut();
              posXMeca += offsetXMeca;
            }
            zoneCylindre.setScanOrientationTheta(false);
          }
          zoneCarto.setOrigine(posXMeca, posYMeca, posZMeca);
          zoneCarto.setScanning(trajPrim.getDebut(), trajPrim.getFin());
          zoneCylindre.setSensTheta((float) coeffXY[0]);

          zoneCylindre.setSensY((float) coeffXY[1]);
          if (trajSec != null)
          {
            zoneCarto.setIncrement(trajSec.getDebut(), trajSec.getFin());
          }
        }
      }
      // init runs after all zone parameters are set, so it sees the final origin and ranges.
      zoneCarto.init();

      // The carto marker sits at the computed zone origin.
      viewer.getReperes().setReperePosition(posXMeca, posYMeca, posZMeca, Reperes3D.ETypeRepere.RepereCarto);

    }

    // Traducteur 3d

    Rafale[] tabRaf = controle.getControleZones(0).getRafales();
    // Places each salvo's centre marker and then each of its probes.
    for (int numRaf = 0; numRaf < tabRaf.length; numRaf++)
    {
      double offsetTheta = 0;
      // On a cylindrical piece the angular start is passed as offsetTheta, so the probe positions
      // follow the angular trajectory start instead of receiving an additive shift.
      if (((ReperePieceEx) controle.getReperePiece()).isCylindrique())
      {
        offsetTheta += offsetXMeca;
      }
      //Position du traducteur dans le repere mecanique en tenant compte de la
      // presence d'un offset theta en theta/R
      double[] posSonde = ReferenceManager.getCartesianPosSondeInMeca(controle, tabRaf[numRaf].getRepereSonde(), -1, offsetTheta);

      // Shifts by coordinate type: cartesian adds both offsets; polar adds only the Y offset, to Z
      // on the controlled face and to Y otherwise; type 2 adds the Y offset to Z.
      if (controle.getReperePiece().getTypeCoord() == 0)
      {        
        posSonde[0] += (offsetXMeca);
        posSonde[1] += (offsetYMeca);
        posSonde[2] += (0);
      }
      else if (controle.getReperePiece().getTypeCoord() == 1)
      {
        if (controle.getReperePiece().getControleFace())
        {
          posSonde[2] += (offsetYMeca);
        }
        else
        {
          posSonde[1] += (offsetYMeca);
        }
      }
      else if (controle.getReperePiece().getTypeCoord() == 2)
      {
        posSonde[2] += (offsetYMeca);
      }

      // The salvo centre is computed with probe index -1 and drawn as that salvo's probe marker.
      viewer.getReperes().setRepereSondePosition(posSonde[0], posSonde[1], posSonde[2], numRaf);

        // Each probe position is recomputed with its own index and then shifted using the same
        // rules as the centre.
        int nbProbe = tabProbe[numRaf].getNumberOfProbes();
        for (int i = 0; i < nbProbe; i++)
        {

          posSonde = ReferenceManager.getCartesianPosSondeInMeca(controle, tabRaf[numRaf].getRepereSonde(), i, offsetTheta);
          double[] pos = tabProbe[numRaf].getProbe(i).getPositionAsArray();

          if (controle.getReperePiece().getTypeCoord() == 0)
          {
            pos[0] = posSonde[0] + (offsetXMeca);
            pos[1] = posSonde[1] + (offsetYMeca);
            pos[2] = posSonde[2] + (0);
          }
          else if (controle.getReperePiece().getTypeCoord() == 1)
          {

            if (controle.getReperePiece().getControleFace())
            {
              pos[0] = posSonde[0];
              pos[1] = posSonde[1];
              pos[2] = posSonde[2] + (offsetYMeca);
            }
            else
            {
              pos[0] = posSonde[0];
              pos[1] = posSonde[1] + (offsetYMeca);
              pos[2] = posSonde[2];
            }
          }
          else if (controle.getReperePiece().getTypeCoord() == 2)
          {
            pos[0] = posSonde[0];
            pos[1] = posSonde[1];
            pos[2] = posSonde[2];
          }
          // on place aussi les sondes en fonction de leur orientation pour former un cercle...
          double rotation = tabRaf[numRaf].getRepereSonde().getRotation();
          double delta = tabRaf[numRaf].getRepereSonde().getPositionCentreSondes(i).getDeltaOrientation();
          // The salvo rotation plus the probe's own delta is wrapped by 360. Example: 270 + 135 =
          // 405 gives 45.
          rotation = (rotation + delta) % 360;
          // fillProbeRotation adjusts pos for that angle before it is written back to the probe.
          ProbeReference.fillProbeRotation(controle, numRaf, rotation, offsetTheta, pos);
          tabProbe[numRaf].getProbe(i).setPositionFromArray(pos);
        }
    }
  }

  private void computeZoneControle(TrajectoireEx trajPrim, TrajectoireEx trajSec)
  {
  }

  /**
   * Rebuilds the TFM settings of each salvo and then refreshes the whole view.
   */
  public void initFromCiva(ControleEx controle) throws PropertyVetoException
  {
    Rafale[] r = controle.getControleZones(0).getRafales();

    // Recalculation is requested when a file is being read or when there is more than one salvo.
    boolean recal = false;
    if (M2k.lectureFichierEncours)
    {
      recal = true;
    }
    if (r.length > 1)
    {
      recal = true;
    }
    // Each setting is cleared to null first, so the following getter builds it again with the
    // chosen recalculation mode.
    for (int i = 0; i < r.length; i++)
    {
      ((ParametresGenerauxEx) r[i].getParametresGeneraux()).setTFMSettings(null);
      ((ParametresGenerauxEx) r[i].getParametresGeneraux()).getTFMSettings(recal);
    }

    updateControle();

  }

  /**
   * Propagates reference changes in this order: 3D markers and probes, the 2D CAO models of each
   * salvo, the sources, then the unit labels.
   */
  public void updateControle()
  {

    if (controleEx == null) // arret immediat si pas de controleEx.
      return;
    updateReperePos(controleEx);
    for (int i = 0; i < controleEx.getControleZones(0).getRafalesLength(); i++)
    {
      ModelCAO2D m = controleEx.getControleZones(0).getRafales(i).getParametresGeneraux().getModelCAO2D();

      if (m != null)
      {
        // Each of the four CAO models, when present, recomputes its bounds and notifies its views
        // of a structure change.
        if (m.getModelCAOSalvoAngular() != null)
        {
          ((ModelCAO2DEx.ModelCAO) m.getModelCAOSalvoAngular()).resetBounds();
          ((ModelCAO2DEx.ModelCAO) m.getModelCAOSalvoAngular()).fireStructureChanged();
        }
        if (m.getModelCAOSalvoLinear() != null)
        {
          ((ModelCAO2DEx.ModelCAO) m.getModelCAOSalvoLinear()).resetBounds();
          ((ModelCAO2DEx.ModelCAO) m.getModelCAOSalvoLinear()).fireStructureChanged();
        }
        if (m.getModelCAOSequence() != null)
        {
          ((ModelCAO2DEx.ModelCAO) m.getModelCAOSequence()).resetBounds();
          ((ModelCAO2DEx.ModelCAO) m.getModelCAOSequence()).fireStructureChanged();
        }
        if (m.getModelCAOShot() != null)
        {
          ((ModelCAO2DEx.ModelCAO) m.getModelCAOShot()).resetBounds();
          ((ModelCAO2DEx.ModelCAO) m.getModelCAOShot()).fireStructureChanged();
        }
      }
    }

    // Traitement des sources...

    if (!acquisition)
    {
      // Outside acquisition, each model of each reconstructed source is refreshed by kind:
      // corrected V-scan updates, T-scan re-inits, reference-segment T-scan only notifies, and
      // V-scan containers update too.
      SourceManagerREx smREx = (SourceManagerREx) getRoot().getM2kData().getConfigurationDeControle().getSourceManagerR();
      for (int i = 0; i < smREx.getSourceRsLength(); i++)
      {
        SourceREx sex = (SourceREx) smREx.getSourceRs(i);
        for (int j = 0; j < sex.getModelSourceRsLength(); j++)
        {
          ModelSourceR modelSrc = sex.getModelSourceRs(j);

          if (modelSrc != null)
          {
            if ((modelSrc.getModelND() != null) && (modelSrc.getModelND() instanceof ModelVscanCorrected))
            {
              ((ModelVscanCorrected) modelSrc.getModelND()).update();
              ((ModelVscanCorrected) modelSrc.getModelND()).fireStructureChanged();

            }

            if ((modelSrc.getModelND() != null) && (modelSrc.getModelND() instanceof ModelTscan))
            {
              ((ModelTscan) modelSrc.getModelND()).init();
              ((ModelTscan) modelSrc.getModelND()).fireStructureChanged();
            }

            if ((modelSrc.getModelND() != null) && (modelSrc.getModelND() instanceof ModelTscanRefSegment))
            {
              ((ModelTscanRefSegment) modelSrc.getModelND()).fireStructureChanged();
            }

            for (int k = 0; k < modelSrc.getModelNdContainersLength(); k++)
            {
              ModelND m = modelSrc.getModelNdContainers(k).getModelND();
              if (m != null && m instanceof ModelVscanCorrected)
              {
                ((ModelVscanCorrected) m).update();
                ((ModelVscanCorrected) m).fireStructureChanged();
              }
            }
          }
        }

      }

    }
    else
    {

      // In acquisition, each live source recomputes its 3D position instead.
      SourceManagerEx smEx = (SourceManagerEx) getRoot().getSourceManager();
      for (int i = 0; i < smEx.getSourcesLength(); i++)
      {
        SourceEx sex = (SourceEx) smEx.getSources(i);

        sex.updatePosition3D();
      }
    }

    // Unit labels follow the orientation, which may just have changed.
    updateUnits();

  }

  /**
   * Needs the labels from both getPanelSonde and getPanelScan, and the table model, so it can only
   * run once all of them exist.
   */
  private void updateUnits()
  {
    if (listModelRafaleDisponible.getBalayageUnitType() == UnitType.MM)
    {
      unitBalayage.setText(" mm");
      unitBalayageScanPanel.setText("mm");
    }
    else
    {
      unitBalayage.setText(" " + '\u00B0');
      unitBalayageScanPanel.setText("" + '\u00B0');
    }
    if (listModelRafaleDisponible.getIncrementUnitType() == UnitType.MM)
    {
      unitIncrement.setText(" mm");
      unitIncrementScanPanel.setText("mm");
    }
    else
    {
      unitIncrement.setText(" " + '\u00B0');
      unitIncrementScanPanel.setText("" + '\u00B0');
    }
  }

  /**
   * Label that paints a filled circle of its color, inset 3 pixels, over the normal label
   * painting.
   */
  private class JLabelRond extends JLabel
  {
    Color color;

    public JLabelRond()
    {
    }

    public void paint(Graphics g)
    {
      super.paint(g);
      int w = getWidth() - 6;
      int h = getHeight() - 6;
      Graphics2D g2d = (Graphics2D) g;
      g2d.setColor(color);
      g2d.fillArc(3, 3, w, h, 0, 360);
    }

  }

  /**
   * Separator drawing two 1-pixel lines in light gray near the bottom, with a 10-pixel margin at
   * each end.
   */
  private class JPanelSepare extends JPanel
  {
    Color color1 = new Color(228, 228, 228);
    Color color2 = new Color(245, 245, 245);

    public JPanelSepare()
    {
    }

    public void paint(Graphics g)
    {
      super.paint(g);
      int w = getWidth() - 6;
      int h = getHeight() - 6;
      Graphics2D g2d = (Graphics2D) g;
      g2d.setColor(color1);
      g2d.drawLine(10, h - 2, w - 10, h - 2);
      g2d.setColor(color2);
      g2d.drawLine(10, h - 1, w - 10, h - 1);
    }
  }

  /**
   * Numeric field that commits on Enter and on focus loss. Subclasses write the value into the
   * model and redisplay the model's values.
   */
  private abstract class JTextFieldLocal extends JTextField implements ActionListener, FocusListener
  {

    protected abstract boolean valueChanged(double value) throws PropertyVetoException;

    protected abstract void updateText();

    public JTextFieldLocal()
    {
      super();
      addActionListener(this);
      addFocusListener(this);
    }

    public void focusGained(FocusEvent e)
    {
    }

    public void focusLost(FocusEvent e)
    {
      updateValue();
    }

    /**
     * NumberFormat.parse reads only the leading number; in English, "12.5 mm" gives 12.5.
     */
    protected double getTextValue()
    {
      try
      {
        String text = getText();
        NumberFormat nf = NumberFormat.getInstance();
        // Parses a leading number with the default locale. Text that does not start with a number,
        // N.A. included, gives NaN.
        double value = nf.parse(text).doubleValue();
        return value;
      }
      catch (ParseException nfe)
      {
        nfe.printStackTrace();
        // Unreadable text gives NaN, which updateValue does not pass to valueChanged.
        return Double.NaN;
      }

    }

    /**
     * NaN restores the displayed text. A changed value raises the flag, re-reads the model into
     * the fields and redraws the 3D view. An unchanged value does nothing.
     */
    protected void updateValue()
    {
      try
      {
        double value = getTextValue();
        if (Double.isNaN(value))
        {
          updateText();
          return;
        }
        if (valueChanged(value))
        {
          oneChangeAtLeast = true;
          updateText();// au cas ou la valeur changerait tout seul
          updateReperePos(controleEx);
        }

      }
      catch (PropertyVetoException pve)
      {
        // A veto is only printed, and the text is not refreshed.
        pve.printStackTrace();
      }

    }

    /**
     * Enter commits the value in the same way as losing focus.
     */
    public void actionPerformed(ActionEvent e)
    {
      updateValue();
    }
  }

}
