/*
 * Builds and drives the Swing table models that show and edit the detailed ultrasonic settings of
 * the active ReglagesUs. These cover per-channel emission and reception parameters, analog and
 * digital DAC details, a monitor of TTL and analog inputs, and the table for choosing which shots
 * to trim. Each table row is looked up in an indexer list of the current source, then updateIdsEm,
 * updateIdsRe or a DAC model's updateIds store its salvo, sequence, shot and channel in shared
 * fields before the cell is read or written. Writes pause the download stream through
 * DataDownloadAdapter stop/start, and bulk calculator edits wrap device writes in
 * startSendParam/stopSendParam with a temporarySettings flag. One Calculator window is shared by
 * every table, and the class also offers actions to save or load general parameters as XML and to
 * balance amplitudes or delays across shots.
 */
package fr.callarex.tablemodelmanagerextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;
import fr.ralbetor.javax.swing.DJTable;
import fr.ralbetor.javax.swing.MultiRowPacket;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.ralbetor.javax.swing.table.DIncrementalTableModel;
import fr.ralbetor.javax.swing.table.TableCellRendererColorChooser;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.models.UnitTableModel;
import fr.m2m.multi2000.configurationdecontrole.Loi;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.tablemodelmanager.TableModelManager;
import fr.callarex.tools.Calculator;
import fr.callarex.tools.TableModelCalculator;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.net.URL;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.m2m.lib.java.util.StringLibTools;
import fr.m2m.lib.java.util.StringUtil;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.callarex.deviceextend.MultiXBF;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.probeextend.ProbeEx;
import fr.callarex.sourcemanagerrextend.SourceREx;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;
import java.util.HashMap;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.lib.electronicindexerut.ElectronicIndexerUT;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.EmissionEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.deviceextend.UsMDeviceParamEx;
import java.beans.PropertyChangeEvent;
import java.nio.ByteBuffer;
import javax.swing.JOptionPane;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontroleextend.ReceptionEx;
import fr.callarex.deviceinterface.SignalConstructor;
import java.util.Arrays;
import fr.ralbetor.units.DataRange;
import fr.callarex.sourceIndexer.ISourceIndexer;
import java.util.ArrayList;
import fr.ralbetor.units.IntegerRange;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.m2m.multi2000.configurationdecontrole.Dac;
import fr.m2m.multi2000.configurationdecontrole.DacSpe;
import fr.m2m.multi2000.configurationdecontroleextend.DacEx;
import ucar.units.ConversionException;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.nativeaccess.GenericNativeDevice;
import java.lang.reflect.InvocationTargetException;
import javax.swing.SwingUtilities;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.callarex.device.AbstractUsMDevice;
import fr.ralbetor.ibswing.IbJButton;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.m2m.javax.swing.M2mJPanel;
import fr.callarex.porteextend.PorteEx;
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.lib.tools.ApplicationServer;
import fr.callarex.paramgensave.ParamGenSave;
import fr.callarex.paramgensave.ParamgensaveFactory;
import java.io.File;
import javax.swing.Action;

/**
 * Gère tout ce qui concerne l'emission, la réception et la gestion des reglages
 * US. Tout ceci ce trouve dans les tableaux de paramètres détailés d'émission
 * et de réception.
 */
public class TableModelManagerEx extends TableModelManager implements
      PropertyChangeListener {

   /**
    * Toolbar action carrying the Open24 icon; it is built disabled and its handler returns at
    * once, but it still takes its place in the array returned by getActionsGenerales.
    */
   private static class ParametreDetailleOpen extends DAbstractAction {
      public ParametreDetailleOpen() {
         super();
         ClassLoader cl = getClass().getClassLoader();
         String resourcePath = "fr/callarex/images/";
         URL url = cl.getResource(resourcePath + "Open24.gif");
         ImageIcon icone = null;

         icone = new ImageIcon(url);
         putValue("SmallIcon", icone);
         setEnabled(false);
      }

      protected void doActionPerformed(ActionEvent e) {
         return;
      }
   } // private class ParametreDetailleOpen

   /**
    * Toolbar action carrying the Save24 icon; like the open action it starts disabled and its
    * handler does nothing, yet it is listed by getActionsGenerales.
    */
   private static class ParametreDetailleSave extends DAbstractAction {
      public ParametreDetailleSave() {
         super();
         ClassLoader cl = getClass().getClassLoader();
         String resourcePath = "fr/callarex/images/";
         URL url = cl.getResource(resourcePath + "Save24.gif");
         ImageIcon icone = null;

         icone = new ImageIcon(url);
         putValue("SmallIcon", icone);
         setEnabled(false);
      }

      protected void doActionPerformed(ActionEvent e) {
         return;
      }
   } // private class ParametreDetailleSave

   /**
    * @see DAbstractAction
    * @see DAbstractAction#DAbstractAction(java.lang.String)
    */
   private class ParametreDetailleEquilibrageA extends DAbstractAction {
      /**
       * The action label is read from the resource bundle under the key of the same name.
       */
      ParametreDetailleEquilibrageA() {
         super(res.getString("ParametreDetailleEquilibrageA"));
      }

      /**
       * @param e
       *           ActionEvent
       */
      protected void doActionPerformed(ActionEvent e) {
         // Starts balancing with amplitude true, so gains are corrected and the reception table
         // structure is refreshed once the background work reports success.
         trim(true);
      }

      /**
       * @return boolean
       */
      public boolean isEnabled() {
         // Overridden so the action reads as enabled whatever setEnabled was given.
         return true;
      }
   } // private class ParametreDetailleEquilibrageA

   /**
    * @see DAbstractAction
    * @see DAbstractAction#DAbstractAction(java.lang.String)
    */
   private class ParametreDetailleEquilibrageD extends DAbstractAction {
      /**
       * The action label is read from the resource bundle under the key of the same name.
       */
      ParametreDetailleEquilibrageD() {
         super(res.getString("ParametreDetailleEquilibrageD"));
      }

      /**
       * @param e
       *           ActionEvent
       */
      protected void doActionPerformed(ActionEvent e) {
         // Starts balancing with amplitude false, so delays are corrected and the emission table
         // structure is refreshed once the background work reports success.
         trim(false);
      }

      /**
       * @return boolean
       */
      public boolean isEnabled() {
         return true;
      }
   } // private class ParametreDetailleEquilibrageD

   /**
    * Values of the analog and digital DAC details edition modes: setDacDetailsEditionMode and
    * dacDetailsApply treat 0 as copying one shot's DAC to all shots, 1 as repeating a per-shot
    * series pattern and 2 as editing every shot separately; the digital mode has no value 1 and
    * rejects it.
    */
   public static final int DacDetailsEditionMode_unique = 0, DacDetailsEditionMode_byShot = 1,
         DacDetailsEditionMode_advanced = 2, DacNumDetailsEditionMode_unique = 0,
         DacNumDetailsEditionMode_advanced = 2;

   // ---
   public static boolean displayMessage = true;

   // ---

   /** Définition d'une couleur de fond pour les tableaux en zebre */
   private static Color ColorFondTableau_clair = new Color(250, 250, 250);

   /** Définition d'une couleur de fond pour les tableaux en zebre */
   private static Color ColorFondTableau_fonce = new Color(240, 240, 240);

   /**
    * Background of a TTL input cell whose streamed level is not zero.
    */
   private static final Color ColorFondTableau_TTL1 = new Color(255, 150, 150);

   /**
    * Background of a TTL input cell whose streamed level is zero.
    */
   private static final Color ColorFondTableau_TTL0 = new Color(150, 255, 150);

   private final static int TENS_MAX = 200;
   private final static int TENS_MIN = 20;
   private final static int TENS_MAX_BF = 400;
   private final static int TENS_MIN_BF = 30;

   /**
    * Localized texts for every label, header, dialog message and calculator comment shown by these
    * tables.
    */
   private final DresourceBundle res = DresourceBundle.getBundle(TableModelManagerEx.class);

   /**
    * Decibel unit carrying the application's gain converters, built once by getGainUnit and shared
    * by the reception gain columns.
    */
   private DUnit gainUnit = null;

   /**
    * Created on first request by getTableModelDetailEmission and kept for the life of the manager.
    */
   private TableModelParametresDetaillesEmission tmDetailEmission = null;

   /**
    * Created on request; getTableModelDetailReception may drop it and build the
    * multi-reconstruction variant, or the reverse, when the current salvo's mode changes.
    */
   private TableModelParametresDetaillesReception tmDetailReception = null;

  /** Le model de la table des details DAC. */
   public TableModelDacDetails tableModelDacDetails;
    /**
     * Table model of the numerical DAC details.
     */
   public TableModelDacDetailsNum tableModelDacDetailsNum;

   /**
    * Built on first request by getTableModelTtlTensions and also handed out as the only
    * asynchronous display.
    */
   private TableModelTTLTensions tableModelttlTensions = null;

   private ParametreDetailleSave parametreDetailleSave = new ParametreDetailleSave();

   private ParametreDetailleOpen parametreDetailleOpen = new ParametreDetailleOpen();

   private LoadParametreGeneraux loadParametreGeneraux = new LoadParametreGeneraux();

   private SaveParametreGeneraux saveParametreGeneraux = new SaveParametreGeneraux();

   private ParametreDetailleEquilibrageA parametreDetailleEquilibrageA = new ParametreDetailleEquilibrageA();

   private ParametreDetailleEquilibrageD parametreDetailleEquilibrageD = new ParametreDetailleEquilibrageD();

   /**
    * Returned as is by getActionsGenerales and getActionsIhm, so the order here is the order the
    * caller shows the actions in.
    */
   private final DAbstractAction[] supportActionList = { parametreDetailleSave,
         parametreDetailleOpen, loadParametreGeneraux, saveParametreGeneraux,
         parametreDetailleEquilibrageA, parametreDetailleEquilibrageD };

    /**
     * Calculator plugged on table model for numerical dac details.
     * 
     * @see TableModelDacDetailsNum
     * @see Calculator
     */
   private Calculator calculator = null;

   /**
    * Table of the trim selection dialog; TableModelTrimShots.setValueAt reads its selected rows to
    * copy an edited flag onto them, so it must hold the current trim model before any edit.
    */
   DJTable tableTrim = null;

   /**
    * Active settings for which a DAC edition mode was last applied; the confirmation dialogs
    * appear only while the active settings are still this object, and stop clears it so the next
    * change applies without asking.
    */
   private ReglagesUs regActifCourant = null;

   /**
    * Set when the user answers Yes to the out-of-range emission voltage warning, so the warning is
    * not repeated; cleared whenever a voltage check finds nothing to propose.
    */
   private boolean flag = false;

   /**
    * Veto for an analog DAC mode change, written by the confirmation dialog, which may run in a
    * Runnable on the event thread; being a field lets that Runnable set it.
    */
   private boolean appliquerDacDetail = false;

   /**
    * Veto for a digital DAC mode change, written the same way as the analog one.
    */
   private boolean appliquerDacNumDetail = false;

   /** variables de mise à jour des tableaux */
   private int rafCourUsed = -1;

   /**
    * Together with rafCourUsed and the fields below, ids of the row last resolved by updateIdsEm,
    * updateIdsRe or updateCurrent; every cell read or write resolves its row first, then reads
    * these.
    */
   private int seqCourUsed = -1;

   private int tirCourUsed = -1;

   private int voieCourUsed = -1;

   /**
    * Skew and bigle of the resolved shot, from RafaleEx.getIndexSkew and getIndexBigle; shown in
    * the row label when skews or bigles are available.
    */
   private int skewCourUsed = -1;

   private int bigleCourUsed = -1;

   /**
    * Position of the resolved shot within its series as given by RafaleEx.getShotInSerie; row
    * labels show it instead of the raw shot index.
    */
   private int tirCourInSequence = -1;

   /**
    * variables pour gérer les paramètres récép.
    */

   private int sequenceRecCour;

   /**
    * With sequenceRecCour and loiCour, the reconstruction sequence, signal and law indexes of the
    * reception row; they stay -1 when the shot has no reconstruction.
    */
   private int signalCour;

   private int loiCour;

   /**
    * Reception of the resolved shot; signalUsed and loiUsed are set only when this reception has a
    * reconstruction.
    */
   private Reception receptionUsed;

   private Loi loiUsed;

   private Signal signalUsed;

   /**
    * Signal position counted over all reconstruction sequences of the shot, given to the
    * SignalConstructor with the shot index when delays or elements of a signal change.
    */
   private int numRecepAbsolue;

   /**
    * Index in the reception's channel list whose element equals the row's element; gains are
    * stored per reception channel, so gain reads and writes use this index rather than
    * voieCourUsed.
    */
   private int voieReceptionGain;

   /**
    * Lock held by the reception models while a row is resolved into the shared fields and those
    * fields are used, so another cell access does not replace them halfway.
    */
   public Object receptionUsedObject = new Object();

   /**
    * Shot of the row last resolved, shared by the emission path, the reception path and
    * updateCurrent.
    */
   private Tir tirUsed;

   /**
    * <tt>getModeAffichageIndxVal.</tt>
    * 
    * @return une chaine de caractère correspondant au mode d'affichage courant
    * @throws AppliError
    *            s'il y a des pbs dans l'identification du mode d'affichage en cours
    */

   public Object getModeAffichageIndxVal() throws AppliError {

      // Maps display mode 0, 1 and 2 to the localized names for sequence, shot and channel
      // scanning; any other mode gives null.
      int mode = getModeAffichage();

      switch (mode) {

         case 0:

            return res.getString("balayage_sequences");

         case 1:

            return res.getString("balayage_tirs");

         case 2:

            return res.getString("balayage_voies");

         default:

            return null;
      } // switch (mode)

   } // public Object getModeAffichageIndxVal() throws AppliError {

   /**
    * The position of each name here is the mode number: setModeAffichageComboValue passes the
    * index of the chosen name to setModeAffichage.
    */
   private String[] getModesAffichage() {
      return new String[] { res.getString("balayage_sequences"), res.getString("balayage_tirs"),
            res.getString("balayage_voies") };
   } // private String[] getModesAffichage () {

   public DDefaultComboBoxModel getModeAffichageComboBoxModel() throws AppliError {
      // Preselects the entry of the current mode; an unknown mode preselects null.
      DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(getModesAffichage());
      combomod.setSelectedItem(getModeAffichageComboValue());
      return combomod;
   } // public DDefaultComboBoxModel getModeAffichageComboBoxModel () throws
   // AppliError {

   public void setModeAffichageComboValue(Object val) throws PropertyVetoException {

      // The chosen value is cast to String and searched in the mode names; a name not found leaves
      // -1, which is passed on to setModeAffichage unchanged.
      String[] tabS = getModesAffichage();

      int indx = -1;

      //
      for (int i = 0; i < tabS.length; i++) {

         if (tabS[i].compareTo((String) val) == 0) {
            indx = i;

            break;
         } // if ( tabS [ i].compareTo ( ( String) val) == 0)

      } // for (int i = 0; i < tabS.length; i++) {

      //
      setModeAffichage(indx);
   } // public void setModeAffichageComboValue ( Object val) {

   /**
    * Same mapping as getModeAffichageIndxVal, used to preselect the combo box and by
    * getModeAffichageDescription.
    */
   public Object getModeAffichageComboValue() {
      int mode = getModeAffichage();

      switch (mode) {

         case 0:

            return res.getString("balayage_sequences");

         case 1:

            return res.getString("balayage_tirs");

         case 2:

            return res.getString("balayage_voies");

         default:

            return null;
      } // switch (mode)
   } // public Object getModeAffichageComboValue() {

   /**
    * The actions offered by this manager, in the order of supportActionList.
    */
   public DAbstractAction[] getActionsGenerales() {
      return supportActionList;
   }

   /**
    * The actions given to the user interface are the same array as the general ones.
    */
   public DAbstractAction[] getActionsIhm() {
      return getActionsGenerales();
   }

   /**
    * <tt>isPantherDevice.</tt> determine si le premier appareil du chassis est un panther
    * 
    * @return boolean, vrai si panther
    */

   private boolean isPantherDevice() {

      // Only the first device of the chassis decides; a chassis with no device counts as not
      // Panther.
      ChassisEx ch = (ChassisEx) M2k.getIhmStatic().getChassis();

      int nbApp = ch.getAbstractUsMDevicesLength();

      if (nbApp > 0) {
         if (ChassisServerEx.isDeviceTypePanther(ch.getAbstractUsMDevices(0).getType())) {
            return true;
         }
      }

      return false;
   } // private boolean isPantherDevice () {

   /**
    * <tt>getTableModelDetailEmission.</tt>
    * 
    * @return la tableModelDetail tout court ...
    */
   public DCloneableAbstractTableModel getTableModelDetailEmission() {
      // Built on the first call and returned unchanged afterwards.
      if (tmDetailEmission == null) {
         tmDetailEmission = new TableModelParametresDetaillesEmission();
      }
      return tmDetailEmission;
   } // public TableModel getTableModelDetailEmission() {

   /**
    * <tt>getTableModelDetailReception.</tt>
    * 
    * @return la tableModelDetail tout court ...
    */
   public DCloneableAbstractTableModel getTableModelDetailReception() {
      // Without active settings the plain reception model is kept. Otherwise the class follows the
      // current salvo: the multi-reconstruction model when that salvo uses multiple reconstruction
      // and device 0 has digital gain hardware, the plain one otherwise. A model of the other
      // class is dropped and rebuilt, so callers must ask again after a mode change instead of
      // keeping an old reference.
      if (getReglageUsActif() == null) {
         if (tmDetailReception == null) {
            tmDetailReception = new TableModelParametresDetaillesReception();
         }
      } else {
         try {
            // No current salvo, reported as -1, falls back to salvo 0.
            int salvoId = getSourceManagerREx().getCurrentSalvoId();
            if (salvoId == -1) {
               salvoId = 0;
            }
            boolean digitalGainHardware=false;
            try{
	            // Any failure here, such as device 0 not being an MS8UsMDeviceEx, counts as no
	            // digital gain hardware and leads to the plain model.
	            digitalGainHardware = ((MS8UsMDeviceEx)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).isDigitalGainHardware();
            }catch (Exception e) {digitalGainHardware = false;}
            if (getReglageUsActif().getControle().getControleZones(0).getRafales(salvoId).getParametresGeneraux().getIsReconstructionMultiple()  && digitalGainHardware) {
               if (!(tmDetailReception instanceof TableModelParametresDetaillesReceptionReconstructionMultiple))
                  tmDetailReception = null;
               if (tmDetailReception == null) {
                  tmDetailReception = new TableModelParametresDetaillesReceptionReconstructionMultiple();
               }
            } else {
               if (tmDetailReception instanceof TableModelParametresDetaillesReceptionReconstructionMultiple) {
                  tmDetailReception = null;
               }
               if (tmDetailReception == null) {
                  tmDetailReception = new TableModelParametresDetaillesReception();
               }
            }
         } catch (Exception e) {e.printStackTrace();
            // If the salvo lookup throws, an existing model is kept whatever its class, and a
            // plain one is built only when none exists.
            if (tmDetailReception == null) {
               tmDetailReception = new TableModelParametresDetaillesReception();
            }
         }
      } // if (getReglageUsActif() == null) {
      return tmDetailReception;
   } // public TableModel getTableModelDetailReception() {

   /**
    * The choice uses rafCourUsed, the salvo of the last resolved row, so a row must have been
    * resolved before; a new model is returned on every call, and equilibreAscans then fills it
    * through setSalvoes.
    */
   public AbstractTableModel getTableModelTrimShots() {
      //
      if (getReglageUsActif().getControle().getControleZones(0).getRafales(rafCourUsed).getParametresGeneraux()
            .getIsReconstructionMultiple()) {
         return new TableModelTrimShotsReconstructionMultiple();
      }
      return new TableModelTrimShots();
   } // public AbstractTableModel getTableModelTrimShots() {

   /**
    * <tt>TableModelTrimShots.</tt> table de sélection des tirs à équilibrer
    */

   public class TableModelTrimShots extends AbstractTableModel {

      /**
       * Column 0 labels the shot, column 1 holds its checkbox for trimming.
       */
      protected static final int COLUMN_REF = 0;

      protected static final int COLUMN_TRIM = 1;

      private final String[] columnNames = { res.getString("shotRef"), res.getString("trimEnabled") };

      /** bTrim[ salvo][ shot]*/
      protected boolean[][] bTrim = null;

      /**
       * Inclusive salvo range given to setSalvoes; bTrim row 0 belongs to numRafToTreatFirst.
       */
      protected int numRafToTreatFirst, numRafToTreatLast;

      /**
       * Salvo and sequence of each table row, filled by setSalvoes in row order and used for the
       * row labels.
       */
      protected int[] bNameR = null, bNameS = null;

      private int[] bNameT = null;

      public boolean[][] getTrimSelected() {
         return bTrim;
      }

      /**
       * Sizes one flag row per salvo with one flag per shot, counting shots over all sequences of
       * the salvo, then lists every shot in order and sets its flag to true. Example: salvoes 1 to
       * 2, where salvo 1 has sequences of 3 and 2 shots and salvo 2 one sequence of 4 shots, give
       * flag rows of 5 and 4 and nine table rows, rows 5 to 8 being salvo 2.
       */
      public void setSalvoes(int numRafToTreatFirst, int numRafToTreatLast) {
         this.numRafToTreatFirst = numRafToTreatFirst;
         this.numRafToTreatLast = numRafToTreatLast;
         ReglagesUs r = getReglageUsActif();
         int nbZones = r.getControle().getControleZones(0).getRafalesLength();
         bTrim = new boolean[numRafToTreatLast - numRafToTreatFirst + 1][];
         int nbShot = 0;
         for (int i = numRafToTreatFirst; i <= numRafToTreatLast; i++) {
            int nbS = r.getControle().getControleZones(0).getRafales(i).getSequencesLength();
            int nbShotCur = 0;
            for (int j = 0; j < nbS; j++) {
               int nb = r.getControle().getControleZones(0).getRafales(i).getSequences(j).getTirsLength();
               nbShotCur += nb;
            } // for (int j = 0; j < nbS; j++) {
            // Flags are numbered by shot within the salvo across its sequences, which is how
            // equilibreAscansMesure matches them to the gate's per-shot values.
            bTrim[i - numRafToTreatFirst] = new boolean[nbShotCur];
            nbShot += nbShotCur;
         } // for (int i = numRafToTreatFirst; i <= numRafToTreatLast; i++) {
         bNameR = new int[nbShot];
         bNameS = new int[nbShot];
         bNameT = new int[nbShot];
         int cur = 0;
         for (int i = numRafToTreatFirst; i <= numRafToTreatLast; i++) {
            int nbS = r.getControle().getControleZones(0).getRafales(i).getSequencesLength();
            int numShotCur = 0;
            for (int j = 0; j < nbS; j++) {
               int nb = r.getControle().getControleZones(0).getRafales(i).getSequences(j).getTirsLength();
               for (int k = 0; k < nb; k++) {
                  bNameR[cur] = i;
                  bNameS[cur] = j;
                  bNameT[cur] = k;
                  cur++;
                  // Every shot starts selected.
                  bTrim[i - numRafToTreatFirst][numShotCur] = true;
                  numShotCur++;
               }
            }
         }
      }

      public int getColumnCount() {
         return columnNames.length;
      }

      public String getColumnName(int column) {
         return columnNames[column];
      }

      /**
       * Counts every flag, which equals the number of listed shots.
       */
      public int getRowCount() {
         int nb = 0;
         for (int i = 0; i < bTrim.length; i++) {
            for (int j = 0; j < bTrim[i].length; j++) {
               nb++;
            }
         }
         return nb;
      } // public int getRowCount

      public Class getColumnClass(int column) {
         switch (column) {
         case 0:
            return String.class;
         case 1:
            return Boolean.class;
         default:
            throw new IllegalStateException("unexpected column id : " + column);
         }
      } // public Class getColumnClass

      public boolean isCellEditable(int row, int column) {
         switch (column) {
         case 0:
            return false;
         case 1:
            return true;
         default:
            throw new IllegalStateException("unexpected column id : " + column);
         }
      } // public boolean isCellEditable

      /**
       * <tt>booleanSG.</tt>
       * 
       * @param row
       *           ...
       * @param get
       *           vrai pour lire, faux pour écrire value
       * @return the boolean trim
       */
      boolean booleanSG(int row, boolean get, boolean value) {

         // Walks salvo, sequence and shot in the same order as setSalvoes to reach the flag of the
         // given row, writing value first when get is false; a row beyond the last shot returns
         // true and writes nothing.
         boolean b = true;

         ReglagesUs r = getReglageUsActif();

         int numShot = 0;

         for (int i = 0; i < bTrim.length; i++) {
            int salvoId = numRafToTreatFirst + i;
            int nbS = r.getControle().getControleZones(0).getRafales(salvoId).getSequencesLength();
            int numShotCur = 0;
            for (int j = 0; j < nbS; j++) {
               int nb = r.getControle().getControleZones(0).getRafales(salvoId).getSequences(j).getTirsLength();
               for (int k = 0; k < nb; k++) {
                  if (numShot == row) {
                     if (!get)
                        bTrim[i][numShotCur] = value;
                     // Returns the flag after any write, so a write also reports what is stored.
                     return bTrim[i][numShotCur];
                  } // if (numShot == row) {
                  numShot++;
                  numShotCur++;
               }
            }
         } // for (int i = 0; i < bTrim.length; i++) {

         return b;
      } // boolean booleanSG

      public Object getValueAt(int row, int column) {
         switch (column) {
         case COLUMN_REF:
            // Indexes are shown from 1: salvo 0, sequence 1 and shot 2 read as numbers 1, 2 and 3
            // with the bundle's words.
            return res.getString("rafale_number") + (bNameR[row] + 1) + ", " + res.getString("sequence_number")
                  + (bNameS[row] + 1) + ", " + res.getString("tir_number") + (bNameT[row] + 1);
         case COLUMN_TRIM:
            return new Boolean(booleanSG(row, true, false));
         default:
            throw new IllegalStateException("unexpected column id : " + column);
         }
      } // public Object getValueAt

      /**
       * Only the checkbox column can be written; any other column throws.
       */
      public void setValueAt(Object aValue, int row, int column) {
         switch (column) {

         case COLUMN_TRIM:
            boolean b = ((Boolean) aValue).booleanValue();

            // la valeur s'applique aussi à toutes les lignes sélectionnées
            booleanSG(row, false, b);
            // The edited value is copied to every row selected in tableTrim, so ticking one of
            // several selected rows ticks them all and each is redrawn.
            int[] selected = tableTrim.getSelectedRows();
            if (selected != null) {
               for (int i = 0; i < selected.length; i++) {
                  booleanSG(selected[i], false, b);
                  fireTableCellUpdated(selected[i], COLUMN_TRIM);
               }

            }
            return;
         default:
            throw new IllegalStateException("unexpected column id : " + column);
         }

      } // public void setValueAt

   } // public class TableModelTrimShots extends AbstractTableModel {

   /**
    * Variant for salvoes in multiple reconstruction: rows are the reconstructed signals of every
    * shot instead of the shots, labeled with salvo, sequence, reconstruction sequence and signal
    * numbers.
    */
   public class TableModelTrimShotsReconstructionMultiple extends TableModelTrimShots {

      /**
       * Reconstruction sequence and signal of each row, alongside bNameR and bNameS.
       */
      private int[] bNameSR = null, bNameTR = null;

      /**
       * Counts, per salvo, the signals of every reconstruction sequence of every shot; shots
       * without a reconstruction add no row. Example: a salvo whose two shots each have one
       * reconstruction sequence of 3 signals gets 6 flags, all true, and 6 rows.
       */
      public void setSalvoes(int numRafToTreatFirst, int numRafToTreatLast) {
    	 this.numRafToTreatLast = numRafToTreatLast;
    	 this.numRafToTreatFirst = numRafToTreatFirst;
         ReglagesUs r = getReglageUsActif();
         bTrim = new boolean[numRafToTreatLast - numRafToTreatFirst + 1][];
         int nbShot = 0;
         for (int i = numRafToTreatFirst; i <= numRafToTreatLast; i++)  {
            // nombre de signaux reconstruits de la rafale
            int nbShotCur = 0;
            int nbS = r.getControle().getControleZones(0).getRafales(i).getSequencesLength();
            for (int j = 0; j < nbS; j++) {
               int nb = r.getControle().getControleZones(0).getRafales(i).getSequences(j).getTirsLength();
               for (int k = 0; k < nb; k++) {
                  Tir[] tir = r.getControle().getControleZones(0).getRafales(i).getSequences(j).getTirs();
                  Reconstruction rec = tir[k].getReception().getReconstruction();
                  if (rec != null) {
                     SequenceReconstruction[] tabSR = rec.getSequenceReconstructions();
                     int nbSR = tabSR.length;
                     for (int numSeqRec=0;numSeqRec<nbSR; numSeqRec++){
                        Signal[] tabSig = tabSR[numSeqRec].getSignals();
                        int nbSig = tabSig.length;
					
                        nbShotCur += nbSig;
                     }
                  }
               }
            } // for (int j = 0; j < nbS; j++) {
            bTrim[i - numRafToTreatFirst] = new boolean[nbShotCur];
            nbShot += nbShotCur;
         } // for (int i = numRafToTreatFirst; i <= numRafToTreatLast; i++) {
         bNameR = new int[nbShot];
         bNameS = new int[nbShot];
         bNameSR = new int[nbShot];
         bNameTR = new int[nbShot];
         int cur = 0;
         for (int i = numRafToTreatFirst; i <= numRafToTreatLast; i++)  {
            int numShotCur = 0;
            int nbS = r.getControle().getControleZones(0).getRafales(i).getSequencesLength();
            for (int j = 0; j < nbS; j++) {
               int nb = r.getControle().getControleZones(0).getRafales(i).getSequences(j).getTirsLength();
               for (int k = 0; k < nb; k++) {
                  Tir[] tir = r.getControle().getControleZones(0).getRafales(i).getSequences(j).getTirs();
                  Reconstruction rec = tir[k].getReception().getReconstruction();
                  if (rec != null) {
                     SequenceReconstruction[] tabSR = rec.getSequenceReconstructions();
                     int nbSR = tabSR.length;
                     for (int numSeqRec=0;numSeqRec<nbSR; numSeqRec++){
                        Signal[] tabSig = tabSR[numSeqRec].getSignals();
                        int nbSig = tabSig.length;
                        for (int numSignal=0; numSignal<nbSig; numSignal++){
	                        bNameR[cur] = i;
	                        bNameS[cur] = j;
	                        bNameSR[cur] = numSeqRec;
	                        bNameTR[cur++] = numSignal;
						 
	                        // The flags of one salvo run over all its signals in shot order,
	                        // matching the row order built here.
	                        bTrim[i - numRafToTreatFirst][numShotCur++] = true;
                        }
                     }
                  }
               }
            }
         }
      }
      	
      public TableModelTrimShotsReconstructionMultiple(){
    	  super();
      }
   
      public Object getValueAt(int row, int column) {
         switch (column) {
         case COLUMN_REF:
        	return res.getString("rafale_number") + (bNameR[row] + 1) + ", " + res.getString("sequence_number")
               + (bNameS[row] + 1) + ", " + res.getString("sequence_recep_number") + (bNameSR[row] + 1) + ", " + res.getString("tir_number") + (bNameTR[row] + 1);
         case COLUMN_TRIM:
            // booleanSG is overridden below to walk signals, which are the rows of this table.
            return new Boolean(booleanSG(row, true, false));
         default:
            throw new IllegalStateException("unexpected column id : " + column);
         }
      } // public Object getValueAt

      /**
       * Rows follow the flags of bTrim in order, one per reconstructed signal.
       */
      boolean booleanSG(int row, boolean get, boolean value) {
         // Finds the flag from the flag counts alone. Example: flag rows of 5 and 4 and table row
         // 7 give salvo offset 1 and flag 7 − 5 = 2; a row past the end returns true without
         // writing.
         int numShot = 0;
         for (int i = 0; i < bTrim.length; i++) {
            if (row < numShot + bTrim[i].length) {
               if (!get)
                  bTrim[i][row - numShot] = value;
               return bTrim[i][row - numShot];
            }
            numShot += bTrim[i].length;
         }
         return true;
      } // boolean booleanSG
   } // public class TableModelTrimShotsReconstructionMultiple extends TableModelTrimShots {

   /**
    * <tt>TableModelParametresDetaillesEmission.</tt> table des paramètres détaillés d'émission
    */

   public class TableModelParametresDetaillesEmission extends
         DCloneableAbstractTableModel implements DIncrementalTableModel, ActionListener,
         UnitTableModel, TableCellRendererColorChooser, PropertyChangeListener, MultiRowPacket,
         AssynchronousDisplay,TableModelCalculator {

      /**
       * Column order is channel reference, emission delay, voltage, pulse width, element, pulse
       * enable and shot delay; the headers below follow the same order.
       */
      public static final int  COLUMN_VOIE = 0, COLUMN_RETARD_EM = 1, COLUMN_VOLTAGE = 2,
            COLUMN_LARG_PULSE = 3, COLUMN_PASTILLE_EM = 4, COLUMN_ENABLE_PULSE = 5, COLUMN_SHOT_DELAY=6, COLUMN_COUNT = 7;

      String[] nomsColonne = { res.getString("ref_voie"), res.getString("retard_em"),
            res.getString("voltage"), res.getString("largeur_pulse"),
            res.getString("pastille_em"),res.getString("emission_active"), res.getString("shot_delay") };

      /**
       * Rows and column noted when the calculator was opened; actionPerformed applies the
       * calculator result to them.
       */
      private int[] selectedRows;

      private int selectedColumn;

      /**
       * Made false by dataChanged while emission delays are streamed, which turns the delay column
       * read-only.
       */
      private boolean delayEmissionEnable = true; 

      private final double[] currentDelayEm = null;

      /**
       * Lock of this model around each cell read or write, held while updateIdsEm fills the shared
       * ids and they are used.
       */
      private final Object tirUsedObject = new Object();

      /**
       * True between the begin and end calls of setMultiRowSelectionInProgress; setValueAt then
       * leaves the stream stop and restart to that pair of calls.
       */
      private boolean multiRowModification = false;

      /**
       * Buffer of per-channel floats filled by getOutValues and reused from one shot to the next.
       */
      private float[] outValues;

      /**
       * Time of the last refresh done by draw, in milliseconds.
       */
      private long timeAffichage;

      /**
       * Pulse width unit built once by getColumnUnit.
       */
      private DUnit pulseUnit;

      /**
       * <tt>getColumnUnit.</tt>
       * 
       * @param columnIndex
       *           ...
       * @return the unit column ...
       */
      public DUnit getColumnUnit(int columnIndex) {
         // Only the pulse width column has a unit: a nanosecond unit cloned once and given the
         // application's pulse converters, so the table can show the value in other units.
         switch (columnIndex) {
         case COLUMN_LARG_PULSE:
            if (pulseUnit != null)
               return pulseUnit;
            DUnit u = (DUnit) UnitsManagerFactory.getCurrentUnitsManager()
                  .getObject("U_nanosecond");
            pulseUnit = u.clone(u.getUnitName(), "pulseUnit");
            pulseUnit.setUnitsConverters(getPulseUnitsConverters());
            return pulseUnit;

         default:
            return null;
         }
      }

	public Color getBackGroundColor(int ligne, int colonne, boolean selected,
			boolean hasFocus) {
			// Alternating column shades: odd columns light, even columns dark.
			if (colonne % 2 != 0)
	            return ColorFondTableau_clair;
	         else
	            return ColorFondTableau_fonce;
		}
	
     

		public Color getForeGroundColor(int ligne, int colonne, boolean selected, boolean hasFocus)
		{
			return null;
		}

		public Number getParticularValue(int columnIndex)
		{
			return null;
		}

		/**
		 * Step used when a value is nudged: 0 when there are no rows or the column is not editable
		 * at row 0, the device's pulse width unit scale for the delay and pulse width columns, and
		 * 1 for the rest. The default label comes first, which Java allows.
		 */
		public double getIncrement(int column)
		{
			if (getRowCount() < 1 || !isCellEditable(0, column))
			{
				return 0.0;
			}
			switch (column)
			{
				default:
					return 1;
				case 1:
				case 3:
				{
					M2kIhm ihm = M2k.getIhmStatic();
					return ((MS8UsMDevice)ihm.getChassis().getAbstractUsMDevices(0)).getLargeurPulseUnitDef().scale;
				}
			}
		}
		/**
		 * Steps are fixed by getIncrement, so setting one has no effect.
		 */
		public void setIncrement(int column, double inc) {}
		
		/**
		 * Zero when any link is absent (active settings, source manager, a first source, its
		 * indexer factory); otherwise the size of the emission indexer list, one row per entry the
		 * current consign selects.
		 */
		public int getRowCount()
		{
            ReglagesUs rActif = getReglageUsActif();
            if (rActif == null) return 0;
            if (getSourceManagerREx() == null) return 0;
            if (getSourceManagerREx().getSourceRsLength() == 0)
				return 0;
            if (((SourceREx) getSourceManagerREx().getSourceRs(0)).getIndexerFactory() == null)
				return 0;

            return getIndexerList(false).size();		
		}

		public int getColumnCount()
		{
			return nomsColonne.length;
		}

		/**
		 * Headers are padded by StringUtil.resize, 40 for the reference and 16 for the others. The
		 * delay header reads ns because getValueAt shows the stored microseconds multiplied by
		 * 1000; the pulse width header shows the localized name of the current unit alias.
		 */
		public String getColumnName(int column)
		{
			String name = nomsColonne[column], unitAliasStr = null;
			int length = 16, complement = 0;
			switch (column)
			{
				case 0:
					return StringUtil.resize(name, null, 40, 0);
				case 1:
					unitAliasStr = getDetailsRetardECurrentUnit();
					name += "\n(ns)";
					return StringUtil.resize(name, null, 16, 0);
				case 2:
					return res.getString("voltage");
				case 3:
					unitAliasStr = getDetailsLargeurPulseCurrentUnit();
					name += "\n" + getCurrentUnit(unitAliasStr);
					return StringUtil.resize(name, null, 16, 0);
				case 4:
				case 5:
				case 6:
					return StringUtil.resize(name, null, 16, 0);
				default:
					throw new IllegalStateException("unexpected column id : " + column);
			}
		}

		/**
		 * Looks the alias up in the current units manager and wraps its localized name in
		 * parentheses, so a name ns becomes "( ns )".
		 */
		private String getCurrentUnit(String unitAliasStr)
		{
			UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager();
			UnitAlias unitAlias = (UnitAlias) umanager.getObject(unitAliasStr);
			return "( " + unitAlias.getLocalizedName() + " )";
		}

		/**
		 * Delay and voltage travel as text, which setValueAt parses, while pulse width and shot
		 * delay are Double, element Integer and pulse enable Boolean.
		 */
		public Class getColumnClass(int column)
		{
			switch (column)
			{
				case 0:
				case 1:
				case 2:
					return String.class;
				case 3:
					return Double.class;
				case 4:
					return Integer.class;
				case 5:
					return Boolean.class;
				case 6:
					return Double.class;
				default:
					throw new IllegalStateException("unexpected column id : " + column);
			}
		}

		/**
		 * Non-Panther: reference and voltage never; delay only while no streamed delays are shown;
		 * pulse width unless device 0 is a MultiXBF; element unless the settings are in parallel
		 * mode without the debugParal option; shot delay only in swap-bank mode; pulse enable
		 * always. Panther: only delay, by the same streaming rule, element and pulse enable. The
		 * row index is not used, so callers pass -1.
		 */
		public boolean isCellEditable(int rowIndex, int columnIndex)
		{
			if (!isPantherDevice())
			{
				switch (columnIndex)
				{
					case 0:
						return false;
					case 1:
						return delayEmissionEnable;
					case 2:
						return false;
					case 3:
					{
						M2kIhm ihm = M2k.getIhmStatic();
						if (ihm.getChassis().getAbstractUsMDevices(0) instanceof MultiXBF)
						{
							return false;
						}
						else
						{
							return true;
						}
					}
					case 4:
						if (isModeParallel() && !autoriseModifPastilleParallel())
						{
							return false;
						}
						else
						{
							return true;
						}
					case 6:
						return isModeSwapBank();
					default:
						return true;
				}
			}
			else
			{
				if (columnIndex == 1)
				{
					return delayEmissionEnable;
				}
				else if (columnIndex == 5 || columnIndex == 4)
				{
					return true;
				}
				return false;
			}
		}

		/**
		 * Enabled state is kept apart from editability: on non-Panther devices every cell but the
		 * shot delay shows enabled, and the shot delay only in swap-bank mode; on Panther devices
		 * only delay, element and pulse enable.
		 */
		@Override
		public boolean isCellEnabled(int rowIndex, int columnIndex)
		{
			if (!isPantherDevice())
			{
				if (columnIndex == 6)
				{
					return isModeSwapBank();
				}
				else
				{
					return true;
				}
			}
			else
			{
				if (columnIndex == 1 || columnIndex == 5 || columnIndex == 4)
				{
					return true;
				}
				return false;
			}
		}

		/**
		 * Swap-bank mode is read from the first device of the chassis.
		 */
		private boolean isModeSwapBank()
		{
			M2kIhm ihm = M2k.getIhmStatic();
			return ((MS8UsMDevice)ihm.getChassis().getAbstractUsMDevices(0)).getModeSwapBank();
		}

		/**
		 * Converts a pulse width from memory units to nanoseconds through a memory unit cloned and
		 * given the application's pulse converters; a failed conversion is reported and 0 is
		 * returned.
		 */
		double getPulseNsFromBin(double val)
		{
			double pulseNs = 0;
			try {
				UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager();
						DUnit du_ns = umanager.getUnitDB().getUnit("U_nanosecond");
						DUnit du_bin = umanager.getUnitDB().getUnit("U_mem");
						HashMap map = M2k.getIhmStatic().getPulseUnitsConverters();
						UnitsConverter[] converters = new UnitsConverter[map.size()];
						map.values().toArray(converters);
						DUnit du_binPulse = du_bin.clone(du_bin.getUnitName(), "largeurPulseBalayage");
						du_binPulse.setUnitsConverters(converters);
						pulseNs = du_binPulse.convertTo(val, du_ns);
			} catch (Exception e) {
				new fr.ralbetor.application.errtrace.AppliException(e).process();
			}
			return pulseNs;
		}

		/**
		 * Inverse of getPulseNsFromBin, nanoseconds to memory units with the same cloned unit; a
		 * failure is reported and gives 0.
		 */
		double getPulseBinFromNs(double val)
		{
			double pulseBin = 0;
			try {
				UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager();
						DUnit du_ns = umanager.getUnitDB().getUnit("U_nanosecond");
						DUnit du_bin = umanager.getUnitDB().getUnit("U_mem");
						HashMap map = M2k.getIhmStatic().getPulseUnitsConverters();
						UnitsConverter[] converters = new UnitsConverter[map.size()];
						map.values().toArray(converters);
						DUnit du_binPulse = du_bin.clone(du_bin.getUnitName(), "largeurPulseBalayage");
						du_binPulse.setUnitsConverters(converters);
						pulseBin = du_ns.convertTo(val, du_binPulse);
			} catch (Exception e) {
				new fr.ralbetor.application.errtrace.AppliException(e).process();
			}
			return pulseBin;
		}
		
		/**
		 * Resolves the row into shot and channel under this model's lock, then reads the cell from
		 * tirUsed at voieCourUsed.
		 */
		public Object getValueAt(int row, int column)
		{
			synchronized (tirUsedObject)
			{
				ProbeEx probeEx = (ProbeEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getProbe();
                // Voltage compensation per probe element, looked up by the element the channel
                // drives for the voltage column.
                double[] gainT = probeEx.getTensionCompensationMerged();

                updateIdsEm(row);

                switch (column)
                {
                    case 0:
                    {
                        // The group names the bigle when bigles are available, otherwise the skew
                        // when skews are, and is left out when neither is.
                        String group = null;
						if(getSkewCourDetailleAllEnabled()) {
							group = res.getString("skew_number") + (skewCourUsed + 1);
						}
						if(getBigleCourDetailleAllEnabled()) {
							group = res.getString("bigle_number") + (bigleCourUsed + 1);
						}
                        // Example: sequence 0, shot-in-series 2 and channel 5 read as sequence 1,
                        // shot 3, channel 6 with the bundle's words.
                        String name = res.getString("sequence_number") + (seqCourUsed + 1);
						if(group != null) {
							name += ", " + group;
						}
                        name += ", " + res.getString("tir_number") + (tirCourInSequence + 1)
                            + ", " + res.getString("voie_number") + (voieCourUsed + 1);
                        return name;
                    }
                    case 1:
                    {
                    	double valueRE = 0;
                    	NumberFormat nf = NumberFormat.getInstance();
                    	nf.setMinimumFractionDigits(1);
                    	nf.setMaximumFractionDigits(5);
                    	// Streamed current delays take precedence over configured ones once
                    	// dataChanged has created them. The stored microseconds are shown
                    	// multiplied by 1000 with 1 to 5 decimals, so 0.0125 shows as 12.5.
                    	if(tirUsed.getEmission().getCurrentRetardEmissions() != null)
                    		valueRE = tirUsed.getEmission().getCurrentRetardEmissions(voieCourUsed);
                    	else
                    		valueRE = tirUsed.getEmission().getRetardEmissions(voieCourUsed);
                        return nf.format(valueRE*1e3);
                    }
                    case 2:
                    {
                        // Compensation of the element driving this channel; a negative element or
                        // one beyond the compensation array shows 0.
                        int num = tirUsed.getEmission().getVoieEmissions(voieCourUsed);
                        double tensCalib = 0;
                        if (num < gainT.length && num >= 0) tensCalib = gainT[num];
                        return new String(String.valueOf(tensCalib));
                    }
                    case 3:
						return new Double( tirUsed.getEmission().getLargeurPulses(voieCourUsed));
                    case 4:
						// Stored elements start at 0 and are shown from 1.
						return TableModelManagerEx.this.getPastilleEmission() + 1;
                    case 5:
						return tirUsed.getEmission().getPulseEnables(voieCourUsed);
                    case 6:
						return new Double(tirUsed.getEmission().getShotDelays (voieCourUsed));
                    default:
                        return null;
                }
			}
		}

		/**
		 * Called around a multi-row edit: begin stops the download stream and opens parameter
		 * sending on every device; end closes it on every device and restarts the stream. If a
		 * device call fails, the error is reported and the flag keeps its previous value.
		 */
		public void setMultiRowSelectionInProgress(boolean begin)
		{
			try
			{
				if (begin)
				{
					M2kIhm ihm = M2k.getIhmStatic();
					DataDownloadAdapter.getInstance().stop();
					int nbApp = ihm.getChassis().getAbstractUsMDevicesLength();
					for (int i = 0; i < nbApp; i++)
					{
						ihm.getChassis().getAbstractUsMDevices(i).startSendParam();
					}
				}
				else
				{
					M2kIhm ihm = M2k.getIhmStatic();
					int nbApp = ihm.getChassis().getAbstractUsMDevicesLength();
					for (int i = 0; i < nbApp; i++)
					{
						ihm.getChassis().getAbstractUsMDevices(i).stopSendParam();
					}
					DataDownloadAdapter.getInstance().start();
				}
				multiRowModification = begin;
			}
			catch (AppliException ae)
			{
				ae.process();
			}
		}

		/**
		 * Ignores null values and absent settings, resolves the row, then writes into tirUsed's
		 * emission at the resolved channel. Outside a multi-row edit each write stops the stream
		 * first; the finally block restarts it while doStart is still set, whereas the pulse
		 * enable and shot delay columns restart it themselves and clear doStart.
		 */
		public void setValueAt(Object aValue, int row, int column)
		{
			if (aValue == null) return;

            ReglagesUsEx rActif = getReglageUsActif();
			if (rActif == null) return;

			synchronized (tirUsedObject)
			{
                // updateIdsEm sets every cached id from the indexer entry of the row, as getValueAt does.
                updateIdsEm(row);
                RafaleEx raf = (RafaleEx) rActif.getControle().getControleZones(0).getRafales(rafCourUsed);

                M2kIhm ihm = M2k.getIhmStatic();
                boolean doStart = false;
                // Scale of the device's pulse width unit definition, used as the rounding step
                // both for pulse widths and, divided by 1000, for emission delays.
                double scalePulse = raf.getAppareil().getLargeurPulseUnitDef().scale;
                double valueCour = 0.0;
                try
                {
                    String str;
                    switch (column)
                    {
                        // Text entry in nanoseconds: with an English locale thousands commas are
                        // dropped, then commas and semicolons become decimal points before
                        // parsing.
                        case 1:
							str = (String)aValue;								  
							String langage = DresourceBundle.getLocaleStatic().getLanguage();
							str = (String)aValue;
							if(langage  == "en")
								str = StringLibTools.dropThousandsCommas(str);
							str = str.replace(',', '.');
							str = str.replace(';', '.');
							valueCour = Double.parseDouble(str);
							valueCour = valueCour / 1e3; // ns->microseconde
							double scaleMicro = scalePulse / 1e3;
                            // Example with a step of 2.5: 123.4 becomes 0.1234, the step 0.0025,
                            // 0.1234 / 0.0025 = 49.36 rounds to 49, so 0.1225 is stored and 122.5
                            // is shown.
                            valueCour = Math.round (valueCour / scaleMicro) * scaleMicro;
                            if (!multiRowModification)
                            {
                                doStart = true;
                                DataDownloadAdapter.getInstance().stop();
                            }
                            tirUsed.getEmission().setRetardEmissionsAt(valueCour, voieCourUsed);
                            break;

                        case 3:
                            valueCour = ((Double) aValue).doubleValue();
	    					// Pulse widths go to the nearest step multiple: 7.0 with a step of 2.5
	    					// gives round(2.8) = 3, so 7.5.
	    					valueCour = Math.round (valueCour / scalePulse) * scalePulse;
                            if (!multiRowModification)
                            {
                                doStart = true;
                                DataDownloadAdapter.getInstance().stop();
                            }
                            tirUsed.getEmission().setLargeurPulsesAt(valueCour, voieCourUsed);
                            break;

                        case 4:
                        {
							// Shown from 1 and stored from 0; setPastilleEmission ignores an
							// element outside the device aperture and pauses the stream on its
							// own, so doStart stays false here.
							int numP = ((Integer) aValue).intValue() - 1;
							setPastilleEmission(numP, multiRowModification);
						}
                            break;

                        case 5:
                            if (!multiRowModification)
                            {
                                doStart = true;
                                DataDownloadAdapter.getInstance().stop();
                            }
                            tirUsed.getEmission().setPulseEnablesAt(((Boolean) aValue).booleanValue(), voieCourUsed);
                            if (!multiRowModification)
                            {
                                DataDownloadAdapter.getInstance().start();
                                doStart = false; // already restarted, the finally block must not restart it again
                            }
                            break;

                        case 6:
                        {
                            if (!multiRowModification)
                            {
                                doStart = true;
                                DataDownloadAdapter.getInstance().stop();
                            }
													tirUsed.getEmission().setShotDelaysAt(((Double) aValue).doubleValue(), voieCourUsed);
							ParametresGeneraux pg = raf.getParametresGeneraux();
							// Firing frequenceTir with its own value notifies listeners of the
							// general parameters after a shot delay change; a null old value makes
							// the event go out even though the value is the same.
							pg.firePropertyChange( "frequenceTir", null, Integer.valueOf( pg.getFrequenceTir() ));

                            if (!multiRowModification)
                            {
                                DataDownloadAdapter.getInstance().start();
                                doStart = false; // already restarted, the finally block must not restart it again
                            }
                            break;
						}
                    }
                }
                catch (Exception e)
                {
                	// invalid values are silently ignored
                }
                finally
                {
                    if (doStart)
                    {
                        try
                        {
                            DataDownloadAdapter.getInstance().start();
                        }
                        catch (Exception ex)
                        {
                            new AppliException().process();
                        }
                    }
                }
            }
		}

		public Object clone()
		{
			return null;
		}

		public void setEqualTo(Object o) {}

		/**
		 * Opens or retargets the shared calculator on a right click, or on any click while a
		 * calculator exists; a non-editable column hides it. Columns 1 and 4 set their own comment
		 * and fall through to the numeric case, which builds a numeric calculator if needed and
		 * otherwise titles it with the header; column 5 uses a boolean calculator; any other
		 * column hides the window.
		 */
		public void doOperationOnColumn(int button, int column, int[] selectedRows)
		{
			this.selectedRows = selectedRows;
			this.selectedColumn = column;

			if (button == MouseEvent.BUTTON3 || calculator != null)
			{
				if (!isCellEditable(-1, column))
				{
					if (calculator != null)
					{
						calculator.hide();
					}
					return;
				}

				String comment = null;
				switch (column)
				{
					case 1:
						comment = res.getString("retard_em_calculette");
					case 4:
						if (comment == null)
						{
							comment = res.getString("pastille_em_calculette");
						}
					case 0:
					case 3:
					case 6:
						if (calculator == null)
						{
							calculator = new Calculator((Frame) ApplicationServeur.getApplication().getMainComponent());
						}
						else if (calculator.isBooleanCalculator())
						{
							calculator.dispose();
							calculator = new Calculator((Frame) ApplicationServeur.getApplication().getMainComponent());
						}

						calculator.setTheCalculatorListener(this);
						if (comment == null)
							comment = getColumnName(column);

						break;

					case 5:
						if (calculator == null)
						{
							calculator = new Calculator((Frame) ApplicationServeur.getApplication().getMainComponent(), true);
						}
						else if (!calculator.isBooleanCalculator())
						{
							calculator.dispose();
							calculator = new Calculator((Frame) ApplicationServeur.getApplication().getMainComponent(), true);
						}

						calculator.setTheCalculatorListener(this);
						comment = res.getString("emission_active_calculette");
						break;

					default:
						comment = null;
						break;
				}

				if (comment != null)
				{
					calculator.setComment(comment);
					calculator.setModal(false);
					calculator.show();
					calculator.toFront();
				}
				else
				{
					calculator.hide();
				}

			}
		}
		
		/**
		 * Handles the calculator result: operation 0 closes and forgets the window; otherwise
		 * target 0 applies it to the selected rows and target 1 to every other row. Example: 10
		 * rows with rows 2 and 5 selected and target 1 give rows 0, 1, 3, 4, 6, 7, 8 and 9.
		 */
		@Override
	    public void actionPerformed(final ActionEvent e) {
	    	if(calculator.getOperationId() == 0) {
	    		calculator.dispose();
	    		calculator = null;
	    		return;
	    	}
	    	if(selectedRows == null)
	    		throw new IllegalStateException();
	        double operand = calculator.getOperand();
	        int operationId = calculator.getOperationId();
	        // column 1 is displayed in a unit 1000 times smaller than the stored one
	        if(selectedColumn == 1){
	        	// Only assignment, addition and subtraction take an operand in the shown unit;
	        	// multiplying or dividing does not depend on the unit, so the operand is left as
	        	// is for those.
	        	if(operationId == 2 || operationId == 3
			       || operationId == 1){
	        		operand = operand / 1e3;
		    	}
	        }
	        
	   
	        try {
				switch (calculator.getTargetId()) {
				    case 0:
				    	if(selectedRows.length < 1){
				            Trace.logWarn(res.getString("noneSelectedRow"));
				            return;
				        }
				        setShotValue(operand, operationId, selectedRows, selectedColumn);
				        return;
				    case 1:
				    	// When every row is selected the complement is empty and only a warning is
				    	// logged.
				    	final int unselectedRowsNb = getRowCount()-selectedRows.length;
				        if(unselectedRowsNb<1){
				            Trace.logWarn(res.getString("noneUnselectedRow"));
				            break;
				        }
				        final int[] unselectedRows = new int[unselectedRowsNb];
				        for(int u=0,i=0;i<getRowCount();i++){
				            if(!isRowSelected(i, selectedRows)){
				                unselectedRows[u++] = i;
				            }
				        }
				        setShotValue(operand, operationId, unselectedRows, selectedColumn);
				        return;
				    default: throw new IllegalStateException("unexpected target id : "+calculator.getTargetId());
				}
			} catch (PropertyVetoException pve) {
			       new AppliException(pve).process();
			}
	    }
		
		/**
		 * Linear search of the row among the selected indexes.
		 */
		private boolean isRowSelected(int rowId, int[]selectedRows){
			for(int i=0;i<selectedRows.length;i++){
				if(selectedRows[i] == rowId)
					return true;
			}
			return false;
		}
		
	
		/**
		 * Applies one calculator operation to several rows: stops the stream, opens parameter
		 * sending on the salvo's device in temporarySettings mode, reads each row's current value
		 * unless assigning, combines it with the operand by the calculator's operation id, writes
		 * it back and redraws the cell, then leaves temporarySettings and restarts the stream.
		 */
		private void setShotValue(final double operand, final int operationId,
			    				  final int[] rowIds, final int selectedColumn) throws PropertyVetoException {
			
			double value = 0;
			boolean booleanValue = false;
			try{
				final M2kIhm ihm = M2k.getIhmStatic();
				DataDownloadAdapter.getInstance().stop();
				updateIdsEm(rowIds[0]);
				ReglagesUsEx rActif;
				rActif = getReglageUsActif();
				RafaleEx raf = (RafaleEx)(rActif.getControle().getControleZones(0).getRafales(rafCourUsed));
				// Device found by the name of the first row's salvo; every row is written through
				// this one device.
				final int numApp =  ((ChassisEx) (ihm.getChassis())).getIndexFromName(M2k.getSystemConfig(), raf.getDeviceName());
				((MS8UsMDevice)ihm.getChassis().getAbstractUsMDevices(numApp)).getSignalConstructor(rafCourUsed);
				UsMDeviceParamEx param = null;
				ihm.getChassis().getAbstractUsMDevices(numApp).startSendParam();
				param = new UsMDeviceParamEx("temporarySettings",Boolean.valueOf(true));
				ihm.getChassis().getAbstractUsMDevices(numApp).setParam(param);
				// kept to restore the emission channels if sending the new values fails
				final int[]oldValues = new int[rowIds.length];
				// Old elements of every row are read before any change, so a failure can restore
				// each row.
				if (selectedColumn == 4) {
					for (int i = 0; i < rowIds.length; i++) {
						updateIdsEm(rowIds[i]);
						oldValues[i] = tirUsed.getEmission().getVoieEmissions(voieCourUsed);
					}
				}
				try {
					for(int i=0;i<rowIds.length;i++){
						synchronized (tirUsedObject) {
							updateIdsEm(rowIds[i]);
							// For an assignment the current value is not needed.
							if(operationId != 1){
								switch(selectedColumn){
								case 1:
								    value = tirUsed.getEmission().getRetardEmissions()[voieCourUsed];
								    break;
								case 3:
									value = tirUsed.getEmission().getLargeurPulses()[voieCourUsed];
									break;
								case 4: 
									value = tirUsed.getEmission().getVoieEmissions()[voieCourUsed];
									break;
								case 5:
									booleanValue = tirUsed.getEmission().getPulseEnables()[voieCourUsed];
									break;
								case 6:
									value = tirUsed.getEmission().getShotDelays(voieCourUsed);
									break;
								default:
									throw new UnsupportedOperationException();
								}
							}
						}
						// column 4 is shown 1-based but stored 0-based
						if(operationId == 1){
							if(calculator.isBooleanCalculator()){
								booleanValue = calculator.getOperandBooleanValue(operand);
							} else{
								value = operand;
								if(selectedColumn == 4){
									value -= 1;
								}
							}
						} else if(operationId == 2)
							value += operand;
						else if(operationId == 3)
							value -= operand;
						else if(operationId == 4){
							// Elements are shown from 1, so products and quotients work on the
							// shown value: stored 2, shown 3, times 2 gives shown 6, stored 5.
							if(selectedColumn == 4){
								value = (value+1) * operand;
								value -= 1;
							} else{
								value *= operand;
							}
						} else if(operationId == 5){
							if(selectedColumn == 4){
								value = (value+1) / operand;
								value -= 1;
							}else
								value /= operand;
						}else throw new IllegalStateException("unexpected operation id : "+calculator.getOperationId());
					synchronized (tirUsedObject) { 
						switch(selectedColumn){
						case 1:
							tirUsed.getEmission().setRetardEmissionsAt(value, voieCourUsed);
							break;
						case 3:
							// pulse widths go by steps of 2.5
							value = Math.round(value/2.5)*2.5;
							tirUsed.getEmission().setLargeurPulsesAt(value, voieCourUsed);
						    break;
						case 4:
									// An element outside 0 to the aperture minus 1 is skipped
									// without error; a fractional result is truncated by the cast,
									// 4.7 becoming 4.
									final int nbOuvE = ((Integer)ihm.getChassis().getAbstractUsMDevices(numApp).getParam("ouvertureCapteur")).intValue();
									if (value >= 0){
										if(value < nbOuvE)
											tirUsed.getEmission().setVoieEmissionsAt((int)value, voieCourUsed);
									}
						    break;
						case 5:
							tirUsed.getEmission().setPulseEnablesAt(booleanValue, voieCourUsed);
							break;
						case 6:
							tirUsed.getEmission().setShotDelaysAt(value, voieCourUsed);
							break;
						default:
							throw new UnsupportedOperationException();
						}
						}
						// Each row is redrawn as soon as it is written.
						fireTableCellUpdated(rowIds[i], selectedColumn);
					}
					param = new UsMDeviceParamEx("temporarySettings",Boolean.valueOf(false));
					ihm.getChassis().getAbstractUsMDevices(numApp).setParam(param);
				} 
				catch (Exception e) {
					// On failure, temporary mode is set again while the old elements are restored,
					// and channel 0's delay, pulse width and enable are written back with their
					// own values so those setters run once more; temporary mode is then left.
					boolean renvoiParamEm = false;
					param = new UsMDeviceParamEx("temporarySettings",Boolean.valueOf(true));
					ihm.getChassis().getAbstractUsMDevices(numApp).setParam(param);
					if (selectedColumn == 4) {
						for (int i = 0; i < rowIds.length; i++) {
							updateIdsEm(rowIds[i]);
							tirUsed.getEmission().setVoieEmissionsAt(oldValues[i],voieCourUsed);
							}
						renvoiParamEm = true;
					}
					if (renvoiParamEm) {
						tirUsed.getEmission().setRetardEmissionsAt(tirUsed.getEmission().getRetardEmissions(0), 0);
						tirUsed.getEmission().setLargeurPulsesAt(tirUsed.getEmission().getLargeurPulses(0), 0);
						tirUsed.getEmission().setPulseEnablesAt(tirUsed.getEmission().getPulseEnables(0), 0);
					}
					param = new UsMDeviceParamEx("temporarySettings",Boolean.valueOf(false));
					ihm.getChassis().getAbstractUsMDevices(numApp).setParam(param);
				}
				ihm.getChassis().getAbstractUsMDevices(numApp).stopSendParam();
				DataDownloadAdapter.getInstance().start();
			}
			
			catch(AppliException ae){
				// An AppliException from any device call is rethrown as the cause of a
				// PropertyVetoException.
				final PropertyVetoException pve = new PropertyVetoException(null, null);
				pve.initCause(ae);
				throw pve;
			}
			  
		}
	    
	    /**
	     * True only when device 0 has type 6 or 3; the voltage check in propertyChange runs only
	     * then.
	     */
	    private boolean isFullPara(){
	    	final M2kIhm ihm = M2k.getIhmStatic();
		    	if((ihm.getChassis().getAbstractUsMDevices(0).getType() != 6) && (ihm.getChassis().getAbstractUsMDevices(0).getType() != 3))
		    		return false;		
		    	else
		    		return true;
	    }
	    
		/**
		 * A largeurPulse change redraws the table. A tensionEmmission change checks each element,
		 * the main voltage of salvo 0 plus that element's compensation, against a range of 20 to
		 * 200, or 30 to 400 for device type 7. At the first element outside it proposes the
		 * voltage that puts that element on the range bound, asks the user, and applies the
		 * proposal when the answer is not Yes.
		 */
		public void propertyChange(final PropertyChangeEvent evt) {
			try {
				if (evt.getPropertyName().equals("largeurPulse")) {
					fireTableDataChanged();
				} else if (evt.getPropertyName().equals("tensionEmmission") && (isFullPara())) {
				      boolean isNotAdapt = false;
				      final double[] gainT = ((ProbeEx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getProbe()).getTensionCompensationMerged();
				      ReglagesUs us = getReglageUsActif();
				      Rafale[] raf = us.getControle().getControleZones(0).getRafales();
				      double mainTens = raf[0].getParametresGeneraux().getTensionEmmission();
				      double tension = 0.0;
				      // the compensated voltage of every element must stay within the device's range
				      for (int i = 0; i < gainT.length; i++) {
				        double tens = mainTens + gainT[i];
				        if (M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).getType() == 7) {
				          if ((tens > 400.0D) || (tens < 30.0D))
				          {
				            if (gainT[i] < 0.0D)
				              tension = 30.0D - gainT[i];
				            if (gainT[i] > 0.0D)
				              tension = 400.0D - gainT[i];
				            isNotAdapt = true;
				            break;
				          }
				        } else if ((tens > 200.0D) || (tens < 20.0D)) {
				          // Example: main 190 and compensation +15 give 205, above 200, so 200 −
				          // 15 = 185 is proposed; main 30 and compensation −15 give 15, below 20,
				          // so 20 + 15 = 35 is proposed.
				          if (gainT[i] < 0.0D)
				            tension = 20.0D - gainT[i];
				          if (gainT[i] > 0.0D)
				            tension = 200.0D - gainT[i];
				          isNotAdapt = true;
				          break;
				        }
				      }
				      // A check with nothing to propose (tension still 0) clears the flag, so a
				      // later out-of-range value asks again; a Yes keeps the current voltage and
				      // stops further questions.
				      if (tension == 0) flag = false;
				      if((isNotAdapt) && (!flag)){
				    	  int choix =  JOptionPane.showConfirmDialog(null,
		        			 res.getString("txtMessage"),
		        			 res.getString("txtTitre"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
				    	      
			        	if(choix != JOptionPane.OK_OPTION){
			        		((ParametresGenerauxEx)raf[0].getParametresGeneraux()).doSetTensionEmmission(tension);
			        	}else flag = true;
				      }
				}
			}catch(final Exception ex){
				new AppliException(ex).process();
			}
		}
		/**
		 * Called with each stream packet. If the first shot carries data of type 18, the delay
		 * column becomes read-only and the current emission delays of every shot of the current
		 * salvo are overwritten from the packet; otherwise the column becomes editable again and
		 * nothing is copied.
		 */
		public void dataChanged(final FifoOutDesc outDesc){
			try{
			int numTirAbsolu = 0;
			int numToFind;
			ReglagesUs rActif = getReglageUsActif();
			if(rActif == null) return;
			boolean delayTransmissionFound = false;
			numToFind = outDesc.getIndiceFirstData(0, 18);
			if(numToFind >=0) delayTransmissionFound = true;
			delayEmissionEnable = !delayTransmissionFound;
			if(!delayTransmissionFound) return;
			
			ControleEx controle = (ControleEx)rActif.getControle();	
			Rafale raf = controle.getCurrentRafale();
			EmissionEx emission = (EmissionEx)raf.getSequences(0).getTirs(0).getEmission();
			if(delayTransmissionFound && emission.getCurrentRetardEmissions() == null){
				// Current delay arrays are created for the whole salvo on first use, so the loop
				// below can write into them.
				controle.createCurrentRetardEmissions(raf.getIndex());
			}
			ByteBuffer bb = outDesc.fifoData.buff;
			int nbVoiesApp= 0;
			try{
					// Channel count of device 0; for device types 7 and 10 the expected per-shot
					// count is twice this parameter.
					nbVoiesApp = ((Integer)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).getParam("nbVoies")).intValue();
					int type = M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).getType();
					if (type == 7 || type == 10) nbVoiesApp = nbVoiesApp*2;
			 }catch(final AppliException ae){ae.process();}
			int nbVoies = 0;
			// absolute index of the first shot of the current salvo
			if(raf.getIndex() > 0){
				// Shots are numbered across salvoes: for salvo 2 the start is the total shot count
				// of salvoes 0 and 1.
				for(int i=1;i<raf.getIndex()+1;i++){
					numTirAbsolu+=controle.getControleZones(0).getRafales(i-1).getNbTirsTotal();
				} 
			}
			Sequence[] tabS = raf.getSequences();
			for(int numS = 0; numS<tabS.length;numS++){
				Tir[] tabTir = tabS[numS].getTirs();
				for(int numTir = 0; numTir<tabTir.length;numTir++){
					if(delayTransmissionFound){
						emission = (EmissionEx)tabTir[numTir].getEmission();
						nbVoies = emission.getNbVoiesEmission();
						int[] voiesPhysiques = emission.getVoiesPhysique();
						outValues = getOutValues(bb, outValues, outDesc, 18, numTirAbsolu, nbVoiesApp);
						double[]values = emission.getCurrentRetardEmissions();
						for(int numVoie = 0; numVoie<nbVoies; numVoie++){
							// Packet values are indexed by physical channel; a physical index
							// beyond the packet's count leaves that value unchanged.
							final int v = voiesPhysiques[numVoie];
							if(v < outValues.length){
								values[numVoie] = outValues[v];
							}
						}
					}
				numTirAbsolu++;
				}
			}
			}catch (final PropertyVetoException pve) {
				throw new AppliRuntimeException(pve);
			}
		}
		/**
		 * Locates the data of the given type for the shot, requires it to hold one 4-byte float
		 * per device channel, so 64 bytes for 16 channels, reuses the buffer when its length
		 * already fits and copies the floats from the descriptor's offset.
		 */
		private float[] getOutValues(final ByteBuffer bufSrc, float[] outValues, final FifoOutDesc fifoOutDesc , final int type, final int numTirAbsolu, final int nbVoies){
			final int numToFind = fifoOutDesc.getIndiceFirstData(numTirAbsolu,type);
    		final DataDesc dd = fifoOutDesc.fifoDataDesc[numTirAbsolu].datasDesc[numToFind];
    		if(dd.size/4 != nbVoies){throw new IllegalStateException("dd.size/4 != nbVoies, (type UT setting == "+type+")");}
    		if(outValues == null || outValues.length != nbVoies){outValues = new float[nbVoies];}
    		ByteBufferUtil.get( outValues, 0, nbVoies, bufSrc, dd.offset);
    		return outValues;
		}
		/**
		 * Throttles refreshes to one per 300 ms; a clock that moved backwards resets the reference
		 * time so refreshes resume.
		 */
		public void draw(){
			final long t = System.currentTimeMillis();
			if(t<timeAffichage){timeAffichage = t;}
			if(t - timeAffichage > 300){
				fireTableRowsUpdated(0, getRowCount());
				timeAffichage = t;
			}
		}
		
		
		/**
		 * Resolves a row into the shared ids: takes the row's indexer from the emission list, sets
		 * salvo, sequence, shot and zero-based channel, the shot's position in its series, its
		 * bigle and skew, and tirUsed. The channel is clamped to 0 and to the shot's last emission
		 * channel. Callers hold tirUsedObject while using the result.
		 */
		private void updateIdsEm(final int row) {
				ReglagesUs rActif = getReglageUsActif();
				if(rActif == null) return;
				// The current salvo set here is replaced by the indexer's salvo just below.
				rafCourUsed = getSourceManagerREx().getCurrentSalvoId();
				seqCourUsed = -1;
				tirCourUsed = -1;
				voieCourUsed = -1;
				tirUsed = null;
	            final ElectronicIndexerUT indexer = getIndexerList(false).get(row);

				rafCourUsed = indexer.indexLogical.indexSalvo;
				seqCourUsed = indexer.indexLogical.indexSequence;
				tirCourUsed = indexer.indexLogical.indexShot;
				voieCourUsed = indexer.indexElementaryChannel - 1;	
				RafaleEx raf = (RafaleEx)(rActif.getControle().getControleZones(0).getRafales(rafCourUsed));
				tirCourInSequence = raf.getShotInSerie(tirCourUsed);
				bigleCourUsed = raf.getIndexBigle(tirCourUsed);
				skewCourUsed = raf.getIndexSkew(tirCourUsed); 
				if(voieCourUsed < 0)
					voieCourUsed = 0;
				tirUsed = raf.getSequences(seqCourUsed).getTirs(tirCourUsed);
				if(voieCourUsed >= tirUsed.getEmission().getNbVoiesEmission())
					voieCourUsed = tirUsed.getEmission().getNbVoiesEmission() - 1;
		    }
   } // public class TableModelParametresDetaillesEmission extends



/**
 * Reception counterpart of the emission table with columns reference, reception delay, gain,
 * element and reception enable, one row per entry of the reception indexer list. Rows resolve
 * through updateIdsRe into receptionUsed, and into signalUsed and loiUsed when the shot has a
 * reconstruction.
 */
public class TableModelParametresDetaillesReception extends DCloneableAbstractTableModel implements DIncrementalTableModel,
	ActionListener, UnitTableModel, TableCellRendererColorChooser, PropertyChangeListener,
	MultiRowPacket, AssynchronousDisplay, TableModelCalculator
{
	String nomsColonne[] ={res.getString("ref_voie"), res.getString("retard_recep")  , res.getString("gain") , res.getString("pastille_rec") ,res.getString("reception_active")};
	private int[] selectedRows;
    private int selectedColumn;
    /**
     * Made false by dataChanged while reception delays are streamed, which turns the delay column
     * read-only.
     */
    private boolean delayRecepEnable=true;
    /**
     * Made false by dataChanged while gains are streamed, which turns the gain column read-only.
     */
    private boolean gainEnable=true;
	private boolean multiRowModification = false;

    /**
     * Only the gain column has a unit, the decibel unit shared through getGainUnit.
     */
    public DUnit getColumnUnit(int columnIndex){
        if (columnIndex == 2)
            return getGainUnit();
        return null;
    }

    public Color getBackGroundColor(int ligne, int colonne, boolean selected, boolean hasFocus) {
		if (colonne % 2 != 0)
			return ColorFondTableau_clair;
		else return ColorFondTableau_fonce;
	}
	public Color getForeGroundColor(int ligne, int colonne, boolean selected, boolean hasFocus) {
		return null;
	}

   	public Number getParticularValue(int columnIndex) {
		return null;
	}


    /**
     * Delay step is the scale of device 0's reception delay unit definition; gain step 0.4, or 0
     * for device type 5; other columns 1.
     */
    public double getIncrement(int column){
    	M2kIhm ihm = M2k.getIhmStatic() ;
        double inc = 1.0;
    	switch (column) {
            case 1 :
               inc =  ((MS8UsMDevice)ihm.getChassis().getAbstractUsMDevices(0)).getRetardReceptionUnitDef().scale;
               break;
            case 2 :
            	if (ihm.getChassis().getAbstractUsMDevices(0).getType()==5)
            		inc = 0.0;
            	else
            		inc =  0.4;
            	break;
            default :
               break;
        }
        return inc;
    }

    public void setIncrement(int column,double inc){

    }

	/**
	 * Zero when any link is absent (active settings, source manager, a first source, its indexer
	 * factory); otherwise the size of the reception indexer list.
	 */
	public int getRowCount()
	 {
	   ReglagesUs rActif = getReglageUsActif();
	   if (rActif == null)   {
		   return (0);
		 }
       if (getSourceManagerREx() == null)
           return 0;
       if (getSourceManagerREx().getSourceRsLength() == 0)
           return 0;
       if (((SourceREx)getSourceManagerREx().getSourceRs(0)).getIndexerFactory() == null)
           return 0;
	  return(getIndexerList(true).size());
	 }

	public int getColumnCount() {
	  return nomsColonne.length ;
	}

    /**
     * Headers padded to 40, 18, 20, 18 and 16; the delay header reads ns since values are shown
     * multiplied by 1000, the gain header shows the current gain unit.
     */
    public String getColumnName(int column)
   {
    String name = nomsColonne[column] ;
    String unitAliasStr = null;
	int complement = 0;
   	switch(column)
		{
		case 0 :
		   complement+=40;
           return StringUtil.resize(name,null,complement ,0) ;

		case 1 :
		   unitAliasStr = getDetailsRetardRCurrentUnit() ;
		   name += "\n(ns)";
		   complement+=18;
		   name = StringUtil.resize(name,null,complement ,0) ;
		   return (name) ;

		case 2 :
		   unitAliasStr = getDetailsGainCurrentUnit() ;
		   name += "\n" + getCurrentUnit(unitAliasStr) ;
		   complement+=20;
		   name = StringUtil.resize(name,null,complement ,0) ;
		   return (name) ;

		case 3 :
		   complement+=18;
		   name = StringUtil.resize(name,null,complement ,0) ;
		   return (name) ;

		case 4 :
		   complement+=16;
		   name = StringUtil.resize(name,null,complement ,0) ;
		   return (name) ;

        default :
           throw new IllegalStateException("unexpected column id : " + column);
		}
	  }

	protected String getCurrentUnit(String unitAliasStr) {
		UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager() ;
		UnitAlias unitAlias = (UnitAlias) umanager.getObject(unitAliasStr) ;
		return ("( " + unitAlias.getLocalizedName() + " )") ;
	}


	/**
	 * Delay travels as text for parsing, gain as Double, element as Integer and enable as Boolean.
	 */
	public Class getColumnClass(int column) {
        switch (column)
        {
            case 0 :
            case 1 :
                return String.class  ;
            case 2 :
                return Double.class ;
            case 3 :
                return Integer.class ;
            case 4:
                return Boolean.class ;
            default :
               throw new IllegalStateException("unexpected column id : " + column);
        }
	  }

	 /**
	  * Reference never; delay only while no streamed delays are shown; gain not for device type 5,
	  * not for the multi-reconstruction model on Panther, otherwise unless gains are streamed;
	  * element unless parallel mode without debugParal; enable not when the salvo of the last
	  * resolved row is in multiple reconstruction. The row index is not used.
	  */
	 public boolean isCellEditable(int rowIndex, int columnIndex)
	 {

        boolean isEditableIhm = true;

		switch (columnIndex)
		 {
		 case 0  : return(false);
		 case 1  : 
		 		   return delayRecepEnable;
		 case 2  :
                   M2kIhm ihm = M2k.getIhmStatic() ;
                   if (ihm.getChassis().getAbstractUsMDevices(0).getType()==5)
                       return false;
                       if (this instanceof TableModelParametresDetaillesReceptionReconstructionMultiple && isPantherDevice())
                           return false;
                   return gainEnable;
         case 3 :
        	 if (isModeParallel()){
	        	 if (!autoriseModifPastilleParallel()) {
	        		 isEditableIhm = false;
	        	 }	
        	 }
        	 break;
         case 4 :
        	 boolean recMul = getReglageUsActif().getControle().getControleZones(0)
          	 	.getRafales(rafCourUsed).getParametresGeneraux().getIsReconstructionMultiple();
        	 if(recMul)
        		 isEditableIhm = false;
         }
		 return (isEditableIhm);
	   }

    /**
     * Only the gain column can show disabled: for device type 5, and for the multi-reconstruction
     * model on Panther.
     */
    public boolean isCellEnabled(int rowIndex, int columnIndex)
	{
       switch (columnIndex)
        {
        case 2  :
            M2kIhm ihm = M2k.getIhmStatic() ;
            if (ihm.getChassis().getAbstractUsMDevices(0).getType()==5)
                return false;
               if (this instanceof TableModelParametresDetaillesReceptionReconstructionMultiple && isPantherDevice())
                   return false;
            return true;
        default:
            return true;
        }
    }

    /**
     * True when the first reconstruction sequence holds one signal and that signal has more than
     * one law, and the salvo is not in multiple reconstruction; any exception, such as a shot
     * without reconstruction, gives false.
     */
    private boolean isDDFMode()
    {
        boolean DDF = false;
         try {
             if (receptionUsed.getReconstruction().getSequenceReconstructions(0).getSignalsLength() == 1 &&
                     signalUsed.getLoisLength() > 1)
                            DDF = true;

            if (DDF){
        		 DDF = !( getReglageUsActif().getControle().getControleZones(0)
        		     	.getRafales(rafCourUsed).getParametresGeneraux().getIsReconstructionMultiple() );
            }
         } catch (Exception ex) {
             DDF = false;
         }

        return DDF;
    }

	/**
	 * Resolves the row under the reception lock before reading any column.
	 */
	public Object getValueAt(int row, int column)
  {
      synchronized (receptionUsedObject) {
          updateIdsRe(row);
        switch (column)
        {
        // Without a signal the label names sequence, group, shot and channel. With a signal
        // outside DDF mode it is rebuilt from reconstruction sequence and signal numbers; several
        // laws add the law number before the channel.
        case 0 :
        	String group = null;
            if (getSkewCourDetailleAllEnabled()) {
            	group = res.getString("skew_number") + (skewCourUsed + 1);
            }
            if (getBigleCourDetailleAllEnabled()) {
            	group = res.getString("bigle_number") + (bigleCourUsed + 1);
            }
            
            String ref = res.getString("sequence_number") + (seqCourUsed + 1);
            if (group != null)
		          ref += ", " + group;
            ref += ", " + res.getString("tir_number") + (tirCourInSequence + 1) + ", ";
            if (signalUsed != null){
                if (!isDDFMode()){
                    ref = res.getString("sequence_number") + (sequenceRecCour + 1) + ", " +
                            res.getString("tir_number") + (signalCour + 1) + ", ";
                }
                if (signalUsed.getLoisLength() > 1) {
                    ref += res.getString("loi_number") + " " + (loiCour + 1) + ", ";
                }
            }

            ref += res.getString("voie_number") + (voieCourUsed + 1);
			 return(ref);

        case 1:
        	 double valueRR = 0;
             	// Delay source in order: streamed current delays, then the row's first law with
             	// the channel clamped to its length, then the reception's own delays. For the
             	// multi-reconstruction model on Panther the signal's getDeltaTofTrim value is
             	// added, but only when the delay is not streamed.
             	if(receptionUsed.getCurrentRetardReceptions() != null) {
                     valueRR  = receptionUsed.getCurrentRetardReceptions(voieCourUsed) ;
                }
        		else {
        		     if(loiUsed != null){
                         if (voieCourUsed >= loiUsed.getRetardReconstructionsLength()) {
                             voieCourUsed = loiUsed.getRetardReconstructionsLength() - 1;
                         }
        				 valueRR = loiUsed.getRetardReconstructions(voieCourUsed);
                     } else {
        				 valueRR= receptionUsed.getRetardReceptions(voieCourUsed);
                     }
                    if (this instanceof TableModelParametresDetaillesReceptionReconstructionMultiple && isPantherDevice()) {
                        valueRR += signalUsed.getDeltaTofTrim();
                    }
                 }
	     
	         // Shown in ns with one decimal: 0.12345 × 10000 = 1234.5, rounded to 1235, divided by
	         // 10 gives 123.5.
	         return new Double(Math.round(valueRR*10000)/10.0);


        case 2:
        	// The gain column reads 0 for the multi-reconstruction model on Panther.
        	if (this instanceof TableModelParametresDetaillesReceptionReconstructionMultiple && isPantherDevice())
        		return 0;
        	else {
                return new Double(getGainReception(true));
        	}

        case 3:
 		 		// Stored elements start at 0 and are shown from 1.
 		 		return(new Integer((getPastilleReception()) + 1 )   );

        case 4:
             return(new Boolean(getEnableReception()));

       }

	  return (null) ;
      }
	}

	/**
	 * Same bracket as the emission model: begin stops the stream and opens parameter sending on
	 * every device, end closes it and restarts the stream; on a device error the flag keeps its
	 * value.
	 */
	public void setMultiRowSelectionInProgress(boolean begin) {
		try {
			if (begin) {

				M2kIhm ihm = M2k.getIhmStatic() ;
		    	DataDownloadAdapter.getInstance().stop();

				int nbApp =  ihm.getChassis().getAbstractUsMDevicesLength();
				for (int i=0;i< nbApp;i++) {
					ihm.getChassis().getAbstractUsMDevices(i).startSendParam();
				}
			} else {
				M2kIhm ihm = M2k.getIhmStatic() ;

				int nbApp =  ihm.getChassis().getAbstractUsMDevicesLength();
				for (int i=0;i< nbApp;i++) {
					ihm.getChassis().getAbstractUsMDevices(i).stopSendParam();
				}

		    	DataDownloadAdapter.getInstance().start();
			}
			multiRowModification=begin;
		} catch (AppliException ae) {ae.process();}

	}

	/**
	 * Every exception ends in the empty outer catch, so an entry that fails to parse or apply is
	 * dropped without message.
	 */
	public void setValueAt(Object aValue, int row, int column)
  {
	  if (aValue == null)
		  return;
      M2kIhm ihm = M2k.getIhmStatic() ;
      ReglagesUsEx rActif = getReglageUsActif();
      if (rActif == null)
          return;
      synchronized (receptionUsedObject) {
          updateIdsRe(row);

          try {
              switch (column) {
              case 1:
                  double valueCour = 0;
                  String str = (String) aValue;
                  String langage = DresourceBundle.getLocaleStatic().getLanguage();
                  str = (String) aValue;
                  if (langage == "en") {
                      // A comma followed by more than two characters is taken as a thousands
                      // separator and dropped: "1,234" reads 1234, while the comma of "1,23"
                      // stays, later becoming a decimal point.
                      str = StringLibTools.dropThousandsCommas(str);
                  } else {
                      str = str.replace(',', '.');
                  }
                  // Applied for every locale, so semicolons too become decimal points before
                  // parsing.
                  str = str.replace(',', '.');
                  str = str.replace(';', '.');
                  valueCour = Double.parseDouble(str);
                  
                  // the column shows the delay multiplied by 1000
                  valueCour /= 1000;

                  // setRetardReception itself decides, from the device, whether the stream must
                  // pause.
                  setRetardReception(valueCour, false);
                  break;

              case 2:
                  if (this instanceof TableModelParametresDetaillesReceptionReconstructionMultiple && isPantherDevice())
                      return;
                  setGainReception((Double) aValue, true);
                  // With a law several rows can read the same gain entry, so the whole table is
                  // redrawn; otherwise only the edited row.
                  if (loiUsed != null) {
                      fireTableRowsUpdated(0, getRowCount());
                  } else {
                      fireTableRowsUpdated(row, row);
                  }
                  break;
              case 3:
                  // The stream state is noted so that only a running stream is restarted, and only
                  // outside a multi-row edit.
                  boolean isStarted = DataDownloadAdapter.getInstance().isStarted();

                  if (!multiRowModification && isStarted) {
                      DataDownloadAdapter.getInstance().stop();
                  }

                  int nbApp = ihm.getChassis().getAbstractUsMDevicesLength();
                  for (int i = 0; i < nbApp; i++) {
                      ihm.getChassis().getAbstractUsMDevices(i).startSendParam();
                  }
                  try {
                      int numPas = ((Integer) aValue).intValue() - 1;
                      setPastilleReception(numPas, multiRowModification);
                      ProbeEx probe = (ProbeEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getProbe();

                      // After an element change the probe calibration may no longer match the
                      // settings; the user is only warned.
                      boolean isOk = probe.isCalibCompatible(getReglageUsActif(), true);
                      if (isOk == false) {

                          MJOptionPane.showMessageDialog(
                                  null,
                                  res.getString("calib_desactive"),
                                  res.getString("warning"),
                                  2
                                  );

                      }
                      fireTableRowsUpdated(row, row);
                          // the gain is changed and set back so that it is applied again
                          double oldValue = ((Double) getValueAt(row, 2)).doubleValue();
                          setValueAt(new Double(oldValue - 1), row, 2);
                          setValueAt(new Double(oldValue), row, 2);
                  } catch (Throwable e) {
                      // Device sending is closed and the stream restarted before the error is
                      // rethrown, where the outer catch drops it.
                      for (int i = 0; i < nbApp; i++) {
                          ihm.getChassis().getAbstractUsMDevices(i).stopSendParam();
                      }
                      if (!multiRowModification && isStarted) {
                          DataDownloadAdapter.getInstance().start();
                      }
                      throw e;
                  }
                  for (int i = 0; i < nbApp; i++) {
                      ihm.getChassis().getAbstractUsMDevices(i).stopSendParam();
                  }
                  if (!multiRowModification && isStarted) {
                      DataDownloadAdapter.getInstance().start();
                  }
                  break;
              case 4:
                  boolean b = ((Boolean) aValue).booleanValue();
                  // Summation flag of the channel; setSommeEnableReception may refuse to clear the
                  // last enabled channel.
                  setSommeEnableReception(b, multiRowModification);
                  break;
              default:
                  break;
              }
          } catch (Exception e) {

          }
      }
    }

	public Object clone()
	{
	  return (null) ;
	}

	public void setEqualTo(Object o) {
	}

	/**
	 * Reception version: column 0 only detaches the listener and hides the window; columns 3, 1
	 * and 2 fall through to a numeric calculator, column 3 keeping the element comment and column
	 * 1 the delay comment; column 4 uses a boolean calculator. Button 3 is the right mouse button.
	 */
	public void doOperationOnColumn(int button, int column, int[] selectedRows){

		this.selectedRows = selectedRows;
		selectedColumn = column;
		if(button != 3  && calculator  ==  null) return;
		if (!isCellEditable(-1,column)){
			if(calculator != null)  {
				calculator.hide();
			}
			return;
		}
		String comment =  null;
		switch (column){
			case 0:
					if(calculator != null) {
						calculator.setTheCalculatorListener(null);
					}
					break;
			case 3 : comment = res.getString("pastille_rec_calculette");
			case 1 : if (comment == null)  comment = res.getString("retard_rec_calculette");
			case 2 :
            	  	if(calculator == null) calculator = new Calculator((Frame) ApplicationServeur.getApplication().getMainComponent()); else
                  	if(calculator.isBooleanCalculator())	{
                            calculator.dispose() ;
                            calculator = new Calculator((Frame) ApplicationServeur.getApplication().getMainComponent());}
                	calculator.setTheCalculatorListener(this);
                	if (comment ==  null) comment = getColumnName(column);
                	break;

			case 4 : {
					if (calculator == null)
							calculator = new Calculator((Frame) ApplicationServeur.getApplication().getMainComponent(),true);
					else {
                            if(!calculator.isBooleanCalculator()){
                                calculator.dispose() ;
                                calculator = new Calculator((Frame) ApplicationServeur.getApplication().getMainComponent(),true);}
                        }
                        calculator.setTheCalculatorListener(this);
                        comment =  res.getString("reception_active_calculette") ;
                        break;
					}
			default :
					break;
		}


				if (comment != null)
				{
					calculator.setComment(comment);
					calculator.setModal(false) ;
					calculator.show();
					calculator.toFront() ;
				}
				else
				{
					if (calculator != null)
						calculator.hide();
				}
    	}


	/**
	 * Same handling as the emission table; setShotValue is asked to pause the stream around the
	 * whole bulk edit.
	 */
	public void actionPerformed(ActionEvent e)
	{

		if (calculator.getOperationId()  == 0)
		{
			calculator.dispose() ;
			calculator = null;
			return;
		}

		if (selectedRows  == null){
			throw new IllegalStateException();
		}

		double operand           = calculator.getOperand() ;
		int operationId         = calculator.getOperationId() ;

		// the delay column shows values multiplied by 1000
		if (selectedColumn == 1 &&( operationId == 2 || operationId  == 3 || operationId  == 1)  )

			operand /= 1000;
		try{
			switch (calculator.getTargetId())
				{
				case 0 :
					if(selectedRows.length  < 1 )  {Trace.logWarn(res.getString("noneSelectedRow")); return;}
					else
                     			setShotValue(operand, operationId, selectedRows, selectedColumn,true);
					break ;

				case 1 :
					int unselectedRowsNb = this.getRowCount()  - selectedRows.length  ;
					if(unselectedRowsNb   < 1)  {Trace.logWarn(res.getString("noneUnselectedRow")); return ;}
					else {
						int unselectedRows[]  = new int[unselectedRowsNb] ;
						int u = 0 ;
						for(int i = 0  ; i < getRowCount() ;i++) {
							if(!isRowSelected(i,selectedRows))unselectedRows[u++] = i;
						}
                     			setShotValue(operand, operationId, unselectedRows, selectedColumn,true);
					}
					return;
				default : throw new IllegalStateException("unexpected target id : " + calculator.getTargetId());
				}
	}
	catch (PropertyVetoException pve)
	{
		new AppliException(pve).process() ;
	}
	}


	    /**
	     * Column indexes of this model; the multi-reconstruction subclass adds a digital gain
	     * column after these.
	     */
	    public static final int COLUMN_VOIE = 0;
	    public static final int COLUMN_RETARD_REC = 1;
	    public static final int COLUMN_GAIN = 2;
	    public static final int COLUMN_PASTILLE_REC = 3;
	    public static final int COLUMN_ENABLE_REC = 4;
	    public static final int COLUMN_COUNT = 5;
	    
		/**
		 * Buffer of per-channel floats filled by getOutValues and reused.
		 */
		private float[] outValues;
		private long timeAffichage;

        private boolean isRowSelected(int rowId, int[] selectedRows) {
            for (int i = 0; i < selectedRows.length; i++) {
                if (selectedRows[i] == rowId) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Bulk edit for reception columns with the same device bracket as the emission version.
         * Delays go to the row's law when there is one and are pushed to the SignalConstructor;
         * gains skip device type 5 and use the reception gain channel; elements within the
         * aperture go to the signal, which then updates the reception, or to the reception.
         * Afterwards the calibration is checked, sending is closed and, with withStopSequencer
         * set, the stream restarts even after an error.
         */
        protected void setShotValue(double operand, int operationId, int[] rowIds, int selectedColumn,
                                    boolean withStopSequencer) throws PropertyVetoException {
            double value = 0;
            boolean booleanValue = false;
            try {
                final M2kIhm ihm = M2k.getIhmStatic();
                if (withStopSequencer) {
                    DataDownloadAdapter.getInstance().stop();
                }
                updateIdsRe(rowIds[0]); // à mettre pour que "tirUsed", "receptionUsedObject ", etc soit à jour
                final ReglagesUsEx rActif = getReglageUsActif();
                final RafaleEx raf = (RafaleEx) rActif.getControle().getControleZones(0).getRafales(rafCourUsed);
                final int numApp = ((ChassisEx) ihm.getChassis()).getIndexFromName(M2k.getSystemConfig(),
                                                                                   raf.getDeviceName());
                SignalConstructor sc = ((MS8UsMDevice) ihm.getChassis()
                                                          .getAbstractUsMDevices(numApp))
                                           .getSignalConstructor(rafCourUsed);
                UsMDeviceParamEx param = null;
                ihm.getChassis().getAbstractUsMDevices(numApp).startSendParam();
                param = new UsMDeviceParamEx("temporarySettings", Boolean.valueOf(true));
                ihm.getChassis().getAbstractUsMDevices(numApp).setParam(param);
                // Old reception elements of every row, kept to restore them if a write fails.
                int[] oldValues = new int[rowIds.length];
                if (selectedColumn == 3) {
                    for (int i = 0; i < rowIds.length; i++) {
                        updateIdsRe(rowIds[i]);
                        oldValues[i] = receptionUsed.getVoieReceptions(voieCourUsed);
                    }
                }
                try {
                    for (int i = 0; i < rowIds.length; i++) {
                        synchronized (receptionUsedObject) {
                            updateIdsRe(rowIds[i]);
                            if (operationId != 1) {
                                switch (selectedColumn) {
                                case 1: // Retards
                                    if (loiUsed != null) {
                                        value = loiUsed
                                                    .getRetardReconstructions()[voieCourUsed];
                                    } else {
                                        value = receptionUsed.getRetardReceptions()[voieCourUsed];
                                    }
                                    break;
                                case 2: // Gains
                                    // Gains are indexed by reception channel, not by table
                                    // channel.
                                    value = receptionUsed.getGains()[voieReceptionGain];
                                    break;
                                case 3: // Receptions
                                    if (signalUsed != null) {
                                        value = signalUsed.getPastillesReconstructions()[voieCourUsed];
                                    } else {
                                        value = receptionUsed.getVoieReceptions()[voieCourUsed];
                                    }
                                    break;
                                case 4: // Sommes
                                    booleanValue = receptionUsed.getSommeEnables()[voieCourUsed];
                                    break;
                                default:
                                    throw new UnsupportedOperationException();
                                }
                            }
                        }
                        if (operationId == 1) {
                            if (calculator.isBooleanCalculator()) {
                                booleanValue = calculator.getOperandBooleanValue(operand);
                            } else {
                                value = operand;
                                if (selectedColumn == 3) { // Décalage de l'echelle dane le cas des pastilles
                                    value -= 1.0;
                                }
                            }
                        } else if (operationId == 2) {
                            value += operand;
                        } else if (operationId == 3) {
                            value -= operand;
                        } else if (operationId == 4) {
                            if (selectedColumn == 3) { // Opération sur les pastilles
                                value = (value + 1.0) * operand;
                                value -= 1.0;
                            } else {
                                value *= operand;
                            }
                        } else if (operationId == 5) {
                            if (selectedColumn == 3) { // Opération sur les pastilles
                                value = (value + 1.0) / operand;
                                value -= 1.0;
                            } else {
                                value /= operand;
                            }
                        } else {
                            throw new IllegalStateException(
                                                           "unexpected operation id : " + calculator.getOperationId());
                        }

                        synchronized (receptionUsedObject) {
                            switch (selectedColumn) {
                            case 1: // Retards
                                if (loiUsed != null) {
                                    loiUsed.setRetardReconstructionsAt(value, voieCourUsed);
                                    // The signal constructor receives the shot index, the signal's
                                    // absolute position and the whole law delay array after each
                                    // change.
                                    sc.setRetardsLoi(tirUsed.getIndex(), numRecepAbsolue, 0,
                                                     loiUsed.getRetardReconstructions());
                                } else {
                                    receptionUsed.setRetardReceptionsAt(value, voieCourUsed);
                                }
                                break;
                            case 2: // Gains
                                if (ihm.getChassis()
                                       .getAbstractUsMDevices(0)
                                       .getType() == 5)
                                    break;
                                receptionUsed.setGainsAt(value, voieReceptionGain);
                                break;
                            case 3: // Receptions
                                int nbOuvR = ((Integer) ihm.getChassis()
                                                           .getAbstractUsMDevices(numApp)
                                                           .getParam("ouvertureCapteur")).intValue();
                                if (value >= 0 && value < nbOuvR) {
                                    if (signalUsed != null) {
                                        signalUsed.setPastillesReconstructionsAt((int) value, voieCourUsed);
                                        ((ReceptionEx) receptionUsed).updateReceptionFromPastilles();
                                        sc.setPastillesReconstruction(tirUsed.getIndex(), numRecepAbsolue,
                                                                      signalUsed.getPastillesReconstructions());
                                    } else
                                        receptionUsed.setVoieReceptionsAt((int) value, voieCourUsed);
                                }
                                break;
                            case 4: // Sommes
                                receptionUsed.setSommeEnablesAt(booleanValue, voieCourUsed);
                                break;
                            default:
                                throw new UnsupportedOperationException();
                            }
                        }
                        fireTableCellUpdated(rowIds[i], selectedColumn);
                    }
                    param = new UsMDeviceParamEx("temporarySettings", Boolean.valueOf(false));
                    ihm.getChassis().getAbstractUsMDevices(numApp).setParam(param);
                    // The reconstruction is recomputed once, after all law delays have been
                    // written.
                    if (sc != null && loiUsed != null) {
                        sc.updateReconstruction();
                    }

                } catch (Exception e) {
                    // Same rollback as the emission version, for reception elements, then channel
                    // 0's delay, gain and summation flag written back with their own values.
                    boolean renvoiParamRe = false;
                    param = new UsMDeviceParamEx("temporarySettings", Boolean.valueOf(true));
                    ihm.getChassis().getAbstractUsMDevices(numApp).setParam(param);
                    if (selectedColumn == 3) {
                        for (int i = 0; i < rowIds.length; i++) {
                            updateIdsRe(rowIds[i]);
                            receptionUsed.setVoieReceptionsAt(oldValues[i], voieCourUsed);
                        }
                        renvoiParamRe = true;
                    }
                    if (renvoiParamRe) {
                        receptionUsed.setRetardReceptionsAt(tirUsed.getReception().getRetardReceptions(0), 0);
                        receptionUsed.setGainsAt(tirUsed.getReception().getGains(0), 0);
                        receptionUsed.setSommeEnablesAt(receptionUsed.getSommeEnables(0), 0);
                    }
                    param = new UsMDeviceParamEx("temporarySettings", Boolean.valueOf(false));
                    ihm.getChassis().getAbstractUsMDevices(numApp).setParam(param);
                }

                ProbeEx probe = (ProbeEx) M2k.getIhmStatic()
                                             .getM2kData()
                                             .getConfigurationDeControle()
                                             .getProbe();
                boolean isOk = probe.isCalibCompatible(getReglageUsActif(), true);
                if (!isOk) {
                    MJOptionPane.showMessageDialog(null, res.getString("calib_desactive"),
                                                   res.getString("warning"), 2);
                }
                ihm.getChassis().getAbstractUsMDevices(numApp).stopSendParam();

            } catch (AppliException ae) {
                PropertyVetoException pve = new PropertyVetoException(null, null);
                pve.initCause(ae);
                throw pve;
            } finally {
                if (withStopSequencer) {
                    try {
                        DataDownloadAdapter.getInstance().start();
                    } catch (AppliException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        private boolean isFullPara() {
            final M2kIhm ihm = M2k.getIhmStatic();
            if (ihm.getChassis().getAbstractUsMDevices(0).getType() == 6
                || ihm.getChassis().getAbstractUsMDevices(0).getType() == 3
                || ihm.getChassis().getAbstractUsMDevices(0).getType() == 7)
                return true;
            return false;
        }

        /**
         * A gainApodisation change redraws every row.
         */
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            try {
                if (evt.getPropertyName().equals("gainApodisation")) {
                    fireTableDataChanged();
                }
            } catch (Exception ex) {
                new AppliException(ex).process();
            }
        }

        // Met à jour les retards de réception et gains courants à partir des settings UT 19 et 20 reçus.
        @Override
        public void dataChanged(FifoOutDesc outDesc) {
            try {
                int numTirAbsolu = 0;
                final ReglagesUs rActif = getReglageUsActif();
                if (rActif == null)
                    return;

                boolean delayReceptionFound = false;
                int numToFind = outDesc.getIndiceFirstData(0, 19); // retard de réception
                if (numToFind >= 0) {
                    delayReceptionFound = true;
                }
                boolean gainFound = false;
                numToFind = outDesc.getIndiceFirstData(0, 20); // gain
                if (numToFind >= 0) {
                    gainFound = true;
                }

                delayRecepEnable = !delayReceptionFound;
                gainEnable = !gainFound;
                if (!delayReceptionFound && !gainFound) {
                    return;
                }
                final ControleEx controle = (ControleEx) rActif.getControle();
                final Rafale raf = controle.getCurrentRafale();
                ReceptionEx reception = (ReceptionEx) raf.getSequences(0).getTirs(0).getReception();
                if (delayReceptionFound && (reception.getCurrentRetardReceptions() == null)) {
                    controle.createCurrentRetardReceptions(raf.getIndex());
                }
                if (gainFound && (reception.getCurrentGains() == null)) {
                    controle.createCurrentGains(raf.getIndex());
                }

                final ByteBuffer bb = outDesc.fifoData.buff;

                int nbVoiesApp = 0;
                try {
                    nbVoiesApp = ((Integer) M2k.getIhmStatic()
                                               .getChassis()
                                               .getAbstractUsMDevices(0)
                                               .getParam("nbVoies")).intValue();
                    int type = M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).getType();
                    if (type == 7 || type == 10)
                        nbVoiesApp *= 2;
                } catch (AppliException ae) {
                    ae.process();
                }

                int nbVoies = 0;
                if (raf.getIndex() > 0) {
                    for (int i = 1; i < raf.getIndex() + 1; i++) {
                        numTirAbsolu += controle.getControleZones(0).getRafales(i - 1).getNbTirsTotal();
                    }
                }
                // With streamed delays on a salvo that is not TCI, data of type 1000 in the first
                // shot cancels the delay copy.
                if (delayReceptionFound && !raf.getIsTCI()) {
                    final int i = outDesc.getIndiceFirstData(0, 1000);
                    if (i != -1) {
                        delayReceptionFound = false;
                    }
                }
                final Sequence[] tabS = raf.getSequences();

                for (int numS = 0; numS < tabS.length; numS++) {
                    final Tir[] tabTir = tabS[numS].getTirs();
                    for (int numTir = 0; numTir < tabTir.length; numTir++) {
                        if (delayReceptionFound || gainFound) {
                            reception = (ReceptionEx) tabTir[numTir].getReception();
                            nbVoies = reception.getNbVoiesReception();
                            final int[] voiesPhysiques = reception.getVoiesNumerisationPhysique();
                            if (delayReceptionFound) {
                                outValues = getOutValues(bb, outValues, outDesc,
                                                         19, numTirAbsolu,
                                                         nbVoiesApp);
                                final double[] values = reception.getCurrentRetardReceptions();
                                for (int numVoie = 0; numVoie < nbVoies; numVoie++) {
                                    final int v = voiesPhysiques[numVoie];
                                    if (v < outValues.length) {
                                        values[numVoie] = outValues[v];
                                    }
                                }
                            } else {
                                // Gains streamed without delays: the current delays are filled
                                // with NaN.
                                final double[] values = reception.getCurrentRetardReceptions();
                                Arrays.fill(values, Double.NaN);
                            }
                            if (gainFound) {
                                outValues = getOutValues(bb, outValues, outDesc, 20,
                                                         numTirAbsolu, nbVoiesApp);
                                final double[] values = reception.getCurrentGains();
                                for (int numVoie = 0; numVoie < nbVoies; numVoie++) {
                                    final int v = voiesPhysiques[numVoie];
                                    if (v < outValues.length) {
                                        values[numVoie] = outValues[v];
                                    }
                                }
                            }
                        }
                        numTirAbsolu++;
                    }
                }
            } catch (PropertyVetoException pve) {
                throw new AppliRuntimeException(pve);
            }
        }

        private float[] getOutValues(ByteBuffer bufSrc, float[] outValues, FifoOutDesc fifoOutDesc, int type,
                                     int numTirAbsolu, int nbVoies) {
            final int numToFind = fifoOutDesc.getIndiceFirstData(numTirAbsolu, type); // le ièmes tirs/voies avec retard de reception, gain
            DataDesc dd = fifoOutDesc.fifoDataDesc[numTirAbsolu].datasDesc[numToFind];
            if (dd.size / 4 != nbVoies) { // 4 connu pour float car setting UT (19 et 20)
                throw new IllegalStateException("dd.size/4 != nbVoies, (type UT setting == " + type + ")");
            }
            if (outValues == null || outValues.length != nbVoies) {
                outValues = new float[nbVoies];
            }
            ByteBufferUtil.get(outValues, 0, nbVoies, bufSrc, dd.offset);
            return outValues;
        }

        /**
         * Same 300 ms throttle as the emission table.
         */
        @Override
        public void draw() {
            final long t = System.currentTimeMillis();
            if (t < timeAffichage) {
                timeAffichage = t;
            }
            if (t - timeAffichage > 300) {
                fireTableRowsUpdated(0, getRowCount());
                timeAffichage = t;
            }
        }
	}

    /**
     * Adds a sixth column with the digital gain of each reconstructed signal; every other column
     * is handled by the parent model.
     */
    public class TableModelParametresDetaillesReceptionReconstructionMultiple extends TableModelParametresDetaillesReception {

        /**
         * numero de lc colonne du gain numérique
         */
        public static final int COLUMN_GAIN_NUM = 5;
        public static final int COLUMN_COUNT = 6;

        /**
         * Header of the extra column only, read at index 0 by getColumnName.
         */
        String[] nomsColonne = {res.getString("gain_numerique")};

        @Override
        public int getColumnCount() {
            return COLUMN_COUNT;
        }

        @Override
        public DUnit getColumnUnit(final int columnIndex) {
            if (columnIndex == COLUMN_GAIN_NUM) {
                return getGainUnit();
            }
            return super.getColumnUnit(columnIndex);
        }

        @Override
        public Class getColumnClass(final int column) {
            if (column == COLUMN_GAIN_NUM) {
                return Double.class;
            }
            return super.getColumnClass(column);
        }

        @Override
        public String getColumnName(final int column) {
            if (column != COLUMN_GAIN_NUM) {
                return super.getColumnName(column);

            }
            String unitAliasStr = null;
            String name = nomsColonne[0];
            unitAliasStr = getDetailsGainNumeriqueCurrentUnit();
            name = name + "\n" + getCurrentUnit(unitAliasStr);
            name = StringUtil.resize(name, null, 20, 0);
            return name;
        }

        /**
         * Digital gain moves by 0.1, or not at all for device type 5.
         */
        @Override
        public double getIncrement(final int column) {
            if (column != COLUMN_GAIN_NUM) {
                return super.getIncrement(column);
            }
            final M2kIhm ihm = M2k.getIhmStatic();
            // type d'appareil 5 : gain numérique non modifiable
            if (ihm.getChassis().getAbstractUsMDevices(0).getType() == 5) {
                return 0;
            }
            return 0.1;
        }

        /**
         * The digital gain column is read-only for device type 5.
         */
        @Override
        public boolean isCellEditable(final int rowIndex, final int columnIndex) {
            if (columnIndex != COLUMN_GAIN_NUM) {
                return super.isCellEditable(rowIndex, columnIndex);
            }
            final M2kIhm ihm = M2k.getIhmStatic();
            if (ihm.getChassis().getAbstractUsMDevices(0).getType() == 5) {
                return false;
            }
            return true;
        }

        @Override
        public boolean isCellEnabled(final int rowIndex, final int columnIndex) {
            if (columnIndex != COLUMN_GAIN_NUM) {
                return super.isCellEnabled(rowIndex, columnIndex);
            }
            final M2kIhm ihm = M2k.getIhmStatic();
            if (ihm.getChassis().getAbstractUsMDevices(0).getType() == 5) {
                return false;
            }
            return true;
        }

        /**
         * Digital gain of the row's signal, or 0 when the shot has no reconstruction.
         */
        @Override
        public Object getValueAt(final int row, final int column) {
            if (column != COLUMN_GAIN_NUM) {
                return super.getValueAt(row, column);
            }
            synchronized (receptionUsedObject) {
                updateIdsRe(row);
                if (signalUsed != null) { // on est en mode wavescan
                    return new Double(signalUsed.getGainNumerique());
                }
                return new Double(0.0);
            }
        }

        /**
         * Checks the new value against device range dataRangeDigitalGain through
         * simulateDeltaValueDigitalGain; when the simulated result differs from the input the old
         * value is kept. Then every signal's digital gain is reprogrammed on the current salvo, by
         * the Panther method on Panther devices, and the whole table is redrawn.
         */
        @Override
        public void setValueAt(final Object aValue, final int row, final int column) {
            if (aValue == null) {
                return;
            }
            if (column != COLUMN_GAIN_NUM) {
                super.setValueAt(aValue, row, column);
                return;
            }
            final ReglagesUsEx rActif = getReglageUsActif();
            if (rActif == null) {
                return;
            }
            synchronized (receptionUsedObject) {
                updateIdsRe(row);
                if (signalUsed != null) { // on est en mode wavescan
                    double delta = ((Double) aValue).doubleValue();
                    double oldDelta = signalUsed.getGainNumerique();

                    // The salvo is the current one of the source manager, not the row's.
                    Rafale rafale = getReglageUsActif().getControle().getControleZones(0).getRafales(getSourceManagerREx().getCurrentSalvoId());
                    try {
                        final int numApp = ((ChassisEx) M2k.getIhmStatic().getChassis()).getIndexFromName(M2k.getSystemConfig(), rafale.getDeviceName());
                        final DataRange dataRange = (DataRange) M2k.getIhmStatic().getChassis().getAbstractUsMDevices(numApp).getParam("dataRangeDigitalGain");
                        if (delta != ParametresGenerauxEx.simulateDeltaValueDigitalGain(dataRange, rafale.getParametresGeneraux().getGainNumerique(), delta)) {
                            delta = oldDelta;
                        }

                        signalUsed.setGainNumerique(delta);
                    } catch (final PropertyVetoException e) {
                        e.printStackTrace();
                    } catch (final AppliException e) {
                        e.printStackTrace();
                    }

                    if (!isPantherDevice()) {
                        ((ParametresGenerauxEx) rafale.getParametresGeneraux()).programDigitalGainBySignal(null);
                    } else {
                        ((ParametresGenerauxEx) rafale.getParametresGeneraux()).addDigitalGainBySignalPanther(null);
                    }
                }
                fireTableDataChanged();
            }
        }

        /**
         * lance la calculatrice sur une colonne
         *
         * @param button button appuyé
         * @param column numéro de la colonne
         */
        @Override
        public void doOperationOnColumn(int button, int column, int[] selectedRows) {
            // The parent call hides the calculator for this column since it has no case for it;
            // the code after it reopens a numeric calculator titled with the column header.
            super.doOperationOnColumn(button, column, selectedRows);
            if (column != COLUMN_GAIN_NUM) {
                return;
            }
            if (button != 3 && TableModelManagerEx.this.calculator == null) {
                return;
            }
            if (TableModelManagerEx.this.calculator == null) {
                TableModelManagerEx.this.calculator = new Calculator((Frame) ApplicationServeur.getApplication().getMainComponent());
            } else if (TableModelManagerEx.this.calculator.isBooleanCalculator()) { // passage d'une calculatrice boolean à une calculatrice normale
                TableModelManagerEx.this.calculator.dispose();
                TableModelManagerEx.this.calculator = new Calculator((Frame) ApplicationServeur.getApplication().getMainComponent());
            }
            String comment = null;
            TableModelManagerEx.this.calculator.setTheCalculatorListener(this);
            if (comment == null) {
                comment = getColumnName(column);
            }
            if (comment != null) {
                TableModelManagerEx.this.calculator.setComment(comment);
                TableModelManagerEx.this.calculator.setModal(false);
                TableModelManagerEx.this.calculator.show();
                TableModelManagerEx.this.calculator.toFront();
            } else {
                if (TableModelManagerEx.this.calculator != null) {
                    TableModelManagerEx.this.calculator.hide();
                }
            }
        }

        /**
         * méthode appelé lors de la validation d'un operation via un
         * calculatriceListener
         *
         * @param operand operande
         * @param operationId identifiant de l'operation (1 affectation,
         * 2 addition, 3 soustraction, 4 multiplication, 5 division)
         * @param rowIds les index des ligne sélectionnées dans la table
         * @param selectedColumn index de la colonne modifiée
         */
        @Override
        protected void setShotValue(double operand, int operationId, int[] rowIds, int selectedColumn, boolean withStopSequenceur) throws PropertyVetoException {
            // For the digital gain column the parent runs without pausing the stream; then each
            // row's signal gain is combined with the operand and written through setValueAt, which
            // checks the range and reprograms. Example: gain 2.0, operation 2 and operand 0.5
            // write 2.5.
            if (selectedColumn == COLUMN_GAIN_NUM) {
                withStopSequenceur = false;
            }
            super.setShotValue(operand, operationId, rowIds, selectedColumn, withStopSequenceur);
            if (selectedColumn != COLUMN_GAIN_NUM) {
                return;
            }

            double value = 0.0;
            updateIdsRe(rowIds[0]);

            for (int i = 0; i < rowIds.length; i++) {

                synchronized (receptionUsedObject) {
                    updateIdsRe(rowIds[i]);
                    if (operationId != 1) {
                        value = signalUsed.getGainNumerique();
                    }
                    if (operationId == 1) {
                        value = operand;
                    } else if (operationId == 2) {
                        value += operand;
                    } else if (operationId == 3) {
                        value -= operand;
                    } else if (operationId == 4) {
                        value *= operand;
                    } else if (operationId == 5) {
                        value /= operand;
                    } else {
                        throw new IllegalStateException("unexpected operation id : " + TableModelManagerEx.this.calculator.getOperationId());
                    }
                    setValueAt(new Double(value), rowIds[i], selectedColumn);
                }
            }
        }
    }

    /**
     * associe l'état "enable" pour la pastille courante
     *
     * @param enable valeur de l'état souhaité
     * @param multiRowModification true si il y a modification multiple, dans ce
     * cas il faudra appeler stop/start sur l'objet StreamThread
     */
    public void setSommeEnableReception(final boolean enable, final boolean multiRowModification) throws AppliException, PropertyVetoException {

        // Only shots without a signal change the flag. Clearing is refused when the channel is the
        // last enabled one: flags false, true, false with channel 1 stay as they are. Then the
        // reconstruction is updated and, unless packet mode is on, the settings written; a running
        // stream pauses around this outside multi-row edits.
        final ReglagesUsEx rActif = getReglageUsActif();
        if (rActif == null) {
            return;
        }

        final M2kIhm ihm = M2k.getIhmStatic();

        final RafaleEx raf = (RafaleEx) rActif.getControle().getControleZones(0).getRafales(rafCourUsed);
        final int numApp = ((ChassisEx) ihm.getChassis()).getIndexFromName(M2k.getSystemConfig(), raf.getDeviceName());

        final SignalConstructor sc = ((MS8UsMDevice) ihm.getChassis().getAbstractUsMDevices(numApp)).getSignalConstructor(rafCourUsed);

        final boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
        if (!multiRowModification && isStarted) {
            DataDownloadAdapter.getInstance().stop();
        }

        if (signalUsed == null) {
            boolean autorise = true;
            if (!enable) {
                final boolean[] tabEnable = receptionUsed.getSommeEnables();
                int nbEnable = 0;
                int lastIndex = -1;
                for (int i = 0; i < tabEnable.length; i++) {
                    if (tabEnable[i]) {
                        nbEnable++;
                        lastIndex = i;
                    }
                }
                if ((nbEnable == 1) && (lastIndex == voieCourUsed)) {
                    autorise = false;
                }
            }
            if (autorise) {
                receptionUsed.setSommeEnablesAt(enable, voieCourUsed);
            }
        }

        if (sc != null) {
            sc.updateReconstruction();
            if (!((ChassisEx) ihm.getChassis()).getAbstractUsMDevices(numApp).getModePaquetEnable()) {
                ihm.getChassis().getAbstractUsMDevices(numApp).writeReglage();
            }
        }
        if (!multiRowModification && isStarted) {
            DataDownloadAdapter.getInstance().start();
        }
    }

    /**
     * associe le numéro de pastille de la réception numPas
     *
     * @param numPas numéro de la pastille
     * @param multiRowModification true si il y a modification multiple, dans ce
     * cas il faudra appeler stop/start sur l'objet StreamThread
     */
    public void setPastilleReception(final int numPas, final boolean multiRowModification) throws AppliException, PropertyVetoException {

        // An element outside 0 to aperture minus 1 does nothing. Otherwise parameter sending opens
        // unless packet mode, a running stream pauses outside multi-row edits, and the element
        // goes to the signal, then the reception is rebuilt from the signal's elements and the
        // constructor told, or to the reception; the reconstruction is recomputed and settings
        // written unless packet mode.
        final ReglagesUsEx rActif = getReglageUsActif();
        if (rActif == null) {
            return;
        }

        final M2kIhm ihm = M2k.getIhmStatic();

        final RafaleEx raf = (RafaleEx) rActif.getControle().getControleZones(0).getRafales(rafCourUsed);
        final int numApp = ((ChassisEx) ihm.getChassis()).getIndexFromName(M2k.getSystemConfig(), raf.getDeviceName());

        final SignalConstructor sc = ((MS8UsMDevice) ihm.getChassis().getAbstractUsMDevices(numApp)).getSignalConstructor(rafCourUsed);

        final int nbOuvertureMax = ((Integer) ihm.getChassis().getAbstractUsMDevices(numApp).getParam("ouvertureCapteur")).intValue();
        if ((numPas >= 0) && (numPas < nbOuvertureMax)) {
            boolean stopSendParam = false;
            if (!((ChassisEx) ihm.getChassis()).getAbstractUsMDevices(numApp).getModePaquetEnable()) {
                ihm.getChassis().getAbstractUsMDevices(numApp).startSendParam();
                stopSendParam = true;
            }
            final boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
            if (!multiRowModification && isStarted) {
                DataDownloadAdapter.getInstance().stop();
            }

            if (signalUsed != null) {
                signalUsed.setPastillesReconstructionsAt(numPas, voieCourUsed);
                ((ReceptionEx) receptionUsed).updateReceptionFromPastilles();
                sc.setPastillesReconstruction(tirUsed.getIndex(), numRecepAbsolue, signalUsed.getPastillesReconstructions());
            } else {
                receptionUsed.setVoieReceptionsAt(numPas, voieCourUsed);
            }

            if (sc != null) {
                sc.updateReconstruction();
                if (!((ChassisEx) ihm.getChassis()).getAbstractUsMDevices(numApp).getModePaquetEnable()) {
                    ihm.getChassis().getAbstractUsMDevices(numApp).writeReglage();
                }
            }
            if (stopSendParam) {
                ihm.getChassis().getAbstractUsMDevices(numApp).stopSendParam();
            }
            if (!multiRowModification && isStarted) {
                DataDownloadAdapter.getInstance().start();
            }
        }
    }

    /**
     * associe le retard de la réception numPas
     *
     * @param valueCour valeur du retard associé à la reception
     * @param multiRowModification true si il y a modification multiple, dans ce
     * cas il faudra appeler stop/start sur l'objet StreamThread
     */
    public void setRetardReception(double valueCour, final boolean multiRowModification) throws AppliException, PropertyVetoException {

        // Pauses the stream only when the device reports that delay changes need a stop, then
        // rounds the delay to the reception delay unit step in microseconds: a scale of 10 gives
        // 0.01, and 0.1234 becomes round(12.34) × 0.01 = 0.12. The value goes to the law and the
        // constructor, or to the reception; the stream restarts in finally.
        final ReglagesUsEx rActif = getReglageUsActif();
        if (rActif == null) {
            return;
        }

        final M2kIhm ihm = M2k.getIhmStatic();

        final RafaleEx raf = (RafaleEx) rActif.getControle().getControleZones(0).getRafales(rafCourUsed);
        final int numApp = ((ChassisEx) ihm.getChassis()).getIndexFromName(M2k.getSystemConfig(), raf.getDeviceName());

        final SignalConstructor sc = ((MS8UsMDevice) ihm.getChassis().getAbstractUsMDevices(numApp)).getSignalConstructor(rafCourUsed);

        boolean isStarted = false;
        if (((MS8UsMDeviceEx) ihm.getChassis().getAbstractUsMDevices(numApp)).isStopNeededStopForDelay()) {
            isStarted = DataDownloadAdapter.getInstance().isStarted();
            if (isStarted && !multiRowModification) {
                DataDownloadAdapter.getInstance().stop();
            }
        }
        try {
            // on veut que le retard soit un multiple de la résolution du ReceptionSequencer....
            double scale = raf.getAppareil().getRetardReceptionUnitDef().scale / 1000.0;
            valueCour = Math.round(valueCour / scale) * scale;
            if (loiUsed != null) {
                loiUsed.setRetardReconstructionsAt(valueCour, voieCourUsed);
                sc.setRetardsLoi(tirUsed.getIndex(), numRecepAbsolue, 0, loiUsed.getRetardReconstructions());
            } else {
                receptionUsed.setRetardReceptionsAt(valueCour, voieCourUsed);
            }
            if (sc != null) {
                sc.updateReconstruction();
                if (!((ChassisEx) ihm.getChassis()).getAbstractUsMDevices(numApp).getModePaquetEnable()) {
                    ihm.getChassis().getAbstractUsMDevices(numApp).writeReglage();
                }
            }
        } finally {
            if (isStarted && !multiRowModification) {
                DataDownloadAdapter.getInstance().start();
            }
        }
    }

    /**
     * associe le gain de la réception courante
     *
     * @param db1 valeur en db
     * @param withCompensation true si on ajoute la compensation de gains, false
     * sinon
     */
    public void setGainReception(double db1, final boolean withCompensation) throws AppliException, PropertyVetoException {

        // Non-Panther: stores db1 minus the element's compensation when compensation is asked and
        // the element is in range, so 30 dB with a compensation of 2 stores 28 and
        // getGainReception shows 30 again. Panther: stores the value returned by
        // checkGainNumerique as the reception's digital gain. Settings are written unless packet
        // mode is on.
        final ReglagesUsEx rActif = getReglageUsActif();
        if (rActif == null) {
            return;
        }

        final M2kIhm ihm = M2k.getIhmStatic();

        final RafaleEx raf = (RafaleEx) rActif.getControle().getControleZones(0).getRafales(rafCourUsed);
        final int numApp = ((ChassisEx) ihm.getChassis()).getIndexFromName(M2k.getSystemConfig(), raf.getDeviceName());

        final SignalConstructor sc = ((MS8UsMDevice) ihm.getChassis().getAbstractUsMDevices(numApp)).getSignalConstructor(rafCourUsed);

        final double[] gainC = ((ProbeEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getProbe()).getGainCompensationMerged(raf.getDeviceName());
        final int numPa = receptionUsed.getVoieReceptions(voieReceptionGain);
        double db2 = 0.0;
        if (withCompensation && (numPa < gainC.length) && (numPa >= 0)) {
            db2 = gainC[numPa];
        }
        if (!isPantherDevice()) {
            double gain = db1 - db2;
            receptionUsed.setGainsAt(gain, voieReceptionGain);
        } else {
            double gain = raf.checkGainNumerique(db1, false);
            receptionUsed.setGainNumerique(gain);
        }

        if (sc != null) {
            if (!((ChassisEx) ihm.getChassis()).getAbstractUsMDevices(numApp).getModePaquetEnable()) {
                ihm.getChassis().getAbstractUsMDevices(numApp).writeReglage();
            }
        }
    }

    /**
     * Writes the emission element of the resolved channel when it lies within the aperture,
     * pausing a running stream outside multi-row edits; an element out of range is ignored.
     */
    public void setPastilleEmission(final int numPas, final boolean multiRowModification) throws AppliException, PropertyVetoException {

        final ReglagesUsEx rActif = getReglageUsActif();
        if (rActif == null) {
            return;
        }

        final M2kIhm ihm = M2k.getIhmStatic();

        final RafaleEx raf = (RafaleEx) rActif.getControle().getControleZones(0).getRafales(rafCourUsed);
        final int numApp = ((ChassisEx) ihm.getChassis()).getIndexFromName(M2k.getSystemConfig(), raf.getDeviceName());

        final int nbOuv = ((Integer) ihm.getChassis().getAbstractUsMDevices(numApp).getParam("ouvertureCapteur")).intValue();
        final boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
        if ((numPas >= 0) && (numPas < nbOuv)) {
            if (isStarted && !multiRowModification) {
                DataDownloadAdapter.getInstance().stop();
            }
            try {
                tirUsed.getEmission().setVoieEmissionsAt(numPas, voieCourUsed);
            } finally {
                if (isStarted && !multiRowModification) {
                    DataDownloadAdapter.getInstance().start();
                }
            }
        }
    }

    /**
     * A dead element reads as disabled. With a signal every live element reads enabled; otherwise
     * the reception's summation flag decides.
     */
    public boolean getEnableReception() {
        final ReglagesUsEx rActif = getReglageUsActif();
        if (rActif == null) {
            return false;
        }

        final RafaleEx raf = (RafaleEx) rActif.getControle().getControleZones(0).getRafales(rafCourUsed);
        final boolean[] pastillesMortes = ((ProbeEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getProbe()).getPastillesMortesMerged(raf.getDeviceName());

        if (signalUsed != null) {
            final int pastille = signalUsed.getPastillesReconstructions(voieCourUsed);
            if ((pastille < pastillesMortes.length) && (pastillesMortes[pastille])) {
                return false;
            }
            return true;
        }
        final int pastille = receptionUsed.getVoieReceptions(voieCourUsed);
        if ((pastille < pastillesMortes.length) && (pastillesMortes[pastille])) {
            return false;
        }
        return receptionUsed.getSommeEnables(voieCourUsed);
    }

    /**
     * Element of the resolved channel, from the signal when there is one.
     */
    public int getPastilleReception() {
        if (signalUsed != null) {
            return signalUsed.getPastillesReconstructions(voieCourUsed);
        }
        return receptionUsed.getVoieReceptions(voieCourUsed);
    }

    /**
     * Streamed gains win. Otherwise non-Panther shows the stored gain plus the element's
     * compensation when asked; Panther shows the digital gain of the signal, or of the reception.
     */
    public double getGainReception(final boolean useCompensation) {
        if (receptionUsed.getCurrentGains() != null) {
            return new Double(receptionUsed.getCurrentGains(voieReceptionGain)).doubleValue();
        }
        final ReglagesUsEx rActif = getReglageUsActif();
        if (rActif == null) {
            return 0.0;
        }

        final RafaleEx raf = (RafaleEx) rActif.getControle().getControleZones(0).getRafales(rafCourUsed);
        final int numP = receptionUsed.getVoieReceptions(voieReceptionGain);
        double gainCalib = 0.0;

        if (useCompensation) {
            final double[] gainC = ((ProbeEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getProbe()).getGainCompensationMerged(raf.getDeviceName());
            if ((numP < gainC.length) && (numP >= 0)) {
                gainCalib = gainC[numP];
            }
        }
        if (!isPantherDevice()) {
            double db1 = receptionUsed.getGains(voieReceptionGain);
            double gain = db1 + gainCalib;
            return gain;
        }
        if (signalUsed != null) {
            return signalUsed.getGainNumerique();
        }
        return receptionUsed.getGainNumerique();
    }

    /**
     * Same delay priority as the table, without the display scaling.
     */
    public double getRetardReception() {
        double valueRR = 0;
        if (receptionUsed.getCurrentRetardReceptions() != null) {
            valueRR = receptionUsed.getCurrentRetardReceptions(voieCourUsed);
        } else if (loiUsed != null) {
            valueRR = loiUsed.getRetardReconstructions(voieCourUsed);
        } else {
            valueRR = receptionUsed.getRetardReceptions(voieCourUsed);
        }
        return valueRR;
    }

    /**
     * -1 until an emission row has been resolved.
     */
    public int getPastilleEmission() {
        if (tirUsed != null) {
            return tirUsed.getEmission().getVoieEmissions(voieCourUsed);
        }
        return -1;
    }

    /**
     * renvoi la liste des indexers utilisés par ce tableau
     *
     * @return la liste des indexers utilisés par ce tableau
     */
    protected synchronized ArrayList<ElectronicIndexerUT> getIndexerList(boolean reception) {
        int numS = getSourceManagerREx().getCurrentSource();
        SourceREx source = (SourceREx) getSourceManagerREx().getSourceRs(numS);
        ISourceIndexer.IndexerConsign consign = getConsign(reception);
        ArrayList<ElectronicIndexerUT> list = source.getIndexerFactory().getsourceIndexer().getIndexerList(consign);
        return list;
    }

	/**
	 * Starts from a copy of the source's base indexer, so the wildcards set here leave the source
	 * untouched. Each "all" option sets its index to -1: bigle, skew, sequence, shot and channel.
	 * In multiple reconstruction the reception list widens the reconstruction sequence and signal
	 * indexes instead of the shot ones.
	 */
	protected ISourceIndexer.IndexerConsign getConsign(boolean reception) {
		ReglagesUs rActif = getReglageUsActif();
		if (rActif == null) {
			return null;
		}
		int numS = getSourceManagerREx().getCurrentSource();
		SourceREx source = (SourceREx) getSourceManagerREx().getSourceRs(numS);
		boolean recMul = rActif.getControle().getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux().getIsReconstructionMultiple();
		ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();
		consign.indexerBase = source.getIndexerFactory().getsourceIndexer().getIndexerBase().clone();
		consign.bigleIndex = source.getBigleId();
		consign.skewIndex = source.getSkewId();
		if (getBigleCourDetailleAll()) {
			consign.bigleIndex = -1;
		}
		if (getSkewCourDetailleAll()) {
			consign.skewIndex = -1;
		}
		if (getSeqCourDetailleAll()) {
			if (recMul && reception) {
				consign.indexerBase.indexLogical.indexSequenceBuild = -1;
			} else {
				consign.indexerBase.indexLogical.indexSequence = -1;
			}
		}
		if (getTirCourDetailleAll()) {
			if (recMul && reception) {
				consign.indexerBase.indexLogical.indexShotBuild = -1;

			} else {
				consign.indexerBase.indexLogical.indexShot = -1;
			}
		}
		if (getVoieCourDetailleAll()) {
			consign.indexerBase.indexElementaryChannel = -1;
		}
		consign.useReception = reception;
		return consign;
	}

	/**
	 * Reception row resolution: clears every id, reads the row's indexer, sets salvo, sequence,
	 * shot, reconstruction sequence, signal, channel and absolute signal position, then
	 * receptionUsed. With a reconstruction it takes the signal and its first law, clamps the
	 * channel to the signal's element count and maps the element to a reception gain channel.
	 */
	private void updateIdsRe(int rowId) {
		ReglagesUs rActif = getReglageUsActif();
		if (rActif == null) {
			return;
		}
		rafCourUsed = getSourceManagerREx().getCurrentSalvoId();
		seqCourUsed = -1;
		tirCourUsed = -1;
		voieCourUsed = -1;

		sequenceRecCour = -1;
		signalCour = -1;
		loiCour = -1;
		voieReceptionGain = -1;
		receptionUsed = null;
		signalUsed = null;
		loiUsed = null;

		ElectronicIndexerUT indexer = getIndexerList(true).get(rowId);
		rafCourUsed = indexer.indexLogical.indexSalvo;
		seqCourUsed = indexer.indexLogical.indexSequence;
		tirCourUsed = indexer.indexLogical.indexShot;
		sequenceRecCour = indexer.indexLogical.indexSequenceBuild;
		signalCour = indexer.indexLogical.indexShotBuild;
		voieCourUsed = indexer.indexElementaryChannel - 1;
		numRecepAbsolue = indexer.indexShotBuildAperture;
		RafaleEx raf = (RafaleEx) rActif.getControle().getControleZones(0).getRafales(rafCourUsed);
		tirCourInSequence = raf.getShotInSerie(tirCourUsed);
		bigleCourUsed = raf.getIndexBigle(tirCourUsed);
		skewCourUsed = raf.getIndexSkew(tirCourUsed);

		if (voieCourUsed < 0) {
			voieCourUsed = 0;
		}
		receptionUsed = raf.getSequences(seqCourUsed).getTirs(tirCourUsed).getReception();
		if (receptionUsed.getReconstruction() != null) {
			signalUsed = receptionUsed.getReconstruction().getSequenceReconstructions(sequenceRecCour).getSignals(signalCour);
			loiCour = 0;
			loiUsed = signalUsed.getLois(loiCour);
			if (voieCourUsed >= signalUsed.getPastillesReconstructionsLength()) {
				voieCourUsed = signalUsed.getPastillesReconstructionsLength() - 1;
			}
			voieReceptionGain = getVoieRecepFromPastille(signalUsed.getPastillesReconstructions(voieCourUsed), receptionUsed);
		} else {
			voieReceptionGain = getVoieRecepFromPastille(receptionUsed.getVoieReceptions(voieCourUsed), receptionUsed);

		}
	}

	/**
	 * Sets the ids directly instead of from a table row. -3 for numSeqR or numTirR stands for the
	 * only reconstruction sequence or signal and throws if there are several. The absolute
	 * position counts signals of earlier sequences plus the signal: sequences of 3 and 2 signals
	 * with numSeqR 1 and numTirR 1 give 4. With emission true a reconstructed shot leaves the gain
	 * channel at -1.
	 */
	public void updateCurrent(int numRaf, int numSeq, int numTir, int numVoie, int numSeqR, int numTirR, boolean emission) {
		ReglagesUs rActif = getReglageUsActif();
		if (rActif == null) {
			return;
		}
		rafCourUsed = numRaf;
		seqCourUsed = numSeq;
		tirCourUsed = numTir;
		voieCourUsed = -1;

		sequenceRecCour = -1;
		signalCour = -1;
		loiCour = -1;
		voieReceptionGain = -1;
		receptionUsed = null;
		signalUsed = null;
		loiUsed = null;

		Sequence[] seq = rActif.getControle().getControleZones(0).getRafales(rafCourUsed).getSequences();
		Tir[] tir = seq[seqCourUsed].getTirs();

		numRecepAbsolue = 0;

		tirUsed = tir[tirCourUsed];

		Reconstruction rec = tirUsed.getReception().getReconstruction();
		if (rec == null) {
			voieCourUsed = Math.max(0, numVoie);
			voieReceptionGain = voieCourUsed;
			receptionUsed = tir[tirCourUsed].getReception();
		} else {

			// -3 stands for the single expected sequence reconstruction
			SequenceReconstruction[] tabSR = rec.getSequenceReconstructions();
			int nbSR = tabSR.length;
			int numSeqRec = numSeqR;
			if (numSeqRec == -3) {
				numSeqRec = 0;
				if (nbSR != 1) {
					throw new IllegalStateException("unexpected number of seq rec in DDF (should be 1) : " + nbSR);
				}
			}

			for (int dd = 0; dd < numSeqRec; dd++) {
				numRecepAbsolue += tabSR[dd].getSignalsLength();
			}

			Signal[] tabSig = tabSR[numSeqRec].getSignals();
			int nbSig = tabSig.length;
			int numSignal = numTirR;
			if (numSignal == -3) {
				numSignal = 0;
				if (nbSig != 1) {
					throw new IllegalStateException("unexpected number of signal rec in DDF (should be 1) : " + nbSig);
				}
			}

			numRecepAbsolue += numSignal;
			voieCourUsed = Math.max(0, numVoie);
			sequenceRecCour = numSeqRec;
			signalCour = numSignal;
			loiCour = 0;
			receptionUsed = tir[tirCourUsed].getReception();
			signalUsed = tabSig[numSignal];
			loiUsed = signalUsed.getLois(loiCour);

			if (!emission) {
				voieReceptionGain = getVoieRecepFromPastille(signalUsed.getPastillesReconstructions(voieCourUsed), receptionUsed);
			}

		}
	}

	/**
	 * First reception channel whose element equals numPastille; 0 when none does.
	 */
	private int getVoieRecepFromPastille(int numPastille, Reception recep) {
		int[] tabP = recep.getVoieReceptions();
		for (int i = 0; i < tabP.length; i++) {
			if (tabP[i] == numPastille) {
				return i;
			}
		}
		return 0;
	}


	/**
	 * Each of these overrides lets the parent store the option, then rebuilds every open table's
	 * structure, since the row set depends on it.
	 */
	@Override
	public void setSeqCourDetailleDac(int i) throws PropertyVetoException {
		super.setSeqCourDetailleDac(i);
		updateTableModel();
	}

	@Override
	public void setTirCourDetailleDac(int i) throws PropertyVetoException {
		super.setTirCourDetailleDac(i);
		updateTableModel();
	}

	@Override
	public void setSeqCourDetailleAll(boolean b) throws PropertyVetoException {
		super.setSeqCourDetailleAll(b);
		updateTableModel();
	}

	@Override
	public void setSkewCourDetailleAll(boolean b) throws PropertyVetoException {
		super.setSkewCourDetailleAll(b);
		updateTableModel();
	}

	@Override
	public void setBigleCourDetailleAll(boolean b) throws PropertyVetoException {
		super.setBigleCourDetailleAll(b);
		updateTableModel();
	}

	/**
	 * Also announces the DAC sequence selector's enabled state, with the opposite as old value so
	 * the event always goes out.
	 */
	@Override
	public void setSeqCourDetailleAllDac(boolean b) throws PropertyVetoException {
		super.setSeqCourDetailleAllDac(b);
		boolean state = getSeqCourDetailleDacEnabled();
		firePropertyChange("seqCourDetailleDacEnabled", !state, state);
		updateTableModel();
	}

	@Override
	public void setTirCourDetailleAll(boolean b) throws PropertyVetoException {
		super.setTirCourDetailleAll(b);
		updateTableModel();
	}

	@Override
	public void setTirCourDetailleAllDac(boolean b) throws PropertyVetoException {
		super.setTirCourDetailleAllDac(b);
		boolean state = getTirCourDetailleDacEnabled();
		firePropertyChange("tirCourDetailleDacEnabled", !state, state);
		updateTableModel();
	}

	@Override
	public void setVoieCourDetailleAll(boolean b) throws PropertyVetoException {
		super.setVoieCourDetailleAll(b);
		updateTableModel();
	}

	/**
	 * Structure change on every model built so far, only when a source and active settings exist.
	 */
	private void updateTableModel() {
		SourceManagerR s = getSourceManagerREx();
		if (s == null) {
			return;
		}
		if (s.getSourceRsLength() > 0 && getReglageUsActif() != null) {
			if (tmDetailEmission != null) {
				tmDetailEmission.fireTableStructureChanged();
			}
			if (tmDetailReception != null) {
				tmDetailReception.fireTableStructureChanged();
			}
			if (tableModelDacDetails != null) {
				tableModelDacDetails.fireTableStructureChanged();
			}
			if (tableModelDacDetailsNum != null) {
				tableModelDacDetailsNum.fireTableStructureChanged();
			}
		}
	}

	/**
	 * First ReglagesUs flagged active; null when the application, its data or any active setting
	 * is absent.
	 */
	private ReglagesUsEx getReglageUsActif() {
		ReglagesUs rActif = null;
		M2kIhmEx ihm = getRoot();
		if (ihm == null) {
			return null;
		}
		if (ihm.getM2kData() == null) {
			return null;
		}
		ReglagesUs[] reg = ihm.getM2kData().getConfigurationDeControle().getReglagesUs();
		if (reg != null) {
			for (int jj = 0; jj < reg.length; jj++) {
				if (reg[jj].getActif()) {
					rActif = reg[jj];
					break;
				}
			}
		}
		return (ReglagesUsEx) rActif;
	}

	/**
	 * Null when the application, its data or its control configuration is absent.
	 */
	private SourceManagerREx getSourceManagerREx() {

		if (M2k.getIhmStatic() == null) {
			return null;
		}
		if (M2k.getIhmStatic().getM2kData() == null) {
			return null;
		}
		ConfigurationDeControle c = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
		if (c == null) {
			return null;
		}
		return (SourceManagerREx) c.getSourceManagerR();
	}

	/**
	 * Puts the DAC sequence and shot selectors back to 0 when they point past the current salvo,
	 * through the parent setters, so no table rebuild follows.
	 */
	public void verifPosIndex() throws PropertyVetoException {
		ReglagesUs reg = getReglageUsActif();
		if (reg == null) {
			super.setTirCourDetailleDac(0);
			super.setSeqCourDetailleDac(0);
		} else {
			Rafale raf = reg.getControle().getControleZones(0).getRafales(getSourceManagerREx().getCurrentSalvoId());
			if (getSeqCourDetailleDac() >= raf.getSequencesLength()) {
				super.setSeqCourDetailleDac(0);
			}
			if (getTirCourDetailleDac() >= raf.getSequences(getSeqCourDetailleDac()).getTirsLength()) {
				super.setTirCourDetailleDac(0);
			}
		}
	}

	/**
	 * Digitization length in points of the current salvo; 0 without active settings.
	 */
	int getTailleAscanCour() {
		ReglagesUs rActif = getReglageUsActif();
		if (rActif == null) {
			return 0;
		}
		ParametresGenerauxEx pgEx = (ParametresGenerauxEx) rActif.getControle().getControleZones(0).getRafales(getSourceManagerREx().getCurrentSalvoId()).getParametresGeneraux();
		return pgEx.getLongueurNumerisationPt();
	}

	public void stopAndRemove() throws PropertyVetoException {
		stop();
	}

	/**
	 * Forgetting the last applied settings makes the next DAC mode change apply without a
	 * confirmation dialog.
	 */
	public void stop() {
		regActifCourant = null;
	}

	/**
	 * A retardNumerisation change redraws the DAC details, currentDynamiqueRead is ignored, any
	 * other property rebuilds every table.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().compareTo("retardNumerisation") == 0) {
			updateTableModelDacDetails();
		} else if (evt.getPropertyName().compareTo("currentDynamiqueRead") == 0) {
		} else {
			updateTableModel();
		}
	}

	/**
	 * Range 0 to n − 1 for n sequences of the current salvo; without active settings 0 to 10000.
	 */
	public DataRange getSeqCourDetailleDacDataRange() throws AppliError {
		ReglagesUs rActif = getReglageUsActif();
		int max = 10001;
		if (rActif != null) {
			max = rActif.getControle().getControleZones(0).getRafales(getSourceManagerREx().getCurrentSalvoId()).getSequencesLength();
		}
		max--;
		return new IntegerRange("[0 " + max + "]");
	}

	/**
	 * Range 0 to n − 1 for n shots of the current sequence; without active settings 0 to 10000.
	 */
	public DataRange getTirCourDetailleDacDataRange() throws AppliError {
		ReglagesUs rActif = getReglageUsActif();
		int max = 10001;
		if (rActif != null) {
			max = rActif.getControle().getControleZones(0).getRafales(getSourceManagerREx().getCurrentSalvoId()).getSequences(getSourceManagerREx().getCurrentSequenceId()).getTirsLength();
		}
		max--;
		return new IntegerRange("[0 " + max + "]");
	}

	/**
	 * Shot number counted from the start of the salvo: sequences of 4 and 3 shots, current
	 * sequence 2 and shot 1 give 4 + 3 + 1 = 8.
	 */
	public int getTirCourAbsolu() {
		ReglagesUs r = getReglageUsActif();
		if (r == null) {
			return 0;
		}
		int numTir = 0;
		Sequence[] tabS = r.getControle().getControleZones(0).getRafales(getSourceManagerREx().getCurrentSalvoId()).getSequences();
		int seqCour = getSourceManagerREx().getCurrentSequenceId();
		int tCour = getSourceManagerREx().getCurrentShotId();
		for (int i = 0; i < seqCour; i++) {
			numTir += tabS[i].getTirsLength();
		}
		numTir += tCour;
		return numTir;
	}

	/**
	 * Two to the power of the amplitude bit count: 12 bits give 4096.
	 */
	public int getAmplitudeDyn() {
		return (int) Math.pow(2, getAmplitudeNbBits());
	}

	private M2kIhmEx getRoot() {
		return M2k.getIhmStatic();
	}

	/**
	 * Copies the converter map's values into an array for setUnitsConverters.
	 */
	@SuppressWarnings("unchecked")
	protected UnitsConverter[] getAmplitudeUnitsConverters() {
		HashMap map = getRoot().getAmplitudeUnitsConverters();
		UnitsConverter[] converters = new UnitsConverter[map.size()];
		map.values().toArray(converters);
		return converters;
	}

	/**
	 * Sound path converters of the given salvo's general parameters, used for DAC begin and end.
	 */
	@SuppressWarnings("unchecked")
	private UnitsConverter[] getParcoursSonoreUC(int numRaf) {
		Rafale[] raf = getReglageUsActif().getControle().getControleZones(0).getRafales();
		HashMap map = ((ParametresGenerauxEx) raf[numRaf].getParametresGeneraux()).getParcoursSonoreUnitConvert();
		UnitsConverter[] converters = new UnitsConverter[map.size()];
		map.values().toArray(converters);
		return converters;
	}

	@SuppressWarnings("unchecked")
	protected UnitsConverter[] getPulseUnitsConverters() {
		HashMap map = getRoot().getPulseUnitsConverters();
		UnitsConverter[] converters = new UnitsConverter[map.size()];
		map.values().toArray(converters);
		return converters;
	}

	@SuppressWarnings("unchecked")
	protected UnitsConverter[] getGainUnitsConverters() {
		HashMap map = getRoot().getGainUnitsConverters();
		UnitsConverter[] converters = new UnitsConverter[map.size()];
		map.values().toArray(converters);
		return converters;
	}

	public String getModeAffichageDescription() {
		return (String) getModeAffichageComboValue();
	}

	public String getSeqCourDetailleDacShortDescription() {
		return res.getString("seqCourShortDescription");
	}

	public String getTirCourDetailleDacShortDescription() {
		return res.getString("tirCourShortDescription");
	}

	/**
	 * Redraws the analog DAC data and announces tirCourDetailleDac with the current shot; the null
	 * old value lets listeners always hear it.
	 */
	public void updateTableModelDacDetails() {
		SourceManagerR s = getSourceManagerREx();
		if (s != null && s.getSourceRsLength() > 0 && getReglageUsActif() != null) {
			if (tableModelDacDetails != null) {
				tableModelDacDetails.fireTableDataChanged();
			}
			firePropertyChange("tirCourDetailleDac", null, new Integer(getSourceManagerREx().getCurrentShotId()));
		}
	}

	/**
	 * Same as the analog update, for the digital DAC model.
	 */
	public void updateTableModelDacNumDetails() {
		SourceManagerR s = getSourceManagerREx();
		if (s != null && s.getSourceRsLength() > 0 && getReglageUsActif() != null) {
			if (tableModelDacDetailsNum != null) {
				tableModelDacDetailsNum.fireTableDataChanged();
			}
			firePropertyChange("tirCourDetailleDac", null, new Integer(getSourceManagerREx().getCurrentShotId()));
		}
	}

	/**
	 * Built on the first call and kept.
	 */
	public DCloneableAbstractTableModel getTableModelDacDetails() {
		if (tableModelDacDetails == null) {
			tableModelDacDetails = new TableModelDacDetails();
		}
		return tableModelDacDetails;
	}

    /**
     * Analog DAC parameters per shot, taken from each shot's reception DacSpe: reference, begin,
     * threshold, synchro channel and end. Rows come from the DAC indexer list, so their number
     * follows the sequence and shot options of the edition mode.
     */
    public class TableModelDacDetails extends DCloneableAbstractTableModel implements  DIncrementalTableModel, ActionListener, UnitTableModel, TableCellRendererColorChooser {

        /**
         * Own ids, hiding the outer fields of the same names, filled by updateIds.
         */
        private int rafCourUsed = -1, seqCourUsed = -1, tirCourUsed = -1, voieCourUsed = -1;
        private Tir tirUsed;
        private final Object tirUsedObject = new Object( );

        /**
         * Read from the row's salvo; they add bigle or skew words to the reference label.
         */
        private boolean bigleAvailable = false;
        private boolean skewAvailable = false;

        private int[] selectedRows;
        private int selectedColumn;

        /**
         * Reference padded to 50 and the others to 40; begin and end show the begin unit,
         * threshold its own.
         */
        public String getColumnName( int column )
        {
            int length = 40; // Largeur max souhaitee
            int complement = 0;
            String name = null;
            String unitAliasStr = null;

            switch ( column )
            {
                case 0:
                    name = res.getString( "DacReference" );
                    name = StringUtil.resize( name, null, 50, complement );
                    return name;

                case 1:
                    unitAliasStr = getDacDetailsBeginCurrentUnit( );
                    name = res.getString( "DacBegin" ) + "\n" + getCurrentUnit( unitAliasStr );
                    name = StringUtil.resize( name, null, length, complement );
                    return name;

                case 2:
                    unitAliasStr = getDacDetailsThresholdCurrentUnit( );
                    name = res.getString( "DacThreshold" ) + " " + getCurrentUnit( unitAliasStr );
                    name = StringUtil.resize( name, null, length, complement );
                    return name;

                case 3:
                    name = res.getString( "DacSynchroChannelId" );
                    name = StringUtil.resize( name, null, length, complement );
                    return name;

                case 4:
                    unitAliasStr = getDacDetailsBeginCurrentUnit( );
                    name = res.getString( "DacEnd" ) + "\n" + getCurrentUnit( unitAliasStr );
                    name = StringUtil.resize( name, null, length, complement );
                    return name;

                default:
                    throw new IllegalStateException( "unexpected column id : " + column );
            }
        }

        private String getCurrentUnit( String unitAliasStr )
        {
            UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager( );
            UnitAlias unitAlias;

            unitAlias = ( UnitAlias )umanager.getObject( unitAliasStr );

            return "( " + unitAlias.getLocalizedName( ) + " )";
        }

        public Class getColumnClass( int column )
        {
            switch ( column )
            {
                case 0:
                    return String.class;

                case 1:
                    return Double.class;

                case 2:
                    return Double.class;

                case 3:
                    return Integer.class;

                case 4:
                    return Double.class;

                default:
                    throw new IllegalStateException( "unexpected column id : " + column );
            }
        }

        /**
         * Everything but the reference is editable, and only while the DAC is enabled.
         */
        public boolean isCellEditable( int row, int column )
        {
            if ( !isCellEnabled( row, column ) )
            {
                return false;
            }
            switch ( column )
            {
                case 0:
                    return false;

                case 1:
                    return true;

                case 2:
                    return true;

                case 3:
                    return true;

                case 4:
                    return true;

                default:
                    throw new IllegalStateException( "unexpected column id : " + column );
            }
        }

        /**
         * Enabled when the current salvo's DAC is both on and synchronized.
         */
        public boolean isCellEnabled( int row, int column )
        {
            ReglagesUs reg;

            reg = getReglageUsActif( );

            if ( reg == null )
            {
                return false;
            }
            else
            {
                Dac dac = reg.getControle( ).getControleZones( 0 ).getRafales( getSourceManagerREx( ).getCurrentSalvoId( ) ).getParametresGeneraux( ).getDac( );

                return dac.getEtat( ) && dac.getSynchro( );
            }
        }

        public Object getValueAt( int row, int column )
        {
            synchronized ( tirUsedObject )
            {
                updateIds( row );

                ReglagesUs reg;

                reg = getReglageUsActif( );

                if ( reg == null )
                {
                    return null;
                }
                else {
                    DacSpe dacSpe = tirUsed.getReception().getDacSpe();

                    switch (column) {
                        case 0:
                            // Reference label by edition mode: unique, per shot in series, or per
                            // sequence and shot.
                            switch (getDacDetailsEditionMode()) {
                                case 0: {
                                    String name = res.getString("DacDetailsReferenceUnique");

                                    if (bigleAvailable) {
                                        name += res.getString("bigleUnique");
                                    }
                                    if (skewAvailable) {
                                        name += res.getString("skewUnique");
                                    }

                                    return name;
                                }
                                case 1: // DacDetailsReferenceParTir
                                {
                                    String name = res.getString("tir_number") + (tirCourInSequence + 1) + ", " + res.getString("DacDetailsReferenceByShot");

                                    if (bigleAvailable) {
                                        name += res.getString("allBigle");
                                    }
                                    if (skewAvailable) {
                                        name += res.getString("allSkew");
                                    }

                                    return name;
                                }
                                case 2:
                                    return res.getString("sequence_number") + (seqCourUsed + 1) + ", " + res.getString("tir_number") + (tirCourInSequence + 1);

                                default:
                                    throw new IllegalStateException("unexpected DAC details edition mode : " + getDacDetailsEditionMode());
                            }

                        case 1:
                            // Begin is shown relative to the salvo's digitization delay, plus that
                            // delay again when the scan delay option is on: begin 50 with delay 20
                            // shows 30 with the option off and 50 with it on.
                            return new Double(dacSpe.getBegin() - reg.getControle().getControleZones(0).getRafales(getSourceManagerREx().getCurrentSalvoId()).getParametresGeneraux().getRetardNumerisation() + getRetardNumBalMicroSec());

                        case 2: {
                            Rafale r = reg.getControle().getControleZones(0).getRafales(rafCourUsed);

                            // The threshold scale is computed in int arithmetic before widening: a
                            // span of 65535 gives 1, a span of 32767 gives 2.
                            int min = (((ParametresGenerauxEx) r.getParametresGeneraux())).getMinAmplitudeValue();
                            int max = (((ParametresGenerauxEx) r.getParametresGeneraux())).getMaxAmplitudeValue();

                            double coefSeuil = 65535 / (max - min);

                            double val = dacSpe.getThreshold() / coefSeuil;

                            return val;
                        }

                        case 3:
                            return new Integer(dacSpe.getSynchroChannelId());

                        case 4: {
                            double end = dacSpe.getEnd();
                            // An end not after the begin shows the digitization length instead.
                            if (end <= dacSpe.getBegin()) {
                                end = reg.getControle().getControleZones(0).getRafales(getSourceManagerREx().getCurrentSalvoId()).getParametresGeneraux().getLongueurNumerisation();
                            }

                            return new Double(end);
                        }

                        default:
                            throw new IllegalStateException("unexpected column id : " + column);
                    }
                }
            }
        }

        /**
         * Writes one DAC field, then copies it across shots according to the edition mode through
         * dacDetailsApply and reprograms the synchronized DAC; device errors surface as
         * AppliRuntimeException.
         */
        public void setValueAt( Object aValue, int row, int column )
        {
            synchronized ( tirUsedObject )
            {
                updateIds( row );

                DacSpe dacSpe = tirUsed.getReception().getDacSpe( );
                ReglagesUs reg = getReglageUsActif( );

                if ( reg == null )
                {
                    return;
                }
                try
                {
                    switch ( column )
                    {
                        case 1:
                            // Inverse of the shown begin: 30 entered with delay 20 and the option
                            // off stores 50.
                            dacSpe.setBegin(( ( Double )aValue ).doubleValue( ) -  getRetardNumBalMicroSec() + reg.getControle( ).getControleZones( 0 ).getRafales( getSourceManagerREx( ).getCurrentSalvoId( ) ).getParametresGeneraux( ).getRetardNumerisation( ));

                            break;

                        case 2:
                            try
                            {
                                DataRange range = dacSpe.getThresholdDataRange( );

                                ParametresGenerauxEx pg = ( ParametresGenerauxEx )reg.getControle( ).getControleZones( 0 ).getRafales( getSourceManagerREx( ).getCurrentSalvoId( ) ).getParametresGeneraux( );

                                double val = 0;

                                try
                                {
                                    // The entry, in memory units, becomes a percentage, then a
                                    // value on 32767: 50 % gives 16383.5, stored only when within
                                    // the DacSpe threshold range.
                                    val = pg.convertAmplitudeMemToPercent(( ( Double )aValue ).doubleValue( ));
                                }
                                catch ( ConversionException ce )
                                {
                                    ce.printStackTrace( );
                                }

                                val = val * 32767 / 100;

                                if ( range.isInRange( new Double( val )) )
                                {
                                    dacSpe.setThreshold( val );
                                }
                            }
                            catch ( AppliError e )
                            {
                                e.printStackTrace( );
                            }
                            break;

                        case 3:
                            int val = (( Integer )aValue).intValue();
                            // Synchro channels run from 1 to the shot's channel count; other
                            // numbers are ignored.
                            if ( (val >= 1) && (val <= tirUsed.getReception( ).getNbVoiesReception( )) )
                            {
                                dacSpe.setSynchroChannelId(( ( Integer )aValue ).intValue( ) );
                            }
                            break;

                        case 4:
                            // Stored as entered, since column 4 in getValueAt shows the raw end
                            // without any offset.
                            dacSpe.setEnd(( ( Double )aValue ).doubleValue( ) );
                            break;

                        default:
                            throw new IllegalStateException( "unexpected column id : " + column );
                    }

                    // The consign points at the edited row's salvo, sequence and shot, so
                    // dacDetailsApply copies from that shot.
                    ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();
                    SourceREx source = getSourceManagerREx().getCurrentSourceObject();

                    consign.indexerBase = source.getIndexerFactory().getsourceIndexer().getIndexerBase();
                    consign.bigleIndex = source.getBigleId();
                    consign.skewIndex = source.getSkewId();

                    consign.indexerBase.indexLogical.indexSalvo = rafCourUsed;
                    consign.indexerBase.indexLogical.indexSequence = seqCourUsed;
                    consign.indexerBase.indexLogical.indexShot = tirCourUsed;

                    dacDetailsApply(consign, getDacDetailsEditionMode());

                    (( DacEx )reg.getControle( ).getControleZones( 0 ).getRafales( getSourceManagerREx( ).getCurrentSalvoId( ) ).getParametresGeneraux( ).getDac( )).programmerDacSynchro( );
                }
                catch ( AppliException ae )
                {
                    throw new AppliRuntimeException( ae );
                }
                catch ( PropertyVetoException e )
                {
                    throw new AppliRuntimeException( e );
                }
            }
        }

        /**
         * Right click, or any click while a calculator exists, opens a numeric calculator on
         * columns 1 to 4; column 0 only detaches the listener and hides the window.
         */
        public void doOperationOnColumn(int button, int column, int[] selectedRows) {
            this.selectedRows = selectedRows;
            this.selectedColumn = column;

            boolean startCalculator = (button == MouseEvent.BUTTON3);

            if( !startCalculator &&  (calculator == null) )
                return;

            String comment = null;

            switch ( column )
            {
                case 0:
                  if( calculator != null)
                       calculator.setTheCalculatorListener( null );
                    break;
                case 1: // DacBegin
                case 2: // DacThreshold
                case 3: // DacSynchroChannelId
                case 4: // DacEnd
                    if( calculator == null)
                        calculator = new Calculator( (Frame)ApplicationServeur.getApplication().getMainComponent());
                    else
                        if( calculator.isBooleanCalculator() ) {    // changement de type de calculatrice
                            calculator.dispose();
                            calculator = new Calculator( (Frame)ApplicationServeur.getApplication().getMainComponent());
                        }

                    calculator.setTheCalculatorListener( this );
                    comment = getColumnName(column);

                    break;
            }

            if( comment != null ) {

                calculator.setComment( comment );
                calculator.setModal( false );
                calculator.show();
                calculator.toFront();
            }
            else if( calculator != null )
                calculator.hide();
        }

        /**
         * Same targets as the detail tables; the operand is used as entered for every column.
         */
        public void actionPerformed(ActionEvent e) {
            // operation 0 : annulation
            if (calculator.getOperationId() == 0) {
                calculator.dispose();
                calculator = null;
                return;
            }

            if (selectedRows == null)
                throw new IllegalStateException();

            try {
                switch (calculator.getTargetId()) {
                    case 0:
                        if (selectedRows.length < 1) {
                            Trace.logWarn(res.getString("noneSelectedRow"));
                            return;
                        }

                        setShotValue(calculator.getOperand(), calculator.getOperationId(), selectedRows, selectedColumn);

                        return;

                    case 1:
                        int unselectedRowsNb = this.getRowCount() - selectedRows.length;
                        if (unselectedRowsNb < 1) {
                            Trace.logWarn(res.getString("noneUnselectedRow"));
                            return;
                        }

                        int[] unselectedRows = new int[unselectedRowsNb];

                        for (int i = 0, u = 0; i < this.getRowCount(); ++i)
                            if (!isRowSelected(i, selectedRows))
                                unselectedRows[u++] = i;

                        setShotValue(calculator.getOperand(), calculator.getOperationId(), unselectedRows, selectedColumn);

                        return;

                    default:
                        throw new IllegalStateException("unexpected target id : " + calculator.getTargetId());
                }
            }
            catch (PropertyVetoException pve) {
                new AppliException( pve ).process();
            }
        }

        private boolean isRowSelected(int rowId, int[] selectedRows) {
            for (int i = 0; i < selectedRows.length; ++i)
                if (selectedRows[i] == rowId)
                    return true;

            return false;
        }

        /**
         * Threshold values are converted to percent with the column unit's converters, combined,
         * and converted back before storing; synchro channels are clamped to 1 through the channel
         * count and truncated; begin and end are combined on the stored value, without the display
         * offset.
         */
        private void setShotValue(double operand, int operationId, int[] rowIds, int selectedColumn) throws PropertyVetoException {
            double value = 0;

            // Pour la colonne 3 l'opération est possible directement puisque l'unité est en U.I.
            DUnit outputUnit = null;
            DUnit inputUnit = null;

            if (selectedColumn == 2) {
                UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager();
                outputUnit = getColumnUnit(2);
                inputUnit = umanager.getUnitDB().getUnit("U_percent");
            }

            for (int i = 0; i < rowIds.length; ++i) {
                synchronized (tirUsedObject) {
                    updateIds( rowIds[i] );

                    DacSpe dacSpe = tirUsed.getReception( ).getDacSpe( );

                    switch (selectedColumn) {
                        case 1:
                            value = dacSpe.getBegin();
                            break;

                        case 2:
                            value = dacSpe.getThreshold();
                            try {
                                inputUnit.setUnitsConverters(outputUnit.getUnitsConverters());
                                value = outputUnit.convertTo(value, inputUnit);
                            } catch (Exception ex) {
                                new AppliException( ex ).process( );
                            }
                            break;

                        case 3:
                            value = dacSpe.getSynchroChannelId();
                            break;

                        case 4:
                            value = dacSpe.getEnd();
                            break;

                        default:
                            throw new UnsupportedOperationException();
                    }
                }

                // 1 : affectation, 2 : addition, 3 : soustraction, 4 : multiplication, 5 : division
                if (operationId == 1) {
                    if (calculator.isBooleanCalculator()) {
                        calculator.getOperandBooleanValue(operand);
                    }
                    else
                        value = operand;
                }
                else if (operationId == 2)
                    value += operand;
                else if (operationId == 3)
                    value -= operand;
                else if (operationId == 4)
                    value *= operand;
                else if (operationId == 5)
                    value /= operand;
                else
                    throw new IllegalStateException("unexpected operation id : " + calculator.getOperationId());

                synchronized (tirUsedObject) {
                    DacSpe dacSpe = tirUsed.getReception( ).getDacSpe( );

                    switch (selectedColumn) {
                        case 1:
                            dacSpe.setBegin(value);
                            break;

                        case 2:
                            try {
                                value = inputUnit.convertTo(value, outputUnit);
                            } catch (ConversionException e) {
                                new AppliException( e ).process( );
                            }
                            dacSpe.setThreshold( value );
                            break;

                        case 3:
                            if( value < 1 )
                                value = 1;
                            if( value > tirUsed.getReception( ).getNbVoiesReception( ))
                                value = tirUsed.getReception( ).getNbVoiesReception( );

                            dacSpe.setSynchroChannelId((int) value);
                            break;

                        case 4:
                            dacSpe.setEnd( value );
                            break;

                        default:
                            throw new UnsupportedOperationException();
                    }
                }

                fireTableCellUpdated(rowIds[i], selectedColumn);
            }
        }

        /**
         * Empty list when the current source has no indexer factory.
         */
        protected synchronized ArrayList< ElectronicIndexerUT> getIndexerListDac( )
        {
            ArrayList< ElectronicIndexerUT> list;
            int numS = getSourceManagerREx( ).getCurrentSource( );
            SourceREx source = ( SourceREx )getSourceManagerREx( ).getSourceRs( numS );

            if ( source.getIndexerFactory( ) == null )
            {
                list = new ArrayList< ElectronicIndexerUT>( );

                return list;
            }

            ISourceIndexer.IndexerConsign consign = getConsignDac( );

            list = source.getIndexerFactory( ).getsourceIndexer( ).getIndexerList( consign );

            return list;
        }

        /**
         * Copy of the base indexer; only sequence and shot widen, following the DAC "all" options,
         * and the emission list is requested.
         */
        protected ISourceIndexer.IndexerConsign getConsignDac( )
        {
            ReglagesUs rActif = getReglageUsActif( );

            if ( rActif == null )
            {
                return null;
            }

            int numS = getSourceManagerREx( ).getCurrentSource( );
            SourceREx source = ( SourceREx )getSourceManagerREx( ).getSourceRs( numS );

            ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign( );
            consign.indexerBase = ( source.getIndexerFactory( ).getsourceIndexer( ).getIndexerBase( ).clone( ));
            consign.bigleIndex = source.getBigleId( );
            consign.skewIndex = source.getSkewId( );

            if ( getSeqCourDetailleAllDac( ) )
            {
                consign.indexerBase.indexLogical.indexSequence = -1;
            }

            if ( getTirCourDetailleAllDac( ) )
            {
                consign.indexerBase.indexLogical.indexShot = -1;
            }

            consign.useReception = false;

            return consign;
        }

        /**
         * Resolves a row like updateIdsEm but also fills the outer reconstruction indexes, the
         * bigle and skew availability, and the shot's position in its series.
         */
        private void updateIds( int row )
        {
            ReglagesUs rActif = getReglageUsActif( );

            if ( rActif == null )
                return;

            rafCourUsed = 0;
            seqCourUsed = -1;
            tirCourUsed = -1;
            voieCourUsed = 0;

            tirUsed = null;

            ArrayList< ElectronicIndexerUT> list = getIndexerListDac( );

            ElectronicIndexerUT indexer = list.get( row );

            rafCourUsed = indexer.indexLogical.indexSalvo;

            seqCourUsed = indexer.indexLogical.indexSequence;

            tirCourUsed = indexer.indexLogical.indexShot;

            sequenceRecCour = indexer.indexLogical.indexSequenceBuild;
            signalCour = indexer.indexLogical.indexShotBuild;

            voieCourUsed = indexer.indexElementaryChannel - 1;

            RafaleEx raf = (( RafaleEx )rActif.getControle( ).getControleZones( 0 ).getRafales( rafCourUsed ));

            tirCourInSequence = raf.getShotInSerie( tirCourUsed );
            bigleCourUsed = raf.getIndexBigle( tirCourUsed );
            skewCourUsed = raf.getIndexSkew( tirCourUsed );

            bigleAvailable = raf.getBigleAvailable( );
            skewAvailable = raf.getSkewAvailable( );

            tirUsed = raf.getSequences( seqCourUsed ).getTirs( tirCourUsed );
        }

        /**
         * Units by column; reference and synchro channel have none.
         */
        private final DUnit[ ] unitTab =
        {
                null, ( DUnit )UnitsManagerFactory.getCurrentUnitsManager( ).getObject( "U_microsecond" ), ( DUnit )UnitsManagerFactory.getCurrentUnitsManager( ).getObject( "U_mem" ), null
        };

        private DUnit beginUnit;
        private DUnit thresholdUnit;
		private static final int DAC_reference = 0;
		private static final int DAC_begin = 1;
		private static final int DAC_end = 4;
		private static final int DAC_threshold = 2;
		private static final int DAC_synchroChannelId = 3;
		private static final int DAC_nbParameters = 5;


		public Color getBackGroundColor(int ligne, int colonne, boolean selected, boolean hasFocus) {

			if (colonne % 2 != 0) {
				return ColorFondTableau_clair;
			}
			return ColorFondTableau_fonce;
		}


		/**
		 * Synchro channel numbers are drawn in red.
		 */
		public Color getForeGroundColor(int ligne, int colonne, boolean selected, boolean hasFocus) {
			if (colonne == 3) {
				return Color.red;
			}
			return null;
		}

		/**
		 * Threshold moves by 32, begin, end and synchro channel by 1.
		 */
		@Override
		public double getIncrement(int column) {
			switch (column) {
				case DAC_reference:
					return 0;
				case DAC_begin:
				case DAC_synchroChannelId:
				case DAC_end:
					return 1;
				case DAC_threshold:
					return 32;
				default:
					throw new IllegalStateException("unexpected column id : " + column);
			}
		}

		public void setIncrement(int column, double inc) {

		}

		@Override
		public int getRowCount() {
			int rowCount = getIndexerListDac().size();
			return rowCount;
		}

		/**
		 * Five columns on a Panther device, one fewer otherwise and one fewer when DAC detection
		 * typing is on, which removes columns from the end: end first, then synchro channel.
		 */
		@Override
		public int getColumnCount() {
			int count = DAC_nbParameters;
			boolean typeDetection=TableModelManagerEx.this.getDacTypeDetection();
			MS8UsMDeviceEx mdevice = (MS8UsMDeviceEx) M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0);
			if (!(mdevice instanceof  PantherDevice)){
				count--;
			}
			if (typeDetection==true){
				count--;
			}
			return count;
		}

        @Override
        public Number getParticularValue(int columnIndex) {
            return null;
        }

        public void setEqualTo(Object objclone) {

        }

        @Override
        public DUnit getColumnUnit(final int columnIndex) {

            // unitTab has four entries, indexes 0 to 3. Columns 0 and 3 carry no unit, and
            // column 4 takes the begin entry.
            final DUnit u = unitTab[columnIndex == DAC_end ? DAC_begin : columnIndex];

            // Begin and end share one cached unit with the current salvo's sound path converters;
            // the threshold unit gets the amplitude converters.
            switch (columnIndex) {

            case 2:
                if (thresholdUnit != null) {
                    return thresholdUnit;
                }

                thresholdUnit = u.clone(u.getUnitName(),
                        "threshold");
                thresholdUnit.setUnitsConverters(getAmplitudeUnitsConverters());
                return thresholdUnit;
            case 1:
            case 4:
                if (beginUnit != null) {
                    return beginUnit;
                }

                beginUnit = u.clone(u.getUnitName(), "begin");

                int numRaf = getSourceManagerREx()
                        .getCurrentSalvoId();
                beginUnit.setUnitsConverters(getParcoursSonoreUC(numRaf));

                return beginUnit;
            default:
                return u;
            }
        }

        @Override
        public void fireTableStructureChanged() {
            // Drops the cached begin unit so the next lookup uses the current salvo's converters.
            beginUnit = null;
            super.fireTableStructureChanged();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return null;
        }
    }

    static {
        ColorFondTableau_clair = new Color(250, 250, 250);
        ColorFondTableau_fonce = new Color(240, 240, 240);
    }

    @Override
    public DCloneableAbstractTableModel getTableModelDacDetailsNum() {
        if (tableModelDacDetailsNum == null) {
            tableModelDacDetailsNum = new TableModelDacDetailsNum();
        }
        return tableModelDacDetailsNum;
    }

    /**
     * Digital DAC per shot, or per reconstructed signal in multiple reconstruction: reference,
     * begin, threshold and, on Panther devices, end. The synchro column index is declared but the
     * column count never reaches it.
     */
    public class TableModelDacDetailsNum extends
            DCloneableAbstractTableModel implements DIncrementalTableModel,
            ActionListener, UnitTableModel, TableCellRendererColorChooser {

        /**
         * DAC reference column.
         * 
         * @see TableModelDacDetailsNum
         */
        private static final int DAC_reference = 0;

        /**
         * DAC start column.
         * 
         * @see TableModelDacDetailsNum
         */
        private static final int DAC_begin = 1;

        /**
         * DAC threshold column.
         * 
         * @see TableModelDacDetailsNum
         */
        private static final int DAC_threshold = 2;

        /**
         * DAC end column.
         * 
         * @see TableModelDacDetailsNum
         */
        private static final int DAC_end = 3;

        /**
         * DAC synchro channel id column.
         * 
         * @see TableModelDacDetailsNum
         */
        private static final int DAC_synchroChannelId = 4;

        /**
         * Number of parameter columns on a panther device.
         * 
         * @see TableModelDacDetailsNum
         * @see PantherDevice
         */
        private static final int DAC_nbParameters = 4;

        @Override
        public Color getBackGroundColor(int ligne, int colonne,
                boolean selected, boolean hasFocus) {
        if (colonne % 2 != 0) {
                return TableModelManagerEx.ColorFondTableau_clair;
            } else {
                return TableModelManagerEx.ColorFondTableau_fonce;
        }
        }

        @Override
        public Color getForeGroundColor(int ligne, int colonne,
                boolean selected, boolean hasFocus) {
            switch (colonne) {
            case DAC_synchroChannelId:
                return Color.red;
            default:
                return null;
        }
        }

        /**
         * Threshold moves by 32, the others by 1.
         */
        @Override
        public double getIncrement(int column) {
            switch (column) {
            case DAC_reference:
                return 0;
            case DAC_begin:
            case DAC_end:
                return 1;
            case DAC_threshold:
                return 32;
            case DAC_synchroChannelId:
                return 1;
            default:
                throw new IllegalStateException("unexpected column id : "
                        + column);
            }
        }

        public void setIncrement(int column, double inc) {
        }

        private int[] selectedRows;

        private int selectedColumn;

        /**
         * Own ids, hiding the outer fields; signalUsed, signalCour and sequenceRecCour are the
         * outer ones.
         */
        private int rafCourUsed = -1;
        private int seqCourUsed = -1;
        private int tirCourUsed = -1;
        private int voieCourUsed = -1;

        private Tir tirUsed;

        private final Object tirUsedObject = new Object();

        private boolean bigleAvailable = false;

        private boolean skewAvailable = false;

        @Override
        public int getRowCount() {
            int nb2 = getIndexerListDac().size();
            return nb2;
        }

        /**
         * Empty list when the current source has no indexer factory.
         */
        protected synchronized ArrayList<ElectronicIndexerUT> getIndexerListDac() {
            int numS = getSourceManagerREx().getCurrentSource();
            final SourceREx source = (SourceREx) getSourceManagerREx()
                    .getSourceRs(numS);

            if (source.getIndexerFactory() == null) {
                return new ArrayList<ElectronicIndexerUT>();
            }

            ISourceIndexer.IndexerConsign consign = getConsignDacNum();
            ArrayList<ElectronicIndexerUT> list = (source.getIndexerFactory()
                    .getsourceIndexer().getIndexerList(consign));
            return list;
        }

        /**
         * Get indexer consign used to create dac details numerical indexer list.
         * 
         * @return indexer consign used to get indexer list of indexer
         *         characterizing shots where dac details are displayed
         */
        protected ISourceIndexer.IndexerConsign getConsignDacNum() {
            // Requests the reception list and widens the reconstruction indexes together with the
            // sequence and shot ones.
            ReglagesUs rActif = getReglageUsActif();
            if (rActif == null) {
                return null;
            }
            int numS = getSourceManagerREx().getCurrentSource();
            final SourceREx source = (SourceREx) getSourceManagerREx()
                    .getSourceRs(numS);

            ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();

            consign.indexerBase = source.getIndexerFactory()
                    .getsourceIndexer().getIndexerBase().clone();
            consign.bigleIndex = source.getBigleId();
            consign.skewIndex = source.getSkewId();

            if (getSeqCourDetailleAllDac()) {
                // indexer sur toutes les sequences :
                consign.indexerBase.indexLogical.indexSequence = -1;
                consign.indexerBase.indexLogical.indexSequenceBuild = -1;
            }

            if (getTirCourDetailleAllDac()) {
                // indexer sur tous les tirs :
                consign.indexerBase.indexLogical.indexShot = -1;
                consign.indexerBase.indexLogical.indexShotBuild = -1;
            }

            // we consign reception indexer list
            consign.useReception = true;
            return consign;
        }

        /**
         * Four columns on Panther devices, three otherwise, so only Panther devices show the end
         * column.
         */
        @Override
        public int getColumnCount() {
            // nombre de parametre depend du type de device :
            int count = DAC_nbParameters;
            if (!(((MS8UsMDeviceEx) M2k.getIhmStatic().getChassis()
                    .getAbstractUsMDevices(0)) instanceof PantherDevice)) {
                count--;
            }
            return count;
        }

        /**
         * Reference padded to 50 (30 × 5 / 3) and the others to 30.
         */
        @Override
        public String getColumnName(int column) {

            final int length = 30;
            final int complement = 0;
            String name = null;
            String unitAliasStr = null;
            switch (column) {
            case DAC_reference:
                name = res.getString("DacReference");
                name = StringUtil.resize(name, null, length * 5 / 3,
                        complement);
                break;
            case DAC_begin:
                unitAliasStr = getDacDetailsBeginCurrentUnit();
                name = res.getString("DacBegin") + "\n"
                        + getCurrentUnit(unitAliasStr);
                name = StringUtil.resize(name, null, length, complement);
                break;
            case DAC_threshold:
                unitAliasStr = getDacDetailsThresholdCurrentUnit();
                name = res.getString("DacThreshold") + " "
                        + getCurrentUnit(unitAliasStr);
                name = StringUtil.resize(name, null, length, complement);
                break;
            case DAC_end:
                unitAliasStr = getDacDetailsBeginCurrentUnit();
                name = res.getString("DacEnd") + "\n"
                        + getCurrentUnit(unitAliasStr);
                name = StringUtil.resize(name, null, length, complement);
                break;
            case DAC_synchroChannelId:
            default:
                throw new IllegalStateException("unexpected column id : "
                        + column);
            }
            return name;
        }

        private String getCurrentUnit(String unitAliasStr) {
            final UnitsManager umanager = UnitsManagerFactory
                    .getCurrentUnitsManager();
            final UnitAlias unitAlias = (UnitAlias) umanager
                    .getObject(unitAliasStr);
                return "( " + unitAlias.getLocalizedName() + " )";
        }

        @Override
        public Class getColumnClass(int column) {
            switch (column) {
            case DAC_reference:
                return String.class;
            case DAC_begin:
            case DAC_end:
                return Double.class;
            case DAC_threshold:
                return Double.class;
            case DAC_synchroChannelId:
            default:
                throw new IllegalStateException("unexpected column id : "
                        + column);
            }
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            if (!isCellEnabled(row, column)) {
                return false;
            }

            switch (column) {
            case DAC_reference:
                return false;
            case DAC_begin:
            case DAC_threshold:
            case DAC_end:
                return true;
            case DAC_synchroChannelId:
            default:
                throw new IllegalStateException("unexpected column id : "
                        + column);
            }
        }

        /**
         * Enabled while the control's current digital DAC is on and synchronized.
         */
        @Override
        public boolean isCellEnabled(int row, int column) {
            final ReglagesUs reg = getReglageUsActif();
            if (reg == null) {
                return false;
            }
            final Controle controle = reg.getControle();

            return controle.getCurrentDacNumEtat()
                    && controle.getCurrentDacNumSynchro();
        }

        /**
         * Begin and end are shown plus the scan delay from getRetardNumBalMicroSec; threshold is
         * shown as stored. In multiple reconstruction every value comes from the signal.
         */
        @Override
        public Object getValueAt(int row, int column) {
            synchronized (tirUsedObject) {
                // update information of rafale, sequence, tir and voie
                updateIds(row);

                final ReglagesUs reg = getReglageUsActif();
                if (reg == null) {
                    return null;
                }
                final Rafale rafCour = reg.getControle()
                        .getControleZones(0)
                        .getRafales(getSourceManagerREx()
                                .getCurrentSalvoId());

                final ParametresGenerauxEx pg = (ParametresGenerauxEx) rafCour
                        .getParametresGeneraux();
                final boolean recMul = pg.getIsReconstructionMultiple();
                final double retardAffichage = getRetardNumBalMicroSec();

                Double d;

                switch (column) {
                case DAC_reference:
                    // Mode 1 has no label here and throws.
                    switch (getDacNumDetailsEditionMode()) {
                    case 0:
                        return res
                            .getString("DacDetailsReferenceUnique");
                    case 2:
                        if (recMul) {
                            return res.getString("sequence_number")
                                    + (sequenceRecCour + 1)
                                    + ", "
                                    + res.getString("tir_number")
                                    + (signalCour + 1);
                        } else {
                            return res.getString("sequence_number")
                                    + (seqCourUsed + 1) + ", "
                                    + res.getString("tir_number")
                                    + (tirCourInSequence + 1);
                        }
                    default:
                        throw new IllegalStateException(
                                "unexpected DAC details edition mode : "
                                        + getDacDetailsEditionMode());
                    }
                case DAC_begin:
                    if (recMul) {
                        return new Double(
                            retardAffichage + signalUsed.getDacNumeriqueDebut());
                    } else {
                        return new Double(
                            retardAffichage
                                + tirUsed.getReception()
                                    .getDacNumeriqueDebut());
                    }
                case DAC_threshold:
                    double _threshold = 0;
                    if (recMul) {
                        _threshold = signalUsed.getDacNumeriqueSeuil();
                    } else {
                        _threshold = tirUsed.getReception()
                                    .getDacNumeriqueSeuil();
                    }
                    d = _threshold;
                    break;
                case DAC_end:
                    double _end = 0;
                    if (recMul) {
                        _end = signalUsed.getDacNumeriqueFin();
                    } else {
                        _end = tirUsed.getReception()
                                    .getDacNumeriqueFin();
                    }
                    return new Double(retardAffichage + _end);
                case DAC_synchroChannelId:
                default:
                    throw new IllegalStateException("unexpected column id : "
                            + column);
                }
                return d;
            }
        }

        /**
         * Removes the display delay, floors at 0, keeps begin 0.1 under the end and end 0.1 over
         * the begin, then writes to the signal or the shot, or, with a common digital DAC, to the
         * salvo's synchro parameters; the digital DAC is reprogrammed afterwards. Begin is checked
         * against end only when the end column exists.
         */
        @Override
        public void setValueAt(Object aValue, int row, int column) {
            synchronized (tirUsedObject) {
                // update information of rafale, sequence, tir and voie
                updateIds(row);

                final ReglagesUs reg = getReglageUsActif();
                if (reg == null) {
                    return;
                }
                final RafaleEx rafCour = (RafaleEx) (reg.getControle()
                        .getControleZones(0)
                        .getRafales(getSourceManagerREx()
                                .getCurrentSalvoId()));

                final ParametresGenerauxEx pg = rafCour
                        .getParametresGeneraux();
                final boolean recMul = pg.getIsReconstructionMultiple();

                final boolean useFin = getColumnCount() == DAC_nbParameters;

                // Parameter set of the current source, written when the digital DAC is common to
                // the salvo.
                final RafaleEx.DacNumParam param = rafCour.getCurrentDacNumParam(
                        getSourceManagerREx().getCurrentSourceObject(), true);

                try {
                    double retardAffichage;
                    switch (column) {
                    case DAC_begin:
                        double deb = ((Double) aValue).doubleValue();
                        retardAffichage = getRetardNumBalMicroSec();
                        deb = (deb - retardAffichage);
                        if (deb < 0) {
                            deb = 0;
                        }

                        if (!pg.getDac().getDacNumCommon()) {
                            if (recMul) {
                                if (useFin) {
                                    final double finLocal = signalUsed
                                            .getDacNumeriqueFin();
                                    if (deb > finLocal) {
                                        // Example: begin 12 against an end of 10 becomes 9.9.
                                        deb = finLocal - 0.1;
                                    }
                                }
                                signalUsed.setDacNumeriqueDebut(deb);
                            } else {
                                if (useFin) {
                                    final double finLocal = tirUsed
                                            .getReception()
                                            .getDacNumeriqueFin();
                                    if (deb >= finLocal) {
                                        deb = finLocal - 0.1;
                                    }
                                }
                                tirUsed.getReception()
                                        .setDacNumeriqueDebut(deb);
                            }

                        } else {
                            if (recMul) {
                                if (useFin) {
                                    final double finLocal = signalUsed
                                            .getDacNumeriqueFin();
                                    if (deb > finLocal) {
                                        deb = finLocal - 0.1;
                                    }
                                }
                            } else {
                                if (useFin) {
                                    final double finLocal = tirUsed
                                            .getReception()
                                            .getDacNumeriqueFin();
                                    if (deb >= finLocal) {
                                        deb = finLocal - 0.1;
                                    }
                                }
                            }
                            rafCour.setDacNumSynchroDebut(param, deb);
                        }
                        break;
                    case DAC_threshold:
                        double val = ((Double) aValue).doubleValue();
                        try {
                            val = pg
                                    .convertAmplitudeMemToPercent(((Double) aValue)
                                            .doubleValue());
                        } catch (ConversionException ce) {
                            ce.printStackTrace();
                        }
                        // The threshold goes through percent and back to memory units with the
                        // general parameters' converters before storing.
                        val = pg.convertAmplitudePercentToMem(val);
                        if (!pg.getDac().getDacNumCommon()) {
                            if (recMul) {
                                signalUsed.setDacNumeriqueSeuil(val);
                            } else {
                                tirUsed.getReception().setDacNumeriqueSeuil(val);
                            }
                        } else {
                            // The common parameter takes an int, so the fraction is dropped.
                            rafCour.setDacNumSynchroSeuil(param, (int)val);
                        }
                        break;
                    case DAC_end:
                        double fin = ((Double) aValue).doubleValue();
                        retardAffichage = getRetardNumBalMicroSec();
                        fin = (fin - retardAffichage);
                        if (fin < 0) {
                            fin = 0;
                        }

                        if (!pg.getDac().getDacNumCommon()) {
                            if (recMul) {
                                double deb1 = signalUsed.getDacNumeriqueDebut();
                                if (fin < deb1) {
                                    // Example: end 3 against a begin of 5 becomes 5.1.
                                    fin = deb1 + 0.1;
                                }
                                signalUsed.setDacNumeriqueFin(fin);
                            } else {
                                double deb1 = tirUsed.getReception()
                                        .getDacNumeriqueDebut();
                                if (fin < deb1) {
                                    fin = deb1 + 0.1;
                                }
                                tirUsed.getReception().setDacNumeriqueFin(fin);
                            }

                        } else {
                        if (recMul) {
                                double deb1 = signalUsed.getDacNumeriqueDebut();
                                if (fin < deb1) {
                                    fin = deb1 + 0.1;
                                }
                        } else {
                                double deb1 = tirUsed.getReception().getDacNumeriqueDebut();
                                if (fin < deb1) {
                                    fin = deb1 + 0.1;
                                }
                            }
                            rafCour.setDacNumSynchroFin(param, fin);
                        }
                        break;
                    case DAC_reference:
                    case DAC_synchroChannelId:
                    default:
                        throw new IllegalStateException(
                                "unexpected column id : " + column);
                    }

                    rafCour.programmerDacNumerique(false);
                } catch (AppliException ae) {
                    throw new AppliRuntimeException(ae);
                } catch (PropertyVetoException e) {
                    throw new AppliRuntimeException(e);
                }
            }
        }

        /**
         * 
         * @param button
         *          clic button id
         *  <br>
         *          <b>valeurs possibles :</b> {@link MouseEvent#BUTTON1}, {@link MouseEvent#BUTTON2} ou {@link MouseEvent#BUTTON3}
         * @param column
         *            colonne sur laquelle on executee l'operation
         * @param selectedRows
         *            selected rows
         */
        public void doOperationOnColumn(int button, int column, int[] selectedRows) {

            this.selectedRows = selectedRows;
            selectedColumn = column;
            if (!(button == MouseEvent.BUTTON3 || calculator != null)) {
                return;
            }
            String comment = null;
            switch (column) {
            case DAC_reference:
                // disable calculator in case of activated
                if (calculator != null) {
                    calculator.setTheCalculatorListener(null);
                }
                break;
            case DAC_begin:
            case DAC_threshold:
            case DAC_end:
            case DAC_synchroChannelId:
                if (calculator == null) {
                    calculator = new Calculator((Frame) ApplicationServeur
                            .getApplication().getMainComponent());
                } else if (calculator.isBooleanCalculator()) {
                    calculator.dispose();
                    calculator = new Calculator((Frame) ApplicationServeur
                            .getApplication().getMainComponent());
                }
                calculator.setTheCalculatorListener(this);
                comment = getColumnName(column);
                break;
            }
            if (comment != null) {
                calculator.setComment(comment);
                calculator.setModal(false); // launch
                // with a calculator nonmodal
                calculator.show();
                calculator.toFront();
            } else if (calculator != null) {
                calculator.hide();
            }
        }

        /**
         * Same targets as the analog table; the operand is used as entered.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            if (calculator.getOperationId() == 0) {
                calculator.dispose();
                calculator = null;
                return;
            }

            if (selectedRows == null) {
                throw new IllegalStateException();
            }

            try {
                switch (calculator.getTargetId()) {
                case 0:
                    if (selectedRows.length < 1) {
                        Trace.logWarn(res.getString("noneSelectedRow"));
                        return;
                    }
                    setShotValue(calculator.getOperand(), calculator
                            .getOperationId(), selectedRows, selectedColumn);
                    break;
                case 1:
                    final int unselectedRowsNb = getRowCount()
                            - selectedRows.length;
                    if (unselectedRowsNb < 1) {
                        Trace.logWarn(res.getString("noneUnselectedRow"));
                        return;
                    }

                    final int[] unselectedRows = new int[unselectedRowsNb];

                    for (int i = 0, u = 0; i < getRowCount(); i++) {
                        if (!isRowSelected(i, selectedRows)) {
                            unselectedRows[u++] = i;
                        }
                    }
                    setShotValue(calculator.getOperand(), calculator
                            .getOperationId(), unselectedRows, selectedColumn);
                    break;
                default:
                    throw new IllegalStateException("unexpected target id : "
                            + calculator.getTargetId());
                }
            } catch (PropertyVetoException pve) {
                new AppliException(pve).process();
            }
        }

        private boolean isRowSelected(int rowId, int[] selectedRows) {
            for (int i = 0; i < selectedRows.length; i++) {
                if (selectedRows[i] == rowId) {
                    return true;
                }
            }
            return false;
        }

        

        private void updateIdsOld(int row) {
            
            final ReglagesUs rActif = getReglageUsActif();
            
            if (rActif == null) return;
            
            rafCourUsed = 0; seqCourUsed = -1; tirCourUsed = -1; voieCourUsed = -1;
            tirUsed = null;
            
            int numLigneCour =0;
            
            rafCourUsed = getSourceManagerREx().getCurrentSalvoId();
            Rafale raf = rActif.getControle().getControleZones(0).getRafales(rafCourUsed);
            
            Sequence[] seq = raf.getSequences();
            
            for (int j=0; j<seq.length; j++) {
                if (!getSeqCourDetailleAllDac()) j = getSeqCourDetailleDac();
                Tir [] tir = seq[j].getTirs();
                for (int k=0; k<tir.length; k++) {                
                    if (!getTirCourDetailleAllDac()) k = getTirCourDetailleDac();
                      {
                        if (numLigneCour == row) {
                            seqCourUsed = j; tirCourUsed = k; voieCourUsed = 0;
                            tirUsed = tir[k];
                            return;
                        }
                        numLigneCour++;
                    }
                    
                    if (!getTirCourDetailleAllDac()) break;
                }
                if (!getSeqCourDetailleAllDac()) break;   
            } //finfor
        }
        
        /**
         * Resolves a row like the analog version and, when the salvo is in multiple
         * reconstruction, also picks the row's signal.
         */
        private void updateIds(int row) {
                
            final ReglagesUs rActif = getReglageUsActif();
            if (rActif == null) return;
            
            tirUsed = null;
            signalUsed = null;
            signalCour = -1;
            rafCourUsed = 0; seqCourUsed = -1; tirCourUsed = -1; voieCourUsed = 0;
            sequenceRecCour = -1;
                       
            ArrayList<ElectronicIndexerUT> list = getIndexerListDac();
            ElectronicIndexerUT indexer = list.get(row);
            rafCourUsed = indexer.indexLogical.indexSalvo;
            seqCourUsed = indexer.indexLogical.indexSequence;
            tirCourUsed = indexer.indexLogical.indexShot;
            sequenceRecCour = indexer.indexLogical.indexSequenceBuild;
            signalCour =  indexer.indexLogical.indexShotBuild;
            voieCourUsed = indexer.indexElementaryChannel-1;
            
            RafaleEx raf = (RafaleEx)rActif.getControle().getControleZones(0).getRafales(rafCourUsed);                       
            tirCourInSequence = raf.getShotInSerie(tirCourUsed);
            bigleCourUsed = raf.getIndexBigle(tirCourUsed);
            skewCourUsed = raf.getIndexSkew(tirCourUsed);
            bigleAvailable = raf.getBigleAvailable();
            skewAvailable = raf.getSkewAvailable();
            
            ParametresGenerauxEx pg = raf.getParametresGeneraux();
            
            tirUsed = raf.getSequences(seqCourUsed).getTirs(tirCourUsed);
            
            if (pg.getIsReconstructionMultiple()) {
                signalUsed = tirUsed.getReception().getReconstruction().getSequenceReconstructions(sequenceRecCour).getSignals(signalCour);
            }

        }
        
        /**
         * Begin and end are read and written through getValueAt and setValueAt, so the display
         * delay, clamping and DAC programming apply; threshold goes to percent and back as in the
         * analog table; column 4 edits the analog DacSpe synchro channel, clamped to 1 through the
         * channel count.
         */
        private void setShotValue(final double operand, final int operationId, final int [] rowIds,
                                    final int selectedColumn) throws PropertyVetoException {
                                        
            DUnit outputUnit = null;
            DUnit inputUnit = null;
            if (selectedColumn == 2) {
                UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager();
                outputUnit = getColumnUnit(2);
                inputUnit = umanager.getUnitDB().getUnit("U_percent");
            }
                            
            double value = 0;
            
            for (int i=0; i<rowIds.length; i++) {
                
                synchronized (tirUsedObject) {
                    // getValueAt and setValueAt call updateIds themselves; only column 4 reads the
                    // shot directly.
                    switch (selectedColumn) {
                            case 1 : value = ((Double) getValueAt(rowIds[i], 1)).doubleValue(); break;
                            case 2 : {
                                     value = ((Double) getValueAt(rowIds[i], 2)).doubleValue();
                                     try {
                                        inputUnit.setUnitsConverters(outputUnit.getUnitsConverters());
                                        value = outputUnit.convertTo(value, inputUnit);
                                     } catch (Exception ex) {
                                        new AppliException(ex).process();
                                     }
                                     break;
                            }
                            case 3 : value = ((Double) getValueAt(rowIds[i], 3)).doubleValue(); break;
                            case 4 : updateIds(rowIds[i]); value = tirUsed.getReception().getDacSpe().getSynchroChannelId(); break;
                            default: throw new UnsupportedOperationException();
                    }
                }
                
                // 1 : affectation, 2 : addition, 3 : soustraction, 4 : multiplication, 5 : division
                if (operationId == 1) {
                    if (calculator.isBooleanCalculator()) 
                        calculator.getOperandBooleanValue(operand);
                    else
                        value = operand;
                } else if (operationId == 2)
                    value += operand;
                else if (operationId == 3)
                    value -= operand;
                else if (operationId == 4)
                    value *= operand;
                else if (operationId == 5)
                    value /= operand;
                else throw new IllegalStateException("unexpected operation id : " + calculator.getOperationId());
                
                synchronized (tirUsedObject) {
                    switch (selectedColumn) {
                            case 1 : setValueAt(new Double(value), rowIds[i], 1); break;
                            case 2 : {
                                try {
                                    value = inputUnit.convertTo(value, outputUnit);
                                } catch (ConversionException ex) {
                                    new AppliException(ex).process();
                                }
                                setValueAt(new Double(value), rowIds[i], 2);
                                break;
                            }
                            case 3 : setValueAt(new Double(value), rowIds[i], 3); break;
                            case 4 : {
                                       if (value < 1) value = 1;
                                       if (value > tirUsed.getReception().getNbVoiesReception()) value = tirUsed.getReception().getNbVoiesReception();
                                       tirUsed.getReception().getDacSpe().setSynchroChannelId((int) value); break;
                            }                            
                            default: throw new UnsupportedOperationException();
                    }
                }
                
                fireTableCellUpdated(rowIds[i], selectedColumn);
                
            } //etfor
        }

        public void setEqualTo(Object objclone) {
        }
        
        private final DUnit [] unitTab = {
            null,
            (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_microsecond"),
            (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_mem"),
            null
        };
        
        private DUnit beginUnit, endUnit, thresholdUnit;
        
        @Override
        /**
         * Renvoie la DUnit associee a la colonne de cette table
         * renvoie null si la colonne n'est pas associee a une unite
         */
        public DUnit getColumnUnit(int columnIndex) {
            
            // End gets its own cached unit cloned from the microsecond entry, with the same sound
            // path converters as begin.
            DUnit u = unitTab[columnIndex];
            
            switch (columnIndex) {
                case 1: {
                    if (beginUnit != null) return beginUnit;
                    beginUnit = u.clone(u.getUnitName(), "begin");                    
                    int numRaf = getSourceManagerREx().getCurrentSalvoId();
                    beginUnit.setUnitsConverters(getParcoursSonoreUC(numRaf));
                    return beginUnit;
                }    
                case 2: {
                    if (thresholdUnit != null) return thresholdUnit;
                    thresholdUnit = u.clone(u.getUnitName(), "threshold");
                    thresholdUnit.setUnitsConverters(getAmplitudeUnitsConverters());
                    return thresholdUnit;
                }    
                
                case 3: {
                    if (endUnit != null) return endUnit;
                    endUnit = unitTab[DAC_begin].clone(unitTab[DAC_begin].getUnitName(), "end");
                    int numRaf = getSourceManagerREx().getCurrentSalvoId();
                    endUnit.setUnitsConverters(getParcoursSonoreUC(numRaf));
                    return endUnit;
                }
                default: return u;
            }            
        }
        
        @Override
        /**
         *  Renvoie la valeur particuliere a afficher pour cette colonne (aucune ici).
         */
        public Number getParticularValue(int columnIndex) {
            return null;
        }
        
        public Object clone() throws CloneNotSupportedException {
            return null;
        }
        
        @Override
        /**
         * Indique a notre table et qui contient ce modele
         * que sa structure a change;
         * Pour avoir un update correct dans le cas des DUnit
         * il faut aussi rafraichir l'unite
         */
        public void fireTableStructureChanged() {
            beginUnit = null;
            super.fireTableStructureChanged();
        }
    }
    
    /**
     * Monitor of 16 inputs: row 0 shows TTL levels from the stream and row 1 analog voltages read
     * from the native device; column 0 holds the row titles and columns 1 to 16 the inputs.
     */
    private class TableModelTTLTensions extends DCloneableAbstractTableModel implements 
                                        AssynchronousDisplay,TableCellRendererColorChooser {
        
        private static final int NB_INPUTS=16;
        
        private final byte[] currentTTL = new byte[NB_INPUTS];
        private double[] currentTensions = new double[NB_INPUTS];
        
        @Override
        public int getRowCount() {
            return 2;
        }

        @Override
        public int getColumnCount() {
            return 17;
        }
        
        public String getColumnName(int column) {
            if (column == 0)
                return "      " + res.getString("Input_type") + "     ";
            return res.getString("Input") + " " + column;
        }
        
       public Class getColumnClass(int column) {
            return String.class;
        }
        
       public boolean isCellEditable(int row, int column) {
            return false;
        }
        
       public boolean isCellEnabled(int row, int column) {
            return true;
        }
        
        @Override
        public Object getValueAt(int row, int column) {
            
            if (column == 0) {
                switch (row) {
                    case 0:  return res.getString("TTL_Input");
                    case 1:  return res.getString("Analog_Input");
                }
            }
            
            String s = null;
            // Column c shows input c − 1 of the arrays.
            if (row == 0) s = "" + currentTTL[column-1];
            else {
                NumberFormat nf = NumberFormat.getInstance();
                nf.setMaximumFractionDigits(3);
                nf.setMinimumFractionDigits(3);
                s = nf.format(currentTensions[column-1]);
            }
            
            return s;
        }
        
        @Override
        public void dataChanged(FifoOutDesc outDesc) {
                       
            // Data of type 10 in the first shot is copied as one byte per input; without it the
            // levels keep their last values.
            int indice = outDesc.getIndiceFirstData(0, 10);
            
            if (indice < 0) return;
        
            DataDesc dd = outDesc.fifoDataDesc[0].datasDesc[indice];
            
            if (dd.size > 0)
                ByteBufferUtil.get(currentTTL, 0, NB_INPUTS, outDesc.fifoData.buff, dd.offset);
            
            try {
                // Voltages come from device 0's native access object; any failure keeps the
                // previous values.
                GenericNativeDevice dll = ((MS8UsMDeviceEx) M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).getDll();
                currentTensions = dll.getCurrentTensions();
            } catch (Exception ex) {}
        }
        
        /**
         * Redraws on every call, unlike the throttled detail tables.
         */
        @Override
        public void draw() {fireTableDataChanged();}
        
        @Override
        public void setValueAt(Object aValue, int row, int column) {}

        public void setEqualTo(Object objclone) {}

        @Override
        public Object clone() throws CloneNotSupportedException {return null;}
        
        public Color getBackGroundColor(int ligne, int colonne, boolean selected, boolean hasFocus) {
            
            // Only TTL cells are colored; titles and voltages keep the default background.
            if (ligne == 0 && colonne != 0)
                return (currentTTL[colonne-1] == 0 ? ColorFondTableau_TTL0 : ColorFondTableau_TTL1);
            else
                return null;
        }

        public Color getForeGroundColor(int ligne, int colonne, boolean selected, boolean hasFocus) {
            return null;
        }
    }
    
    public DCloneableAbstractTableModel getTableModelTtlTensions() {
        if (tableModelttlTensions == null) {
            tableModelttlTensions = new TableModelTTLTensions();
        }
        return tableModelttlTensions;
    }
    
    
    /**
     * The TTL monitor is the only asynchronous display handed out.
     */
    public AssynchronousDisplay[] getAssynchronousDisplay() {
        AssynchronousDisplay[] tabDyn = new AssynchronousDisplay[1];
        tabDyn[0] = (AssynchronousDisplay) getTableModelTtlTensions();
        return tabDyn;
    }
    
    public char getVoieCourParticularValueSymbol() {
        return (char)931;
    }
    
    /**
     * Changes the analog DAC edition mode. Without active settings only the parent stores it.
     * Otherwise a confirmation may veto it, the current shot's DAC is copied according to the new
     * mode, the sequence and shot selectors are set, the table redrawn and the settings recorded
     * as last applied.
     */
    public void setDacDetailsEditionMode(final int i) throws PropertyVetoException {
     
        ReglagesUs regActif = getReglageUsActif();
        if (regActif == null) {
             super.setDacDetailsEditionMode(i);
             return;
        }
        
        final int old = getDacDetailsEditionMode();
        
        appliquerDacDetail = true;
        
         // Confirmation is asked only when moving from mode 2 or 1 to 0, or from 2 to 1, with
         // messages on, no remote control connected and the same active settings as the last
         // application.
         if (displayMessage) {  
        
            // 0 : unique, 1 : sequence, 2 : tir
            switch (i) {        
                case 0 : {
                
                    if ((old == 2 || old == 1) &&
                  
                       !M2k.isRemoteControlConnected()) {
                       
                        if (regActif == regActifCourant) {
                            
                            
                            // The dialog must run on the event thread: directly when already
                            // there, otherwise through invokeAndWait, whose Runnable writes the
                            // veto into the field.
                            if (SwingUtilities.isEventDispatchThread()) {
                                
                                int ok = MJOptionPane.showConfirmDialog(ApplicationServeur. getApplication().
                                                                getMainComponent(),
                                                                res.getString("message_unique"),
                                                                "ATTENTION",
                                                                JOptionPane.YES_NO_OPTION); 
            
                                if (ok != JOptionPane.YES_OPTION) appliquerDacDetail = false;
                            } else {
                                try {
                                    SwingUtilities.invokeAndWait(new Runnable() {
                                        
                                        public void run() {
                                            int ok = MJOptionPane.showConfirmDialog(ApplicationServeur. getApplication().
                                            getMainComponent(),res.getString("message_unique"),
                                            "ATTENTION",JOptionPane.YES_NO_OPTION); 
                                            
                                            if (ok != JOptionPane.YES_OPTION) appliquerDacDetail = false;
                                        }
                                    });
                                } catch (InvocationTargetException ite) {
                                    new AppliException(ite).process();
                                } catch (InterruptedException ie)  {
                                    new AppliException(ie).process();
                                }
                            }
                
                        } //fin==
                    } //fin if
                    break;
                }    
                case 1 : {
                    if (old == 2 &&
                        !M2k.isRemoteControlConnected()) {
                        
                        if (regActif == regActifCourant) {
                            
                            
                            if (SwingUtilities.isEventDispatchThread()) {
                                
                                int ok = JOptionPane.showConfirmDialog(ApplicationServeur.getApplication().
                                         getMainComponent(),
                                         res.getString("message_tir"),
                                        "ATTENTION", JOptionPane.YES_NO_OPTION);
                        
                                if (ok != JOptionPane.YES_OPTION) appliquerDacDetail = false;
                            } else {
                
                                try {
                                    SwingUtilities.invokeAndWait(
                                    new Runnable() {
                                        
                                        public void run() {
                                            int ok = MJOptionPane.showConfirmDialog(ApplicationServeur. getApplication().
                                            getMainComponent(),res.getString("message_tir"),
                                            "ATTENTION",JOptionPane.YES_NO_OPTION); 
                        
                                            if (ok != JOptionPane.YES_OPTION) appliquerDacDetail = false;
                            
                                        }
                                    }
                                    );
                                } catch (InvocationTargetException ite) {
                                    new AppliException(ite).process();
                                } catch (InterruptedException ie)  {
                                    new AppliException(ie).process();
                                }
                            }
                        }
                    }
                    break;
                }
            } //fin switch
        }
        
        if (!appliquerDacDetail) return;
                
        super.setDacDetailsEditionMode(i);  
        
        // The consign points at the source's current position, the shot dacDetailsApply copies
        // from.
        ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();           
        SourceREx source = getSourceManagerREx().getCurrentSourceObject();
        consign.indexerBase = source.getIndexerFactory().getsourceIndexer().getIndexerBase();
        consign.bigleIndex = source.getBigleId();
        consign.skewIndex = source.getSkewId();
                
        switch (i) {
        
            case 0 : {
                    
                // Moving to unique from a finer mode copies the current shot's DAC to every shot
                // and reprograms the synchronized DAC; the selectors are then fixed on sequence 0,
                // shot 0.
                if (old == 2 || old == 1) {
                    
                    dacDetailsApply(consign, i); //applique
                    
                    try {
                        SourceManagerR  sm = getSourceManagerREx();
                        if (sm != null)
                            ((DacEx)regActif.getControle().getControleZones(0)
                            .getRafales(sm.getCurrentSalvoId())
                            .getParametresGeneraux().getDac()).programmerDacSynchro();
                    } catch (AppliException ae) {
                        ae.process();
                    }
                            
                }
                
                setSeqCourDetailleDac(0);
                setSeqCourDetailleAllDac(false);
                setTirCourDetailleDac(0);
                setTirCourDetailleAllDac(false);
                break;
            }
            
            // Per-shot mode reached from advanced copies the series pattern; the selectors keep
            // sequence 0 and list every shot.
            case 1 : {
                if (old == 2)
                { 
                    dacDetailsApply(consign, i);
                    
                    try {
                        ((DacEx)regActif.getControle().getControleZones(0)
                                .getRafales(getSourceManagerREx().getCurrentSalvoId())
                                .getParametresGeneraux().getDac()).programmerDacSynchro();
                    }
                    catch (AppliException ae) {
                        ae.process();
                    }
                }
                
                setSeqCourDetailleDac(0);
                setSeqCourDetailleAllDac(false);
                setTirCourDetailleAllDac(true);      
                break;
            }    
            // Advanced mode lists every sequence and shot without copying anything.
            case 2 : {
                setSeqCourDetailleAllDac(true);
                setTirCourDetailleAllDac(true);
                break;
            }
            default : throw new IllegalStateException("unexpected DAC details edition mode : " + i);
        } 
        
        
        updateTableModelDacDetails();
        regActifCourant = regActif;
    }
  
  /**
   * Digital counterpart: only a move from mode 2 to 0 asks for confirmation (answer 0 is Yes) and
   * copies the current shot's or signal's digital DAC to all shots; mode 1 is rejected.
   */
  public void setDacNumDetailsEditionMode(int i) throws PropertyVetoException {
    ReglagesUs regActif = getReglageUsActif();
    if (regActif == null) {
      super.setDacNumDetailsEditionMode(i);
      return;
    }
    int old = getDacNumDetailsEditionMode();
    appliquerDacNumDetail = true;
    if (displayMessage && 
        old == 2 && 
        regActif == regActifCourant &&
        !M2k.isRemoteControlConnected()) {
      if (SwingUtilities.isEventDispatchThread()) {
        int ok = MJOptionPane.showConfirmDialog(ApplicationServeur.getApplication().getMainComponent(), res
                                                .getString("message_unique"), "ATTENTION",
                                                0);
        if (ok != 0) appliquerDacNumDetail = false;
      } else {
        try {
          SwingUtilities.invokeAndWait(new Runnable() {
              public void run() {
                int ok = MJOptionPane.showConfirmDialog(ApplicationServeur.getApplication().getMainComponent(), res
                                                        .getString("message_unique"), "ATTENTION",
                                                        0);
                if (ok != 0) appliquerDacNumDetail = false;
              }
            });
        } catch (InvocationTargetException ite) {
          new AppliException(ite).process();
        } catch (InterruptedException ie) {
          new AppliException(ie).process();
        }
      }
    }
    if (!appliquerDacNumDetail) {
      return;
    }
    super.setDacNumDetailsEditionMode(i);
    ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();
    SourceREx source = getSourceManagerREx().getCurrentSourceObject();
    consign.indexerBase = source.getIndexerFactory().getsourceIndexer().
        getIndexerBase();
    consign.bigleIndex = source.getBigleId();
    consign.skewIndex = source.getSkewId();
    switch (i) {
    case 0:
      if (old == 2) {
        dacNumDetailsApply(consign, i);
        try {
          SourceManagerR sm = getSourceManagerREx();
          if (sm != null) {
            ((DacEx)regActif.getControle().getControleZones(0).getRafales(sm.getCurrentSalvoId()).
             getParametresGeneraux().getDac()).programmerDacSynchro();
          }
        } catch (AppliException ae) {
          ae.process();
        }
      }
      setSeqCourDetailleDac(0);
      setSeqCourDetailleAllDac(false);
      setTirCourDetailleDac(0);
      setTirCourDetailleAllDac(false);
      break;
    case 2:
      setSeqCourDetailleAllDac(true);
      setTirCourDetailleAllDac(true);
      break;
    default:
      throw new IllegalStateException("unexpected DAC details edition mode : " +
          i);
    }
    updateTableModelDacNumDetails();
    regActifCourant = regActif;
  }
  
  /**
   * True unless device 0 has an analog DAC per salvo, in which case copies stay within the source
   * salvo.
   */
  private boolean isApplyAllSalvo() {
    boolean isApplyAllSalvo = true;
    if(M2k.getIhmStatic()!=null && M2k.getIhmStatic().getChassis()!=null) {
      AbstractUsMDevice usDevice = M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0);

      if (((MS8UsMDevice)usDevice).hasAnalogDacBySalvo()) {
      // Indexation par salvo pour le DAC
        isApplyAllSalvo = false;
      }
    }
    return isApplyAllSalvo;
  }

  /**
   * permet de recopier les parametres DAC du tir regle avec la salvette courante
   * @param indexerConsign IndexerConsign
   * @param dacEditionMode int
   */
  public void dacDetailsApply(ISourceIndexer.IndexerConsign indexerConsign, int dacEditionMode) {
    // Mode 0: every shot of every salvo, or only the source salvo when the DAC is per salvo, gets
    // the source shot's begin, end and threshold; a synchro channel above the target's channel
    // count moves to count / 2 + 1, 9 for 16 channels.
    ReglagesUs r = getReglageUsActif();
    if (r==null) return;
    // Dans le cas ou le US a qu'une seule zone controle
    ControleZone controle = r.getControle().getControleZones(0);
    Rafale rafale = null;
    Sequence sequence = null;
    Tir tirCour = null;
    DacSpe dacCible = null;
    LogicalIndexerUT indexL = indexerConsign.indexerBase.indexLogical;

    boolean isApplyAllSalvo = isApplyAllSalvo();

    try {
      switch (dacEditionMode) {
        case 0: {
          // On applique les parametres DAC du tir selectionne a tous les tirs
          // On se sert comme source le tir ayant la reception selectionnee
          DacSpe dacSpeSrc = controle.getRafales(indexL.indexSalvo)
                             .getSequences(indexL.indexSequence)
                             .getTirs(indexL.indexShot)
                             .getReception().getDacSpe();
          for (int i = 0; i < controle.getRafalesLength(); i++) {
            if (isApplyAllSalvo) rafale = controle.getRafales(i);
            else rafale = controle.getRafales(indexL.indexSalvo);
            for (int j = 0; j < rafale.getSequencesLength(); j++) {
              sequence = rafale.getSequences(j);
              for (int k = 0; k < sequence.getTirsLength(); k++) {
                tirCour = sequence.getTirs(k);
                dacCible = tirCour.getReception().getDacSpe();
                // On recopie les parametres dac source du tir selectionne
                dacCible.setBegin(dacSpeSrc.getBegin());
                dacCible.setEnd(dacSpeSrc.getEnd());
                dacCible.setThreshold(dacSpeSrc.getThreshold());

                int numChannel = dacSpeSrc.getSynchroChannelId(); //la numerotation des voie commence a 1!!!
                // si la voie source depasse le nombre de voies de la reception
                if (tirCour.getReception().getNbVoiesReception() <
                    numChannel) {
                  // on place sur la voie du milieu
                  numChannel = tirCour.getReception().getNbVoiesReception() / 2 + 1;
                }

                // on remet avec la numerotation des voies
                dacCible.setSynchroChannelId(numChannel);

              }
            }
            // Si on n'applique le DAC detaillé que sur le salvo courant, on sort de la boucle
            if (!isApplyAllSalvo) break;
          }
          break;
        }

        case 1: {
          // On va se caler sur le salvo courant

          RafaleEx raf = (RafaleEx)controle.getRafales(indexL.indexSalvo);
          sequence = raf.getSequences(indexL.indexSequence);

          int nbShot = sequence.getTirsLength();
          if(raf.getBigleAvailable())
            nbShot = raf.getNbShotInBigle();
          
          if(raf.getSkewAvailable())
            nbShot = raf.getNbShotInSkew();

          // Mode 1: the sources are one series of nbShot shots of the source sequence, the bigle
          // or skew size when available, and target shot k takes source k mod nbShot, so with 4
          // sources shot 6 copies source 2. An oversized synchro channel becomes count / 2, 8 for
          // 16 channels.
          DacSpe[] dacSpeSrcs = new DacSpe[nbShot];
          for (int i = 0; i < dacSpeSrcs.length; i++) {
            // getShotInSequence maps series position i to a shot of the sequence for the consign's
            // skew and bigle.
            int numShot = raf.getShotInSequence(i, indexerConsign.skewIndex, indexerConsign.bigleIndex);
            
            dacSpeSrcs[i] = sequence.getTirs(numShot).getReception().getDacSpe();
          }

          for (int i = 0; i < controle.getRafalesLength(); i++) {
            if (isApplyAllSalvo) rafale = controle.getRafales(i);
            else rafale = controle.getRafales(indexL.indexSalvo);
            for (int j = 0; j < rafale.getSequencesLength(); j++) {

              sequence = rafale.getSequences(j);
              for (int k = 0; k < sequence.getTirsLength(); k++) {
                int shotInSerie = k % nbShot;
                tirCour = sequence.getTirs(k);
                dacCible = tirCour.getReception().getDacSpe();
                // On recopie les parametres dac source du tir selectionne
                dacCible.setBegin(dacSpeSrcs[shotInSerie].getBegin());
                dacCible.setEnd(dacSpeSrcs[shotInSerie].getEnd());
                dacCible.setThreshold(dacSpeSrcs[shotInSerie].getThreshold());

                int numChannel = dacSpeSrcs[shotInSerie].getSynchroChannelId();
                // si la voie source depasse le nombre de voies de la reception
                if (tirCour.getReception().getNbVoiesReception() < numChannel) {
                  // on place sur la voie du milieu
                  numChannel = tirCour.getReception().getNbVoiesReception() / 2;
                }

                // on remet avec la numerotation des voies
                dacCible.setSynchroChannelId(numChannel);

              }
            }
            // Si on n'applique le DAC detaillé que sur le salvo courant, on sort de la boucle
            if (!isApplyAllSalvo) break;
          }
          break;
        }
        case 2:
          break;
        default:
          throw new IllegalStateException(
              "unexpected DAC details edition mode : " +
              getDacDetailsEditionMode());
      }
    } catch (PropertyVetoException pve) {
      new AppliException(pve).process();
    }
  }

  /**
   * permet de recopier les parametres DAC NUM SPECIFIQUE du tir regle avec la salvette courante
   * @param indexerConsign IndexerConsign
   * @param dacNumEditionMode int
   */
  public void dacNumDetailsApply(ISourceIndexer.IndexerConsign indexerConsign, int dacNumEditionMode) {
    // Mode 0 copies threshold, begin and end of the source to every salvo: in multiple
    // reconstruction from the source signal to every signal of every target shot, otherwise from
    // the source shot's reception to each shot's reception. Mode 2 copies nothing.
    ReglagesUs r = getReglageUsActif();
    if (r==null) return;
    // Dans le cas ou le US a qu'une seule zone controle
    ControleZone controle = r.getControle().getControleZones(0);
    Tir tirCible = null;
    Signal sigCible = null;
    Rafale rafale = null;
    Sequence sequence = null;
    LogicalIndexerUT indexL = indexerConsign.indexerBase.indexLogical;

    try {
      switch (dacNumEditionMode) {
      case 0:
        Tir tirUsed = controle.getRafales(indexL.indexSalvo)
                      .getSequences(indexL.indexSequence)
                      .getTirs(indexL.indexShot);

        for (int i = 0; i < controle.getRafalesLength(); i++) {

          rafale = controle.getRafales(i);
          ParametresGenerauxEx pg = ((RafaleEx)rafale).getParametresGeneraux();
          // Si le mode est en RM
          boolean isRM = pg.getIsReconstructionMultiple();

          for (int j = 0; j < rafale.getSequencesLength(); j++) {
            sequence = rafale.getSequences(j);
            for (int k = 0; k < sequence.getTirsLength(); k++) {
              tirCible = sequence.getTirs(k);
              if (isRM) {
                // On applique les reglages TDB vers toutes les cibles TDC
                Signal sigUsed = tirUsed.getReception().getReconstruction()
                                 .getSequenceReconstructions(indexL.indexSequenceBuild).
                                 getSignals(indexL.indexShotBuild);
                int lenSR = tirCible.getReception().getReconstruction()
                            .getSequenceReconstructionsLength();
                for (int l = 0; l < lenSR; l++) {
                  int lenSig = tirCible.getReception().getReconstruction()
                               .getSequenceReconstructions(l)
                               .getSignalsLength();
                  for (int m = 0; m < lenSig; m++) {
                    sigCible = tirCible.getReception().getReconstruction()
                               .getSequenceReconstructions(l).getSignals(m);
                    sigCible.setDacNumeriqueSeuil(sigUsed.
                        getDacNumeriqueSeuil());
                    sigCible.setDacNumeriqueDebut(sigUsed.
                        getDacNumeriqueDebut());
                    sigCible.setDacNumeriqueFin(sigUsed.getDacNumeriqueFin());
                  }
                }
              } else {
                // On applique les reglages TDB vers toutes les cibles TDC
                tirCible.getReception().setDacNumeriqueSeuil(tirUsed.
                    getReception().getDacNumeriqueSeuil());
                tirCible.getReception().setDacNumeriqueDebut(tirUsed.
                    getReception().getDacNumeriqueDebut());
                tirCible.getReception().setDacNumeriqueFin(tirUsed.
                    getReception().getDacNumeriqueFin());
              }
            }
          }
        }
        break;
      case 2:

        break;
      default:
        throw new IllegalStateException("unexpected DAC details edition mode : " +
                                        getDacDetailsEditionMode());
      }
    } catch (PropertyVetoException pve) {
      new AppliException(pve).process();
    }
  }

  /**
   * The sequence selector is usable only when the DAC view is not on every sequence.
   */
  public boolean getSeqCourDetailleDacEnabled() {
    boolean ret = ! getSeqCourDetailleAllDac();
    return ret;
  }

  public boolean getTirCourDetailleDacEnabled() {
    boolean ret = ! getTirCourDetailleAllDac();
    return ret;
  }

  public boolean getVoieCourDetailleEnabled() {
    boolean ret = ! getVoieCourDetailleAll();
    return ret;
  }

  /**
   * Runs the balancing on a background thread so its dialogs don't block the caller; a true result
   * refreshes the reception table structure for amplitude or the emission table for delays, on the
   * event thread. Exceptions in the thread are dropped; the mode comes from the last resolved
   * salvo.
   */
  void trim(final boolean amplitude) {
    try {
      Thread th = new Thread() {
        public void run() {
          try {
            boolean ret = Boolean.FALSE;
            if(getReglageUsActif().getControle().getControleZones(0).getRafales(rafCourUsed).getParametresGeneraux().getIsReconstructionMultiple())
              ret = equilibreAscans(amplitude,true);
            else
              ret = equilibreAscans(amplitude,false);

            if (ret) {
              SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                  if (amplitude) {
                    if (tmDetailReception != null) {
                      tmDetailReception.fireTableStructureChanged();
                    }
                  }
                  else {
                    if (tmDetailEmission != null) {
                      tmDetailEmission.fireTableStructureChanged();
                    }
                  }
                }
              });
            }
          }
          catch (Exception e) {
          }
        }
      };
      th.start();
    }
    catch (Exception ex) {
      new AppliException(ex).process();
    }
  }
	
	
	/**
	 * Computes and applies amplitude or delay corrections from the first measuring gate of each
	 * salvo, for the shots ticked in trimSelected. Any saturation or a salvo without a gate stops
	 * with a message and false; otherwise corrections are written per salvo and true is returned.
	 */
	private boolean equilibreAscansMesure(boolean amplitude,boolean isRM, int numRafToTreatFirst,int numRafToTreatLast,boolean[][]trimSelected) throws Exception{
		
		// One gate per salvo in range, the first one in mode 0 or 1; a salvo without such a gate
		// stops everything.
		PorteEx[] pToTreat = new PorteEx[numRafToTreatLast - numRafToTreatFirst + 1] ;
		ParametresGenerauxEx[] pgToTreat = new ParametresGenerauxEx[pToTreat.length];
		ReglagesUsEx r = getReglageUsActif();
		
		int numPorteCour=0;
		
		for (int i = numRafToTreatFirst; i <= numRafToTreatLast; i++) {
    		ParametresGenerauxEx pg = (ParametresGenerauxEx)r.getControle().getControleZones(0).getRafales(i).getParametresGeneraux();
    		int nbPorte=r.getControle().getControleZones(0).getRafales(i).getParametresGeneraux().getDefPortes().getPortesLength();
    		for(int j=0;j<nbPorte;j++){
    			PorteEx pCour = (PorteEx) r.getControle().getControleZones(0).getRafales(i).getParametresGeneraux().getDefPortes().getPortes(j);
    			if((pCour.getMode()==0) ||	(pCour.getMode()==1)){    
    				pToTreat[numPorteCour]=pCour;
    				pgToTreat[numPorteCour] = pg;
    				break;
    			}
    		}
			
    		if(pToTreat[numPorteCour]==null){
    			MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
    			        res.getString("porteNecessaire"));
    			return false;
    		}
    		numPorteCour++;
    	}  
		
		// Extremes over the ticked shots of every gate: the first value of each shot's amplitude
		// entry gives maximum and minimum, its distance entry gives the largest distance.
		double aMax = -2000;
		double aMin = 2000;
		double dMax = Double.MIN_VALUE;
		for(int numPorte=0;numPorte<pToTreat.length;numPorte++){
			double[][] valA = pToTreat[numPorte].getAmplitudeCourNews();
			for(int num=0;num<valA.length;num++){
				if(trimSelected[numPorte][num]){
					if(valA[num][0]>aMax){
						aMax = valA[num][0];	
					}
					if(valA[num][0]<aMin){
						aMin = valA[num][0];	
					}
				}
			}
			double[][] valD = pToTreat[numPorte].getDistanceCourNews();
			for(int num=0;num<valD.length;num++){
				if(trimSelected[numPorte][num]){
					if(valD[num][0]>dMax){
							dMax = valD[num][0];
					}
				}
			}
		}
		DUnit memUnit = (DUnit)UnitsManagerFactory.getCurrentUnitsManager().getObject("U_mem");
		memUnit =memUnit.clone(memUnit.getUnitName(),"ampliPt");
		DUnit dbUnit =(DUnit)UnitsManagerFactory.getCurrentUnitsManager().getObject("U_decibel");
		DUnit pcUnit =(DUnit)UnitsManagerFactory.getCurrentUnitsManager().getObject("U_percent");
		HashMap map = M2k.getIhmStatic().getAmplitudeUnitsConverters();
		UnitsConverter[] converters = new UnitsConverter[map.size()];
		map.values().toArray(converters);
		memUnit.setUnitsConverters(converters);
		// Percent amplitudes converted to memory units with the application's amplitude
		// converters, so the saturation tests compare memory values.
		aMax = pcUnit.convertTo(aMax, memUnit);
		aMin = pcUnit.convertTo(aMin, memUnit);
		
		// detection de la saturation
		// les ASCANS ne doivent pas être saturée 
		if((aMax==2)||(aMin==2)){
    		MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
            		res.getString("porteNoSatur_low"));
    		return false;
		}
		// Converted values of 2 or 4 stop with their messages in every case, 1 only when balancing
		// amplitude, and values past the fixed upper and lower bounds also only for amplitude.
		if(amplitude&&((aMax==1)||(aMin==1))){
    		MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
            		res.getString("porteNoSatur"));
    		return false;
		}
		//else if saturation at max visual level
		else if((aMax==4)||(aMin==4)){
			MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
            		res.getString("porteNoSatur_long"));
    		return false;
		}
		if(amplitude&&((aMax>31783.989999999998)||(aMax<-31719.0))){
    		MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
            		res.getString("porteNoSatur_hight"));
    		return false;
		}
		
		// The extremes are then expressed in decibels from their absolute values.
		aMax = memUnit.convertTo(Math.abs(aMax),dbUnit);
		aMin = memUnit.convertTo(Math.abs(aMin),dbUnit);
			
		for(int numPorte=0;numPorte<pToTreat.length;numPorte++){
			double[][] valA = pToTreat[numPorte].getAmplitudeCourNews();
			double[] copy = new double[valA.length];
			for(int i=0;i<copy.length;i++){
				if(!trimSelected[numPorte][i]){
					copy[i] = 0;
				}
				else{
					copy[i] =pcUnit.convertTo(valA[i][0], memUnit);
					// detection de la saturation
					// les ASCANS ne doivent pas être saturée		        	    
		        	if(copy[i]==2){
		        		MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
		                		res.getString("porteNoSatur_low"));
		        		return false;
		        	}		        	
		        	if(amplitude&&copy[i]==1){
		        		MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
		                		res.getString("porteNoSatur"));
		        		return false;
		        	}
		        	//else if saturation at max visual level
		        	else if(copy[i]==4){
		        		MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
		                		res.getString("porteNoSatur_long"));
		        		return false;
		        	}
		        	
		        	if(amplitude&&((copy[i]>31783.989999999998)||((copy[i]<-31719.0)))){
		        		MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
		                		res.getString("porteNoSatur_hight"));
		        		return false;
		        	}
					// Correction per ticked shot in dB: Panther raises each shot to the strongest
					// (aMax − value), other devices move it to the middle ((aMax + aMin) / 2 −
					// value). With aMax 40, aMin 30 and a shot at 34, Panther adds 6 and others
					// add 1; unticked shots get 0.
					copy[i] = memUnit.convertTo(Math.abs(copy[i]),dbUnit);
					if(isPantherDevice()){
						copy[i] = aMax-copy[i];
					}
					else{
						copy[i] = (aMax+aMin)/2 - copy[i];
					}
				}
			}
			// Gains go to the shot gains, or to the per-signal digital gains in multiple
			// reconstruction, through the Panther add methods on Panther devices.
			if(amplitude){
				if(!isPantherDevice()) {
					if(!isRM) {
						pgToTreat[numPorte].setGainTirParTir(copy);
					}
					else{
						pgToTreat[numPorte].programDigitalGainBySignal(copy);
					}
				}
				else {
					if(!isRM){
						pgToTreat[numPorte].addGainTirParTirPanther(copy);
					}
					else {
						pgToTreat[numPorte].addDigitalGainBySignalPanther(copy);
					}
				}
			}
			else{
				double[][] valD = pToTreat[numPorte].getDistanceCourNews();
				copy = new double[valD.length];
				for(int i=0;i<copy.length;i++){
					if(!trimSelected[numPorte][i]){
						copy[i] = 0;
					}
					else{
						// Delay correction lines each ticked shot up with the farthest: dMax 120
						// and a shot at 100 give 20 points, turned into time by convertPoint0ToMs.
						copy[i] = dMax-valD[i][0];
						copy[i] = pgToTreat[numPorte].convertPoint0ToMs(copy[i]);
					}
				}
				if(!isRM) {
					pgToTreat[numPorte].setRetardTirParTir(copy);
				}
				else {
					pgToTreat[numPorte].programRetardBySignalPanther(copy);
				}
			}
		}	
		
		return true;
		
	}
	
	/**
	 * Resets corrections: with amplitude, Panther devices clear their gain or digital gain
	 * corrections per gate and other devices get nothing here; without amplitude, each gate's
	 * delay corrections are set to zero.
	 */
	private boolean equilibreAscansRaz(boolean amplitude,boolean isRM, int numRafToTreatFirst,int numRafToTreatLast) throws Exception{
		
		PorteEx[] pToTreat = new PorteEx[numRafToTreatLast - numRafToTreatFirst + 1] ;
		ParametresGenerauxEx[] pgToTreat = new ParametresGenerauxEx[pToTreat.length];
		ReglagesUsEx r = getReglageUsActif();
		
		int numPorteCour=0;
		
		for (int i = numRafToTreatFirst; i <= numRafToTreatLast; i++) {
    		ParametresGenerauxEx pg = (ParametresGenerauxEx)r.getControle().getControleZones(0).getRafales(i).getParametresGeneraux();
    		int nbPorte=r.getControle().getControleZones(0).getRafales(i).getParametresGeneraux().getDefPortes().getPortesLength();
    		for(int j=0;j<nbPorte;j++){
    			PorteEx pCour = (PorteEx) r.getControle().getControleZones(0).getRafales(i).getParametresGeneraux().getDefPortes().getPortes(j);
    			if((pCour.getMode()==0) ||	(pCour.getMode()==1)){    
    				pToTreat[numPorteCour]=pCour;
    				pgToTreat[numPorteCour] = pg;
    				break;
    			}
    		}
    		numPorteCour++;
    	}       		
		
		if(amplitude){
			if(isPantherDevice()){
				for(int numPorte=0;numPorte<pToTreat.length;numPorte++){
					double[][] valA = pToTreat[numPorte].getAmplitudeCourNews();
					double[] copy = new double[valA.length];
					try {
					    if (!isRM) {
    					    pgToTreat[numPorte].razGainTirParTirPanther();
    					}else{
    					    pgToTreat[numPorte].razDigitalGainBySignalPanther();
    					}
					} catch (AppliException e1) {
					    throw new RuntimeException(e1);
					} catch (PropertyVetoException e1) {
					    throw new RuntimeException(e1);
					}
				}
			}
		}
		else{
			for(int numPorte=0;numPorte<pToTreat.length;numPorte++){
				double[][] valD = pToTreat[numPorte].getDistanceCourNews();
				// A new array holds zeros, which clears every shot's delay correction.
				double[] copy = new double[valD.length];
				try {
                    if(!isRM) {
    				    pgToTreat[numPorte].setRetardTirParTir(copy);                    
    				}
    				else {
    				    pgToTreat[numPorte].programRetardBySignalPanther(copy);
    				}
                } catch (AppliException e1) {
                    throw new RuntimeException(e1);
                } catch (PropertyVetoException e1) {
                    throw new RuntimeException(e1);
                }								
			}
		}
				
		return true;
		
	}
	
	/**
	 * With several salvoes the user picks all, the current one (the default) or cancel. A modal
	 * dialog then shows the trim selection table with Trim and Reset buttons, each acting on the
	 * chosen salvo range with the current ticks; its only option closes it. After the dialog
	 * closes true is returned, whether or not anything was applied.
	 */
	public boolean equilibreAscans(boolean amplitude, boolean isRM) throws Exception{
		
		int numRafToTreatFirst = 0;
	 	ReglagesUsEx r = getReglageUsActif();
		int numRafToTreatLast = r.getControle().getControleZones(0).getRafalesLength()-1;		
		if(r.getControle().getControleZones(0).getRafalesLength() > 1){
			Object[] options = {res.getString("allSalvoesTrim"), res.getString("currentSalvoesTrim"), res.getString("cancelTrim")};
			int ok = DJOptionPane.showOptionDialog(ApplicationServeur.getApplication().getMainComponent(),
					res.getString("equilibrageChoix"),
					res.getString("equilibrageChoixTitle"),
					JOptionPane.YES_NO_CANCEL_OPTION,
					JOptionPane.QUESTION_MESSAGE,
					null,
					options,
					options[1]);
			if(ok == JOptionPane.CANCEL_OPTION){
				return false;
			}
			else if (ok == JOptionPane.NO_OPTION){
				numRafToTreatFirst = getSourceManagerREx().getCurrentSalvoId();
				numRafToTreatLast = getSourceManagerREx().getCurrentSalvoId();
				
			}	
		}
   		final int numRafDeb= numRafToTreatFirst;
   		final int numRafFin= numRafToTreatLast;
		M2mJPanel pan = new M2mJPanel(new BorderLayout());
		// The model variant follows the last resolved salvo, and its rows must line up with the
		// gates read when Trim is pressed.
		TableModelTrimShots ts = (TableModelTrimShots)getTableModelTrimShots();
		ts.setSalvoes(numRafToTreatFirst, numRafToTreatLast);
		tableTrim = new DJTable (ts);
		JScrollPane spTable = new JScrollPane(tableTrim);
		spTable.createVerticalScrollBar();
		spTable.createHorizontalScrollBar();
		pan.add(spTable, BorderLayout.CENTER);
		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(5, 10, 5, 10);
		gbc.anchor = GridBagConstraints.WEST;
		
		JPanel subPan= new JPanel(new GridBagLayout());
		subPan.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		subPan.setOpaque(false);
		
		gbc.gridx=0;
		gbc.gridy=0;
		gbc.anchor = GridBagConstraints.WEST;
		subPan.add(pan,gbc);
		gbc.gridy=1;
		Box box = Box.createHorizontalBox();
		subPan.add(box, gbc);
		IbJButton trim = new IbJButton(res.getString("trim"));
		trim.addActionListener(new ActionListener(){
			@Override
            public void actionPerformed(ActionEvent e) {
				try{
					// Each press reads the gates' current values again before applying.
					equilibreAscansMesure(amplitude,isRM,numRafDeb,numRafFin,ts.getTrimSelected()); 
				}
				catch (Exception e1) {
		             throw new RuntimeException(e1);
		        }
			}
		});
		box.add(trim);
		IbJButton raz = new IbJButton(res.getString("Reset"));
		raz.addActionListener(new ActionListener(){
			@Override
            public void actionPerformed(ActionEvent e) {
				try{
					equilibreAscansRaz(amplitude,isRM,numRafDeb,numRafFin);
				}
				catch (Exception e1) {
		             throw new RuntimeException(e1);
		        }
			}
		});
		box.add(raz);
		Object[] options = {res.getString("cancel")};
			
		JOptionPane.showOptionDialog(ApplicationServeur.getApplication().getMainComponent(),
				subPan,
				res.getString("equilibrageChoixShotTitle"),
	    		-1,
	    		-1,
	    		null,
	    		options,
	    		options[0]);
		
		return true;
		
	}
	
	/**
	 * Multi-reconstruction balancing in one step: after the salvo choice it requires a gate per
	 * salvo, shows the selection table with Trim and Cancel, and on Trim computes and applies
	 * corrections at once. Magnitudes are swapped if needed so aMax is the larger; non-Panther
	 * devices get per-signal digital gains, Panther devices delays from distances in
	 * time-of-flight mode or added digital gains otherwise.
	 */
	public boolean equilibreAscansReconstructionMultiple(boolean isTof) throws Exception{
		ReglagesUsEx r = getReglageUsActif();
		
		int numRafToTreatFirst = 0;
		int numRafToTreatLast = r.getControle().getControleZones(0).getRafalesLength()-1;
		
		
		if(r.getControle().getControleZones(0).getRafalesLength() > 1){
			Object[] options = {res.getString("allSalvoesTrim"), res.getString("currentSalvoesTrim"), res.getString("cancelTrim")};
			int ok = JOptionPane.showOptionDialog(ApplicationServeur.getApplication().getMainComponent(),
					res.getString("equilibrageChoix"),
					res.getString("equilibrageChoixTitle"),
					JOptionPane.YES_NO_CANCEL_OPTION,
					JOptionPane.QUESTION_MESSAGE,
					null,
					options,
					options[1]);
			if(ok == JOptionPane.CANCEL_OPTION){
				return false;
			}
			else if (ok == JOptionPane.NO_OPTION){
				numRafToTreatFirst = getSourceManagerREx().getCurrentSalvoId();
				numRafToTreatLast = getSourceManagerREx().getCurrentSalvoId();
				
			}
		}
		
		PorteEx[] pToTreat = new PorteEx[numRafToTreatLast - numRafToTreatFirst + 1] ;
		ParametresGenerauxEx[] pgToTreat = new ParametresGenerauxEx[pToTreat.length];
		
		int numPorteCour=0;
		
		for (int i = numRafToTreatFirst; i <= numRafToTreatLast; i++) {
    		ParametresGenerauxEx pg = (ParametresGenerauxEx)r.getControle().getControleZones(0).getRafales(i).getParametresGeneraux();
    		int nbPorte=r.getControle().getControleZones(0).getRafales(i).getParametresGeneraux().getDefPortes().getPortesLength();
    		for(int j=0;j<nbPorte;j++){
    			PorteEx pCour = (PorteEx) r.getControle().getControleZones(0).getRafales(i).getParametresGeneraux().getDefPortes().getPortes(j);
    			if((pCour.getMode()==0) ||	(pCour.getMode()==1)){    
    				pToTreat[numPorteCour]=pCour;
    				pgToTreat[numPorteCour] = pg;
    				break;
    			}
    		}
			
    		if(pToTreat[numPorteCour]==null){
    			MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
    			        res.getString("porteNecessaire"));
    			return false;
    		}
    		numPorteCour++;
    	}		
		
		M2mJPanel pan = new M2mJPanel(new BorderLayout());
		TableModelTrimShots ts = (TableModelTrimShots)getTableModelTrimShots();
		ts.setSalvoes(numRafToTreatFirst, numRafToTreatLast);
		tableTrim = new DJTable (ts);
		JScrollPane spTable = new JScrollPane(tableTrim);
		spTable.createVerticalScrollBar();
		spTable.createHorizontalScrollBar();
		pan.add(spTable, BorderLayout.CENTER);
		
		Object[] options = {res.getString("trim"), res.getString("cancel")};
		int answer = JOptionPane.showOptionDialog(ApplicationServeur.getApplication().getMainComponent(),
				pan,
				res.getString("equilibrageChoixShotTitle"),
				JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE,
				null,
				options,
				options[0]);
		// YES_OPTION equals 0, the index of the Trim choice.
		if (answer != JOptionPane.YES_OPTION)
				return false;
		
		double aMax = -2000;
		double aMin = 2000;
		double dMax = Double.MIN_VALUE;
		boolean[][] trimSelected = ts.getTrimSelected();
		double[][] valA = null;
		for(int numPorte=0;numPorte<pToTreat.length;numPorte++){
			valA = pToTreat[numPorte].getAmplitudeCourNews();
			for(int num=0;num<valA.length;num++){
				if(trimSelected[numPorte][num]){
					if(valA[num][0]>aMax){
						aMax = valA[num][0];	
					}
					if(valA[num][0]<aMin){
						aMin = valA[num][0];	
					}
				}
			}
			double[][] valD = pToTreat[numPorte].getDistanceCourNews();
			for(int num=0;num<valD.length;num++){
				if(trimSelected[numPorte][num]){
					if(valD[num][0]>dMax){
							dMax = valD[num][0];
					}
				}
			}
		}
		DUnit memUnit = (DUnit)UnitsManagerFactory.getCurrentUnitsManager().getObject("U_mem");
		memUnit =memUnit.clone(memUnit.getUnitName(),"ampliPt");
		DUnit dbUnit =(DUnit)UnitsManagerFactory.getCurrentUnitsManager().getObject("U_decibel");
		DUnit pcUnit =(DUnit)UnitsManagerFactory.getCurrentUnitsManager().getObject("U_percent");
		HashMap map = M2k.getIhmStatic().getAmplitudeUnitsConverters();
		UnitsConverter[] converters = new UnitsConverter[map.size()];
		map.values().toArray(converters);
		memUnit.setUnitsConverters(converters);
		aMax = pcUnit.convertTo(aMax, memUnit);
		aMin = pcUnit.convertTo(aMin, memUnit);
		
		// detection de la saturation
		// les ASCANS ne doivent pas être saturée 
		if((aMax==2)||(aMin==2)){
    		MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
            		res.getString("porteNoSatur_low"));
    		return false;
		}		
		if((aMax==1)||(aMin==1)){
    		MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
            		res.getString("porteNoSatur"));
    		return false;
		}
		//else if saturation at max visual level
		else if((aMax==4)||(aMin==4)){
			MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
            		res.getString("porteNoSatur_long"));
    		return false;
		}
		// The fixed amplitude bounds are checked only when not balancing time of flight.
		if((!isTof)&&((aMax>31783.989999999998)||(aMax<-31719.0))){
    		MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
            		res.getString("porteNoSatur_hight"));
    		return false;
		}
		
		aMax = Math.abs(aMax);
		aMin = Math.abs(aMin);
		if(aMin>aMax){
			double tmp = aMax;
			aMax = aMin;
			aMin = tmp;
		}
		aMax = memUnit.convertTo(aMax,dbUnit);
		aMin = memUnit.convertTo(aMin,dbUnit);
			
		for(int numPorte=0;numPorte<pToTreat.length;numPorte++){
			valA = pToTreat[numPorte].getAmplitudeCourNews();
			double[] copy = new double[valA.length];
			for(int i=0;i<copy.length;i++){
				if(!trimSelected[numPorte][i]){
					copy[i] = 0;
				}
				else{
					copy[i] =pcUnit.convertTo(valA[i][0], memUnit);
					// detection de la saturation
					// les ASCANS ne doivent pas être saturée		        	    
		        	if(copy[i]==2){
		        		MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
		                		res.getString("porteNoSatur_low"));
		        		return false;
		        	}
		        	if(copy[i]==1){
		        		MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
		                		res.getString("porteNoSatur"));
		        		return false;
		        	}
		        	//else if saturation at max visual level
		        	else if(copy[i]==4){
		        		MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
		                		res.getString("porteNoSatur_long"));
		        		return false;
		        	}
		        	if((!isTof)&&((copy[i]>31783.989999999998)||((copy[i]<-31719.0)))){
		        		MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
		                		res.getString("porteNoSatur_hight"));
		        		return false;
		        	}
					copy[i] = memUnit.convertTo(Math.abs(copy[i]),dbUnit);
					if(isPantherDevice()){
						copy[i] = aMax-copy[i];
					}
					else{
						copy[i] = (aMax+aMin)/2 - copy[i];
					}
				}
			}
			if(!isPantherDevice()) {
				pgToTreat[numPorte].programDigitalGainBySignal(copy);
			}
			else if(isTof){
				// time of flight: delays are computed from the distances instead of the gains
				double[][] valD = pToTreat[numPorte].getDistanceCourNews();
				copy = new double[valD.length];
				for(int i=0;i<copy.length;i++){
					if(!trimSelected[numPorte][i]){
						copy[i] = 0;
					}
					else{
						copy[i] = dMax-valD[i][0];
						copy[i] = pgToTreat[numPorte].convertPoint0ToMs(copy[i]);
					}
				}
				pgToTreat[numPorte].programRetardBySignalPanther(copy);
			}
			else{
				pgToTreat[numPorte].addDigitalGainBySignalPanther(copy);
			}
		}
		
		
		return true;
		
	}	

  /** Sauvegarde les parametres generaux. */
  private class SaveParametreGeneraux extends DAbstractAction
  {

    /**
     * Carries the SaveAll16 icon.
     */
    SaveParametreGeneraux()
    {
      ClassLoader cl = getClass().getClassLoader();
      String resourcePath = "fr/callarex/images/";
      URL url = cl.getResource(resourcePath + "SaveAll16.gif");
      ImageIcon icone = null;
      icone = new ImageIcon(url);
      this.putValue(Action.SMALL_ICON, icone);
    }

    public void actionPerformed(ActionEvent e)
    {
      super.actionPerformed(e);
    }

    /**
     * Saves the current salvo's general parameters to an XML file chosen under the data
     * directory's desk/paramgen folder, created when absent; the name gets an .xml extension and
     * an existing file is overwritten only after confirmation. Errors are reported, not thrown.
     */
    protected void doActionPerformed(ActionEvent e)
    {
      try
      {
        File file = null;

        boolean save = true;
        M2k m = (M2k) ApplicationServeur.getApplication();
        String dataDir = m.getDataDir() + "/desk";
        file = new DFile(dataDir);
        if (!file.exists())
        {
          file.mkdir();
        }
        dataDir += "/paramgen";
        file = new DFile(dataDir);
        if (!file.exists())
        {
          file.mkdir();
        }
        String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(dataDir, "xml", "m2m", 
                res.getString("enregistrer_sous"), null, null, null, 
                res.getString("enregistrer_sous"), false);
        if (xmlFileFullPath == null)
        {
          return;
        }
        xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
        file = new DFile(xmlFileFullPath);
        if (file.exists())
        {
          //Confirmation de l'enregistrement
          int ok = MJOptionPane.showConfirmDialog(ApplicationServeur.getApplication().getMainComponent(), res.getString("confirmation_save"), "Confirmation", 2);
          if (ok == 0)
          {
            save = true;
          }
          else
          {
            save = false;
          }

        }
        if (save)
        {
          XmlClassLoader ld = new XmlClassLoader();
          HashMap publicIdMap = new HashMap();
          // Both listed public ids map to the factory's DTD id, so the writer resolves either one.
          publicIdMap.put("-//FR.MULTI2000//DTD multi2000.paramgensave//FR", ParamgensaveFactory.getDtdPublicId());
          publicIdMap.put("-//FR.MULTI2000//DTD multi2000.paramgensave.paramgensave//FR", ParamgensaveFactory.getDtdPublicId());
          ld.setPublicIDToPublicIDMap(publicIdMap);
          ld.parseDtd(ParamgensaveFactory.getDtdPublicId(), ParamgensaveFactory.getDtdName());
          XmlWriter x = new XmlWriter(ld);
          ParamGenSave p = ParamgensaveFactory.createParamGenSave();
          ParametresGeneraux param = getReglageUsActif().getControle().getControleZones(0).getRafales(getSourceManagerREx().getCurrentSalvoId()).getParametresGeneraux();
          // Nine fields of the general parameters are copied into the save object before writing.
          p.setFreqNum(param.getFreqNum());
          p.setFrequenceTir(param.getFrequenceTir());
          p.setGainBalayage(param.getGainBalayage());
          p.setGainNumerique(param.getGainNumerique());
          p.setLargeurPulseBalayage(param.getLargeurPulse());
          p.setLongueurNumerisation(param.getLongueurNumerisation());
          p.setModeRedresse(param.getModeRedresse());
          p.setRetardNumerisationBalayage(param.getRetardNumerisation());
          p.setTensionEmmissionBalayage(param.getTensionEmmission());
          x.write(p, file.getAbsolutePath());
        }
      }
      catch (Exception ex)
      {
        new AppliException(ex).process();
      }
    }
  }

  /** Charge les parametres generaux. */
  private class LoadParametreGeneraux extends DAbstractAction
  {

    /**
     * Carries the Open16 icon.
     */
    LoadParametreGeneraux()
    {
      ClassLoader cl = getClass().getClassLoader();
      String resourcePath = "fr/callarex/images/";
      URL url = cl.getResource(resourcePath + "Open16.gif");
      ImageIcon icone = null;
      icone = new ImageIcon(url);
      this.putValue(Action.SMALL_ICON, icone);
    }

    public void actionPerformed(ActionEvent e)
    {
      super.actionPerformed(e);
    }

    /**
     * Loops on the file chooser while the chosen file does not exist and the user agrees to pick
     * again. Then reads the XML and writes the nine fields into the current salvo's general
     * parameters with the stream stopped, the voltage through doSetTensionEmmission.
     */
    protected void doActionPerformed(ActionEvent e)
    {
      try
      {
        boolean continuer = true;
        DFile file = null;
        while (continuer)
        {
          continuer = false;
          M2k m = (M2k) ApplicationServeur.getApplication();
          String dataDir = m.getDataDir() + "/desk";

          file = new DFile(dataDir);
          if (!file.exists())
          {
            file.mkdir();
          }
          dataDir += "/paramgen";
          file = new DFile(dataDir);
          if (!file.exists())
          {
            file.mkdir();
          }

          String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(dataDir, "xml", "m2m", 
                  res.getString("open"), null, null, null, 
                  res.getString("open"), false);
          if (xmlFileFullPath == null)
          {
            return;
          }
          xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
          file = new DFile(xmlFileFullPath);
          if (!file.exists())
          {
            // Fichier introuvable : proposer de choisir un autre fichier
            int ok = MJOptionPane.showConfirmDialog(ApplicationServeur.getApplication().getMainComponent(), res.getString("fileNotFound"), "Question", 2);
            if (ok == 0)
            {
              continuer = true;
            }
            else
            {
              return;
            }
          }
        }

        if (file.exists())
        {

          XmlClassLoader classLoader = new XmlClassLoader();
          HashMap publicIdMap = new HashMap();
          publicIdMap.put("-//FR.MULTI2000//DTD multi2000.paramgensave//FR", ParamgensaveFactory.getDtdPublicId());
          publicIdMap.put("-//FR.MULTI2000//DTD multi2000.paramgensave.paramgensave//FR", ParamgensaveFactory.getDtdPublicId());
          classLoader.setPublicIDToPublicIDMap(publicIdMap);
          XmlReader read = new XmlReader(classLoader);
          ParamGenSave param = (ParamGenSave) read.read(file.getAbsolutePath());
          ReglagesUsEx r = getReglageUsActif();
          ParametresGenerauxEx p = (ParametresGenerauxEx) r.getControle().getControleZones(0).getRafales(getSourceManagerREx().getCurrentSalvoId()).getParametresGeneraux();
          DataDownloadAdapter.getInstance().stop();
          p.setFreqNum(param.getFreqNum());
          p.doSetTensionEmmission(param.getTensionEmmissionBalayage());
          p.setLargeurPulse(param.getLargeurPulseBalayage());
          p.setRetardNumerisation(param.getRetardNumerisationBalayage());
          p.setLongueurNumerisation(param.getLongueurNumerisation());
          p.setFrequenceTir(param.getFrequenceTir());
          p.setModeRedresse(param.getModeRedresse());
          p.setGainBalayage(param.getGainBalayage());
          p.setGainNumerique(param.getGainNumerique());
          DataDownloadAdapter.getInstance().start();

        }
      }
      catch (Exception ex)
      {
        new AppliException(ex).process();
      }
    }
  }

  /**
   * The actions are built with the manager; each getter only rebuilds its action if the field was
   * cleared.
   */
  public DAbstractAction getLoadParametreGeneraux()
  {
    if (loadParametreGeneraux == null)
    {
      loadParametreGeneraux = new LoadParametreGeneraux();
    }
    return loadParametreGeneraux;
  }

  public DAbstractAction getParametreDetailleOpen()
  {
    if (parametreDetailleOpen == null)
    {
      parametreDetailleOpen = new ParametreDetailleOpen();
    }
    return parametreDetailleOpen;
  }

  public DAbstractAction getSaveParametreGeneraux()
  {
    if (saveParametreGeneraux == null)
    {
      saveParametreGeneraux = new SaveParametreGeneraux();
    }
    return saveParametreGeneraux;
  }

  public DAbstractAction getParametreDetailleSave()
  {
    if (parametreDetailleSave == null)
    {
      parametreDetailleSave = new ParametreDetailleSave();
    }
    return parametreDetailleSave;
  }

  public DAbstractAction getParametreDetailleEquilibrageA()
  {
    if (parametreDetailleEquilibrageA == null)
    {
      parametreDetailleEquilibrageA = new ParametreDetailleEquilibrageA();
    }
    return parametreDetailleEquilibrageA;
  }

  public DAbstractAction getParametreDetailleEquilibrageD()
  {
    if (parametreDetailleEquilibrageD == null)
    {
      parametreDetailleEquilibrageD = new ParametreDetailleEquilibrageD();
    }
    return parametreDetailleEquilibrageD;
  }

  /** Convertit le gain de reception recu en Db. */
  public double convertReceptionGainFromBinToDb(double binValue) throws ConversionException
  {
    // The memory unit borrows the gain unit's converters, so the conversion uses the gain mapping.
    UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager();
    DUnit outputUnit = getGainUnit();
    DUnit inputUnit = umanager.getUnitDB().getUnit("U_mem");
    inputUnit.setUnitsConverters(outputUnit.getUnitsConverters());
    return inputUnit.convertTo(binValue, outputUnit);
  }

  /** Retourne l'unite du gain. */
  private DUnit getGainUnit()
  {
    // Decibel unit cloned once under the name gain and given the application's gain converters.
    if (gainUnit != null)
    {
      return gainUnit;
    }

    DUnit decibelUnit = (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_decibel");
    gainUnit = decibelUnit.clone(decibelUnit.getUnitName(), "gain");
    gainUnit.setUnitsConverters(getGainUnitsConverters());
    return gainUnit;
  }

  /**
   * Digitization delay of the current salvo when its getPriseEnCompteRetardNumBalayage flag is
   * set, else 0; the DAC tables add it to the shown begin and end.
   */
  private double getRetardNumBalMicroSec()
  {
    double retard = 0;
    ReglagesUs rActif = getReglageUsActif();
    if (rActif == null)
    {
      return 0;
    }

    ParametresGeneraux pgen = rActif.getControle().getControleZones(0).getRafales(
            getSourceManagerREx().getCurrentSalvoId()).getParametresGeneraux();

    if (pgen.getPriseEnCompteRetardNumBalayage())
    {
      retard = pgen.getRetardNumerisation();
    }
    return retard;
  }

  @Override
  public DCloneableAbstractTableModel getTableModelParametresDetaillesCf()
  {
    return null;
  }

  /**
   * Rebuilds the structure of both DAC models, only when a source and active settings exist.
   */
  public void updateDacDetails()
  {
    SourceManagerR s = getSourceManagerREx();
    if (s != null && s.getSourceRsLength() > 0 && getReglageUsActif() != null)
    {
      if (tableModelDacDetails != null)
      {
        tableModelDacDetails.fireTableStructureChanged();
      }
      if (tableModelDacDetailsNum != null)
      {
        tableModelDacDetailsNum.fireTableStructureChanged();
      }
    }
  }

  /**
   * Requires active settings.
   */
  private boolean isModeParallel()
  {
    return getReglageUsActif().hasRafaleParallel();
  }

  /**
   * The application option debugParal allows element edits in parallel mode.
   */
  private boolean autoriseModifPastilleParallel()
  {
    if (ApplicationServer.getInstance().isOptionDefined("debugParal"))
    {
      return true;
    }
    return false;
  }

  /**
   * True when the current salvo has bigles.
   */
  public boolean getBigleCourDetailleAllEnabled()
  {
    Rafale raf = getReglageUsActif().getControle().getControleZones(0).getRafales(getSourceManagerREx().getCurrentSalvoId());
    if (raf.getBigleAvailable())
    {
      return true;
    }
    return false;
  }

  /**
   * True when the current salvo has skews.
   */
  public boolean getSkewCourDetailleAllEnabled()
  {
    Rafale raf = getReglageUsActif().getControle().getControleZones(0).getRafales(getSourceManagerREx().getCurrentSalvoId());
    if (raf.getSkewAvailable())
    {
      return true;
    }
    return false;
  }
} // end TableModelManagerEx
