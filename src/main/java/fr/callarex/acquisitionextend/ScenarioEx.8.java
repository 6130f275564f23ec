package fr.callarex.acquisitionextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.lib.java.util.StringUtil;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl;
import fr.m2m.meca.transformer.CodersPluggedTransformer;
import fr.m2m.meca.transformer.TransformerCone_XY;
import fr.m2m.meca.transformer.TransformerRTT3_XY;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.CoderTransformationDelegate;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.multi2000.sequencer.IUpdateAcquiViaTrigger;
import fr.m2m.multi2000.sequencer.StopEndAuto;
import fr.m2m.multi2000.sequencer.ThreadDataSocket;
import fr.m2m.multi2000.tools.OverlappingTools;
import fr.m2m.multi2000.tools.RollerScanTools;
import fr.m2m.nativeaccess.GenericNativeDevice;
import fr.callarex.acquisition.Scenario;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontrole.Coder;
import fr.callarex.configurationdecontrole.Trajectoire;
import fr.callarex.configurationdecontroleextend.CoderEx;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.configurationdecontroleextend.TrajectoireEx;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.optionsextend.PersonalisationEx;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.text.NumberFormat;
import java.util.Arrays;
import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

 @SuppressWarnings("serial")
 public class ScenarioEx extends Scenario 
       implements PropertyChangeListener, StopEndAuto, IUpdateAcquiViaTrigger {

   public final static DresourceBundle res = DresourceBundle.getBundle(ScenarioEx.class);

   private final StartPauseRepriseAction startPauseRepriseAction = new StartPauseRepriseAction();
   private final StopAction stopAction = new StopAction();

   private boolean[] codersStates;

   private boolean endAcquiAutoEnabled = true;

   public double getCodeurPositionCartoFromRaw( Coder cod) {
      return cod.getPosition();
   }

   public TrajectoireEx getTrajPrimaireObject() {
      ParametresMecaniqueEx pm = getParametresMecanique();
      Trajectoire trajectoires[] = pm.getTrajectoires();
      int idTraj = getTrajPrimaire();
      return (TrajectoireEx) trajectoires[idTraj];
   }

   public TrajectoireEx getTrajSecondaireObject() {
      if (!getHasTrajSecondaire()) {
         return null;
      }
      ParametresMecaniqueEx pm = getParametresMecanique();
      Trajectoire trajectoires[] = pm.getTrajectoires();
      int idTraj = getTrajSecondaire();
      return (TrajectoireEx) trajectoires[idTraj];
   }

   // Hands the coder transformation settings over to the chassis manager.
   private void initAcqCoderTreatment( ChassisEx chassis) {
      // The chassis manager must implement CoderTransformationDelegate, otherwise this cast fails.
      CoderTransformationDelegate delegate = (CoderTransformationDelegate) chassis.getChassisManager();
      ParametresMecaniqueEx pm = getParametresMecanique();
      delegate.setCodersStates(codersStates);
      delegate.setT1DataKeptStates(pm.getT1DataKeptStates());
      // Transformers are set to null when no axis uses them, so settings from an earlier scenario
      // are not kept.
      if (isAnyAxisTime()) {
         delegate.setTimeTransformer(pm.getTimeTransformer());
      }
      else {
         delegate.setTimeTransformer(null);
      }
      delegate.setStep(getMinStep());
      delegate.setAcquiLimiter(chassis.getAcquiLimiter());
      if (isAnyAxisMeca()) {
         delegate.setMecaTransformer(pm.getRobotTransformer());
         delegate.setEncoderPrimTraj(getEncodeurPrimTraj());
         delegate.setEncoderSecTraj(getEncodeurSecTraj());
      }
      else {
         delegate.setMecaTransformer(null);
      }
   }

   public void setPauseThreadDataSocket( boolean pause) {
      ThreadDataSocket tds = AcquisitionEngine.getInstance().getThreadDataSocket();
      if (tds != null) {
         tds.setPause( pause);
      }
   }

   public boolean getPauseThreadDataSocket() {
      ThreadDataSocket tds = AcquisitionEngine.getInstance().getThreadDataSocket();
      if (tds != null) {
         return tds.getPause();
      }
      return false;
   }

   private void setAcqGridAxisToEngine()  {
      AcqAccessorImpl.GridAxis[] acqGridAxis = getAcqGridAxis();
      AcquisitionEngine engine = AcquisitionEngine.getInstance();
      engine.setGridAxis(acqGridAxis);

      int begin;

      // The grid start in axis units is turned into coder counts and truncated toward zero, so
      // 12.7 mm at 10 counts per mm gives 127.
      begin = (int) (acqGridAxis[0].getBegin() *
            getEncodeurPrimTrajResolution());
      engine.setCoderBalayageAcquiStart( getEncodeurPrimTraj(), begin);

      if (getHasTrajSecondaire()) {
         // acqGridAxis has a second entry only when a secondary trajectory exists, so this index
         // is guarded by the same test.
         begin = (int) (acqGridAxis[1].getBegin() * getEncodeurSecResolution());
         engine.setCoderIncrementAcquiStart( getEncodeurSecTraj(), begin);
      }
   }

   @SuppressWarnings("unchecked")
    protected class TableModelCoderTempsReel
                    extends DCloneableAbstractTableModel implements AssynchronousDisplay  {

         private int columnNameLength = 20;
         private final int columnNameSizeSupp = 4;
         private ThreadGetCod threadGetCod = null;
         private final float[] tmpCoderPositions = new float[2];
        GenericNativeDevice dll = null;

         public TableModelCoderTempsReel() {
            super();
            if (M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength() > 0) {
               // Only the first device is used to read coders; with no device dll stays null and
               // the coder reads below would fail.
               dll = ((MS8UsMDeviceEx) (MS8UsMDeviceEx)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).getDll();
            }
         }

         public void startTempsReel() {
            // Already reading the coders: nothing to do.
            if (threadGetCod != null && threadGetCod.isRunning()) {
               return;
            }
            threadGetCod = new ThreadGetCod();
            threadGetCod.setName("Thread lecture codeurs");
            threadGetCod.start();
         }

         public synchronized void stopTempsReel() {
            if (threadGetCod != null) {
               threadGetCod.fin();
            }
         }

         @Override
        public String getColumnName( int column) {
            int complement = 0; // positionnement du titre
            switch (column) {

                  case 0: {
                     final String val = res.getString("c_name");
                     // A negative columnNameLength sizes each title from its own text plus a
                     // margin; otherwise every column gets the fixed width.
                     int longueur = ( (columnNameLength < 0) ? val.length() + columnNameSizeSupp : columnNameLength) + complement;
                     return StringUtil.resize(val, null, longueur, 0);
                  }

                  case 1: {
                     final String val = res.getString("c_position");
                     int longueur = ( (columnNameLength < 0) ? val.length() + columnNameSizeSupp + 4 : columnNameLength) + complement;
                     return StringUtil.resize(val, null, longueur, 0);
                  }

                  case 2: {
                     final String val = res.getString("c_reset");
                     int longueur = ( (columnNameLength < 0) ? val.length() + columnNameSizeSupp + 2 : columnNameLength) + complement;
                     return StringUtil.resize(val, null, longueur, 0);
                  }

                  default:
                     throw new IllegalStateException("unexpected column id : " + column);
            }
         }

         @Override
        public Class getColumnClass( int column) {
            switch (column) {
                  case 0: {
                     return String.class;
                  }

                  case 1: {
                     return String.class;
                  }

                  case 2: {
                     return AbstractAction.class;
                  }

                  default:
                     throw new IllegalStateException("unexpected column id : " + column);
            }
         }

         @Override
         public int getColumnCount() {
            return 3;
         }

         @Override
         public int getRowCount() {
            int count = getNbCodersUsed();
            return count;
         }

         // prise en compte du coder de position de pas
         private int getNbCodersUsed() {
            int nb = 0;
            final ParametresMecaniqueEx pm = getParametresMecanique();
            if (pm != null) {
               for (int i = 0; i < pm.getCodersLength(); i++) {
                  if (pm.getCoders(i).getUsed()) {
                     nb++;
                  }
               }
               // One used coder is left out of the count: rows start at the second used coder,
               // since getValueAt and the loops below ask for getCoderUsed(i + 1). With no used
               // coder this returns -1.
               return nb - 1;
            }
            else {
               return 0;
            }
         }

         // id-th used coder, counted from 0
         private CoderEx getCoderUsed( int id) {
            CoderEx coder = null;
            int usedFound = 0;
            final ParametresMecaniqueEx pm = getParametresMecanique();
            for (int i = 0; i < pm.getCodersLength(); i++) {
               coder = (CoderEx) pm.getCoders(i);
               if (coder.getUsed()) {
                  if (id == usedFound) {
                     return coder;
                  }
                  usedFound++;
               }
            }
            return null;
         }

         @Override
         public Object clone() throws CloneNotSupportedException {
            return null;
         }

         public void setEqualTo( Object objclone) {

         }

         @Override
         public boolean isCellEditable( int row, int column) {
            if (column == 2) {
               return true;
            }
            else {
               return false;
            }
         }

         @Override
         public Object getValueAt( int rowId, int colId) {
            final CoderEx coder;
             try {
                 // Row 0 shows the second used coder; the first used coder is never listed in this
                 // table.
                 coder = ( CoderEx ) getCoderUsed(rowId + 1 );
                 if( coder == null ) {
                     return null;
                 }
                 switch( colId ) {
                 case 0: {
                     return coder.getName();
                 }
                 case 1: {
                     // Update coder raw position :
                     updateCoderPosition(coder);
                     // Cartographique transformation :
                     final double position = getCodeurPositionCartoFromRaw( coder);
                     final NumberFormat format = NumberFormat.getInstance();
                     format.setMinimumFractionDigits(3);
                     format.setMaximumFractionDigits(3);
                     final String s = "  " + format.format(position);
                     return s;
                 }
                 case 2: {
                     return coder.getRAZAction();
                 }
                 }
             }
             catch (AppliException ae) {
                 throw new AppliRuntimeException(ae);
             }
             return null;
         }

         public void setColumnNameLength( final int length) {
            columnNameLength = length;
         }

         public class ThreadGetCod extends Thread {

            boolean isRunning = false;

            boolean stopIt = false;

            int count = 0;

            int countTmp = 0;

            @Override
            public void run() {
               try {
                  isRunning = true;
                  long time = 0;
                  long currentTime = 0;
                  // Init digital input port.
                  if( ((PersonalisationEx)M2k.getOptions().getPersonalisation()).isButtonStartUsedTriggerExt())
                      ((PersonalisationEx)M2k.getOptions().getPersonalisation()).updateHardware( 0);
                  while (!stopIt) {
                     time = System.currentTimeMillis();
                     // display roller scan button.
                     updateRollerScan();
                     // display cartographic position :
                     updateVue();
                     currentTime = System.currentTimeMillis();
                     // Keeps a period of about 200 ms per loop: if reading and refreshing took 50
                     // ms, the thread sleeps 150 ms; if they took 200 ms or more, it does not
                     // sleep at all.
                     long timeToWait = 200L - (currentTime - time);
                     if (timeToWait > 0) {
                        ThreadGetCod.sleep( timeToWait);
                     }
                  } // end while
               }
               catch (final Exception e) {
                  new AppliException(e).process();
               }
               finally {
                  isRunning = false;
               }
            } // end method run

            // checking driving state of roller scan button :
            private final RollerScanTools.RollerScan rollerScan = new RollerScanTools.RollerScan();
            private RollerScanTools.StateRollerScan stateRollerScan = new RollerScanTools.StateRollerScan( 0);

            private void updateRollerScan() {
                try {
                    // Only when the start button is used as external trigger
                    if( !((PersonalisationEx)M2k.getOptions().getPersonalisation()).isButtonStartUsedTriggerExt())
                        return;
                    
                    // The returned state is fed back into the next call, so edge detection depends
                    // on keeping the previous state.
                    stateRollerScan = dll.readStateRollerScan( getEnAcquisition(), stateRollerScan);
                    rollerScan.checkState( stateRollerScan);
                    if( rollerScan.hasFallingEdgeShortPress) {
                        SwingUtilities.invokeAndWait( new Runnable() {
                           @Override
                        public void run() {
                              doStartPauseRepriseAction();
                           }
                        });
                        // The edge flag is cleared only after the action has run on the event
                        // thread, so one press triggers exactly one action.
                        rollerScan.hasFallingEdgeShortPress = false;
                    }
                    if( rollerScan.hasFallingEdgeLongPress) {
                        SwingUtilities.invokeAndWait( new Runnable() {
                           @Override
                        public void run() {
                              doStartPauseRepriseAction();
                           }
                        });
                        
                        // A long press first toggles start, pause or resume, and only then, if
                        // acquisition is running, updates the overlap count and resets the primary
                        // axis.
                        if( getEnAcquisition()) {
                            if (isTrajSecondaryUseIncrementAuto()) {
                                OverlappingTools.Overlapping.getInstance().updateNumberOverlapping();
                                // raz only primary trajectory (not secondary)
                                if( !getScanningTypeRaster()) 
                                    razPrimaryTrajectory();
                            }                                
                        }
                        
                        rollerScan.hasFallingEdgeLongPress = false;
                    }
                }
                catch( Exception e) {
                    e.printStackTrace();
                }
            }

            void updateVue() {
               try {
                     // invokeAndWait cannot be called from the event dispatch thread, so cells are
                     // refreshed directly when already on it.
                     if( SwingUtilities.isEventDispatchThread()) {
                        for( int i=0; i<getRowCount(); i++)
                           fireTableCellUpdated( i, 1);
                     }
                     else {
                        SwingUtilities.invokeAndWait( new Runnable() {
                              @Override
                            public void run() {
                                 for( int i=0; i<getRowCount(); i++)
                                    fireTableCellUpdated( i, 1);
                              }
                          });
                     }
               }
               catch( Exception ae) {
                  new AppliException(ae).process();
               }
            }

            private void razPrimaryTrajectory() {
                try {
                    // Coder reset runs on the event dispatch thread, and this thread waits until
                    // it is done.
                    SwingUtilities.invokeAndWait(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                for (int i = 0; i < getNbCodersUsed(); i++) {
                                    final CoderEx coder = getCoderUsed(i + 1);
                                    // Only the coder whose name matches the primary trajectory
                                    // axis is reset; the secondary axis coder keeps its position.
                                    if (coder != null && coder.getName().equals(getTrajPrimaireAxisName())) {
                                        coder.raz();
                                    }
                                }
                            }
                            catch(AppliException e) {
                                e.printStackTrace();
                            }
                        }});
                      }
               catch( Exception e) {
                  e.printStackTrace();
               }
            }

            public void fin() {
               stopIt = true;
            }

            public boolean isRunning() {
               // Reports false as soon as stop is requested, even while the last loop iteration is
               // still running, so startTempsReel can create a new thread before the old one ends.
               return isRunning && ! stopIt;
            }
         } // end class ThreadGetCod

         @Override
        public void dataChanged( final FifoOutDesc outDesc) {
             try {
                 // Takes the middle shot of the descriptor; with 5 offsets numTirCentral is 2,
                 // with 4 it is also 2.
                 int numTirCentral = outDesc.offsetDesc.length / 2;
                 // coder positions sit 20 bytes after the descriptor offset of the central shot
                 ByteBufferUtil.get(tmpCoderPositions, 0, 2, outDesc.fifoDesc.buff,
                       outDesc.getOffsetFifoRolling((int) outDesc.offsetDesc[numTirCentral] + 20));
                 updateCodersFromTabCarto(tmpCoderPositions);
                 // Cleared after use so a later read that fails cannot leave the previous
                 // positions in place.
                 Arrays.fill( tmpCoderPositions, 0.0f);
             }
             catch (PropertyVetoException e) {
                 throw new AppliRuntimeException( e);
             }
         }

         @Override
         public void draw() {

         }

        private void updateCodersFromTabCarto(float[] positions) throws PropertyVetoException {
            for (int i = 0; i < getNbCodersUsed(); i++) {
                CoderEx coder = getCoderUsed( i + 1);
                if (coder != null) {
                    // Only when the secondary trajectory uses automatic increment
                    if (isCoderTrajSecUseIncAuto( coder)) {
                        // positions[1] is the secondary trajectory coder value read from the
                        // acquisition data, not from the device.
                        coder.setPosition(positions[1]);
                    }
                    if (M2kIhmEx.isDeviceSimulation()) {
                        if (coder.getName().equals(getTrajPrimaireAxisName())

                        ) {
                            coder.setPosition(positions[0]);
                        }
                        if (coder.getName().equals(getTrajSecondaireAxisName())

                        ) {
                            coder.setPosition(positions[1]);
                        }
                    }
                }
            }
        }

         private synchronized boolean isCoderTrajSecUseIncAuto( Coder coder) {
            boolean useIncAuto = false;
            try {
               if (getEnAcquisition()
                     && coder.getName().equals(getTrajSecondaireAxisName())) {
                  // A trigger increment above zero means the secondary axis uses automatic
                  // increment, but only while acquiring.
                  if (coder.getTriggerIncAuto() > 0) {
                     useIncAuto = true;
                  }
               }
            }
            catch (Exception e) {
               // Any failure while checking is treated as no automatic increment.
               useIncAuto = false;
            }
            return useIncAuto;
         }

         private void updateCoderPosition( Coder coder)
               throws AppliException {
             try {
                if (M2kIhmEx.isDeviceSimulation()) {
                   // No hardware coders in simulation.
                    return;
                }
             
                double position = 0;
                // During replay no coder is read, so position stays 0 before the modulo step.
                if (!M2k.isRelecture) {
                   int valInt = 0;
                   boolean testCodeurName = true;
                   final ParametresMecaniqueEx pmx = 
                         (ParametresMecaniqueEx) M2k.getIhmStatic().getM2kData()
                         .getConfigurationDeControle().getParametresMecanique();
                   final CodersPluggedTransformer cpt = pmx.getRobotTransformer();
                   if (cpt != null) {
                      final Object o = cpt.getDelegate();
                      if (o instanceof TransformerRTT3_XY ||
                            o instanceof TransformerCone_XY) {
                         // With these transformers the coder name is not checked; testCodeurName
                         // is never read after this in the shown code.
                         testCodeurName = false;
                      }
                   }
                   // Input ids start at 1 and device coder numbers start at 0, so input 1 reads
                   // device coder 0.
                   final int numCoder = coder.getInputId()-1;
                   if (getEnAcquisition()) {
                        boolean debugRead = ApplicationServeur.isOptionDefined("debugRead");
                        if( !debugRead) {
                            // With the debugRead option set, no read is made during acquisition
                            // and valInt stays 0.
                            valInt = dll.readCodeurDuringAcqui( numCoder);
                       }
                   } 
                   else {
                      valInt = dll.readCodeur( numCoder);
                   }

                  // conversion pas -> mm.
                  position =  valInt * coder.getCoeff() + coder.getOffset();
                }

                // calcul du modulo
                double modulo = coder.getModulo();
                // A modulo of 0 or positive infinity means no wrap; otherwise 370 with modulo 360
                // gives 10. Java % keeps the sign of the position, so -10 stays -10.
                if (modulo != 0 && modulo != Double.POSITIVE_INFINITY) {
                   position %= modulo;
                }

                // mis a jour du coder
                if (!isCoderTrajSecUseIncAuto( coder)) {
                   coder.setPosition(position);
                }

             }
             catch (PropertyVetoException e) {
                throw new AppliException(e);
             }
          }
      }

   @Override
   public boolean getEndAcquiAutoEnabled() {
      return endAcquiAutoEnabled;
   }

   public AcqAccessorImpl.GridAxis[] getAcqGridAxis() {
      boolean hasTrajSecondaire = getHasTrajSecondaire();

      // Create axis objects
      int nbAxis = 1;
      if (hasTrajSecondaire) {
         nbAxis++;
      }

      AcqAccessorImpl.GridAxis[] acqGridAxis = AcqAccessorImpl.createGridAxis(nbAxis);

      final M2kData data = M2kData.getM2kData(this);
      final Controle controle = data.getConfigurationDeControle().getReglagesUs(0).getControle();

      // Trajectoire primaire
      getTrajPrimaireObject().initialize(acqGridAxis[0]);

      double offsetScanPlatine = 0.0;
      double offsetIncPlatine = 0.0;
      if (!isPrimaryAxisTime()) {
         offsetScanPlatine = controle.getReperePlatine().getOffsetScanning();
         offsetIncPlatine = controle.getReperePlatine().getOffsetScanning();
         // With exactly one burst, the probe reference offsets replace the stage offsets. Both
         // stage offsets are taken from getOffsetScanning.
         if (controle.getControleZones(0).getRafalesLength() == 1) {
            offsetScanPlatine = controle.getControleZones(0).getRafales(0).getRepereSonde().getOffsetScanningRef();
            offsetIncPlatine = controle.getControleZones(0).getRafales(0).getRepereSonde().getOffsetIncrementRef();
         }
      }
      // A time primary axis is never shifted by mechanical offsets.
      if (isPrimaryAxisTime()) {
         offsetScanPlatine = 0.0;
         offsetIncPlatine = 0.0;
      }
      // The primary axis is shifted by the scanning offset and the secondary by the increment
      // offset: a begin of 100 with offset 20 becomes 80.
      acqGridAxis[0].setBegin(acqGridAxis[0].getBegin() - offsetScanPlatine);
      acqGridAxis[0].setEnd(acqGridAxis[0].getEnd() - offsetScanPlatine);

      // Trajectoire secondaire
      if (hasTrajSecondaire) {
         getTrajSecondaireObject().initialize(acqGridAxis[1]);
         acqGridAxis[1].setBegin(acqGridAxis[1].getBegin() - offsetIncPlatine);
         acqGridAxis[1].setEnd(acqGridAxis[1].getEnd() - offsetIncPlatine);
      }

      return acqGridAxis;
   }

   @Override
   public Object clone()
         throws CloneNotSupportedException {
      ScenarioEx sc = (ScenarioEx) super.clone();
      // The clone does not share the data source support with the original.
      sc.dataSourceSupport = null;
      return sc;
   }

   public boolean isRasterScan() {
      if (!getHasTrajSecondaire()) {
         return false;
      }
      else {
         // Raster scan needs both a secondary trajectory and a back-and-forth primary trajectory.
         return getIsTrajPrimaireAllerRetour();
      }
   }

   public void doStart() {
        startPauseRepriseAction.doActionPerformedStart(null);
   }

   public void doPause() {
         startPauseRepriseAction.doActionPerformedPause( null);
      }

      public void doReprise() {
         startPauseRepriseAction.doActionPerformedReprise( null);
      }        
   
   public void doStop() throws AppliException {
      stopAcquisition( false, false);
   }

   private SourceManagerEx getSourceManager() {
      M2kIhmEx ihm = ((M2kIhmEx) ( M2kIhm.getM2kIhm( this ) ));
      SourceManagerEx sm = (SourceManagerEx) ihm.getSourceManager();
      return sm;
   }

   
   @Override
   public void updateAcquiViaTrigger( int countTrigger) {
   }
   
   public boolean isExternalTrigger() {
      // No external trigger on pocket device
      if( M2kIhmEx.isDevicePocket_8_32())
          return false;
      final int triggerCoder = getTriggerSource();
      // When the trigger source is the primary trajectory coder, triggering is by encoder and
      // never external.
      if (triggerCoder == getTrajPrimaire()) {
         return false;
      }
      else {
         // External trigger is recognised by comparing the combo text with the localized labels,
         // so these resource strings must stay in sync with the combo entries.
         final String s = (String) getTriggerSourceComboValue();
         if (s.equals(res.getString("trigger") + " (C8)") || s.equals(res.getString("trigger") + " (C4)")
                || s.equals(res.getString("trigger_ext_1")) || s.equals(res.getString("trigger_ext_2"))) {
            return true;
         }
      }
      return false;
   }

   /** Flag to disable end acqui autogenerating dialog */
   private boolean displayEndAcquiDialog = true;
    private boolean finAcquiMaj = false;

    public void setDisplayEndAcquiDialog( boolean b) {
      displayEndAcquiDialog = b;
   }

   public void doStartPauseRepriseAction() {
       if( startPauseRepriseAction == null)
            return;
       // Ignored once the end-of-acquisition update flag is set, so a late button press cannot
       // restart or resume.
       if( startPauseRepriseAction.isEnabled() && !finAcquiMaj) {
           startPauseRepriseAction.doActionPerformed(null);   
       }
    }
    
    public void doStopAction() throws AppliException {
        if( stopAction == null)
            return;
        if( stopAction.isEnabled())
            stopAction.doActionPerformed(null);        
     }
}
