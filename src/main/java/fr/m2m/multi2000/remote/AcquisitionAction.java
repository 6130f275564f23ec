/*
 * Exposes acquisition control and acquisition data editing as remote actions, each a static nested
 * MRemoteAction subclass registered under a numeric ID and a name. A client can start, stop,
 * pause, initialise or reset an acquisition, check readiness, read per-device status, edit alarm
 * bounds, load or select screens, and cut or concatenate saved acquisition data. Each constructor
 * declares the action's input and result parameters and whether it runs on the Swing thread and
 * during acquisition. Dynamic array sizes are set in adaptResultParameters, adaptParameters or
 * updateDynamicParam before doExecute fills them, and some actions then poll in finished before
 * the reply is sent. The actions share state through inherited accessors to the scenario, the
 * chassis and its devices, and through the AcquisitionEngine singleton.
 */
package fr.m2m.multi2000.remote;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl42;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorTools;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.m2m.multi2000.sequencer.HardDescriptor;
import fr.callarex.acquisition.Scenario;
import fr.callarex.acquisitionextend.AssynchronousDisplayDataPositionningRC;
import fr.callarex.acquisitionextend.GainAuto;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.acquisitionviewer.ResultatAcquisitionEditor;
import fr.callarex.application.M2k;
import fr.callarex.chassis.Chassis;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.configurationdecontroleextend.AcqCharge;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.ndt.sequencer.sequencerimpl.ChassisManagerImplMulti2000Chassis;
import fr.callarex.porte.Porte;
import fr.callarex.remote.IControleThread;
import fr.callarex.sourcemanagerextend.SourceManagerEx;

import java.io.File;

/**
 * Remote control actions for acquisition start/stop and data transfer
 */
public class AcquisitionAction implements IRemoteGroup
{
   /**
    * Label for this group of actions; the other two methods of the IRemoteGroup contract also
    * return constants.
    */
   public String getGroupName()
   {
      return "Acquisition Actions";
   }

   /**
    * No introduction text is supplied for the group, only the per-action descriptions.
    */
   public String getDocIntroduction()
   {
      return "";
   }

   /**
    * Always true, so every action of this group is included in the documentation output.
    */
   public boolean isGroupInDoc()
   {
      return true;
   }

   /**
    * get Max value of the acquisition frequency
    */
   public static class GetFreqMaxAcqisition extends MRemoteAction
   {
      /**
       * Registered as action 1225, run off the Swing thread, with a single int result holding the
       * frequency.
       */
      public GetFreqMaxAcqisition()
      {
         super((short) 1225, "GetFreqMaxAcqisition");
         executeInSwing(false);
         addResultParameter(new RemoteParameter.IntParameter("Frequency (Hz)"));
      }

      public String getDocDescription()
      {
         return "Returns the maximum frequency available in the acquisition.\\n At this moment, this frequency is considered equal to the one in the settings mode.";
      }

      /**
       * Returns the lowest getFrequenceMax over all devices, so the reply is a frequency that
       * every device can reach. For example, devices reporting 5000 and 2000 Hz give 2000.
       */
      public void doExecute(final IControleThread controle) throws Exception
      {
         // value >0 if ok, or negative value in case of error
         this.getResultParameter(0).setValue(-1);

         // Each device is cast to MS8UsMDeviceEx, so a device of any other type throws
         // ClassCastException and the -1 preset stays.
         int nbApp = this.getM2kIhm().getChassis().getAbstractUsMDevicesLength();
         // The minimum search starts from Integer.MAX_VALUE. With zero devices the loop does not
         // run and that value is returned instead of -1.
         int freqMax = Integer.MAX_VALUE;
         for (int numApp = 0; numApp < nbApp; numApp++)
         {
            int freqApp = ((MS8UsMDeviceEx) this.getM2kIhm().getChassis().getAbstractUsMDevices(numApp)).getFrequenceMax();
            if (freqApp < freqMax)
            {
               freqMax = freqApp;
            }
         }
         this.getResultParameter(0).setValue(freqMax);

      }

   }

   /**
    * start acquisition
    */
   public static class StartAcquisition extends MRemoteAction
   {
      /** longest wait for the acquisition engine after the start, in steps of 10 ms */
      static final int START_WAIT_MAX = 3000;

      /**
       * Action 400 runs outside Swing, so any Swing work it does must be handed over with
       * ToolThread.runAndWait.
       */
      public StartAcquisition()
      {
         super((short) 400, "StartAcquisition");
         executeInSwing(false);
         addResultParameter(new RemoteParameter.ShortParameter("Status"));
      }

      public String getDocDescription()
      {
         return "Sets Acquire application in acquisition mode and begins full control. All datas are sent to all clients data.";
      }

      public void adaptResultParameters(final IControleThread controle)
      {
         // not started until the start succeeds, also when it throws or is refused during an acquisition
         this.getResultParameter(0).setValue(-1);
      }

      /**
       * Moves the application to the acquisition menu, starts the scenario, then waits for the
       * engine thread. It reports 0 only if every step succeeded, and -1 otherwise.
       */
      public void doExecute(final IControleThread controle) throws Exception
      {
         final ScenarioEx scf = this.getScenario();
         boolean erreurStartOrStopRc = false;
         // A start is attempted only when no scenario exists or none is acquiring. A null scenario
         // still goes through the menu switch, then fails the check below.
         if ((scf == null) || !scf.getEnAcquisition())
         {
            // The menu change touches the UI, and this action runs off the Swing thread, so the
            // change is wrapped in a Runnable.
            final Runnable r = new Runnable()
            {
               public void run()
               {
                  StartAcquisition.this.m2k.setMenuActifVisuResultats();
               }
            };
            // The change is expected to be complete before the next statement reads the active
            // menu; otherwise the check would see the old menu.
            ToolThread.runAndWait(r);

            // If the menu could not be switched to acquisition, for example because the UI refused
            // it, no start is issued and the reply is -1.
            if ((scf == null) || (this.m2k.getMenuActif() != this.m2k.getButtonAcqui()))
            {
               erreurStartOrStopRc = true;

            }
            else
            {
               // start acquisition now. result will be send with waitAcquiStartEnd().
               scf.doStart();
            }
         }
         else
         {
            // already in acquisition
            erreurStartOrStopRc = true;
         }

         // wait acquisition start.
         erreurStartOrStopRc |= (scf == null) || (scf.waitAcquiStartEnd() != true);
         // the sequencer is started afterwards: the acquisition failed at start if the scenario
         // leaves the acquisition without the engine running
         final AcquisitionEngine engine = AcquisitionEngine.getInstance();
         // Waits at most START_WAIT_MAX × 10 ms, i.e. 3000 × 10 ms = 30 s, for the engine thread
         // to come alive. The loop leaves early if an error is already recorded or the scenario
         // drops out of acquisition. Because an error is recorded whenever scf is null, the
         // short-circuit means scf is never dereferenced here while null.
         for (int nb = 0; !erreurStartOrStopRc && !engine.isAlive() && scf.getEnAcquisition() && nb < START_WAIT_MAX; nb++)
         {
            Thread.sleep(10);
         }
         // This check runs even when the loop was skipped or timed out, so a dead engine turns the
         // whole call into a failure.
         erreurStartOrStopRc |= !engine.isAlive();

         // A single status value: 0 when the start, the scenario wait and the engine check all
         // passed, -1 for any failure.
         this.getResultParameter(0).setValue(erreurStartOrStopRc ? -1 : 0);

      }

   }

   /**
    * stop acquisition
    */
   public static class StopAcquisition extends MRemoteAction
   {
      /**
       * Action 401 is allowed during acquisition, which is the only state in which it does
       * anything.
       */
      public StopAcquisition()
      {
         super((short) 401, "StopAcquisition");
         // executeInSwing set to true, allow user to stop acquisition via client, even when swing waiting an action done : for example, user set a report generation, and need to stop acquisition by client.
         executeInSwing(true);
         setIsAuthorizeDuringAcquisition(true);
         addResultParameter(new RemoteParameter.ShortParameter("Status"));
      }

      public String getDocDescription()
      {
         return "Stops acquisition. No more data are sent to clients data.\\n A number of 0 for packet is sent to clients data. This means the end of the acquisition.";
      }

      /**
       * Issues doStop only when the scenario is acquiring; otherwise it is a no-op. The scenario
       * is dereferenced directly, so a scenario must exist when this is called.
       */
      public void doExecute(final IControleThread controle) throws Exception
      {
         final ScenarioEx sc = this.getScenario();
         if (sc.getEnAcquisition())
         {
            sc.doStop();
         }

      }

      /**
       * Runs after doExecute and delays the reply until the acquisition flag clears. It gives up
       * after the countdown, even if the flag is still set.
       */
      public void finished(final IControleThread controle)
      {
         final ScenarioEx sc = this.getScenario();
         // wait for acquisition stopped, before to send response.
         try
         {
            // The countdown runs from 1000 down to 0 inclusive, so 1001 polls of 10 ms, about 10 s
            // at most.
            int nb = 1000;
            while ((nb >= 0) && sc.getEnAcquisition())
            {
               Thread.sleep(10);
               nb--;
            }
         }
         catch (final Exception exc)
         {
            // An interruption or other exception during the wait is only printed; the reply is
            // still sent.
            exc.printStackTrace();
         }
      }

   }

   /**
    * pause acquisition
    */
   public static class PauseTransfert extends MRemoteAction
   {
      /**
       * Action 402 runs on the Swing thread and is allowed during acquisition; it pauses only the
       * transfer to clients.
       */
      public PauseTransfert()
      {
         super((short) 402, "PauseTransfert");
         executeInSwing(true);
         setIsAuthorizeDuringAcquisition(true);
         addResultParameter(new RemoteParameter.ShortParameter("Status"));
      }

      public String getDocDescription()
      {
         return "Breaks acquisition. Stops sending data to client. The acquisition is always running, but data from hardware are lost. This option is possible only if startAcquisition is used.\\n Warning: This action is obsolete with raw data server.";
      }

      /**
       * Calls doPause only when an acquisition is running, so a call outside acquisition changes
       * nothing.
       */
      public void doExecute(final IControleThread controle) throws Exception
      {
         final ScenarioEx sc = this.getScenario();
         if (sc.getEnAcquisition())
         {
            sc.doPause();
         }

      }

   }

   /**
    * reprise transfert
    */
   public static class RepriseTransfert extends MRemoteAction
   {
      /**
       * Action 403 is the counterpart of PauseTransfert, with the same threading and acquisition
       * permissions.
       */
      public RepriseTransfert()
      {
         super((short) 403, "RepriseTransfert");
         executeInSwing(true);
         setIsAuthorizeDuringAcquisition(true);
         addResultParameter(new RemoteParameter.ShortParameter("Status"));
      }

      public String getDocDescription()
      {
         return "Ends of the break. Restarts sending data. This option is possible only if break (PauseTransfert) had been used.\\n Warning: This action is obsolete with raw data server.";
      }

      /**
       * Resumes with doReprise only while acquiring; the scenario must exist, because it is not
       * null-checked.
       */
      public void doExecute(final IControleThread controle) throws Exception
      {
         final ScenarioEx sc = this.getScenario();
         if (sc.getEnAcquisition())
         {
            sc.doReprise();
         }

      }

   }

   /**
    * init acquisition
    */
   public static class InitAcquisition extends MRemoteAction
   {
      /**
       * Action 407 runs on the Swing thread, which lets doExecute switch menus directly without
       * runAndWait.
       */
      public InitAcquisition()
      {
         super((short) 407, "InitAcquisition");
         executeInSwing(true);
         addResultParameter(new RemoteParameter.ShortParameter("Status"));
         // Both annotations target the result just added, index 0, which carries the packet limit
         // or -1.
         this.getResultParameter(listResultParameter.size() - 1).setParameterDesc("Max packet size");
         this.getResultParameter(listResultParameter.size() - 1).setComment("Maximum number of packet during acquisition, or -1 if error.");
      }

      public String getDocDescription()
      {
         return "Sets Acquire application in acquisition mode and sends the maximum number of packets that will be used. (see chapter Server Data). To start acquisition, see StartAcquisition.";
      }

      /**
       * Refuses when an acquisition is already running. Otherwise it switches to the acquisition
       * menu and initialises the scenario, returning Short.MAX_VALUE (32767) on success, which
       * stands for an unlimited packet count.
       */
      public void doExecute(final IControleThread controle) throws Exception
      {
         final ScenarioEx sc = this.getScenario();
         boolean erreurStartOrStopRc = false;
         // Unlike StartAcquisition, a null scenario is not treated as running here; it falls
         // through to the menu check, which then reports an error.
         if ((sc != null) && sc.getEnAcquisition())
         {
            erreurStartOrStopRc = true;
         }
         else
         {
            // Called inline because this action already executes on the Swing thread.
            this.m2k.setMenuActifVisuResultats();
            if ((sc == null) || (this.m2k.getMenuActif() != this.m2k.getButtonAcqui()))
            {
               erreurStartOrStopRc = true;
            }
            else
            {
               try
               {
                  // Any exception is logged and rethrown, so the caller's exception handling still
                  // runs. The 32767 result and the -1 below are then both skipped.
                  sc.doInit(false, true, false, true);
               }
               catch (final Exception exc)
               {
                  exc.printStackTrace();
                  throw exc;
               }
               // value >0 if ok, or negative value in case of error
               this.getResultParameter(0).setValue(Short.MAX_VALUE); // unlimited
            }
         }

         // Covers both refusal cases: already acquiring, or no scenario or menu switch refused. In
         // either case the reply is -1.
         if (erreurStartOrStopRc)
         {
            this.getResultParameter(0).setValue((short) -1);
         }

      }

   }

   /**
    * stop emergency
    */
   public static class StopEmergency extends MRemoteAction
   {
      /**
       * Action 408 declares no result parameters, so the client gets no status value back.
       */
      public StopEmergency()
      {
         super((short) 408, "StopEmergency");
         executeInSwing(true);
         setIsAuthorizeDuringAcquisition(true);
      }

      public String getDocDescription()
      {
         return "Stops the acquisition. Same than StopAcquisition but without returned value.";
      }

      /**
       * Stops the acquisition and waits inside doExecute itself, rather than in finished as
       * StopAcquisition does.
       */
      public void doExecute(final IControleThread controle) throws Exception
      {
         final ScenarioEx sc = this.getScenario();
         if (sc.getEnAcquisition())
         {
            sc.doStop();
         }

         // wait for acquisition stopped, before to send response.
         int nb = 1000;
         // Same bound as StopAcquisition: 1001 polls of 10 ms, about 10 s. After that it returns
         // even if the scenario still reports acquisition.
         while ((nb >= 0) && sc.getEnAcquisition())
         {
            Thread.sleep(10);
            nb--;
         }
      }

   }

   /**
    * Check if we may start an acquisition
    */
   public static class IsErrorToStartAcquisition extends MRemoteAction
   {
      /**
       * Action 409 runs off the Swing thread; its single short result is a bit mask of reasons the
       * acquisition may not complete.
       */
      public IsErrorToStartAcquisition()
      {
         super((short) 409, "IsErrorToStartAcquisition");
         executeInSwing(false);
         addResultParameter(new RemoteParameter.ShortParameter("Status"));
         this.getResultParameter(listResultParameter.size() - 1).setParameterDesc("Acquisition available mask");
      }

      public String getDocDescription()
      {
         return "Sends the possibility to make an acquisition. A response of 0 means that you can start an acquisition because there is no parameter error. Positive value means the acquisition could not be finished. Anyway, in remote control, you can try to start acquisition. Returned values (mask): \\n 1: unknown reason.\\n 2: PRF too low.\\n 4: speed too fast.\\n 8: data flow too high: USB reading flow\\n 16: data flow too high: writing flow.\\n 32: no gate defined.\\n 64: Hard gate and subtraction\\n 128: Elementary Ascan too long for acquisition.\\n 256: Width equal to 0 of at least one gate.512: Acquisition file size too large.";
      }

      /**
       * Constructor for subclasses that supply their own ID and name; it builds the same Status
       * result, but without the mask description.
       */
      public IsErrorToStartAcquisition(final short actionID, final String desc)
      {
         super(actionID, desc);
         executeInSwing(false);
         addResultParameter(new RemoteParameter.ShortParameter("Status"));

      }

      /**
       * Builds the bit mask from two sources: gate checks on every salvo of the active settings,
       * then the charge checker selected by getMaxChargeLevel. Bits are ORed, so several reasons
       * can combine. For example, PRF too low (2) plus no gate (32) gives 34.
       */
      public void doExecute(final IControleThread controle) throws Exception
      {

         // When no active settings exist, all gate checks are skipped and only the charge-level
         // part can set bits.
         final ReglagesUsEx r = this.getReglageActif();

         int idReturn = 0;

         // Gate modes with an index at or beyond the number of described modes are the ones
         // treated as hard gates in the subtraction check below.
         final int idMaxPortesSoft = ChassisManagerImplMulti2000Chassis.getGateModeDescription().length;
         int nbPorteActive = 0;
         int nbPorteVisu = 0;
         // Holds the index of the last salvo found with no active gate, or -1 when every salvo has
         // at least one.
         int noGateInRafale = -1;

         if (r != null)
         {
            // The loop count comes from getControleZone(), while the salvos are read from zone 0
            // of the active settings.
            for (int numRaf = 0; numRaf < this.getControleZone().getRafalesLength(); numRaf++)
            {
               final ParametresGenerauxEx pg = (ParametresGenerauxEx) r.getControle().getControleZones(0).getRafales(numRaf).getParametresGeneraux();
               final DefPortes defP = pg.getDefPortes();
               int nbGateActiveInRafale = 0;
               for (int i = 0; i < defP.getPortesLength(); i++)
               {

                  final Porte porte = defP.getPortes(i);
                  // Only active gates are counted and checked for playback and subtraction.
                  if (porte.getEtat())
                  {
                     nbPorteActive++;
                     nbGateActiveInRafale++;

                     // check if gate for elementary playback
                     if (porte.getVisuAscan())
                     {
                        nbPorteVisu++;
                     }
                     // check if hard gate and subtraction
                     if ((porte.getMode() >= idMaxPortesSoft) && pg.getFiltreSoustraction().getEnabled())
                     {
                        // Bit 6 (64) is set when an active hard-mode gate is combined with an
                        // enabled subtraction filter on the same salvo.
                        idReturn |= (1 << 6);
                     }
                  }
                  // check if length numerisation > numerisation max
                  if (porte.getSaveVoiesElem() && (pg.getLongueurNumerisationPt() >= r.getMaxChannelLength()))
                  {
                     // Bit 7 (128) is tested for every gate saving elementary channels, active or
                     // not. It is set when the salvo's digitizing length in points reaches or
                     // exceeds the maximum channel length.
                     idReturn |= (1 << 7);
                  }

               }
               // A salvo whose gates are all inactive is recorded, so bit 5 can flag it even when
               // other salvos have gates.
               if (nbGateActiveInRafale == 0)
               {
                  noGateInRafale = numRaf;
               }
            }

            // no gate
            if (nbPorteActive <= 0)
            {
               // Bit 5 (32) is shared by three conditions. Here the condition is that no gate is
               // active in any salvo.
               idReturn |= (1 << 5);
            }
            // all active gates are for elementary playback
            if (nbPorteActive == nbPorteVisu)
            {
               // Also reached when there are zero gates, since 0 == 0. If there are two active
               // gates and both have playback enabled, the counts are equal and 32 is set.
               idReturn |= (1 << 5);
            }
            // a rafale without gate
            if (noGateInRafale >= 0)
            {
               // Bit 5 again: at least one salvo contributes no active gate.
               idReturn |= (1 << 5);
            }
            // check if gate length == 0
            if (!r.getChecker().isGateSettingOk())
            {
               // Bit 8 (256) is set when the settings checker rejects the gate settings.
               idReturn |= (1 << 8);
            }
         }

         // Levels 0 and 1 add nothing, -1 adds bit 0, and 2 or 3 run the detailed checker. Any
         // other level adds nothing.
         final int level = this.m2k.getMaxChargeLevel();
         if ((level == 0) || (level == 1))
         {
            // nothing to report for these charge levels
         }
         else if (level == -1)
         {
            // unknown error
            idReturn |= (1 << 0);
         }
         else if ((level == 2) || (level == 3))
         {
            // The checker is called on r without the earlier null check, so levels 2 and 3 need
            // active settings.
            final AcqCharge[] charges = r.getChecker().check();
            for (int i = 0; i < charges.length; i++)
            {
               // Only charges with a positive state contribute. Each id maps to one bit, and ids
               // outside 0 to 5 are ignored by the switch.
               if (charges[i].getState() > 0)
               {
                  final int idCur = charges[i].getId();
                  switch (idCur)
                  {
                     case 0 :
                        idReturn |= (1 << 0); // unknown
                        break;
                     case 1 :
                        idReturn |= (1 << 1); // PRF
                        break;
                     case 2 :
                        idReturn |= (1 << 2); // speed
                        break;
                     case 3 :
                        idReturn |= (1 << 3); // USB
                        break;
                     case 4 :
                        idReturn |= (1 << 4); // write data flow
                        break;
                     case 5 :
                        // Id 5 maps to bit 9 (512), so the mask does not follow the id number for
                        // this case.
                        idReturn |= (1 << 9); // file size
                        break;
                  }
               }
            }
         }

         // The highest bit used is 9, so the mask fits in the short result without losing bits.
         this.getResultParameter(0).setValue((short) idReturn);

      }

   }

   /**
    * Check if we may start an acquisition, with delay/length digitizing
    */
   public static class IsErrorToStartAcquisition_2 extends IsErrorToStartAcquisition
   {
      /**
       * Action 410 adds three inputs: a salvo index and a digitizing delay and length, in
       * microseconds according to the parameter descriptions.
       */
      public IsErrorToStartAcquisition_2()
      {
         super((short) 410, "IsErrorToStartAcquisition_2");

         addParameter(new RemoteParameter.ShortParameter("Salvo index"));
         addParameter(new RemoteParameter.FloatParameter("Digitizing delay"));
         this.getParameter(listParameter.size() - 1).setParameterDesc("Digitizing delay in &mu;s");
         addParameter(new RemoteParameter.FloatParameter("Digitizing lenght"));
         this.getParameter(listParameter.size() - 1).setParameterDesc("Digitizing length in &mu;s");
      }

      public String getDocDescription()
      {
         return "Sends the possibility to make an acquisition with specified delay and length digitizing. A response of 0 means you can start an acquisition because there is no parameter error. Positive value mean the acquisition could may be not finish. Anyway, in remote control, you can try to start acquisition. Return values (mask): \\n 1: unknown reason.\\n 2: PRF too low.\\n 4: speed too fast.\\n 8: data flow too high: USB reading flow\\n 16: data flow too high: writing flow.\\n 32: no gate defined.\\n 64: Hard gate and subtraction\\n 128: Elementary Ascan too long for acquisition.\\n 256: Width equal to 0 of at least one gate.";
      }

      /**
       * Installs a per-shot start and length override on device 0, runs the inherited mask check
       * with that override in place, and always removes it afterwards.
       */
      public void doExecute(final IControleThread controle) throws Exception
      {
         final Chassis ch = this.getM2kIhm().getChassis();
         try
         {
            final short numRafale = (Short) this.getParameter(0).getValue();
            final float sta = (Float) this.getParameter(1).getValue();
            final float len = (Float) this.getParameter(2).getValue();

            // Only device 0 is read. Its ranges (plages) are indexed in the same order as the
            // salvo index parameter.
            final int nbPlage = ch.getAbstractUsMDevices(0).getNbPlage();

            // First pass over the ranges: it counts all shots, so both override arrays get one
            // slot per shot.
            int nbTirTotal = 0;
            for (int i = 0; i < nbPlage; i++)
            {
               final int[] tir = ch.getAbstractUsMDevices(0).getNumTirPlage(i);
               nbTirTotal += tir.length;
            }

            final double[] start = new double[nbTirTotal];
            final double[] length = new double[nbTirTotal];
            int numTirCour = 0;
            for (int i = 0; i < nbPlage; i++)
            {
               final int[] tir = ch.getAbstractUsMDevices(0).getNumTirPlage(i);
               for (int j = 0; j < tir.length; j++)
               {
                  // Shots outside the requested salvo get -1 in both arrays. For example, with
                  // ranges of 2 and 3 shots and salvo 1, start becomes [-1, -1, sta, sta, sta]. An
                  // out-of-range salvo index leaves every slot at -1.
                  start[numTirCour] = -1.;
                  length[numTirCour] = -1.;
                  if (i == numRafale)
                  {
                     start[numTirCour] = sta;
                     length[numTirCour] = len;
                  }
                  numTirCour++;
               }
            }

            // Device 0 is cast to HardDescriptor to reach its native access; any other device type
            // throws before the check runs.
            final HardDescriptor hardDescriptorUsHD = (HardDescriptor) ch.getAbstractUsMDevices(0);
            hardDescriptorUsHD.getNativeAccess().setStartAndLength(start, length);

            // The inherited doExecute computes and stores the mask while the override is active.
            super.doExecute(controle);
         }
         finally
         {
            final HardDescriptor hardDescriptorUsHD = (HardDescriptor) ch.getAbstractUsMDevices(0);
            // Runs even if the check throws, passing null arrays so that the override does not
            // outlive this call.
            hardDescriptorUsHD.getNativeAccess().setStartAndLength(null, null);
         }
      }
   }

   /**
    * Action to know if an acquisition is on going
    */
   public static class IsAcquisitionRunning extends MRemoteAction
   {
      /**
       * Action 411 is allowed during acquisition and runs off the Swing thread, so a client can
       * poll it while data flows.
       */
      public IsAcquisitionRunning()
      {
         super((short) 411, "IsAcquisitionRunning");
         executeInSwing(false);
         setIsAuthorizeDuringAcquisition(true);
         addResultParameter(new RemoteParameter.ShortParameter("Acquisition status"));
         this.getResultParameter(listResultParameter.size() - 1).setParameterDesc("0 : Acquisition is not running\\n 1 : Acquisition is running");
      }

      public String getDocDescription()
      {
         return "Sends the acquisition state. This action could be called during acquisition.";
      }

      /**
       * Reports 1 only when a scenario exists and is acquiring; a missing scenario reads as not
       * running.
       */
      public void doExecute(final IControleThread controle) throws Exception
      {
         final ScenarioEx sc = this.getScenario();
         short val = 0;
         if ((sc != null) && sc.getEnAcquisition())
         {
            // acquisition is running
            val = 1;
         }
         this.getResultParameter(0).setValue(val);

      }
   }

   /**
    * Check if there is an issue of missing data during acquisition, actions available one Mx++.
    */
   public static class IsAllDatasAcquired extends MRemoteAction
   {
      /**
       * Action 412 returns a global flag (result 0), the device count (result 1) and a packed
       * per-device array (result 2) whose length is set per call.
       */
      public IsAllDatasAcquired()
      {
         super((short) 412, "IsAllDatasAcquired");
         executeInSwing(false);
         setIsAuthorizeDuringAcquisition(true);
         addResultParameter(new RemoteParameter.ShortParameter("All datas global acquired status"));
         this.getResultParameter(listResultParameter.size() - 1).setParameterDesc("0 : Not All data acquired\\n 1 : All data acquired");
         addResultParameter(new RemoteParameter.ShortParameter("Status per device array length ")); // 1
         addResultParameter(new RemoteParameter.IntArrayParameter("Status per device, one integer (32bits) per device.")); // 2
         this.getResultParameter(2).setHasDynamicSize(true);
         this.getResultParameter(2).setParameterDesc("32 bits values, 16 bits LSB are the serial number of the device, 16bits MSB are the status of the device");
      }

      public String getDocDescription()
      {
         return "Sends an information to know if all data are acquired or not.\\n Datas may have been lost due to a  mechanical speed too high not compatible with the electronic data rate."
               + "This action can be call many times during acquisition.\\n" + "Error value is keep since a new acquistion is started, or Settings menu is activated. \\n" + "In multi-device use, global status is set to 0 as soon as one device status is 0.";
      }

      /**
       * Sizes result 2 to the current device count and reports that count in result 1, so the
       * array doExecute fills has one slot per device.
       */
      public void adaptResultParameters(final IControleThread controle)
      {
         final int nbDevice = this.getM2kIhm().getChassis().getAbstractUsMDevicesLength();
         this.getResultParameter(1).setValue((short) nbDevice);
         ((RemoteParameter.RemoteArrayParameter) this.getResultParameter(2)).setNbElem(nbDevice);
      }

      /**
       * ANDs each device's getAcquiAllOk into the global flag, so a single device that lost data
       * makes the reply 0. With no devices the flag stays 1.
       */
      public void doExecute(final IControleThread controle) throws Exception
      {
         short val = 0;
         boolean acquiAllOk = true;
         final ChassisEx ch = (ChassisEx) this.getM2kIhm().getChassis();
         final AbstractUsMDevice[] tabDevice = ch.getAbstractUsMDevices();
         final int[] tabStatus = (int[]) this.getResultParameter(2).getValue();

         for (int i = 0; i < tabDevice.length; i++)
         {
            // Every device is cast to MS8UsMDevice; any other type throws ClassCastException.
            final boolean status = ((MS8UsMDevice) tabDevice[i]).getAcquiAllOk();
            final int statusVal = status ? 1 : 0;
            // Packs the serial into the low 16 bits and the status into bit 16, using addition.
            // For example, serial 1234 with status 1 gives 1234 + 65536 = 66770. The fields stay
            // apart only while the serial fits in 16 bits.
            tabStatus[i] = tabDevice[i].getSerialNumber() + (statusVal << 16);
            acquiAllOk &= status;
         }
         if (acquiAllOk)
         {
            val = 1;
         }
         this.getResultParameter(0).setValue(val);

      }
   }

   /**
    * Reset the IsAllDatasAcquired status error
    */
   public static class ResetAllDatasAcquired extends MRemoteAction
   {
      /**
       * Action 413 is refused during acquisition and has no result parameters.
       */
      public ResetAllDatasAcquired()
      {
         super((short) 413, "ResetAllDatasAcquired");
         setIsAuthorizeDuringAcquisition(false);
         executeInSwing(false);
      }

      public String getDocDescription()
      {
         return "Link to the IsAllDatasAcquired action. Use to set the flag to a value equal to 1. This flag is already set to 1 at each start of the system. This action could be called only at the end of acquisition.";
      }

      /**
       * Clears the lost-data flag on each device, so the next IsAllDatasAcquired reports 1 until
       * data is lost again.
       */
      public void doExecute(final IControleThread controle) throws Exception
      {
         final ChassisEx ch = (ChassisEx) this.getM2kIhm().getChassis();
         final AbstractUsMDevice[] tabDevice = ch.getAbstractUsMDevices();
         for (int i = 0; i < tabDevice.length; i++)
         {
            ((MS8UsMDevice) tabDevice[i]).resetAcquiAllOk();
         }
      }
   }

   /**
    * Get number of trigger missed during acquisition
    */
   public static class GetNbTriggerLost extends MRemoteAction
   {
      /**
       * Action 431 uses the same three-result layout as IsAllDatasAcquired, but the high half of
       * each entry holds a count instead of a flag.
       */
      public GetNbTriggerLost()
      {
         super((short) 431, "GetNbTriggerLost");
         executeInSwing(false);
         setIsAuthorizeDuringAcquisition(true);
         addResultParameter(new RemoteParameter.IntParameter("Total number of triggers missed during acquisition.")); // 0
         addResultParameter(new RemoteParameter.ShortParameter("Number per device array length ")); // 1
         addResultParameter(new RemoteParameter.IntArrayParameter("Number per device, one integer (32bits) per device.")); // 2
         this.getResultParameter(2).setHasDynamicSize(true);
         this.getResultParameter(2)
               .setParameterDesc("32 bits values, 16 bits LSB are the serial number of the device, 16bits MSB are the number of triggers missed by the device");
      }

      public String getDocDescription()
      {
         return "Sends an information to know the number of triggers lost during acquisition.\\n IsAllDatasAcquired action can be called before to know if one ore more trigger has been lost."
               + "This action can be call many times during acquisition.\\n" + "In multi-device use, total number is the sum of every device trigger lost quantity.";
      }

      /**
       * The array is sized to all devices, although only some entries may be written by doExecute.
       */
      public void adaptResultParameters(final IControleThread controle)
      {
         final int nbDevice = this.getM2kIhm().getChassis().getAbstractUsMDevicesLength();
         this.getResultParameter(1).setValue((short) nbDevice);
         ((RemoteParameter.RemoteArrayParameter) this.getResultParameter(2)).setNbElem(nbDevice);
      }

      /**
       * Sums the missed-trigger counts of all PantherDevice entries. Entries for other device
       * types are not written, so they keep whatever the array already holds.
       */
      public void doExecute(final IControleThread controle) throws Exception
      {
         int total = 0;
         final ChassisEx ch = (ChassisEx) this.getM2kIhm().getChassis();
         final AbstractUsMDevice[] tabDevice = ch.getAbstractUsMDevices();
         final int[] tabMissed = (int[]) this.getResultParameter(2).getValue();

         for (int i = 0; i < tabDevice.length; i++)
         {
            if (tabDevice[i] instanceof PantherDevice)
            {
               final int nbForDevice = ((PantherDevice) tabDevice[i]).getNbTriggerKo();
               // Count shifted by 16 plus serial. For example, 3 missed triggers on serial 42
               // gives 42 + 196608 = 196650. A count of 32768 or more reaches the sign bit of the
               // int.
               tabMissed[i] = tabDevice[i].getSerialNumber() + (nbForDevice << 16);
               total += nbForDevice;
            }
         }

         // The total is a plain int sum, independent of the packing used above.
         this.getResultParameter(0).setValue(total);

      }
   }

   /**
    * Load screen to acquisition panel
    */
   public static class LoadAcqScreen extends MRemoteAction
   {
      /**
       * Action 432 runs on the Swing thread and is refused during acquisition. Its result reuses
       * the inherited status parameter.
       */
      public LoadAcqScreen()
      {
         super((short) 432, "LoadAcqScreen");
         executeInSwing(true);
         setIsAuthorizeDuringAcquisition(false);

         this.addParameter(new RemoteParameter.StringParameter("File Name."));
         this.getParameter(0).setComment("If file name is sent without path, acquisition screen path is used (Acquire\\desk\\acquisition). If full path sent, use as is.");
         this.addParameter(new RemoteParameter.StringParameter("Screen name. Must not be null, ignored if rename option is not set."));
         this.addParameter(
               new RemoteParameter.ShortParameter("Rename Screen with the screen name parameter if set to 1, don't rename otherwise."));
         this.addParameter(new RemoteParameter.ShortParameter(
               "Adding type : 0 for replace current screen, 1 for adding new screen, 2 for remove all Screen and set as current screen."));
         this.addResultParameter(status); // 0
      }

      public String getDocDescription()
      {
         return "Load a Screen in Acquisition panel. Replace the current screen, orr add a new Tab";
      }

      /**
       * Resolves the file path, decides whether the tab is renamed and how the screen is inserted,
       * then delegates to ResultatAcquisitionEditor.loadScreen. The status result is not changed
       * here.
       */
      public void doExecute(final IControleThread controle) throws Exception
      {
         String fileName = (String) this.getParameter(0).getValue();
         // Any name without a backslash, including one that uses only forward slashes, is treated
         // as bare and prefixed with the install directory plus the acquisition screen folder.
         if (fileName.indexOf("\\") < 0)
         {
            fileName = ApplicationServeur.getAppliInstallDir() + "\\desk\\acquisition\\" + fileName;
         }
         final File file = new File(fileName);
         String tabName = (String) this.getParameter(1).getValue();
         final short rename = (Short) this.getParameter(2).getValue();
         final short type = (Short) this.getParameter(3).getValue();
         // Any value other than 1 discards the supplied name, so the screen keeps its own name.
         if (rename != 1)
         {
            tabName = null;
         }
         boolean addNew = false;
         boolean removeAll = false;
         // Type 0 replaces the current screen. Every other value adds a new one, so values outside
         // 0 to 2 act like 1.
         if (type != 0)
         {
            addNew = true;
         }
         // Type 2 both adds the screen and sets removeAll, which means clearing the existing
         // screens first.
         if (type == 2)
         {
            removeAll = true;
         }
         ResultatAcquisitionEditor.loadScreen(file, tabName, addNew, removeAll);
      }

   }

   /**
    * Select acquisition screen
    */
   public static class SelectAcqScreen extends MRemoteAction
   {
      /**
       * Action 433 selects a screen by index or by name on the Swing thread, reporting failure
       * through the inherited status.
       */
      public SelectAcqScreen()
      {
         super((short) 433, "SelectAcqScreen");
         executeInSwing(true);
         setIsAuthorizeDuringAcquisition(false);

         this.addParameter(new RemoteParameter.ShortParameter("Screen Index."));
         this.getParameter(0).setComment("Use index >=0 to select screen by Index, use index <0 to select screen by name.");
         this.addParameter(new RemoteParameter.StringParameter("Screen name."));
         this.getParameter(1).setComment("Must not be NULL, Ignored if screen index >=0.");
         this.addResultParameter(status); // 0
      }

      public String getDocDescription()
      {
         return "Select current screen using index or name of the screen. Status will be KO if screen name doesn't match any current screen or index is upper current screen count.";
      }

      /**
       * A non-negative index clears the name so that selection uses the index alone. A negative
       * index passes the name to selectScreen.
       */
      public void doExecute(final IControleThread controle) throws Exception
      {
         final short index = (Short) this.getParameter(0).getValue();
         String screenName = (String) this.getParameter(1).getValue();
         if (index >= 0)
         {
            screenName = null;
         }

         final boolean res = ResultatAcquisitionEditor.selectScreen(index, screenName);
         if (!res)
         {
            // Only failure writes the status here; success leaves the inherited status at whatever
            // value it already held.
            status.setValue((short) -1);
         }

      }

   }

   /**
    * Set analogic gain during acquisition, on paused acquisition
    */
   public static class SetAnalogueGainDuringAcquisition extends MRemoteAction
   {
      /**
       * Action 422 is allowed during acquisition; result 1 is conditional and sent only when a
       * gain was applied.
       */
      public SetAnalogueGainDuringAcquisition()
      {
         super((short) 422, "SetAnalogueGainDuringAcquisition");
         executeInSwing(false);
         setIsAuthorizeDuringAcquisition(true);

         this.addParameter(new RemoteParameter.ShortParameter("Salvo index"));
         this.addParameter(new RemoteParameter.DoubleParameter("Gain"));
         this.getParameter(listParameter.size() - 1).setParameterDesc("Gain in dB.");

         this.addResultParameter(new RemoteParameter.ShortParameter("Status")); // 0
         this.addResultParameter(new RemoteParameter.DoubleParameter("Gain set")); // 1
         this.getResultParameter(listResultParameter.size() - 1).setParameterDesc("Only present if status is successfull. Analog Gain value in dB.");
         this.getResultParameter(1).setIsConditionnal(true);
      }

      public String getDocDescription()
      {
         return "When an acquisition is paused, this allows the analog gain to be modified for the requested salvo. The value applied may not be exactly the value requested.";

      }

      /**
       * Delegates to GainAuto.GainEditor, which returns the gain actually applied, or null on
       * failure. Null gives status -1 with no gain result; otherwise status is 0 and result 1
       * carries the applied gain, which may differ from the requested value.
       */
      public void doExecute(final IControleThread controle) throws Exception
      {
         Double gainReturned = null;
         // The short salvo index is widened to int for the editor call, so negative values pass
         // through unchanged.
         final int salvoNumber = ((Short) this.getParameter(0).getValue()).shortValue();
         final double gainValue = (Double) this.getParameter(1).getValue();

         gainReturned = GainAuto.GainEditor.setAnalogueGainDuringAcquisition(M2k.getIhmStatic().getM2kData(), (SourceManagerEx) this.getM2kIhm().getSourceManager(), salvoNumber,
               gainValue);

         this.getResultParameter(0).setValue((short) ((gainReturned == null) ? -1 : 0));
         if (gainReturned != null)
         {
            // use resultParameter gain
            this.getResultParameter(1).setValue(gainReturned.doubleValue());
            this.getResultParameter(1).setPresent(true);
         }
         else
         {
            // no gain to return
            this.getResultParameter(1).setPresent(false);
         }

      }
   }

   /**
    * Get analogic gain during acquisition, on paused acquisition
    */
   public static class GetAnalogGainDuringAcquisition extends MRemoteAction
   {
      /**
       * Action 423 reads the gain of one salvo; it uses the same conditional layout as action 422.
       */
      public GetAnalogGainDuringAcquisition()
      {
         super((short) 423, "GetAnalogGainDuringAcquisition");
         executeInSwing(false);
         setIsAuthorizeDuringAcquisition(true);

         this.addParameter(new RemoteParameter.ShortParameter("Salvo index"));

         this.addResultParameter(new RemoteParameter.ShortParameter("Status")); // 0
         this.addResultParameter(new RemoteParameter.DoubleParameter("Gain set")); // 1
         this.getResultParameter(listResultParameter.size() - 1).setParameterDesc("Only present if status is successfull. Analog Gain value in dB.");
         this.getResultParameter(1).setIsConditionnal(true);
      }

      public String getDocDescription()
      {
         return "When an acquisition is paused, this allows the analog gain to be retrieved for the request salvo."
               + "This command will only work if we are in acquisition and it is paused. For all other scenarios, it returns fail. It is intended to be used in conjunction with command 422 (e.g. for applying a relative gain increase).";

      }

      /**
       * A null gain from the editor becomes status -1 with the gain result marked absent; any
       * value gives status 0 plus the gain in dB.
       */
      public void doExecute(final IControleThread controle) throws Exception
      {
         Double gainReturned = null;
         final int salvoNumber = ((Short) this.getParameter(0).getValue()).shortValue();

         gainReturned = GainAuto.GainEditor.getAnalogueGainDuringAcquisition((SourceManagerEx) this.getM2kIhm().getSourceManager(), salvoNumber);

         this.getResultParameter(0).setValue((short) ((gainReturned == null) ? -1 : 0));
         if (gainReturned != null)
         {
            // use resultParameter gain
            this.getResultParameter(1).setValue(gainReturned.doubleValue());
            this.getResultParameter(1).setPresent(true);
         }
         else
         {
            // no gain to return
            this.getResultParameter(1).setPresent(false);
         }

      }
   }

   /**
    * Disables the data acquisition on hardware.
    */
   public static class PauseHardwareAcqui extends MRemoteAction
   {
      /**
       * Action 424 pauses hardware acquisition through the engine; its status distinguishes a bad
       * device type (-2) from no acquisition (-3).
       */
      public PauseHardwareAcqui()
      {
         super((short) 424, "PauseHardwareAcqui");
         executeInSwing(false);
         setIsAuthorizeDuringAcquisition(true);

         this.addResultParameter(new RemoteParameter.ShortParameter("Status")); // 0
         this.getResultParameter(listResultParameter.size() - 1).setParameterDesc("0 : success\\n -1 : Error\\n -2 : bad device type\\n -3 : Software not in acquisition.");
      }

      public String getDocDescription()
      {
         return "Disablse the data acquisition on hardware. Current data available in Fifos are treated, saved and sent to DataServer."
               + "The datas are not acquired until RepriseHardwareAcqui is called.\\n " + "<b>This action is only available with Mx++ devices.</b>";
      }

      /**
       * Only device 0 is examined, and it is cast to MS8UsMDevice before its type is read.
       */
      public void doExecute(final IControleThread controle) throws Exception
      {
         short ok = 0;
         final ChassisEx ch = (ChassisEx) this.getM2kIhm().getChassis();
         final MS8UsMDevice appareilUS = (MS8UsMDevice) ch.getAbstractUsMDevices(0);
         // only supported device types
         if ((appareilUS.getType() != 13) && (appareilUS.getType() != 4)
               && (appareilUS.getType() != 3) && (appareilUS.getType() != 6))
         {
            ok = -2;
         }
         else
         {
            // in acquisition
            if (!this.getScenario().getEnAcquisition())
            {
               ok = -3;
            }
            AcquisitionEngine.getInstance().pauseHardAcqui();
         }

         this.getResultParameter(0).setValue(ok);

      }
   }

   /**
    * Restarts data acquisition
    */
   public static class RepriseHardwareAcqui extends MRemoteAction
   {

      /**
       * Action 425 undoes PauseHardwareAcqui and uses the same device-type check and status codes.
       */
      public RepriseHardwareAcqui()
      {
         super((short) 425, "RepriseHardwareAcqui");
         executeInSwing(false);
         setIsAuthorizeDuringAcquisition(true);

         this.addResultParameter(new RemoteParameter.ShortParameter("Status")); // 0
         this.getResultParameter(listResultParameter.size() - 1).setParameterDesc("0 : success\\n -1 : Error\\n -2 : bad device type\\n -3 : Software not in acquisition.");
      }

      public String getDocDescription()
      {
         return "Active hardware data acquisition on hardware. Should be called after PauseHardwareAcqui.\\n "
               + "<b>This action is only available with Mx++ devices.</b>";
      }

      /**
       * Status is 0 on success, -2 for an unsupported device-0 type and -3 when no acquisition
       * runs. In both the 0 and -3 cases the engine is told to resume.
       */
      public void doExecute(final IControleThread controle) throws Exception
      {
         short ok = 0;
         final ChassisEx ch = (ChassisEx) this.getM2kIhm().getChassis();
         final MS8UsMDevice appareilUS = (MS8UsMDevice) ch.getAbstractUsMDevices(0);
         // only supported device types
         if ((appareilUS.getType() != 13) && (appareilUS.getType() != 4)
               && (appareilUS.getType() != 3) && (appareilUS.getType() != 6))
         {
            ok = -2;
         }
         else
         {
            // in acquisition
            if (!this.getScenario().getEnAcquisition())
            {
               ok = -3;
            }
            AcquisitionEngine.getInstance().repriseHardAcqui();

         }

         this.getResultParameter(0).setValue(ok);

      }

   }

   /**
    * Allow user to get bounds for limited area for software alarm
    */
   public static class GetAlarmSoftArea extends MRemoteAction
   {
      /**
       * Action 429 returns a value count (result 0) and a float array (result 1) of start and end
       * bounds per axis.
       */
      public GetAlarmSoftArea()
      {
         super((short) 429, "GetAlarmSoftArea");
         executeInSwing(false);

         this.addResultParameter(new RemoteParameter.IntParameter("Values number")); // 0

         this.addResultParameter(new RemoteParameter.FloatArrayParameter("Values")); // 1
         this.getResultParameter(listResultParameter.size() - 1).setParameterDesc("Start/End values for each axis.");

      }

      public String getDocDescription()
      {
         return "Return bounds for software alarm limited area. The number of values should be 2 (one axis) or 4 (two axis). For each axis, values are sent in order Start and end.";
      }

      /**
       * Sizes result 1 before execution: 4 when the scenario has a secondary trajectory, otherwise
       * 2. It also uses 2 when no scenario exists.
       */
      public void adaptParameters(final IControleThread controle)
      {
         int nb = 2; // default
         if (this.getScenario() != null)
         {
            final boolean hasSec = this.getScenario().getHasTrajSecondaire();
            if (hasSec)
            {
               nb = 4;
            }
         }
         ((RemoteParameter.RemoteArrayParameter) this.getResultParameter(1)).setNbElem(nb);
      }

      /**
       * Reads the scenario through M2kData rather than getScenario(), then fills the array in the
       * order primary start, primary end, secondary start, secondary end.
       */
      public void doExecute(final IControleThread controle) throws Exception
      {
         // get current value
         final M2kData m2kData = this.getM2kData();
         final float deb = (float) m2kData.getAcquisition().getScenario().getTrajPrimLimitedDeb();
         final float end = (float) m2kData.getAcquisition().getScenario().getTrajPrimLimitedEnd();
         final float debSec = (float) m2kData.getAcquisition().getScenario().getTrajSecLimitedDeb();
         final float endSec = (float) m2kData.getAcquisition().getScenario().getTrajSecLimitedEnd();
         // get acquisition has second axe
         final boolean hasSec = m2kData.getAcquisition().getScenario().getHasTrajSecondaire();

         // One axis gives 2 values and a secondary axis adds 2 more, so the count matches the
         // array size chosen in adaptParameters for the same scenario.
         int nb = 2;
         if (hasSec)
         {
            nb += 2;
         }
         this.getResultParameter(0).setValue(nb);
         final float[] tabVal = (float[]) this.getResultParameter(1).getValue();
         tabVal[0] = deb;
         tabVal[1] = end;
         // Secondary bounds are written only when the array was sized to 4, so no index beyond 1
         // is touched for a single axis.
         if (hasSec)
         {
            tabVal[2] = debSec;
            tabVal[3] = endSec;
         }

      }

   }

   /**
    * Allow user to set bounds for limited area for software alarm
    */

   public static class SetAlarmSoftArea extends MRemoteAction
   {
      /**
       * Action 430 takes a count followed by a float array whose length is set from that count
       * during decoding.
       */
      public SetAlarmSoftArea()
      {
         super((short) 430, "SetAlarmSoftArea");
         executeInSwing(false);

         this.addParameter(new RemoteParameter.IntParameter("Values number"));

         this.addParameter(new RemoteParameter.FloatArrayParameter("Values"));
         this.getParameter(listParameter.size() - 1).setParameterDesc("Start/End values for each axis.");
         this.getParameter(1).setHasDynamicSize(true);

         this.addResultParameter(new RemoteParameter.IntParameter("Action Status")); // 0
         this.getResultParameter(listResultParameter.size() - 1).setParameterDesc("0 : Success\\n -1 : Error\\n -2 : Bad number of values");
      }

      public String getDocDescription()
      {
         return "Set bounds for software alarm limited area. The number of values should be 2 (one axis) or 4 (two axis). For each axis, values are sent in order Start and End, in millimeter or degree.";
      }

      /**
       * Invoked as parameters are decoded. Once the count (parameter 0) is read, the array
       * parameter is sized to that many elements before it is read.
       */
      @Override
      protected boolean updateDynamicParam(final int numParam)
      {
         if (numParam == 0)
         {
            final int val = (Integer) this.getParameter(0).getValue();
            ((RemoteParameter.RemoteArrayParameter) this.getParameter(1)).setNbElem(val);

         }
         return false;
      }

      /**
       * Starts from the scenario's current bounds and replaces only those supplied, then writes
       * all four back. A count that does not match the axis setup yields status -2, but the
       * supplied values are still applied.
       */
      public void doExecute(final IControleThread controle) throws Exception
      {
         final int nb = (Integer) this.getParameter(0).getValue();
         // Status is preset to 0 and only lowered by the count checks below or by finished.
         this.getResultParameter(0).setValue(0);

         // get current value
         final Scenario scenario = this.getScenario();

         float deb = (float) scenario.getTrajPrimLimitedDeb();
         float end = (float) scenario.getTrajPrimLimitedEnd();
         float debSec = (float) scenario.getTrajSecLimitedDeb();
         float endSec = (float) scenario.getTrajSecLimitedEnd();
         // get acquisition has second axe
         final boolean hasSec = scenario.getHasTrajSecondaire();

         // With two axes, 4 values are expected; any other count sets -2.
         if (hasSec && (nb != 4))
         {
            this.getResultParameter(0).setValue(-2);
         }
         // With a single axis, 2 values are expected; any other count sets -2.
         if (!hasSec && (nb != 2))
         {
            this.getResultParameter(0).setValue(-2);
         }
         // retrieve values
         final float[] tabParam = (float[]) this.getParameter(1).getValue();
         // A count below 2 leaves the primary bounds unchanged. For example, a count of 0 writes
         // back the four current values unchanged.
         if (nb >= 2)
         {
            deb = tabParam[0];
            end = tabParam[1];
         }
         // Secondary bounds are taken whenever 4 or more values arrive, even if the scenario has
         // no secondary trajectory.
         if (nb >= 4)
         {
            debSec = tabParam[2];
            endSec = tabParam[3];
         }



         // set value
         scenario.setTrajPrimLimitedDeb(deb);
         scenario.setTrajPrimLimitedEnd(end);
         scenario.setTrajSecLimitedDeb(debSec);
         scenario.setTrajSecLimitedEnd(endSec);

      }

      /**
       * After execution, a non-zero inherited status replaces this action's own result, so a
       * framework error overrides the 0 or -2 set in doExecute.
       */
      public void finished(final IControleThread controle)
      {
         if (this.status.getValue().shortValue() != 0)
         {
            this.getResultParameter(0).setValue(this.status.getValue());
         }

      }

   }

   /**
    * Delete a zone in acquisition datas
    */
   public static class DeleteAcquiZone extends MRemoteAction
   {
      /**
       * Action 1242 runs on the Swing thread; its interval array length is twice the axis count.
       */
      public DeleteAcquiZone()
      {
         super((short) 1242, "DeleteAcquiZone");
         executeInSwing(true);

         this.addParameter(new RemoteParameter.ShortParameter("Axis number"));

         this.addParameter(new RemoteParameter.FloatArrayParameter("Interval"));
         this.getParameter(listParameter.size() - 1).setComment("Start and End for each axis.");
         this.getParameter(1).setHasDynamicSize(true);
         this.addResultParameter(new RemoteParameter.ShortParameter("Status")); // 0
         this.getResultParameter(listResultParameter.size() - 1).setComment("0 : ok\\n 1 : Exception during deleting process.");
      }

      public String getDocDescription()
      {
         return "Delete a part of the current acquisition. The acquisition must have been saved before calling this action."
               + "The zone deleted is defined by one or two axis. For each axis user send 2 value (start-end) to define the zone range on this axis."
               + "<b>Warning : After this call, datas in the deleting zone are permanently lost in the configuration.</b>";
      }

      /**
       * Once the axis count is decoded, sizes the interval array to 2 × count. For example, 2 axes
       * need 4 floats: scan start and end, then increment start and end.
       */
      @Override
      protected boolean updateDynamicParam(final int numParam)
      {
         if (numParam == 0)
         {
            final int nbAxe = ((Short) this.getParameter(0).getValue()).shortValue();
            ((RemoteParameter.RemoteArrayParameter) this.getParameter(1)).setNbElem(2 * nbAxe);

         }
         return false;

      }

      /**
       * The status is preset to 1 and becomes 0 only after the deletion and view refresh both
       * complete. The finally block writes it in every case, while any exception still propagates
       * to the caller.
       */
      public void doExecute(final IControleThread controle) throws Exception
      {
         short res = 1; // 0 ok, 1 exception
         try
         {

            final int nbAxe = ((Short) this.getParameter(0).getValue()).shortValue();
            final float[] inter = (float[]) this.getParameter(1).getValue();
            // With 0 axes no bounds are set on the zone. Counts above 2 read only the first four
            // values.
            final AcqAccessorTools.AcqZone zoneAcq = new AcqAccessorTools.AcqZone();

            if (nbAxe > 0)
            {
               zoneAcq.scanBegin = inter[0];
               zoneAcq.scanEnd = inter[1];
            }
            if (nbAxe > 1)
            {
               // hasInc marks the second axis as present, so the deletion is bounded on both axes
               // rather than on the scan axis alone.
               zoneAcq.hasInc = true;
               zoneAcq.incBegin = inter[2];
               zoneAcq.incEnd = inter[3];
            }

            final AcqAccessorTools tool = new AcqAccessorTools();
            final SourceManagerEx sm = (SourceManagerEx) M2k.getIhmStatic().getSourceManager();
            // The accessor returned by the source manager is cast to AcqAccessorImpl42, which
            // deleteAcqPart requires.
            tool.deleteAcqPart((AcqAccessorImpl42) sm.getAcqAccessor(), zoneAcq);
            // Views are refreshed so that displays reflect the shortened data before success is
            // reported.
            sm.updateAllViews();
            res = 0;
         } finally
         {
            this.getResultParameter(0).setValue(res);
         }
      }
   }

   /**
    * concatenate another acquisition part in the same referential.
    */
   public static class ConcatAcqFiles extends MRemoteAction
   {
      /**
       * Action 1243 merges another saved acquisition into the current one; status is 0 on success
       * and 1 if anything throws.
       */
      public ConcatAcqFiles()
      {
         super((short) 1243, "ConcatAcqFiles");
         executeInSwing(true);

         this.addParameter(new RemoteParameter.StringParameter("File Name"));
         this.addResultParameter(new RemoteParameter.ShortParameter("Status")); // 0
         this.getResultParameter(listResultParameter.size() - 1).setComment("0 : ok\\n 1 : Exception during concat process.");
      }

      public String getDocDescription()
      {
         return "Concatenate the acquisition file given in parameter with the current acquisition."
               + "The current acquisition must have been saved before calling this action."
               + "The acquisition file provided in parameter is not modified."
               + "<b>Warning : After this call, datas of the current acquisition file are permanently modified and contains the concat file.</b>\\n "
               + "Acquisition file is a m2k project name: \\n Exemple : \"c:/acquire/dataInOut/acqui_1.m2k\".";
      }

      /**
       * The status is preset to 1 and written in finally, so an exception still sends status 1
       * before it propagates.
       */
      public void doExecute(final IControleThread controle) throws Exception
      {
         short res = 1; // 0 ok, 1 exception
         try
         {
            String fileNametoAdd = (String) this.getParameter(0).getValue();
            // get m2k project given as parameter, and concat the acquisition in m2k project with the current acq.
            // m2k project should be str as c:/acquire/dataInOut/acqui_1.m2k
            fileNametoAdd += "\\acq_files";
            final AcqAccessorTools tool = new AcqAccessorTools();
            final SourceManagerEx sm = (SourceManagerEx) M2k.getIhmStatic().getSourceManager();
            // Uses the same AcqAccessorImpl42 cast as DeleteAcquiZone; the views are refreshed
            // afterwards.
            tool.concatAcq((AcqAccessorImpl42) sm.getAcqAccessor(), fileNametoAdd);
            sm.updateAllViews();
            res = 0;
         } finally
         {
            this.getResultParameter(0).setValue(res);
         }

      }
   }

   /**
    * Action 434 records whether one gate's result is sent by the positioning data server; it has
    * inputs but no result parameters.
    */
   public static class DisableDataPositioningGateResult extends MRemoteAction
   {
      public DisableDataPositioningGateResult()
      {
         super((short) 434, "DisableDataPositioningGateResult");
         executeInSwing(true);

         this.addParameter(new RemoteParameter.ShortParameter("Salvo Index"));
         this.addParameter(new RemoteParameter.ShortParameter("Gate Index"));
         this.addParameter(new RemoteParameter.ShortParameter("Gate result disabled"));
         this.getParameter(2).setComment("If disabled = 1, gate result won't be send by DataPositionningServeur");

      }

      public String getDocDescription()
      {
         return "Set if gate results are sent by dataPositionningServeur during Acquisition. "
               + "This parameter is not save in configuration, and must be sent before Acquisition start. "
               + "\\n When new file is loaded, acquisition gate result are reset.\\n Default value for all gates is Enable. Parameters validity are checked at Acquisition start, invalid parameters will be ignored.";
      }

      /**
       * Builds one gate setting and adds it to the static list in
       * AssynchronousDisplayDataPositionningRC; the indices are not range-checked here.
       */
      public void doExecute(final IControleThread controle) throws Exception
      {
         final AssynchronousDisplayDataPositionningRC.GateResultDisableParam param = new AssynchronousDisplayDataPositionningRC.GateResultDisableParam();
         param.salvoIndex = ((Short) this.getParameter(0).getValue()).shortValue();
         param.gateIndex = ((Short) this.getParameter(1).getValue()).shortValue();
         final int value = ((Short) this.getParameter(2).getValue()).shortValue();
         // Any non-zero value disables the gate result; only 0 keeps it enabled.
         param.disabled = value != 0 ? true : false;

         AssynchronousDisplayDataPositionningRC.addSendGateDisabled(param);
      }
   }

   /**
    * Reset the acquisition
    */
   public static class ResetAcquisition extends MRemoteAction
   {
      /**
       * Action 435 reinitialises the acquisition on the Swing thread; it is allowed during
       * acquisition but acts only when none runs.
       */
      public ResetAcquisition()
      {
         super((short) 435, "ResetAcquisition");
         executeInSwing(true);
         setIsAuthorizeDuringAcquisition(true);
         addResultParameter(new RemoteParameter.ShortParameter("Status"));
      }

      public String getDocDescription()
      {
         return "Reset acquisition. All datas will be lost.\\n ";
      }

      /**
       * Uses the same doInit arguments as InitAcquisition, but only when the scenario is not
       * acquiring; otherwise nothing changes.
       */
      public void doExecute(final IControleThread controle) throws Exception
      {
         final ScenarioEx sc = this.getScenario();
         if (!sc.getEnAcquisition())
         {
            sc.doInit(false, true, false, true);
         }

      }

      /**
       * Waits up to about 10 s (1001 polls of 10 ms) for the acquisition flag to clear before the
       * reply goes out; exceptions are only printed.
       */
      public void finished(final IControleThread controle)
      {
         final ScenarioEx sc = this.getScenario();
         // wait for acquisition stopped, before to send response.
         try
         {
            int nb = 1000;
            while ((nb >= 0) && sc.getEnAcquisition())
            {
               Thread.sleep(10);
               nb--;
            }
         }
         catch (final Exception exc)
         {
            exc.printStackTrace();
         }
      }

   }

}
