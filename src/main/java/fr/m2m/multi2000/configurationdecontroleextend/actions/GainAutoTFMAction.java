/*
 * Runs an automatic gain calibration that drives the peak amplitude of the current rafale toward
 * 80 % of full scale. The action stops acquisition, registers one of three listeners chosen from
 * the rafale and source settings, and restarts it. The acquisition engine then hands each frame to
 * the listener's dataChanged. The PA and TFM listeners measure a peak, convert the gap to target
 * into dB and spread it across digital, analog and complementary gains. On a separate thread they
 * then stop acquisition, write the settings to the device and restart, repeating until the peak is
 * within 2 % or a gain limit is reached. The multi-mode listener instead rescales a source
 * correlation coefficient once and stops.
 */
package fr.m2m.multi2000.configurationdecontroleextend.actions;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.ralbetor.units.DataRange;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.GroupParameter;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.AssynchronousDisplayStartStop;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.application.M2k;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.sourcemanagerr.ModelSourceR;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerrextend.ModelTscanMultiMode;

import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.util.HashMap;

public class GainAutoTFMAction extends DAbstractAction {

  ControleEx controle;
  /**
   * Target peak in percent of amplitude; each pass converts it to memory units with the current
   * rafale's convertAmplitudePercentToMem, so the target follows that rafale's scale.
   */
  private static final float amplitudeCalib = 80.0f;
  /**
   * Tolerance in percent, converted the same way: a peak strictly closer than this to the target
   * ends calibration without writing new settings.
   */
  private final float deltaCalib = 2.0f;

  /**
   * Per-listener cycle: INIT processes the first frame, STOP_ASKED ignores frames while new
   * settings are being written, start() moves it to WAIT_NEXT_DATAS for the next pass, and
   * FINISHED ignores every later frame.
   */
  private enum GainState {
    INIT, STOP_ASKED, WAIT_NEXT_DATAS, FINISHED
  };

  public GainAutoTFMAction(ControleEx controle) {
    this.controle = controle;
    this.putValue(NAME, "Auto Adjust");
    this.putValue(ACTION_COMMAND_KEY, controle.toString());
  }

  /**
   * Disabled only when the current rafale has a group number of 0 or more and that group's
   * parameters in zone 0 flag analog or digital gain; ungrouped rafales, or a zone without group
   * parameters, leave it enabled. Index 0 is read, so at least one zone must exist.
   */
  @Override
  public boolean isEnabled() {
    RafaleEx raf = controle.getCurrentRafale();
    if (raf.getNumeroGroupe() >= 0) {
      ControleZone[] z = controle
          .getControleZones();
      if (z[0].getGroupParameters() != null) {
        GroupParameter g = z[0].getGroupParameters(raf
            .getNumeroGroupe());
        if (g.getGainBalayage() || g.getGainNumerique())
          return false;
      }
    }
    return true;
  }

  @Override
  protected void doActionPerformed(ActionEvent e) {
    try {
      // A click while acquisition is not running is ignored, so a calibration always starts from a
      // running acquisition.
      if (!DataDownloadAdapter.getInstance().isStarted())
        return;
      // Test qu'il n'y a pas une autre calib en cours
      AssynchronousDisplay tabAD[] = AcquisitionEngine.getInstance()
          .getThreadUpdateModel().getTabDisplayAll();
      // Only one PA or TFM calibration runs at a time: any registered MaxComputerPA or
      // MaxComputerTFM not yet FINISHED makes the click return with nothing changed.
      for (AssynchronousDisplay ad : tabAD) {
        if (ad instanceof MaxComputerPA
            && ((MaxComputerPA) ad).state != GainState.FINISHED) {
          return;
        } else if (ad instanceof MaxComputerTFM
            && ((MaxComputerTFM) ad).state != GainState.FINISHED) {
          return;
        }
      }
      // Stop l'acquisition, ajoute un callback pour effectué le traitement
      DataDownloadAdapter.getInstance().stop();
      // Acquisition is stopped before the listener is added and started again after, so the
      // listener is registered between two acquisition runs.
      AssynchronousDisplayStartStop maxComputer = null;
      SourceManagerR sm = M2kData.getM2kData(controle)
          .getConfigurationDeControle().getSourceManagerR();
      // Multi-mode needs zone 0 to hold more than one rafale, the current rafale to be TFM, and
      // the current source index to equal that rafale count; e.g. 3 rafales with current source 3
      // picks it, while source 2 falls through to the plain TFM listener.
      if ( controle.getControleZones(0)
               .getRafalesLength() > 1
          && controle.getCurrentRafale()
              .getParametresGeneraux().getIsTfm()
          && sm.getCurrentSource() == controle
              .getControleZones(0)
              .getRafalesLength()) {
        maxComputer = new MaxComputerTFMMultiMode();
      }
      if (maxComputer == null) {
        if (controle.getCurrentRafale()
            .getParametresGeneraux().getIsTfm())
          maxComputer = new MaxComputerTFM();
        else
          maxComputer = new MaxComputerPA();

      }
      AcquisitionEngine.getInstance().getThreadUpdateModel()
          .addAllValueDisplay(maxComputer);

      DataDownloadAdapter.getInstance().start();
    } catch (AppliException ae) {
      // An error raised before addAllValueDisplay leaves no listener registered; the exception
      // handles its own reporting through process().
      ae.process();
    }
  }

  /**
   * Multi-mode TFM listener: on each start it asks every type-34 model for a max, and once a
   * positive max is available it sets the source's correlation coefficient in one step instead of
   * touching gains.
   */
  private class MaxComputerTFMMultiMode
      implements
        AssynchronousDisplayStartStop {

    /**
     * Never set to STOP_ASKED in this class, so the cycle goes from INIT straight to FINISHED.
     */
    private GainState state = GainState.INIT;
    /**
     * Holds the last type-34 model seen by start(); dataChanged reads its result.
     */
    ModelTscanMultiMode model;

    public MaxComputerTFMMultiMode() {
    }

    @Override
    public void start() {
      // Called on each acquisition start; it re-requests a max computation from every type-34
      // model of the current source. If such a model has no ModelND, model stays null and the next
      // dataChanged call ends the calibration.
      SourceManagerR sm = M2kData.getM2kData(controle)
          .getConfigurationDeControle().getSourceManagerR();
      ModelSourceR tabModel[] = sm
          .getSourceRs(sm.getCurrentSource())
          .getModelSourceRs();
      for (int i = 0; i < tabModel.length; i++) {
        if (tabModel[i].getType() == 34) {
          model = ((ModelTscanMultiMode) tabModel[i]
              .getModelND());
          if (model == null) {
            return;
          }
          model.askComputeMax();
        }
      }

      if (state == GainState.STOP_ASKED) {
        state = GainState.WAIT_NEXT_DATAS;
      }
    }

    @Override
    public void stop() {
      // Rien
    }

    @Override
    public void dataChanged(FifoOutDesc outDesc) {
      try {
        switch (state) {
          case STOP_ASKED : // Rien

            return;
          case FINISHED : // Rien

            return;
          default :
        }
        // 0 means the computation is not finished yet, so it waits for a later frame; a negative
        // value (or no model) ends the calibration with no change.
        long max = (model == null) ? -1 : model.getLastComputedMax();
        if (max == 0)
          return; // Calcule en cours

        // Dividing max by the current coefficient gives the peak per unit of coefficient, and the
        // target divided by that is the new coefficient; e.g. target 2000, max 1000, coeff 1.5
        // gives 2000 / 666.7 = 3.0.
        if (max > 0) {
          RafaleEx raf = controle
              .getCurrentRafale();
          short amplitudeCalibBin = raf
              .getParametresGeneraux()
              .convertAmplitudePercentToMem(
                  amplitudeCalib);
          SourceManagerR sm = M2kData
              .getM2kData(controle)
              .getConfigurationDeControle()
              .getSourceManagerR();
          double coeff = sm
              .getSourceRs(sm.getCurrentSource())
              .getCoeffCorrelationMultiMode();
          double newCoeff = amplitudeCalibBin
              / (max / coeff);
          sm.getSourceRs(sm.getCurrentSource())
              .setCoeffCorrelationMultiMode(newCoeff);
          controle.firePropertyChange(
              "gainNumeriqueCour", 0,
              controle.getGainNumeriqueCour());
        }
        // Reached for both positive and negative maxima: either way the listener is removed and
        // marked FINISHED.
        exit();
        state = GainState.FINISHED;
      } catch (PropertyVetoException pve) {
        exit();
      } catch (AppliException ae) {
        exit();
      }
    }

    /**
     * Unregisters through removeAllValueDisplay, the same registry method family used by
     * addAllValueDisplay in doActionPerformed.
     */
    public void exit() {
      AcquisitionEngine.getInstance()
          .getThreadUpdateModel()
          .removeAllValueDisplay(this);
    }

    @Override
    public void draw() {
      // Rien
    }
  }

  /**
   * Single-mode TFM listener: each pass reads the peak of the last tir's type-51 data, corrects
   * gains in dB, writes them and waits for the next acquisition run.
   */
  private class MaxComputerTFM
      implements
        AssynchronousDisplayStartStop {

    /**
     * Reused between frames and reallocated only when the data size changes.
     */
    private int[] tfmValuesInt;

    private GainState state = GainState.INIT;

    public MaxComputerTFM() {
    }

    /**
     * Called when acquisition restarts after a pass. Leaving STOP_ASKED lets the next frame be
     * processed, and the simulation branch uses WAIT_NEXT_DATAS to know one pass already ran.
     */
    @Override
    public void start() {
      if (state == GainState.STOP_ASKED) {
        state = GainState.WAIT_NEXT_DATAS;
      }
    }

    @Override
    public void stop() {
      // Rien
    }

    @Override
    public void dataChanged(FifoOutDesc outDesc) {
      try {
        switch (state) {
          case STOP_ASKED : // Rien

            return;
          case FINISHED : // Rien

            return;
          default :
        }
        RafaleEx raf = controle
            .getCurrentRafale();
        short amplitudeCalibBin = raf
            .getParametresGeneraux()
            .convertAmplitudePercentToMem(
                amplitudeCalib);
        short deltaCalibBin = raf
            .getParametresGeneraux()
            .convertAmplitudePercentToMem(deltaCalib);
        // Returns -1 if the last shot carries no type-51 data; such a frame is skipped.
        short max = computeMax(outDesc);
        if (max < 0)
          return;
        // Within tolerance: e.g. target 2000, tolerance 50, peak 1960 gives |40| < 50, so
        // calibration ends. In simulation, the first frame after a pass ends it whatever the peak.
        if (Math.abs(amplitudeCalibBin
            - max) < deltaCalibBin) {
          exit();
          state = GainState.FINISHED;
          return;
        } else if (((MS8UsMDeviceEx) raf
            .getAppareil()).isSimulation()
            && state == GainState.WAIT_NEXT_DATAS) {
          // Possibilité pour tester offline
          System.out.println("Calib simulation terminee");
          state = GainState.FINISHED;
          exit();
          return;
        }

        // Computed values are in uM_
        DUnit dbUnit = (DUnit) UnitsManagerFactory
            .getCurrentUnitsManager().getObject("U_decibel");
        DUnit memUnit = getAmplitudeUnit();
        // Both peak and target go through the cloned memory unit into dB, so diff is the gain
        // change in dB that would bring the peak to target; a positive diff means the signal is
        // too weak.
        double valCour = memUnit.convertTo(max, dbUnit);
        double valMax = memUnit.convertTo(amplitudeCalibBin,
            dbUnit);
        double diff = valMax - valCour;

        double gainMin = 0;
        double gainAnaComp = raf
            .getParametresGeneraux()
            .getGainComplementaire();
        double gainAnalog = raf
            .getParametresGeneraux()
            .getGainBalayage();
        // For grouped rafales, gainMin is analog minus complementary. Each analog change below
        // sets complementary to newAnalog − gainMin, which keeps that difference fixed. Ungrouped
        // rafales use 0.
        if (raf.getNumeroGroupe() >= 0)
          gainMin = gainAnalog - gainAnaComp;
        double gainNum = raf
            .getParametresGeneraux()
            .getGainNumerique();
        // The analog rise needed if all digital gain were moved to analog: diff 4 dB with digital
        // 2 dB gives 6 dB.
        double diffAna = diff + gainNum;
        if (diffAna > 0) {
          // Je commence par changer le gain analog
          double newGainB = gainAnalog + diffAna;
          if (raf.getNumeroGroupe() < 0) {
            raf.getParametresGeneraux()
                .setGainBalayage(newGainB);
          } else {
            raf.getParametresGeneraux()
                .setGainBalayage(newGainB);
            newGainB = raf
                .getParametresGeneraux()
                .getGainBalayage();
            raf.getParametresGeneraux()
                .setGainComplementaire(
                    newGainB - gainMin);
          }
          newGainB = raf
              .getParametresGeneraux()
              .getGainBalayage();
          diffAna -= (newGainB - gainAnalog);
          // Only a remainder above 0.1 dB goes to digital gain, and smaller remainders reset it to
          // 0. When dataRange.isMax(diffAna) is true, this pass is the last.
          if (diffAna > .1) {
            // Gain diffAna numérique
            DataRange dataRange = (DataRange) raf
                .getAppareil().getParam(
                    "dataRangeDigitalGain");
            if (dataRange.isMax(diffAna)) {
              state = GainState.FINISHED;
            }
            raf.getParametresGeneraux()
                .setGainNumerique(diffAna);
          } else {
            raf.getParametresGeneraux()
                .setGainNumerique(0);
          }
        } else {
          // Le complémentaire est modifié a la fin
          if (gainNum > 0) {
            // Quelque chose à faire pour le gain
            // numérique
            double newGainNum = gainNum + diff;
            if (newGainNum < 0) {
              newGainNum = 0;
            }
            raf.getParametresGeneraux()
                .setGainNumerique(
                    newGainNum);
            newGainNum = raf
                .getParametresGeneraux()
                .getGainNumerique();
            diff -= (newGainNum - gainNum);
          }
          double newGainB = gainAnalog + diff;
          // Analog gain is floored at gainMin; e.g. analog 10, gainMin 8, diff −5 gives 8.
          if (newGainB < gainMin) {
            newGainB = gainMin;
          }
          // If analog gain was already at its floor and a change is still asked, the target cannot
          // be reached: this pass is the last. STOP_ASKED is only set below when the state is not
          // FINISHED.
          if ( gainAnalog == gainMin
              && diff != 0) {
            state = GainState.FINISHED;
          }
          if (raf.getNumeroGroupe() < 0) {
            raf.getParametresGeneraux()
                .setGainBalayage(newGainB);
          } else {
            raf.getParametresGeneraux()
                .setGainBalayage(newGainB);
            newGainB = raf
                .getParametresGeneraux()
                .getGainBalayage();
            raf.getParametresGeneraux()
                .setGainComplementaire(
                    newGainB - gainMin);
          }

        }
        // Stopping acquisition, unregistering, writing settings with writeReglage and restarting
        // run on a new thread, so dataChanged returns before any of them. An exception there marks
        // this listener FINISHED.
        Thread thStop = new Thread(new Runnable() {

          @Override
          public void run() {
            try {
              DataDownloadAdapter
                  .getInstance()
                  .stop();
              AcquisitionEngine.getInstance()
                  .getThreadUpdateModel()
                  .removeAllValueDisplay(
                      MaxComputerTFM.this);
              raf.getAppareil()
                  .writeReglage();
              DataDownloadAdapter
                  .getInstance()
                  .start();
            } catch (Exception exc) {
              MaxComputerTFM.this.state = GainState.FINISHED;
            }
          }
        });
        // Set before the thread starts so frames arriving while settings are written are ignored;
        // a pass already marked FINISHED still writes its last settings.
        if (state != GainState.FINISHED) {
          state = GainState.STOP_ASKED;
        }
        thStop.start();
      } catch (PropertyVetoException pve) {
        exit();
      } catch (AppliException ae) {
        exit();
      }
    }

    /**
     * Clones the U_mem unit as ampliPt and attaches every converter from the application's
     * amplitude-converter map, so convertTo can reach the decibel unit.
     */
    private DUnit getAmplitudeUnit() {
      DUnit memUnit = (DUnit) UnitsManagerFactory
          .getCurrentUnitsManager().getObject("U_mem");
      memUnit = memUnit.clone(memUnit.getUnitName(),
          "ampliPt");

      HashMap map = M2k
          .getIhmStatic()
          .getAmplitudeUnitsConverters();
      UnitsConverter[] converters = new UnitsConverter[map
          .size()];
      map.values().toArray(converters);
      memUnit.setUnitsConverters(converters);
      return memUnit;
    }

    /**
     * Uses removeLastValueDisplay, while the restart thread and the multi-mode listener use
     * removeAllValueDisplay.
     */
    public void exit() {
      AcquisitionEngine.getInstance()
          .getThreadUpdateModel()
          .removeLastValueDisplay(this);
    }

    @Override
    public void draw() {
      // Rien
    }

    /**
     * Reads only the last tir of the current rafale: tirs of earlier rafales plus this rafale's
     * total minus 1, e.g. 10 earlier and 4 here gives tir 13.
     */
    public short computeMax(FifoOutDesc outDesc) {
      RafaleEx raf = controle
          .getCurrentRafale();
      int numTir = raf.getNbTirRafalesPrecedentes()
          + raf.getNbTirsTotal() - 1;
      int indiceData = outDesc.getIndiceFirstData(numTir,
          51);
      // −1 tells dataChanged that this frame carries no type-51 data.
      if (indiceData < 0)
        return -1;
      DataDesc dd = outDesc.fifoDataDesc[numTir].datasDesc[indiceData];
      // The data is 4-byte ints, so the count is bytes / 4.
      int size = dd.size / 4;
      if (tfmValuesInt == null
          || tfmValuesInt.length != size) {
        tfmValuesInt = new int[size];
      }
      ByteBufferUtil.get(tfmValuesInt, 0, size,
          outDesc.fifoData.buff, dd.offset);
      double coeff = raf.getParametresGeneraux()
          .getTFMSettings()
          .getCoefficientNormalisation();

      
      // Starting at 0 means a frame of zero values returns 0.
      short max = 0;
      // Only odd indexes 1, 3, 5 … are scanned.
      for (int i = 1; i < size; i += 2) {                // Passe à travers les coef impairs
        int value = tfmValuesInt[i];
        
        // The compound assignment truncates value × coeff back to int: 7 × 1.5 gives 10.
        value *= coeff;
        // Clamped to the short range: a value below −32767 becomes +32767 at once, and other
        // negatives are negated; e.g. −40000 gives 32767 and −100 gives 100.
        if (value > Short.MAX_VALUE)
          value = Short.MAX_VALUE;
        if (value < -(Short.MAX_VALUE))
          value = Short.MAX_VALUE;
        if (value < 0)
          value = -value;
        if (value > max)
          max = (short) value;
      }
      
      return max;
    }
  }

  /**
   * Phased-array listener: the peak is taken over all A-scans of every tir in the current rafale.
   * To raise, digital gain goes up to 6 dB first, then analog, then digital beyond 6; lowering
   * runs in reverse.
   */
  private class MaxComputerPA
      implements
        AssynchronousDisplayStartStop {

    /**
     * Reused between frames and reallocated only when the A-scan length changes.
     */
    private short[] ascanValues;

    private GainState state = GainState.INIT;

    /**
     * Pass counter: start() resets it and each processed frame increments it.
     */
    private int numPassage = 0;

    public MaxComputerPA() {
    }

    @Override
    public void start() {
      if (state == GainState.STOP_ASKED) {
        state = GainState.WAIT_NEXT_DATAS;
      }
      numPassage = 0;
    }

    @Override
    public void stop() {
      // Rien
    }

    @Override
    public void dataChanged(FifoOutDesc outDesc) {
      try {
        switch (state) {
          case STOP_ASKED : // Rien

            return;
          case FINISHED : // Rien

            return;
          default :
        }
        RafaleEx raf = controle
            .getCurrentRafale();
        short amplitudeCalibBin = raf
            .getParametresGeneraux()
            .convertAmplitudePercentToMem(
                amplitudeCalib);
        short deltaCalibBin = raf
            .getParametresGeneraux()
            .convertAmplitudePercentToMem(deltaCalib);
        int max = computeMax(outDesc);
        // Within tolerance ends calibration; the simulation check after it behaves as in the TFM
        // listener.
        if (Math.abs(amplitudeCalibBin
            - max) < deltaCalibBin) {
          exit();
          state = GainState.FINISHED;
          return;
        } else if (((MS8UsMDeviceEx) raf
            .getAppareil()).isSimulation()
            && state == GainState.WAIT_NEXT_DATAS) {
          // Possibilité pour tester offline
          System.out.println("Calib simulation terminee");
          state = GainState.FINISHED;
          exit();
          return;
        }

        // Computed values are in uM_
        DUnit dbUnit = (DUnit) UnitsManagerFactory
            .getCurrentUnitsManager().getObject("U_decibel");
        DUnit memUnit = getAmplitudeUnit();
        double valCour = memUnit.convertTo(max, dbUnit);
        double valMax = memUnit.convertTo(amplitudeCalibBin,
            dbUnit);
        double diff = valMax - valCour;

        double gainMin = 0;
        double gainAnaComp = raf
            .getParametresGeneraux()
            .getGainComplementaire();
        double gainAnalog = raf
            .getParametresGeneraux()
            .getGainBalayage();
        if (raf.getNumeroGroupe() >= 0)
          gainMin = gainAnalog - gainAnaComp;
        double gainNum = raf
            .getParametresGeneraux()
            .getGainNumerique();
        // Raising: e.g. digital 2 and diff 10 gives digital 6 with 6 left; analog then takes any
        // remainder above 0.1 dB, and whatever analog could not take above 0.1 dB is added to
        // digital.
        if (diff > 0) {
          if (gainNum < 6) {
            double newGainNum = gainNum + diff;
            if (newGainNum > 6) {
              newGainNum = 6;
            }
            raf.getParametresGeneraux()
                .setGainNumerique(
                    newGainNum);
            newGainNum = raf
                .getParametresGeneraux()
                .getGainNumerique();
            diff -= (newGainNum - gainNum);
            gainNum = newGainNum;
          }
          if (diff > .1) {
            // Puis le gain analog
            double newGainB = gainAnalog + diff;
            if (raf.getNumeroGroupe() < 0) {
              raf.getParametresGeneraux()
                  .setGainBalayage(newGainB);
            } else {
              raf.getParametresGeneraux()
                  .setGainBalayage(newGainB);
              newGainB = raf
                  .getParametresGeneraux()
                  .getGainBalayage();
              raf.getParametresGeneraux()
                  .setGainComplementaire(
                      newGainB - gainMin);
            }
            newGainB = raf
                .getParametresGeneraux()
                .getGainBalayage();
            diff -= (newGainB - gainAnalog);
          }
          if (diff > .1) { // Reste en gain numérique

            DataRange dataRange = (DataRange) raf
                .getAppareil().getParam(
                    "dataRangeDigitalGain");
            // The last pass is flagged when dataRange.isMax is true for the digital gain held
            // before this addition and a remainder remains.
            if (dataRange.isMax(gainNum)
                && diff != 0) {
              state = GainState.FINISHED;
            }
            raf.getParametresGeneraux()
                .setGainNumerique(
                    gainNum + diff);
          }
        } else {
          // Lowering: digital above 6 drops to 6 first, then analog moves, floored at 0 and not at
          // gainMin, then digital toward 0; each later step needs a remainder below −0.01 dB. E.g.
          // digital 8, diff −5, analog 10 gives digital 6 and analog 7.
          if (gainNum > 6) {
            // Quelque chose à faire pour le gain
            // numérique
            double newGainNum = 6;
            raf.getParametresGeneraux()
                .setGainNumerique(
                    newGainNum);
            newGainNum = raf
                .getParametresGeneraux()
                .getGainNumerique();
            diff -= (newGainNum - gainNum);
            gainNum = newGainNum;
          }
          if (diff < -.01) {
            double newGainB = gainAnalog + diff;
            if (newGainB < 0) {
              newGainB = 0;
            }
            if (raf.getNumeroGroupe() < 0) {
              raf.getParametresGeneraux()
                  .setGainBalayage(newGainB);
            } else {
              raf.getParametresGeneraux()
                  .setGainBalayage(newGainB);
              newGainB = raf
                  .getParametresGeneraux()
                  .getGainBalayage();
              raf.getParametresGeneraux()
                  .setGainComplementaire(
                      newGainB - gainMin);
            }
            newGainB = raf
                .getParametresGeneraux()
                .getGainBalayage();
            diff -= (newGainB - gainAnalog);
          }
          if (diff < -.01) {
            double newGainNum = gainNum + diff;
            if (newGainNum < 0) {
              newGainNum = 0;
            }
            // Digital gain already at 0 with a change still asked means the target is out of
            // reach, so this pass is the last.
            if (gainNum == 0 && diff != 0) {
              state = GainState.FINISHED;
            }
            raf.getParametresGeneraux()
                .setGainNumerique(
                    newGainNum);
          }
        }
        // Same stop, unregister, write and restart sequence as the TFM listener, on its own
        // thread; an exception marks FINISHED.
        Thread thStop = new Thread(new Runnable() {

          @Override
          public void run() {
            try {
              DataDownloadAdapter
                  .getInstance()
                  .stop();
              AcquisitionEngine.getInstance()
                  .getThreadUpdateModel()
                  .removeAllValueDisplay(
                      MaxComputerPA.this);
              raf.getAppareil()
                  .writeReglage();
              DataDownloadAdapter
                  .getInstance()
                  .start();
            } catch (Exception exc) {
              MaxComputerPA.this.state = GainState.FINISHED;
            }
          }
        });
        // Set before the thread starts so frames arriving during the write are ignored.
        if (state != GainState.FINISHED) {
          state = GainState.STOP_ASKED;
        }
        numPassage++;
        thStop.start();
      } catch (PropertyVetoException pve) {
        exit();
      } catch (AppliException ce) {
        exit();
      }
    }

    private DUnit getAmplitudeUnit() {
      DUnit memUnit = (DUnit) UnitsManagerFactory
          .getCurrentUnitsManager().getObject("U_mem");
      memUnit = memUnit.clone(memUnit.getUnitName(),
          "ampliPt");
      HashMap map = M2k
          .getIhmStatic()
          .getAmplitudeUnitsConverters();
      UnitsConverter[] converters = new UnitsConverter[map
          .size()];
      map.values().toArray(converters);
      memUnit.setUnitsConverters(converters);
      return memUnit;
    }

    public void exit() {
      AcquisitionEngine.getInstance()
          .getThreadUpdateModel()
          .removeLastValueDisplay(this);
    }

    @Override
    public void draw() {
      // Rien
    }

    /**
     * Scans every tir of the current rafale, from the count of earlier rafale tirs up to that
     * count plus this rafale's total, exclusive.
     */
    public int computeMax(FifoOutDesc outDesc) {
      RafaleEx raf = controle
          .getCurrentRafale();
      int numFirstTir = raf
          .getNbTirRafalesPrecedentes();
      int numLastTir = numFirstTir
          + raf.getNbTirsTotal();
      int maxAmpRafale = 0;
      int indiceDataAscan = 0;
      for (int numTir = numFirstTir; numTir < numLastTir; numTir++) {
        int indiceData = 0;
        // Each step looks for the next type-5 entry from indiceDataAscan and, when none is found,
        // the next type-7 entry. After the last entry indiceData is −1, so indiceDataAscan goes
        // back to 0 for the next tir.
        while (indiceData >= 0) {
          indiceData = outDesc.getIndiceNextData(numTir,
              5, indiceDataAscan);
          if (indiceData < 0)
            indiceData = outDesc.getIndiceNextData(numTir,
                7, indiceDataAscan);
          indiceDataAscan = indiceData + 1;
          if (indiceData < 0)
            break; // FIn de tir

          DataDesc dd = outDesc.fifoDataDesc[numTir].datasDesc[indiceData];
          // A-scan samples are 2-byte shorts.
          int sizeAscan = dd.size / 2;
          if (ascanValues == null
              || ascanValues.length != (sizeAscan)) {
            ascanValues = new short[sizeAscan];
          }
          ByteBufferUtil.get(ascanValues, 0, sizeAscan,
              outDesc.fifoData.buff, dd.offset);
          for (int i = 0; i < sizeAscan; i++) {
            // The absolute value is taken in int, so −32768 yields 32768 without overflow.
            int val = Math.abs((int) ascanValues[i]);
            if (val > maxAmpRafale) {
              maxAmpRafale = val;
            }
          }
        }
      }
      // 0 when the rafale carried no type-5 or type-7 data.
      return maxAmpRafale;
    }
  }
}
