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

/**
 * Gère tout ce qui concerne l'emission, la réception et la gestion des reglages
 * US. Tout ceci ce trouve dans les tableaux de paramètres détailés d'émission
 * et de réception.
 */
public class TableModelManagerEx extends TableModelManager implements
      PropertyChangeListener {

   /**
    * Toolbar action that only carries the Open icon; it is built disabled and its action does
    * nothing.
    */
   private static class ParametreDetailleOpen extends DAbstractAction {
      public ParametreDetailleOpen() {
         super();
         ClassLoader cl = getClass().getClassLoader();
         String resourcePath = "fr/callarex/images/";
         // A missing image resource gives a null URL, which this ImageIcon constructor does not
         // accept.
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
    * Toolbar action that only carries the Save icon; it is built disabled and its action does
    * nothing.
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
      ParametreDetailleEquilibrageA() {
         super(res.getString("ParametreDetailleEquilibrageA"));
      }

      /**
       * @param e
       *           ActionEvent
       */
      protected void doActionPerformed(ActionEvent e) {
         // Trims with the argument true; the D action below passes false.
         trim(true);
      }

      /**
       * @return boolean
       */
      public boolean isEnabled() {
         // Always enabled, whatever setEnabled was given.
         return true;
      }
   } // private class ParametreDetailleEquilibrageA

   /**
    * @see DAbstractAction
    * @see DAbstractAction#DAbstractAction(java.lang.String)
    */
   private class ParametreDetailleEquilibrageD extends DAbstractAction {
      ParametreDetailleEquilibrageD() {
         super(res.getString("ParametreDetailleEquilibrageD"));
      }

      /**
       * @param e
       *           ActionEvent
       */
      protected void doActionPerformed(ActionEvent e) {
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
    * The numeric DAC modes share values 0 and 2 with the DAC modes and have no by-shot value.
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

   private static final Color ColorFondTableau_TTL1 = new Color(255, 150, 150);

   private static final Color ColorFondTableau_TTL0 = new Color(150, 255, 150);

   private final static int TENS_MAX = 200;
   private final static int TENS_MIN = 20;
   private final static int TENS_MAX_BF = 400;
   private final static int TENS_MIN_BF = 30;

   private final DresourceBundle res = DresourceBundle.getBundle(TableModelManagerEx.class);

   private DUnit gainUnit = null;

   private TableModelParametresDetaillesEmission tmDetailEmission = null;

   private TableModelParametresDetaillesReception tmDetailReception = null;

   public TableModelDacDetails tableModelDacDetails;
   public TableModelDacDetailsNum tableModelDacDetailsNum;

   private TableModelTTLTensions tableModelttlTensions = null;

   private ParametreDetailleSave parametreDetailleSave = new ParametreDetailleSave();

   private ParametreDetailleOpen parametreDetailleOpen = new ParametreDetailleOpen();

   private LoadParametreGeneraux loadParametreGeneraux = new LoadParametreGeneraux();

   private SaveParametreGeneraux saveParametreGeneraux = new SaveParametreGeneraux();

   private ParametreDetailleEquilibrageA parametreDetailleEquilibrageA = new ParametreDetailleEquilibrageA();

   private ParametreDetailleEquilibrageD parametreDetailleEquilibrageD = new ParametreDetailleEquilibrageD();

   /**
    * Array order is the order callers of getActionsGenerales receive; the same array, not a copy,
    * is returned.
    */
   private final DAbstractAction[] supportActionList = { parametreDetailleSave,
         parametreDetailleOpen, loadParametreGeneraux, saveParametreGeneraux,
         parametreDetailleEquilibrageA, parametreDetailleEquilibrageD };

   private Calculator calculator = null;

   DJTable tableTrim = null;

   private ReglagesUs regActifCourant = null;

   private boolean flag = false;

   private boolean appliquerDacDetail = false;

   private boolean appliquerDacNumDetail = false;

   /** variables de mise à jour des tableaux */
   private int rafCourUsed = -1;

   private int seqCourUsed = -1;

   private int tirCourUsed = -1;

   private int voieCourUsed = -1;

   private int skewCourUsed = -1;

   private int bigleCourUsed = -1;

   private int tirCourInSequence = -1;

   /**
    * variables pour gérer les paramètres récép.
    */

   private int sequenceRecCour;

   private int signalCour;

   private int loiCour;

   private Reception receptionUsed;

   private Loi loiUsed;

   private Signal signalUsed;

   private int numRecepAbsolue;

   private int voieReceptionGain;

   public Object receptionUsedObject = new Object();

   private Tir tirUsed;

   /**
    * <tt>getModeAffichageIndxVal.</tt>
    * 
    * @return une chaine de caractère correspondant au mode d'affichage courant
    * @throws AppliError
    *            s'il y a des pbs dans l'identification du mode d'affichage en cours
    */

   public Object getModeAffichageIndxVal() throws AppliError {

      // Modes 0, 1 and 2 map to the three entries of getModesAffichage in that order; any other
      // value gives null.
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

   private String[] getModesAffichage() {
      return new String[] { res.getString("balayage_sequences"), res.getString("balayage_tirs"),
            res.getString("balayage_voies") };
   } // private String[] getModesAffichage () {

   public DDefaultComboBoxModel getModeAffichageComboBoxModel() throws AppliError {
      DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(getModesAffichage());
      combomod.setSelectedItem(getModeAffichageComboValue());
      return combomod;
   } // public DDefaultComboBoxModel getModeAffichageComboBoxModel () throws
   // AppliError {

   public void setModeAffichageComboValue(Object val) throws PropertyVetoException {

      // The array order must match the mode numbers used in getModeAffichageComboValue, since the
      // index found is set as the mode.
      String[] tabS = getModesAffichage();

      int indx = -1;

      //
      for (int i = 0; i < tabS.length; i++) {

         // val must be a String matching one of the localized labels; otherwise the mode is set to
         // -1.
         if (tabS[i].compareTo((String) val) == 0) {
            indx = i;

            break;
         } // if ( tabS [ i].compareTo ( ( String) val) == 0)

      } // for (int i = 0; i < tabS.length; i++) {

      //
      setModeAffichage(indx);
   } // public void setModeAffichageComboValue ( Object val) {

   /**
    * Same mapping as getModeAffichageIndxVal, without the checked exception, so the combo
    * selection matches the current mode.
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

   public DAbstractAction[] getActionsGenerales() {
      return supportActionList;
   }

   public DAbstractAction[] getActionsIhm() {
      return getActionsGenerales();
   }

   /**
    * <tt>isPantherDevice.</tt> determine si le premier appareil du chassis est un panther
    * 
    * @return boolean, vrai si panther
    */

   private boolean isPantherDevice() {

      // Only the first device of the chassis is checked; an empty chassis reads as not Panther.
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
      // Built lazily once and reused on later calls.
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
      // With no active US settings, the plain reception model is created once and reused; the
      // reconstruction check needs the settings, so it is skipped.
      if (getReglageUsActif() == null) {
         if (tmDetailReception == null) {
            tmDetailReception = new TableModelParametresDetaillesReception();
         }
      } else {
         try {
            int salvoId = getSourceManagerREx().getCurrentSalvoId();
            // A current salvo id of -1 is mapped to salvo 0 so the reconstruction flag is still
            // read from an existing salvo.
            if (salvoId == -1) {
               salvoId = 0;
            }
            boolean digitalGainHardware=false;
            // Any failure here (no device, or a first device that is not an MS8UsMDeviceEx) counts
            // as no digital gain hardware instead of aborting the model choice.
            try{
	            digitalGainHardware = ((MS8UsMDeviceEx)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).isDigitalGainHardware();
            }catch (Exception e) {digitalGainHardware = false;}
            // The multiple-reconstruction model is used only when the salvo has multiple
            // reconstruction enabled and the first device reports digital gain hardware; both
            // conditions must hold, otherwise the plain reception model is used.
            if (getReglageUsActif().getControle().getControleZones(0).getRafales(salvoId).getParametresGeneraux().getIsReconstructionMultiple()  && digitalGainHardware) {
               // A model of the wrong kind is dropped here so the null check below builds the
               // right one; a model of the right kind is kept and reused across calls.
               if (!(tmDetailReception instanceof TableModelParametresDetaillesReceptionReconstructionMultiple))
                  tmDetailReception = null;
               if (tmDetailReception == null) {
                  tmDetailReception = new TableModelParametresDetaillesReceptionReconstructionMultiple();
               }
            } else {
               // Switching back from the multiple-reconstruction model must discard it, since it
               // is a subclass the null check alone would keep.
               if (tmDetailReception instanceof TableModelParametresDetaillesReceptionReconstructionMultiple) {
                  tmDetailReception = null;
               }
               if (tmDetailReception == null) {
                  tmDetailReception = new TableModelParametresDetaillesReception();
               }
            }
         } catch (Exception e) {e.printStackTrace();
            if (tmDetailReception == null) {
               tmDetailReception = new TableModelParametresDetaillesReception();
            }
         }
      } // if (getReglageUsActif() == null) {
      return tmDetailReception;
   } // public TableModel getTableModelDetailReception() {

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

      protected static final int COLUMN_REF = 0;

      protected static final int COLUMN_TRIM = 1;

      private final String[] columnNames = { res.getString("shotRef"), res.getString("trimEnabled") };

      /** bTrim[ salvo][ shot]*/
      protected boolean[][] bTrim = null;

      protected int numRafToTreatFirst, numRafToTreatLast;

      protected int[] bNameR = null, bNameS = null;

      private int[] bNameT = null;

      public boolean[][] getTrimSelected() {
         return bTrim;
      }

      public void setSalvoes(int numRafToTreatFirst, int numRafToTreatLast) {
         this.numRafToTreatFirst = numRafToTreatFirst;
         this.numRafToTreatLast = numRafToTreatLast;
         ReglagesUs r = getReglageUsActif();
         int nbZones = r.getControle().getControleZones(0).getRafalesLength();
         // One bTrim row per salvo from first to last inclusive, e.g. salvoes 2 to 4 give 3 rows;
         // last must not be below first.
         bTrim = new boolean[numRafToTreatLast - numRafToTreatFirst + 1][];
         int nbShot = 0;
         for (int i = numRafToTreatFirst; i <= numRafToTreatLast; i++) {
            int nbS = r.getControle().getControleZones(0).getRafales(i).getSequencesLength();
            int nbShotCur = 0;
            for (int j = 0; j < nbS; j++) {
               int nb = r.getControle().getControleZones(0).getRafales(i).getSequences(j).getTirsLength();
               nbShotCur += nb;
            } // for (int j = 0; j < nbS; j++) {
            // Each salvo row holds one flag per shot across all its sequences, e.g. sequences of 3
            // and 2 shots give 5 flags.
            bTrim[i - numRafToTreatFirst] = new boolean[nbShotCur];
            nbShot += nbShotCur;
         } // for (int i = numRafToTreatFirst; i <= numRafToTreatLast; i++) {
         // The name arrays are flat over all salvoes, one entry per table row, so their length
         // equals getRowCount().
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
                  // Every shot starts selected for trimming.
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
       * Counts every flag of every salvo, which equals the total shots summed in setSalvoes; bTrim
       * must be set by setSalvoes first.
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

         // Returned only when row matches no shot, so an out-of-range row reads as true and a
         // write to it is ignored.
         boolean b = true;

         ReglagesUs r = getReglageUsActif();

         int numShot = 0;

         // Rows are numbered in the same salvo, sequence, shot order used by setSalvoes, so row n
         // here is the same shot as bNameR/bNameS/bNameT[n]; the walk is linear in the row index.
         for (int i = 0; i < bTrim.length; i++) {
            // bTrim index i is relative to numRafToTreatFirst; the salvo id is rebuilt from it to
            // read the sequence and shot counts.
            int salvoId = numRafToTreatFirst + i;
            int nbS = r.getControle().getControleZones(0).getRafales(salvoId).getSequencesLength();
            int numShotCur = 0;
            for (int j = 0; j < nbS; j++) {
               int nb = r.getControle().getControleZones(0).getRafales(salvoId).getSequences(j).getTirsLength();
               for (int k = 0; k < nb; k++) {
                  if (numShot == row) {
                     if (!get)
                        bTrim[i][numShotCur] = value;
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
            return res.getString("rafale_number") + (bNameR[row] + 1) + ", " + res.getString("sequence_number")
                  + (bNameS[row] + 1) + ", " + res.getString("tir_number") + (bNameT[row] + 1);
         case COLUMN_TRIM:
            return new Boolean(booleanSG(row, true, false));
         default:
            throw new IllegalStateException("unexpected column id : " + column);
         }
      } // public Object getValueAt

      public void setValueAt(Object aValue, int row, int column) {
         switch (column) {

         case COLUMN_TRIM:
            boolean b = ((Boolean) aValue).booleanValue();

            // la valeur s'applique aussi à toutes les lignes sélectionnées
            booleanSG(row, false, b);
            int[] selected = tableTrim.getSelectedRows();
            if (selected != null) {
               for (int i = 0; i < selected.length; i++) {
                  booleanSG(selected[i], false, b);
                  // Only the selected rows are notified; the edited row is redrawn by the table
                  // itself.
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
    * Rows here are reconstructed signals rather than shots: each shot adds one row per signal of
    * each of its reception sequences, and shots with no reconstruction add none.
    */
   public class TableModelTrimShotsReconstructionMultiple extends TableModelTrimShots {

      private int[] bNameSR = null, bNameTR = null;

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
                  // The shot array is fetched again for every shot; only index k is used.
                  Tir[] tir = r.getControle().getControleZones(0).getRafales(i).getSequences(j).getTirs();
                  Reconstruction rec = tir[k].getReception().getReconstruction();
                  // A shot with no reconstruction contributes no rows, so a salvo can end with an
                  // empty flag row.
                  if (rec != null) {
                     SequenceReconstruction[] tabSR = rec.getSequenceReconstructions();
                     int nbSR = tabSR.length;
                     for (int numSeqRec=0;numSeqRec<nbSR; numSeqRec++){
                        Signal[] tabSig = tabSR[numSeqRec].getSignals();
                        int nbSig = tabSig.length;
					
                        // Total per salvo, e.g. a shot with 2 reception sequences of 4 signals
                        // adds 8 rows.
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
	                        // The post-increments of cur and numShotCur move in step with the
	                        // counting pass above, so both passes must walk shots, sequences and
	                        // signals in the same order.
	                        bNameTR[cur++] = numSignal;
						 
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
   
      /**
       * The row label adds the reception sequence number; all shown numbers are zero-based indices
       * plus 1.
       */
      public Object getValueAt(int row, int column) {
         switch (column) {
         case COLUMN_REF:
        	return res.getString("rafale_number") + (bNameR[row] + 1) + ", " + res.getString("sequence_number")
               + (bNameS[row] + 1) + ", " + res.getString("sequence_recep_number") + (bNameSR[row] + 1) + ", " + res.getString("tir_number") + (bNameTR[row] + 1);
         case COLUMN_TRIM:
            // booleanSG walks shots, not signals, so row indices only match here when each shot
            // has exactly one reconstructed signal.
            return new Boolean(booleanSG(row, true, false));
         default:
            throw new IllegalStateException("unexpected column id : " + column);
         }
      } // public Object getValueAt
   } // public class TableModelTrimShotsReconstructionMultiple extends TableModelTrimShots {

   /**
    * <tt>TableModelParametresDetaillesEmission.</tt> table des paramètres détaillés d'émission
    */

   public class TableModelParametresDetaillesEmission extends
         DCloneableAbstractTableModel implements DIncrementalTableModel, ActionListener,
         UnitTableModel, TableCellRendererColorChooser, PropertyChangeListener, MultiRowPacket,
         AssynchronousDisplay,TableModelCalculator {

      /**
       * COLUMN_COUNT equals the length of nomsColonne; column constants index that array.
       */
      public static final int  COLUMN_VOIE = 0, COLUMN_RETARD_EM = 1, COLUMN_VOLTAGE = 2,
            COLUMN_LARG_PULSE = 3, COLUMN_PASTILLE_EM = 4, COLUMN_ENABLE_PULSE = 5, COLUMN_SHOT_DELAY=6, COLUMN_COUNT = 7;

      String[] nomsColonne = { res.getString("ref_voie"), res.getString("retard_em"),
            res.getString("voltage"), res.getString("largeur_pulse"),
            res.getString("pastille_em"),res.getString("emission_active"), res.getString("shot_delay") };

      private int[] selectedRows;

      private int selectedColumn;

      private boolean delayEmissionEnable = true; 

      private final double[] currentDelayEm = null;

      private final Object tirUsedObject = new Object();

      private boolean multiRowModification = false;

      private float[] outValues;

      private long timeAffichage;

      private DUnit pulseUnit;

      /**
       * <tt>getColumnUnit.</tt>
       * 
       * @param columnIndex
       *           ...
       * @return the unit column ...
       */
      public DUnit getColumnUnit(int columnIndex) {
         switch (columnIndex) {
         case COLUMN_LARG_PULSE:
            if (pulseUnit != null)
               return pulseUnit;
            // The nanosecond unit is cloned once and cached so the pulse converters are set on the
            // copy only; other columns have no unit.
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
			// Columns alternate shades: odd columns light, even columns dark, whatever the row.
			if (colonne % 2 != 0)
	            return ColorFondTableau_clair;
	         else
	            return ColorFondTableau_fonce;
		}
	
     
   } // public class TableModelParametresDetaillesEmission extends

} // end TableModelManagerEx
