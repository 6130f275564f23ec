/*
 * Groups the remote commands that read and change the mechanical setup: coders, trajectories, the
 * scanning and incremental axes, the trigger source, robot transformer properties and salvo or
 * platine offsets. Each nested class is an MRemoteAction. Its constructor fixes a numeric command
 * code, a name, and ordered input and result parameters. Its doExecute reads inputs by position,
 * works on the ParametresMecaniqueEx of the current configuration and on the current ScenarioEx,
 * and writes results by position. The scanning axis is the scenario's primary trajectory index;
 * the incremental step, begin and end actions consult the secondary index only when the scenario
 * reports a secondary trajectory. Most getters fill their result in a finally block, so a default
 * value is reported even when the lookup throws.
 */
package fr.m2m.multi2000.remote;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.m2m.multi2000.configurationdecontrole.ReperePlatine;
import fr.m2m.multi2000.configurationdecontrole.RepereSonde;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.m2kdataextend.CartographiqueAxis;
import fr.m2m.multi2000.reference.ReferenceManager;
import fr.m2m.multi2000.reference.SpecimenReference;
import fr.m2m.nativeaccess.GenericNativeDevice;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.MainEditorManager;
import fr.callarex.application.VueDynamique;
import fr.callarex.configurationdecontrole.Coder;
import fr.callarex.configurationdecontrole.MecaAxis;
import fr.callarex.configurationdecontrole.Trajectoire;
import fr.callarex.configurationdecontroleextend.AcqCharge;
import fr.callarex.configurationdecontroleextend.CoderEx;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.configurationdecontroleextend.TrajectoireEx;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.remote.IControleThread;

/**
 * Encapsulate remote methods about mechanical settings.
 * 
 */
public class MechanicalAction implements IRemoteGroup {

    @Override
    public String getGroupName() {
        // Title of this collection of remote actions.
        return "Mechanical actions";
    }

    @Override
    public String getDocIntroduction() {
        return "";
    }

    @Override
    public boolean isGroupInDoc() {
        // Returning true keeps this group's actions in the generated command documentation.
        return true;
    }

    /**
     * Remote action for getting number of mechanical position stored for each shot during
     * acquisition.
     */
    public static class GetNbMechanicalPositions extends MRemoteAction {

        /**
         * Constructor.
         */
        public GetNbMechanicalPositions() {
            // Command code 300 plus the name identify the action; the result list holds a single
            // short at index 0, which doExecute fills.
            super((short) 300, "GetNbMechanicalPositions");
            executeInSwing(false);
            addResultParameter(new RemoteParameter.ShortParameter("Mechanical Position number"));
            // size() - 1 addresses the parameter just added, so the description attaches to the
            // count result; later constructors use the same idiom.
            getResultParameter(listResultParameter.size() - 1)
                    .setParameterDesc("Number of mechanical position stored by shot, -1 if error");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Send the number of mechanical position stored by shot during acquisition."
                    + " These are float value in axis unit coordinates."
                    + "\\n GetNbMechanicalPositions = GetNbCartoPositionsAcqui + GetNbCodeursSupAcqui.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            // Starts at 0, so with no M2K data loaded the reported count is 0.
            short nbPositionsStocked = 0;
            try {
                if (getM2kData() != null) {
                    ParametresMecaniqueEx pm = ((ParametresMecaniqueEx)
                            getM2kData().getConfigurationDeControle().getParametresMecanique());
                    // Adds the mechanical coder positions stored per shot; += on a short narrows
                    // the sum back to short without an explicit cast.
                    nbPositionsStocked += pm.getNbMecaPositionsStocked();
                    // Adds the scenario's cartographic positions. With 2 coder positions and 3
                    // cartographic ones the result is 5, the same total as GetNbCoderSupAcqui plus
                    // GetNbCartoPositionsAcqui.
                    nbPositionsStocked += getScenario().getNbCartoPositionsStocked();
                }
            } catch (Exception e) {
                // Rethrown unchanged; the catch only sits beside the finally, which still writes
                // whatever count was reached before the failure.
                throw e;
            } finally {
                // Runs on success and on failure, so the result parameter holds a value whenever
                // doExecute leaves the try.
                getResultParameter(0).setValue(nbPositionsStocked);
            }
        }
    }

    /**
     * Remote action for sending incremental axis step.
     */
    public static class GetIncrementalStep extends MRemoteAction {

        /**
         * Constructor.
         */
        public GetIncrementalStep() {
            // Code 301; a single float step is returned at index 0.
            super((short) 301, "GetIncrementalStep");
            executeInSwing(false);
            addResultParameter(new RemoteParameter.FloatParameter("Step"));
            getResultParameter(listResultParameter.size() - 1)
                    .setParameterDesc("Value in axis unit coordinates, 0 if no incremental axis.");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Return step on incremental axis.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            // -1 stands for no incremental trajectory; it fails the range check below, so the step
            // stays 0.
            int numTrajSec = -1;
            float pasSec = 0;
            // Trajectories come from the mechanical parameters of the current configuration; the
            // scenario only supplies an index into this array.
            Trajectoire[] tabTraj = getM2kData().getConfigurationDeControle()
                    .getParametresMecanique().getTrajectoires();
            try {
                if (getScenario() != null) {
                    // The secondary index is read only when the scenario reports a secondary
                    // trajectory; otherwise the incremental step is reported as 0.
                    if (getScenario().getHasTrajSecondaire()) {
                        numTrajSec = getScenario().getTrajSecondaire();
                    }
                }

                if (tabTraj != null) {
                    // The bounds check covers both the -1 default and a scenario index past the
                    // array end. For example, index 3 with 3 trajectories leaves pasSec at 0.
                    if (numTrajSec >= 0 && numTrajSec < tabTraj.length) {
                        // The step is narrowed to float to fit the float result parameter.
                        pasSec = (float) tabTraj[numTrajSec].getPas();
                    }
                }
            } catch (Exception e) {
                throw e;
            } finally {
                // Written in every outcome of the try, so a thrown exception still leaves 0 or the
                // value already found.
                getResultParameter(0).setValue(pasSec);
            }
        }
    }

    /**
     * Remote action for sending scanning axis step.
     */
    public static class GetScanningStep extends MRemoteAction {

        /**
         * Constructor.
         */
        public GetScanningStep() {
            // Code 302; a single float step is returned at index 0.
            super((short) 302, "GetScanningStep");
            executeInSwing(false);
            addResultParameter(new RemoteParameter.FloatParameter("Step"));
            getResultParameter(listResultParameter.size() - 1)
                    .setParameterDesc("Value in axis unit coordinates, 0 if error.");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Return step on scanning axis.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            int numTraj = -1;
            float pas = 0;

            Trajectoire[] tabTraj = getM2kData().getConfigurationDeControle()
                    .getParametresMecanique().getTrajectoires();
            try {
                if (getScenario() != null) {
                    // The scanning axis is the scenario's primary trajectory, read without the
                    // secondary-trajectory guard that the incremental getters use.
                    numTraj = getScenario().getTrajPrimaire();
                }

                if (tabTraj != null) {
                    // A missing or out-of-range index leaves the step at 0, the documented error
                    // value.
                    if (numTraj >= 0 && numTraj < tabTraj.length) {
                        pas = (float) tabTraj[numTraj].getPas();
                    }
                }
            } catch (Exception e) {
                throw e;
            } finally {
                // Reports the step, or 0, even when the try throws.
                getResultParameter(0).setValue(pas);
            }
        }
    }

    /**
     * Remote action for setting incremental axis step.
     */
    public static class SetIncrementalStep extends MRemoteAction {

        /**
         * Constructor.
         */
        public SetIncrementalStep() {
            // Code 303; one float input at index 0, and one float result at index 0 that reports
            // what was actually stored.
            super((short) 303, "SetIncrementalStep");
            executeInSwing(true);
            addParameter(new RemoteParameter.FloatParameter("Step"));
            getParameter(listParameter.size() - 1).setParameterDesc("Value in axis unit coordinates.");
            addResultParameter(new RemoteParameter.FloatParameter("Step Set"));
            getResultParameter(listResultParameter.size() - 1)
                    .setParameterDesc("Real value set in axis unit coordinates.");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Set step value on incremental axis, value is rounded to the near coder increment.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            ScenarioEx scf = getScenario();
            ParametresMecaniqueEx pmf = (ParametresMecaniqueEx)
                    getM2kData().getConfigurationDeControle().getParametresMecanique();
            Trajectoire[] traf = pmf.getTrajectoires();
            int numTrajSecSet = -1;
            // The requested step is read first; the same variable is reused later for the value
            // read back.
            float newPas = (Float) getParameter(0).getValue();
            // Without a secondary trajectory the index stays -1, so neither the write nor the
            // read-back touches a trajectory, and the result is 0.
            if (scf.getHasTrajSecondaire()) {
                numTrajSecSet = scf.getTrajSecondaire();
            }

            // Trajectory steps are not written while the scenario is acquiring; the call then only
            // reports the current step.
            if (!scf.getEnAcquisition()) {
                if (traf != null) {
                    if (numTrajSecSet >= 0 && numTrajSecSet < traf.length) {
                        // setPas receives the requested value; whatever the trajectory keeps is
                        // read back below instead of echoing the input.
                        traf[numTrajSecSet].setPas(newPas);
                        // Notifies the trajectory table model's listeners that its data changed,
                        // so views of the trajectory table show the new step.
                        pmf.getTableModelTrajectoire().fireTableDataChanged();
                    }
                }
            }

            // Reset before the read-back, so an invalid index reports 0 rather than the requested
            // value.
            newPas = 0;
            if (traf != null) {
                if (numTrajSecSet >= 0 && numTrajSecSet < traf.length) {
                    // Reading back lets the caller see any adjustment setPas applied, or the
                    // unchanged step when acquisition blocked the write.
                    newPas = (float) traf[numTrajSecSet].getPas();
                }
            }
            // Result 0 holds the stored step, 0 when no valid incremental trajectory exists.
            getResultParameter(0).setValue(newPas);
        }
    }

    /**
     * Remote action for setting scanning axis step.
     */
    public static class SetScanningStep extends MRemoteAction {

        /**
         * Constructor.
         */
        public SetScanningStep() {
            // Code 304; same parameter layout as SetIncrementalStep, applied to the primary
            // trajectory.
            super((short) 304, "SetScanningStep");
            executeInSwing(true);
            addParameter(new RemoteParameter.FloatParameter("Step"));
            getParameter(listParameter.size() - 1).setParameterDesc("Value in axis unit coordinates.");
            addResultParameter(new RemoteParameter.FloatParameter("Step Set"));
            getResultParameter(listResultParameter.size() - 1)
                    .setParameterDesc("Real value set in axis unit coordinates.");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Set step value on scanning axis, value is rounded to the near coder increment.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            ScenarioEx scf = getScenario();
            ParametresMecaniqueEx pmf = (ParametresMecaniqueEx)
                    getM2kData().getConfigurationDeControle().getParametresMecanique();
            Trajectoire[] traf = pmf.getTrajectoires();
            int numTrajPrimSet = -1;
            float newPas = (Float) getParameter(0).getValue();
            // The primary index overwrites the -1 at once, so only the range check below stops a
            // bad index.
            numTrajPrimSet = scf.getTrajPrimaire();

            // Writes are skipped during acquisition, and the unchanged step is then returned.
            if (!scf.getEnAcquisition()) {
                if (traf != null) {
                    if (numTrajPrimSet >= 0 && numTrajPrimSet < traf.length) {
                        traf[numTrajPrimSet].setPas(newPas);
                        // Refreshes views of the trajectory table after the step change.
                        pmf.getTableModelTrajectoire().fireTableDataChanged();
                    }
                }
            }

            // Reset so that an invalid primary index reports 0 instead of the requested step.
            newPas = 0;
            if (traf != null) {
                if (numTrajPrimSet >= 0 && numTrajPrimSet < traf.length) {
                    // Reports the value the trajectory actually holds after setPas.
                    newPas = (float) traf[numTrajPrimSet].getPas();
                }
            }
            getResultParameter(0).setValue(newPas);
        }
    }

    /**
     * Remote action for sending incremental axis start trajectory point.
     */
    public static class GetIncrementalBegin extends MRemoteAction {

        /**
         * Constructor.
         */
        public GetIncrementalBegin() {
            // Code 305; float result at index 0 holding the start of the incremental trajectory.
            super((short) 305, "GetIncrementalBegin");
            executeInSwing(false);
            addResultParameter(new RemoteParameter.FloatParameter("Begin"));
            getResultParameter(listResultParameter.size() - 1)
                    .setParameterDesc("Beginning of the control area"
                            + " on incremental axis in axis unit coordinates.");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Return trajectory start value on incremental axis.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            int numTrajSec = -1;
            float begin = 0;
            Trajectoire[] tabTraj = getM2kData().getConfigurationDeControle()
                    .getParametresMecanique().getTrajectoires();
            try {
                if (getScenario() != null) {
                    if (getScenario().getHasTrajSecondaire()) {
                        // Read only when a secondary trajectory exists; otherwise -1 makes the
                        // begin report 0.
                        numTrajSec = getScenario().getTrajSecondaire();
                    }
                }

                if (tabTraj != null) {
                    if (numTrajSec >= 0 && numTrajSec < tabTraj.length) {
                        // getDebut gives the trajectory start, narrowed to float.
                        begin = (float) tabTraj[numTrajSec].getDebut();
                    }
                }
            } catch (Exception e) {
                throw e;
            } finally {
                // Reports the start, or 0, even when the try throws.
                getResultParameter(0).setValue(begin);
            }
        }
    }

    /**
     * Remote action for sending scanning axis start trajectory point.
     */
    public static class GetScanningBegin extends MRemoteAction {

        /**
         * Constructor.
         */
        public GetScanningBegin() {
            // Code 306; float result at index 0 holding the start of the scanning trajectory.
            super((short) 306, "GetScanningBegin");
            executeInSwing(false);
            addResultParameter(new RemoteParameter.FloatParameter("Begin"));
            getResultParameter(listResultParameter.size() - 1)
                    .setParameterDesc("Beginning of the control area on scanning axis"
                            + " in axis unit coordinates.");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Return trajectory start value on scanning axis.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            int numTraj = -1;
            float begin = 0;

            Trajectoire[] tabTraj = getM2kData().getConfigurationDeControle()
                    .getParametresMecanique().getTrajectoires();
            try {
                if (getScenario() != null) {
                    // The primary index is read whenever a scenario exists; a null scenario keeps
                    // -1 and a result of 0.
                    numTraj = getScenario().getTrajPrimaire();
                }

                if (tabTraj != null) {
                    if (numTraj >= 0 && numTraj < tabTraj.length) {
                        // Start of the primary trajectory, narrowed to float; an out-of-range
                        // index leaves 0.
                        begin = (float) tabTraj[numTraj].getDebut();
                    }
                }
            } catch (Exception e) {
                throw e;
            } finally {
                // Reports the start, or 0, even when the try throws.
                getResultParameter(0).setValue(begin);
            }
        }
    }

    /**
     * Remote action for sending incremental axis end trajectory point.
     */
    public static class GetIncrementalEnd extends MRemoteAction {

        /**
         * Constructor.
         */
        public GetIncrementalEnd() {
            // Code 307; float result at index 0 holding the end of the incremental trajectory.
            super((short) 307, "GetIncrementalEnd");
            executeInSwing(false);
            addResultParameter(new RemoteParameter.FloatParameter("End"));
            getResultParameter(listResultParameter.size() - 1)
                    .setParameterDesc("End of the control area on"
                            + " incremental axis in axis unit coordinates.");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Return trajectory end value on incremental axis.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            int numTrajSec = -1;
            float end = 0;

            Trajectoire[] tabTraj = getM2kData().getConfigurationDeControle()
                    .getParametresMecanique().getTrajectoires();
            try {
                if (getScenario() != null) {
                    if (getScenario().getHasTrajSecondaire()) {
                        // Read only when a secondary trajectory exists; otherwise the end reports
                        // 0.
                        numTrajSec = getScenario().getTrajSecondaire();
                    }
                }

                if (tabTraj != null) {
                    if (numTrajSec >= 0 && numTrajSec < tabTraj.length) {
                        // getFin gives the trajectory end, narrowed to float; an infinite end
                        // narrows to float infinity.
                        end = (float) tabTraj[numTrajSec].getFin();
                    }
                }
            } catch (Exception e) {
                throw e;
            } finally {
                // Reports the end, or 0, even when the try throws.
                getResultParameter(0).setValue(end);
            }
        }
    }

    /**
     * Remote action for sending scanning axis end trajectory point.
     */
    public static class GetScanningEnd extends MRemoteAction {

        /**
         * Constructor.
         */
        public GetScanningEnd() {
            // Code 308; float result at index 0 holding the end of the scanning trajectory.
            super((short) 308, "GetScanningEnd");
            executeInSwing(false);
            addResultParameter(new RemoteParameter.FloatParameter("End"));
            getResultParameter(listResultParameter.size() - 1)
                    .setParameterDesc("End of the control area on scanning axis"
                            + " in axis unit coordinates.");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Return trajectory end value on scanning axis.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            int numTraj = -1;
            float end = 0;

            Trajectoire[] tabTraj = getM2kData().getConfigurationDeControle()
                    .getParametresMecanique().getTrajectoires();
            try {
                if (getScenario() != null) {
                    // The primary index, checked against the array bounds below.
                    numTraj = getScenario().getTrajPrimaire();
                }

                if (tabTraj != null) {
                    if (numTraj >= 0 && numTraj < tabTraj.length) {
                        // End of the primary trajectory narrowed to float; an out-of-range index
                        // leaves 0.
                        end = (float) tabTraj[numTraj].getFin();
                    }
                }
            } catch (Exception e) {
                throw e;
            } finally {
                // Reports the end, or 0, even when the try throws.
                getResultParameter(0).setValue(end);
            }
        }
    }

    /**
     * Remote action for sending available encoders maximum number.
     */
    public static class GetNbMaximumCoder extends MRemoteAction {

        /**
         * Constructor.
         */
        public GetNbMaximumCoder() {
            // Code 309; a single short result at index 0.
            super((short) 309, "GetNbMaximumCoder");
            executeInSwing(false);
            addResultParameter(new RemoteParameter.ShortParameter("Coder Nb"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Return the number of maximum available encoders.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            // Stays 0 when no M2K data is loaded.
            int nbCod = 0;
            if (getM2kData() != null) {
                // Reports getCodersLength, whereas GetNbDefinedCoder reports getNbCodersUsed.
                nbCod = getM2kData().getConfigurationDeControle()
                        .getParametresMecanique().getCodersLength();
            }
            getResultParameter(0).setValue(nbCod);
        }
    }

    /**
     * Remote action for reseting a mechanical encoder.
     */
    public static class RazCoder extends MRemoteAction {

        /**
         * Constructor.
         */
        public RazCoder() {
            // Code 310; a single short input holding the coder index, and no result parameters.
            super((short) 310, "RazCoder");
            executeInSwing(false);
            // setIsAuthorizeDuringAcquisition(true) is set here, on GetCurrentValueCoder and on
            // SetOffsetCoder, and on no other action in this group.
            setIsAuthorizeDuringAcquisition(true);
            addParameter(new RemoteParameter.ShortParameter("Coder index"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Return the number of maximum available encoders.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            // The Short input is unboxed and widened to int for the comparison below.
            int numCoder = (Short) getParameter(0).getValue();
            if (getM2kData() != null) {
                ParametresMecaniqueEx pm = (ParametresMecaniqueEx)
                        getM2kData().getConfigurationDeControle().getParametresMecanique();
                // Indexes at or past getCodersLength are ignored; the action returns nothing
                // either way.
                if (pm.getCodersLength() > numCoder) {
                    // raz is called on the coder that getCoderUsed returns for this index.
                    pm.getCoderUsed(numCoder).raz();
                }
            }
        }
    }

    /**
     * Remote action for reseting a mechanical encoder.
     */
    public static class RaZCoderSync extends MRemoteAction {

        /**
         * Constructor.
         */
        public RaZCoderSync() {
            // Code 419 sits outside the 3xx range of this group; unlike RazCoder, this action
            // returns the shared status parameter.
            super((short) 419, "RaZCoderSync");
            executeInSwing(false);
            addParameter(new RemoteParameter.ShortParameter("Coder index"));
            addResultParameter(status);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Reset the coder.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            int numCoder = (Short) getParameter(0).getValue();
            // Status is set to 1 before the reset and never changed afterwards, so a normal return
            // always reports 1.
            status.setValue((short) 1);
            if (getM2kData() != null) {
                ParametresMecaniqueEx pm = (ParametresMecaniqueEx)
                        getM2kData().getConfigurationDeControle().getParametresMecanique();
                // Same bound as RazCoder: indexes at or past getCodersLength skip the reset.
                if (pm.getCodersLength() > numCoder) {
                    pm.getCoderUsed(numCoder).raz();
                }
            }
        }
    }

    /**
     * Get mechanical encoder last value.
     */
    public static class GetCurrentValueCoder extends MRemoteAction {

        /**
         * Constructor.
         */
        public GetCurrentValueCoder() {
            // Code 311; one short index input, then two results in order, status at index 0 and
            // value at index 1, matching the setValue calls at the end of doExecute.
            super((short) 311, "GetCurrentValueCoder");
            executeInSwing(true);
            setIsAuthorizeDuringAcquisition(true);
            addParameter(new RemoteParameter.ShortParameter("Coder index"));
            addResultParameter(new RemoteParameter.ShortParameter("Status"));
            getResultParameter(listResultParameter.size() - 1)
                    .setParameterDesc("0 : OK\\n 1 : Position not available");
            addResultParameter(new RemoteParameter.FloatParameter("Coder value"));
            getResultParameter(listResultParameter.size() - 1).setParameterDesc("Value in mm or degrees.");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Return the current mechanical position for the specified coder."
                    + " Coder Index : \\n 1 = First mechanical coder.\\n 2 = Second"
                    + " mechanical coder.\\n ...";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            ScenarioEx scf = getScenario();
            float val = 0;
            // The error flag defaults to 1. It is cleared only once M2K data exists, and set back
            // to 1 for out-of-range indexes or for index 0 on the live-read path.
            short erreurCoder = 1;
            if (getM2kData() != null) {
                erreurCoder = 0;
                ParametresMecaniqueEx pmf = (ParametresMecaniqueEx) getM2kData()
                        .getConfigurationDeControle().getParametresMecanique();
                ConfigurationDeControleEx co = (ConfigurationDeControleEx)
                        getM2kData().getConfigurationDeControle();

                int numCoder = (Short) getParameter(0).getValue();
                // An index at or past getCodersLength is reported as status 1 with value 0.
                if (pmf != null && pmf.getCodersLength() > numCoder) {
                    // Outside the PARAMETERS and ACQUISITION editors the value is read from the
                    // native counter; inside them the coder's stored position is used.
                    if (MainEditorManager.getInstance().getCurrentEditor()
                            != MainEditorManager.MainEditorList.PARAMETERS
                            && MainEditorManager.getInstance().getCurrentEditor()
                            != MainEditorManager.MainEditorList.ACQUISITION) {
                        if (numCoder <= 0) { // gestion d'un indice de codeur == 0 (Codeur par le temps)
                            erreurCoder = 1;
                        } else {
                            // getCoders takes the index as a direct position in the coder array.
                            CoderEx c = (CoderEx) pmf.getCoders(numCoder);
                            double off = c.getOffset();
                            double coeff = c.getCoeff();
                            // The counter is read through the native device of the chassis's
                            // device at index 0, cast to MS8UsMDeviceEx.
                            GenericNativeDevice dll = ((MS8UsMDeviceEx)
                                    getM2kIhm().getChassis().getAbstractUsMDevices(0)).getDll();
                            // getInputId is 1-based while readCodeur takes a 0-based input, hence
                            // the -1: input 1 reads counter 0.
                            int valInt = dll.readCodeur(c.getInputId() - 1);
                            // The raw count goes through the coder's linear calibration. For
                            // example, 2000 counts with coeff 0.005 and offset 10 give 2000 ×
                            // 0.005 + 10 = 20.0.
                            val = (float) (valInt * coeff + off);
                        }
                    } else {
                        // In those two editors the coder's own position is reported, and index 0
                        // is not rejected on this path.
                        val = (float) ((CoderEx) pmf.getCoders(numCoder)).getPosition();
                    }
                } else {
                    erreurCoder = 1;
                }
            }
            // Both results are written on every normal return, so an error case reports value 0
            // beside status 1.
            getResultParameter(0).setValue(erreurCoder);
            getResultParameter(1).setValue(val);
        }
    }

    /**
     * Get number of cartographic position stored for each shot during acquisition.
     */
    public static class GetNbCartoPositionsAcqui extends MRemoteAction {

        /**
         * Constructor.
         */
        public GetNbCartoPositionsAcqui() {
            // Code 312; a single short result at index 0.
            super((short) 312, "GetNbCartoPositionsAcqui");
            executeInSwing(false);
            addResultParameter(new RemoteParameter.ShortParameter("Position Nb"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Return the number of cartographic positions stored during acquisition : "
                    + "\\n GetNbMechanicalPositions = GetNbCartoPositionsAcqui + GetNbCodeursSupAcqui";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            short nbPositionsStocked = 0;
            try {
                // Both the M2K data and the scenario must exist; otherwise 0 is reported.
                if (getM2kData() != null && getScenario() != null) {
                    // An explicit cast narrows the scenario's count to short.
                    nbPositionsStocked = (short) getScenario().getNbCartoPositionsStocked();
                }
            } catch (Exception e) {
                throw e;
            } finally {
                // Reports the count, or 0, even when the try throws.
                getResultParameter(0).setValue(nbPositionsStocked);
            }
        }
    }

    /**
     * Get number of coder position stored for each shot during acquisition.
     */
    public static class GetNbCoderSupAcqui extends MRemoteAction {

        /**
         * Constructor.
         */
        public GetNbCoderSupAcqui() {
            // Code 313; a single short result at index 0.
            super((short) 313, "GetNbCoderSupAcqui");
            executeInSwing(false);
            addResultParameter(new RemoteParameter.ShortParameter("Coder sup Nb"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Return the number of coder positions positions stored during acquisition : "
                    + "\\n GetNbMechanicalPositions = GetNbCartoPositionsAcqui + GetNbCodeursSupAcqui";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            short nbPositionsStocked = 0;
            try {
                if (getM2kData() != null) {
                    // Counts only the mechanical coder positions stored per shot, the second term
                    // of GetNbMechanicalPositions; the cast narrows it to short.
                    nbPositionsStocked = (short) ((ParametresMecaniqueEx)
                            getM2kData().getConfigurationDeControle()
                                    .getParametresMecanique()).getNbMecaPositionsStocked();
                }
            } catch (Exception e) {
                throw e;
            } finally {
                // Reports the count, or 0, even when the try throws.
                getResultParameter(0).setValue(nbPositionsStocked);
            }
        }
    }

    /**
     * Get indice of the coder to corresponding to the position number defined for each shot.
     */
    public static class GetIndiceDuringAcqui extends MRemoteAction {

        /**
         * Constructor.
         */
        public GetIndiceDuringAcqui() {
            // Code 314; takes a position number and returns a coder index, or -1 when no rule
            // below matches.
            super((short) 314, "GetIndiceDuringAcqui");
            executeInSwing(false);
            addParameter(new RemoteParameter.ShortParameter("Num Position"));
            addResultParameter(new RemoteParameter.ShortParameter("Coder indice"));
            getResultParameter(listResultParameter.size() - 1).setParameterDesc("indice if >=0, -1 if error.");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Sends the index of the coder (see next example). The num position parameters"
                    + " is from 0 to (GetNbMechanicalPositions-1) Return:\\n0 = time coder\\n"
                    + " 1=first coder mechanical\\n 2=second coder mechanical\\n 3=third coder"
                    + " mechanical\\n ...";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            // -1 is kept for every position the branches below do not resolve, including
            // cartographic positions other than 0 and 1.
            short indice = -1;
            try {
                // Positions are numbered with the cartographic ones first, then the time position
                // if stored, then each stored mechanical coder in array order.
                short numPos = (Short) getParameter(0).getValue();
                short nbPositionsCarto = 0;
                if (getScenario() != null) {
                    // += on a short narrows the scenario's count; with no scenario the
                    // cartographic block is empty, and every position is looked up among the
                    // stored coders.
                    nbPositionsCarto += getScenario().getNbCartoPositionsStocked();
                }
                // Positions below the cartographic count map to trajectory axes, not to stored
                // coders.
                if (numPos < nbPositionsCarto) {
                    // coder time
                    if (numPos == 0 && getScenario() != null
                            && (getScenario().isAnyAxisTime())) {
                        indice = 0;
                    } else if (numPos == 0) { // coder scanning
                        // Scanning axis: the name of axis trajectory 0 is searched among the robot
                        // transformer's destination axis names. A match at array index i gives
                        // coder index i + 1, so a match at 0 gives 1.
                        if (getScenario() != null) {
                            String s = getScenario().getAxisTrajectory(0).getAxe();
                            ParametresMecaniqueEx pm = (ParametresMecaniqueEx)
                                    getM2kData().getConfigurationDeControle().getParametresMecanique();
                            // Without a robot transformer no name lookup is made, and -1 is
                            // returned.
                            if (pm.getRobotTransformer() != null) {
                                String[] str = pm.getRobotTransformer().getDestPossibleAxisNames();
                                // The first match wins; an axis name absent from the list leaves
                                // -1.
                                for (int i = 0; i < str.length; i++) {
                                    if (str[i].equals(s)) {
                                        indice = (short) (i + 1);
                                        break;
                                    }
                                }
                            }
                        }
                    } else if (numPos == 1 && getScenario() != null && getScenario().getHasTrajSecondaire()) {
                        // Position 1 is resolved only when the scenario has a secondary
                        // trajectory. Its name comes from axis trajectory 1 and is matched the
                        // same way as the scanning axis.
                        ParametresMecaniqueEx pm = (ParametresMecaniqueEx)
                                getM2kData().getConfigurationDeControle().getParametresMecanique();
                        if (pm != null) {
                            String s = getScenario().getAxisTrajectory(1).getAxe();
                            String[] str = pm.getRobotTransformer().getDestPossibleAxisNames();
                            for (int i = 0; i < str.length; i++) {
                                if (str[i].equals(s)) {
                                    indice = (short) (i + 1);
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // Past the cartographic block, the stored time position comes first, then each
                    // mechanical coder whose storage flag is true.
                    if (getM2kData() != null) {
                        ParametresMecaniqueEx pm = (ParametresMecaniqueEx)
                                getM2kData().getConfigurationDeControle().getParametresMecanique();
                        // With 2 cartographic positions and the time position stored, position 2
                        // is the time coder, reported as 0.
                        if (numPos == nbPositionsCarto && pm.getTimePositionStocked()) {
                            indice = 0;
                        } else {
                            // The counter holds the position number of the next stored coder. It
                            // starts after the cartographic block and the optional time slot.
                            int nbCodeurBefore = nbPositionsCarto;
                            if (pm.getTimePositionStocked()) {
                                nbCodeurBefore++;
                            }
                            // Only entries set to true take a position number; false entries are
                            // skipped without advancing the counter.
                            boolean[] b = pm.getMecaPositionsStockeds();
                            for (short i = 0; i < b.length; i++) {
                                if (b[i]) {
                                    if (nbCodeurBefore == numPos) {
                                        // Trace with 2 cartographic positions, time stored and
                                        // flags {true, false, true}: the counter starts at 3.
                                        // Position 3 gives index 1; position 4 skips the false
                                        // entry and gives index 3.
                                        indice = (short) (i + 1);
                                        break;
                                    } else {
                                        nbCodeurBefore++;
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                throw e;
            } finally {
                // Reports the index, or -1, even when the try throws.
                getResultParameter(0).setValue(indice);
            }
        }
    }

    /**
     * Get resolution of a specified mechanical coder.
     */
    public static class GetResolutionCoder extends MRemoteAction {

        /**
         * Constructor.
         */
        public GetResolutionCoder() {
            // Code 315; short coder index in, float resolution out at index 0.
            super((short) 315, "GetResolutionCoder");
            executeInSwing(false);
            addParameter(new RemoteParameter.ShortParameter("Coder index"));
            addResultParameter(new RemoteParameter.FloatParameter("Coder resolution"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Sends the current mechanical resolution for the coder. Coder Number:\\n"
                    + "1 = First mechanical coder.\\n 2 = Second mechanical coder.\\n ...";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            float val = 0;
            try {
                // The index goes straight to getCoderUsed; a null coder leaves the resolution at
                // 0.
                short numCoder = ((Short) getParameter(0).getValue());
                Coder cod = ((ParametresMecaniqueEx) getM2kData().getConfigurationDeControle()
                        .getParametresMecanique()).getCoderUsed(numCoder);
                if (cod != null) {
                    // The resolution is narrowed to float for the result.
                    val = (float) cod.getResolution();
                }
            } catch (Exception e) {
                throw e;
            } finally {
                // Reports the resolution, or 0, even when the try throws.
                getResultParameter(0).setValue(val);
            }
        }
    }

    /**
     * Get offset of a specified mechanical coder.
     */
    public static class GetOffsetCoder extends MRemoteAction {

        /**
         * Constructor.
         */
        public GetOffsetCoder() {
            // Code 316; short coder index in, float offset out at index 0.
            super((short) 316, "GetOffsetCoder");
            executeInSwing(false);
            addParameter(new RemoteParameter.ShortParameter("Coder index"));
            addResultParameter(new RemoteParameter.FloatParameter("Coder offset"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Sends the current mechanical offset for the coder. Coder Number:\\n"
                    + "1 = First mechanical coder.\\n 2 = Second mechanical coder.\\n ...";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            float val = 0;
            try {
                short numCoder = ((Short) getParameter(0).getValue());
                // Same lookup as GetResolutionCoder; a null coder leaves the offset at 0.
                Coder cod = ((ParametresMecaniqueEx) getM2kData().getConfigurationDeControle()
                        .getParametresMecanique()).getCoderUsed(numCoder);
                if (cod != null) {
                    val = (float) cod.getOffset();
                }
            } catch (Exception e) {
                throw e;
            } finally {
                // Reports the offset, or 0, even when the try throws.
                getResultParameter(0).setValue(val);
            }
        }
    }

    /**
     * Set resolution of a specified mechanical coder.
     */
    public static class SetResolutionCoder extends MRemoteAction {

        /**
         * Constructor.
         */
        public SetResolutionCoder() {
            // Code 317; two inputs in order, coder index at 0 and resolution at 1, and no result.
            super((short) 317, "SetResolutionCoder");
            executeInSwing(true);
            addParameter(new RemoteParameter.ShortParameter("Coder index"));
            addParameter(new RemoteParameter.FloatParameter("Coder resolution"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Sets the new mechanical resolution for the coder. Coder Number:\\n"
                    + "1 = First mechanical coder.\\n 2 = Second mechanical coder.\\n ...";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            short numCoder = ((Short) getParameter(0).getValue());
            float val = (Float) getParameter(1).getValue();

            ParametresMecaniqueEx pm = (ParametresMecaniqueEx) getM2kData()
                    .getConfigurationDeControle().getParametresMecanique();
            // Indexes at or past getCodersLength are ignored, and so is a null from getCoderUsed.
            if (pm != null && pm.getCodersLength() > numCoder) {
                Coder coder = pm.getCoderUsed(numCoder);
                if (coder != null) {
                    coder.setResolution(val);
                    // Both table models are notified so views built on either pick up the change;
                    // the coder setters in this group that fire events refresh this same pair.
                    pm.getTableModelCoderAdvanced().fireTableDataChanged();
                    pm.getTableModelTrajectoire().fireTableDataChanged();
                }
            }
        }
    }

    /**
     * Set offset of a specified mechanical coder.
     */
    public static class SetOffsetCoder extends MRemoteAction {

        /**
         * Constructor.
         */
        public SetOffsetCoder() {
            // Code 318; same layout as SetResolutionCoder, with the during-acquisition flag also
            // set.
            super((short) 318, "SetOffsetCoder");
            executeInSwing(true);
            setIsAuthorizeDuringAcquisition(true);
            addParameter(new RemoteParameter.ShortParameter("Coder index"));
            addParameter(new RemoteParameter.FloatParameter("Coder offset"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Sets the new mechanical offset for the coder. Coder Number:\\n"
                    + "1 = First mechanical coder.\\n 2 = Second mechanical coder.\\n ...";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            short numCoder = ((Short) getParameter(0).getValue());
            float val = (Float) getParameter(1).getValue();

            ParametresMecaniqueEx pm = (ParametresMecaniqueEx) getM2kData()
                    .getConfigurationDeControle().getParametresMecanique();
            // Same guards as SetResolutionCoder: an index below getCodersLength and a non-null
            // used coder.
            if (pm != null && pm.getCodersLength() > numCoder) {
                Coder coder = pm.getCoderUsed(numCoder);
                if (coder != null) {
                    coder.setOffset(val);
                    pm.getTableModelCoderAdvanced().fireTableDataChanged();
                    pm.getTableModelTrajectoire().fireTableDataChanged();
                }
            }
        }
    }

    /**
     * Get trajectory time frequency step.
     */
    public static class GetTrajectoryTimeFreqStep extends MRemoteAction {

        /**
         * Constructor.
         */
        public GetTrajectoryTimeFreqStep() {
            // Code 319; a single float frequency at index 0.
            super((short) 319, "GetTrajectoryTimeFreqStep");
            executeInSwing(false);
            addResultParameter(new RemoteParameter.FloatParameter("Step (Hz)"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Gets the step of the trajectory time in Hz.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            float val = 0;
            try {
                ParametresMecaniqueEx pm = (ParametresMecaniqueEx) getM2kData()
                        .getConfigurationDeControle().getParametresMecanique();
                if (pm != null) {
                    // Trajectories are scanned in order and the first temporal one is used; with
                    // none, 0 is reported.
                    for (int i = 0; i < pm.getTrajectoiresLength(); i++) {
                        TrajectoireEx tr = (TrajectoireEx) pm.getTrajectoires(i);
                        if (tr.isTemporal()) {
                            // The temporal step is a period, so the frequency is its reciprocal: a
                            // step of 0.002 gives 500.
                            val = (float) (1 / tr.getPas());
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                throw e;
            } finally {
                // Reports the frequency, or 0, even when the try throws.
                getResultParameter(0).setValue(val);
            }
        }
    }

    /**
     * Set trajectory time frequency step.
     */
    public static class SetTrajectoryTimeFreqStep extends MRemoteAction {

        /**
         * Constructor.
         */
        public SetTrajectoryTimeFreqStep() {
            // Code 320; one float frequency input and no result.
            super((short) 320, "SetTrajectoryTimeFreqStep");
            executeInSwing(true);
            addParameter(new RemoteParameter.FloatParameter("Step (Hz)"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Sets the step of the trajectory time in Hz.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            ParametresMecaniqueEx pm = (ParametresMecaniqueEx) getM2kData()
                    .getConfigurationDeControle().getParametresMecanique();
            float val = (Float) getParameter(0).getValue();
            if (pm != null) {
                // Only the first temporal trajectory is considered; the loop breaks there whether
                // or not a value was written.
                for (int i = 0; i < pm.getTrajectoiresLength(); i++) {
                    TrajectoireEx tr = (TrajectoireEx) pm.getTrajectoires(i);
                    if (tr.isTemporal()) {
                        // A frequency of 0 is ignored, since its reciprocal in float division
                        // would be infinite.
                        if (val != 0) {
                            // Stores the period as the reciprocal of the frequency: 500 becomes a
                            // step of 0.002.
                            tr.setPas(1 / val);
                            pm.getTableModelTrajectoire().fireTableDataChanged();                            
                        }                        
                        break;
                    }
                }

            }
        }
    }

    
    /**
     * Get smallest scanning step available.
     */
    public static class GetSmallestScanningStepAvailable extends MRemoteAction {

        /**
         * Constructor.
         */
        public GetSmallestScanningStepAvailable() {
            // Code 321; a single float result at index 0.
            super((short) 321, "GetSmallestScanningStepAvailable");
            executeInSwing(false);
            addResultParameter(new RemoteParameter.FloatParameter("Step"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Gets the smallest step value available in unit coordinates.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            float dataRangeMin = 0;
            try {
                // Read inside the try, so a missing scenario still reports 0 through the finally
                // before the exception propagates.
                int numTrajPrim = getScenario().getTrajPrimaire();

                Trajectoire[] tabtraj = getM2kData().getConfigurationDeControle()
                        .getParametresMecanique().getTrajectoires();
                if (tabtraj != null) {
                    // The primary index must address an existing trajectory, but the value
                    // returned does not depend on which trajectory it is.
                    if (numTrajPrim >= 0 && numTrajPrim < tabtraj.length) {
                        // get range value
                        AcqCharge chargeSpeed = ((ReglagesUsEx) getM2kData()
                                            .getConfigurationDeControle()
                                            .getReglageActif()).getChecker().getAcqCharge(2);
                        // The limit comes from the acquisition charge at index 2 of the active
                        // settings' checker, narrowed to float.
                        dataRangeMin = (float) chargeSpeed.getLimitValue();
                    }
                }
            } catch (Exception e) {
                throw e;
            } finally {
                // Reports the limit, or 0, even when the try throws.
                getResultParameter(0).setValue(dataRangeMin);
            }
        }
    }
    
    /**
     * Set incremental axis start trajectory point.
     */
    public static class SetIncrementalBegin extends MRemoteAction {

        /**
         * Constructor.
         */
        public SetIncrementalBegin() {
            // Code 322; one float input and no result, so the caller cannot tell whether the write
            // took place.
            super((short) 322, "SetIncrementalBegin");
            executeInSwing(true);
            addParameter(new RemoteParameter.FloatParameter("Begin"));
            getParameter(listParameter.size() - 1).setParameterDesc("Value in axis unit coordinates.");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Set start value on incremental axis.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            ScenarioEx scf = getScenario();
            ParametresMecaniqueEx pmf = (ParametresMecaniqueEx) getM2kData()
                    .getConfigurationDeControle().getParametresMecanique();
            Trajectoire[] traf = pmf.getTrajectoires();
            int numTrajSecSet = -1;
            float newDeb = (Float) getParameter(0).getValue();
            // Without a secondary trajectory the index stays -1 and nothing changes.
            if (scf.getHasTrajSecondaire()) {
                numTrajSecSet = scf.getTrajSecondaire();
            }
            // Changes are refused while the scenario is acquiring.
            if (!scf.getEnAcquisition()) {
                if (traf != null) {
                    if (numTrajSecSet >= 0 && numTrajSecSet < traf.length) {
                        traf[numTrajSecSet].setDebut(newDeb);
                        // Refreshes views of the trajectory table after the start change.
                        pmf.getTableModelTrajectoire().fireTableDataChanged();
                    }
                }
            }
        }
    }

    

    

    /**
     * Set incremental axis end trajectory point.
     */
    public static class SetIncrementalEnd extends MRemoteAction {

        /**
         * Constructor.
         */
        public SetIncrementalEnd() {
            // Code 324; one float input and no result.
            super((short) 324, "SetIncrementalEnd");
            executeInSwing(true);
            addParameter(new RemoteParameter.FloatParameter("End"));
            getParameter(listParameter.size() - 1).setParameterDesc("Value in axis unit coordinates.");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Set end value on incremental axis.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            ScenarioEx scf = getScenario();
            ParametresMecaniqueEx pmf = (ParametresMecaniqueEx)
                    getM2kData().getConfigurationDeControle().getParametresMecanique();
            Trajectoire[] traf = pmf.getTrajectoires();
            int numTrajSecSet = -1;
            float newEnd = (Float) getParameter(0).getValue();
            // Without a secondary trajectory the index stays -1 and nothing changes.
            if (scf.getHasTrajSecondaire()) {
                numTrajSecSet = scf.getTrajSecondaire();
            }
            // The end is left untouched during acquisition.
            if (!scf.getEnAcquisition()) {
                if (traf != null) {
                    if (numTrajSecSet >= 0 && numTrajSecSet < traf.length) {
                        // setFin receives the value unchanged; no check against the start is made
                        // here.
                        traf[numTrajSecSet].setFin(newEnd);
                        pmf.getTableModelTrajectoire().fireTableDataChanged();
                    }
                }
            }
        }
    }

    /**
     * Set scanning axis start trajectory point.
     */
    public static class SetScanningBegin extends MRemoteAction {

        /**
         * Constructor.
         */
        public SetScanningBegin() {
            // Code 323; one float input and no result.
            super((short) 323, "SetScanningBegin");
            executeInSwing(true);
            addParameter(new RemoteParameter.FloatParameter("Begin"));
            getParameter(listParameter.size() - 1).setParameterDesc("Value in axis unit coordinates.");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Set start value on scanning axis.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            ScenarioEx scf = getScenario();
            ParametresMecaniqueEx pmf = (ParametresMecaniqueEx)
                    getM2kData().getConfigurationDeControle().getParametresMecanique();
            Trajectoire[] traf = pmf.getTrajectoires();
            int numTrajSet = -1;
            float newDeb = (Float) getParameter(0).getValue();
            // The primary index overwrites the -1 at once; only the range check below limits it.
            numTrajSet = scf.getTrajPrimaire();
            if (!scf.getEnAcquisition()) {
                if (traf != null) {
                    if (numTrajSet >= 0 && numTrajSet < traf.length) {
                        // Written only outside acquisition and for an index inside the trajectory
                        // array.
                        traf[numTrajSet].setDebut(newDeb);
                        pmf.getTableModelTrajectoire().fireTableDataChanged();
                    }
                }
            }
        }
    }

    /**
     * Set scanning axis end trajectory point.
     */
    public static class SetScanningEnd extends MRemoteAction {

        /**
         * Constructor.
         */
        public SetScanningEnd() {
            // Code 325; one float input and no result.
            super((short) 325, "SetScanningEnd");
            executeInSwing(true);
            addParameter(new RemoteParameter.FloatParameter("End"));
            getParameter(listParameter.size() - 1).setParameterDesc("Value in axis unit coordinates.");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Set end value on scanning axis.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            ScenarioEx scf = getScenario();
            ParametresMecaniqueEx pmf = (ParametresMecaniqueEx)
                    getM2kData().getConfigurationDeControle().getParametresMecanique();
            Trajectoire[] traf = pmf.getTrajectoires();
            int numTrajSet = -1;
            float newEnd = (Float) getParameter(0).getValue();
            // The primary index is used; a value outside the array leaves the trajectory
            // untouched.
            numTrajSet = scf.getTrajPrimaire();
            if (!scf.getEnAcquisition()) {
                if (traf != null) {
                    if (numTrajSet >= 0 && numTrajSet < traf.length) {
                        // Written only outside acquisition, then the trajectory table is
                        // refreshed.
                        traf[numTrajSet].setFin(newEnd);
                        pmf.getTableModelTrajectoire().fireTableDataChanged();
                    }
                }
            }
        }
    }

    /**
     * Get trigger type.
     */
    public static class GetTypeTrigger extends MRemoteAction {

        /**
         * Constructor.
         */
        public GetTypeTrigger() {
            // Code 326; a single short result at index 0.
            super((short) 326, "GetTypeTrigger");
            executeInSwing(false);
            addResultParameter(new RemoteParameter.ShortParameter("Trigger type"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Gets type of trigger for acquisition.\\n 0 means"
                    + " Trigger by time, and, [1...n] the mechanical coder with the range [1,"
                    + "GetNbDefinedCoder].";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            // The scenario's trigger source is narrowed to short and returned as is; with no
            // try/finally here, a failure leaves the result unset.
            short valS_t = (short) getScenario().getTriggerSource();
            getResultParameter(0).setValue(valS_t);
        }
    }

    /**
     * Set trigger type.
     */
    public static class SetTypeTrigger extends MRemoteAction {

        /**
         * Constructor.
         */
        public SetTypeTrigger() {
            // Code 327; one short input and no result.
            super((short) 327, "SetTypeTrigger");
            executeInSwing(true);
            addParameter(new RemoteParameter.ShortParameter("Trigger type"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Sets type of trigger for acquisition.\\n 0 means Trigger by time,"
                    + " and, [1...n] the mechanical coder with the range [1,GetNbDefinedCoder].";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            short val = (Short) getParameter(0).getValue();
            ParametresMecaniqueEx pmf = (ParametresMecaniqueEx)
                    getM2kData().getConfigurationDeControle().getParametresMecanique();
            // The value is accepted only below the trajectory count; with 3 trajectories, for
            // example, 0 to 2 pass.
            if (val < pmf.getTrajectoiresLength()) {
                getScenario().setTriggerSource(val);
                // Runs only after the new source is stored.
                getScenario().updateTriggerStep();
            }
        }
    }

    /**
     * Remote action for sending available encoders currently defined number.
     */
    public static class GetNbDefinedCoder extends MRemoteAction {

        /**
         * Constructor.
         */
        public GetNbDefinedCoder() {
            // Code 328; a single short result at index 0.
            super((short) 328, "GetNbDefinedCoder");
            executeInSwing(false);
            addResultParameter(new RemoteParameter.ShortParameter("Coders Nb"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Returns the number of current defined encoders. There is,"
                    + " at least, always 1 time encoder.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            ParametresMecaniqueEx pm = (ParametresMecaniqueEx)
                    getM2kData().getConfigurationDeControle().getParametresMecanique();
            // Reports getNbCodersUsed rather than the slot count from GetNbMaximumCoder; the cast
            // narrows it to short.
            getResultParameter(0).setValue((short) pm.getNbCodersUsed());
        }
    }

    /**
     * Remote action for getting the current type for the specified coder.
     */
    public static class GetTypeCoder extends MRemoteAction {

        /**
         * Constructor.
         */
        public GetTypeCoder() {
            // Code 329; short coder index in, short type out at index 0.
            super((short) 329, "GetTypeCoder");
            executeInSwing(false);
            addParameter(new RemoteParameter.ShortParameter("Coder index"));
            addResultParameter(new RemoteParameter.ShortParameter("Trigger type"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Returns the current type for the specified coder.\\n <b>Coder Number:</b> "
                    + "\\n1 = First mechanical coder.\\n 2 = Second mechanical coder."
                    + "\\n ...\\n <b>return type :</b>\\n 0: Translation movement\\n"
                    + " 1: rotation  movement\\n -1: unknow.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            // -1 is the unknown type. It is kept when the index is out of range, no used coder
            // matches, or the coder has no mechanical axis.
            short type = -1;
            try {
                int numCod = (Short) getParameter(0).getValue();
                ParametresMecaniqueEx pm = (ParametresMecaniqueEx)
                        getM2kData().getConfigurationDeControle().getParametresMecanique();
                // Index 0 is excluded, so only 1 to getCodersLength - 1 are looked up.
                if (pm != null && numCod > 0 && numCod < pm.getCodersLength()) {
                    // numCodeurReal counts used coders starting from -1, so the first used coder
                    // gets count 0, and index n selects the coder whose count reaches n.
                    int numCodeurReal = -1;
                    int indexCodeur = -1;
                    Coder[] tabC = pm.getCoders();
                    for (int i = 0; i < tabC.length; i++) {
                        if (((CoderEx) tabC[i]).getUsed()) {
                            numCodeurReal++;
                        }
                        // The test runs on every entry but can first succeed only right after an
                        // increment. With used flags {true, true, false, true} and index 2, the
                        // counts go 0, 1, 1, 2, so indexCodeur becomes 3.
                        if (numCodeurReal == numCod) {
                            indexCodeur = i;
                            break;
                        }
                    }
                    // indexCodeur 0 would need index 0, which the range check excludes; -1 means
                    // no match.
                    if (indexCodeur > 0) {
                        // getMecaAxis maps the selected coder to its mechanical axis, which may be
                        // null.
                        MecaAxis meca = pm.getMecaAxis(pm.getCoders(indexCodeur));
                        if (meca != null) {
                            int mov = meca.getMovement();
                            // movement 1 is a translation
                            if (mov == 1) {
                                type = 0;
                            } else {
                                // Any movement other than 1 is reported as rotation.
                                type = 1;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                throw e;
            } finally {
                // Reports the type, or -1, even when the try throws.
                getResultParameter(0).setValue(type);
            }

        }
    }

    /**
     * Remote action for setting the current type for the specified coder.
     */
    public static class SetTypeCoder extends MRemoteAction {

        /**
         * Constructor.
         */
        public SetTypeCoder() {
            // Code 330; two short inputs in order, coder index and type, and no result.
            super((short) 330, "SetTypeCoder");
            executeInSwing(true);
            addParameter(new RemoteParameter.ShortParameter("Coder index"));
            addParameter(new RemoteParameter.ShortParameter("Trigger type"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Sets the current type for the specified coder. \\n <b>Coder Number:</b> \\n"
                    + "1 = First mechanical coder.\\n 2 = Second mechanical coder.\\n ...\\n"
                    + " <b>return type :</b>\\n 0: Translation movement\\n 1: rotation  movement"
                    + "\\n -1: unknow.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            short numCod = (Short) getParameter(0).getValue();
            short mov = (Short) getParameter(1).getValue();
            ParametresMecaniqueEx pm = (ParametresMecaniqueEx)
                    getM2kData().getConfigurationDeControle().getParametresMecanique();
            // The coder is taken with getCoders at the given array position, within 1 to
            // getCodersLength - 1.
            if (pm != null && numCod > 0 && numCod < pm.getCodersLength()) {
                // movement 1 is a translation, 2 a rotation
                if (mov == 0) {
                    // Type 0 maps to movement 1; every other value, -1 included, maps to movement
                    // 2.
                    pm.getMecaAxis(pm.getCoders(numCod)).setMovement(1);
                } else {
                    pm.getMecaAxis(pm.getCoders(numCod)).setMovement(2);
                }
                // Robot identification is cancelled after this change, as it is after modulo,
                // input, coder add or remove, and trajectory removal changes in this group.
                pm.cancelRobotIdentification();
                pm.getTableModelCoderAdvanced().fireTableDataChanged();
                pm.getTableModelTrajectoire().fireTableDataChanged();
            }
        }
    }

    /**
     * Remote action for setting the current modulo for the specified coder.
     */
    public static class SetModuloCoder extends MRemoteAction {

        /**
         * Constructor.
         */
        public SetModuloCoder() {
            // Code 331; short coder index and float modulo in, no result.
            super((short) 331, "SetModuloCoder");
            executeInSwing(true);
            addParameter(new RemoteParameter.ShortParameter("Coder index"));
            addParameter(new RemoteParameter.FloatParameter("Modulo"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Sets the current modulo for the specified coder. "
                    + "\\n <b>Coder Number:</b> \\n1 = First mechanical coder."
                    + "\\n 2 = Second mechanical coder.\\n ...\\n <b>Modulo coder :</b>\\n"
                    + " Value in degrees. If the encoder is not a rotation one, there is no"
                    + " effect. \\n To set no modulo, set positive infinite.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            short numCod = (Short) getParameter(0).getValue();
            float mod = (Float) getParameter(1).getValue();
            ParametresMecaniqueEx pm = (ParametresMecaniqueEx)
                    getM2kData().getConfigurationDeControle().getParametresMecanique();
            // Valid indexes run from 1 to getCodersLength - 1; the coder then comes from
            // getCoderUsed, and a null leaves everything untouched.
            if (pm != null && numCod > 0 && numCod < pm.getCodersLength()) {
                Coder coder = pm.getCoderUsed(numCod);
                if (coder != null) {
                    // The value is not checked, so positive infinity passes through as the
                    // no-modulo marker.
                    coder.setModulo(mod);
                    pm.cancelRobotIdentification();
                    pm.getTableModelCoderAdvanced().fireTableDataChanged();
                    pm.getTableModelTrajectoire().fireTableDataChanged();
                }
            }
        }
    }

    /**
     * Remote action for getting the current modulo for the specified coder.
     */
    public static class GetModuloCoder extends MRemoteAction {

        /**
         * Constructor.
         */
        public GetModuloCoder() {
            // Code 332; short coder index in, float modulo out at index 0.
            super((short) 332, "GetModuloCoder");
            executeInSwing(false);
            addParameter(new RemoteParameter.ShortParameter("Coder index"));
            addResultParameter(new RemoteParameter.FloatParameter("Modulo"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Gets the current modulo for the specified coder. \\n <b>Coder Number:"
                    + "</b> \\n1 = First mechanical coder.\\n 2 = Second mechanical coder.\\n "
                    + "...\\n <b>Modulo coder :</b>\\n Value in degrees. If the encoder is not"
                    + " a rotation one, return value is equal to 0. \\n If there is no modulo, "
                    + "positive infinite is returned.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            // 0 is returned for an invalid index or a null coder.
            float mod = 0;
            try {
                short numCod = (Short) getParameter(0).getValue();
                ParametresMecaniqueEx pm = (ParametresMecaniqueEx)
                        getM2kData().getConfigurationDeControle().getParametresMecanique();
                if (pm != null && numCod > 0 && numCod < pm.getCodersLength()) {
                    Coder coder = pm.getCoderUsed(numCod);
                    if (coder != null) {
                        // The modulo is read from the same used coder that the null check above
                        // obtained through getCoderUsed.
                        double modD = coder.getModulo();
                        // A missing modulo is stored as double positive infinity and reported as
                        // float positive infinity; other values are narrowed, so 360.0 stays
                        // 360.0f.
                        if (modD == Double.POSITIVE_INFINITY) {
                            mod = Float.POSITIVE_INFINITY;
                        } else {
                            mod = (float) modD;
                        }
                    }
                }
            } catch (Exception e) {
                throw e;
            } finally {
                // Reports the modulo, or 0, even when the try throws.
                getResultParameter(0).setValue(mod);
            }

        }
    }

    /**
     * Remote action for adding a new Coder.
     */
    public static class AddCoder extends MRemoteAction {

        /**
         * Constructor.
         */
        public AddCoder() {
            // Code 333; no parameters and no result.
            super((short) 333, "AddCoder");
            executeInSwing(true);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Adds a new Coder. If the maximum number of encoders is reached, no effect.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            ParametresMecaniqueEx parametresMecanique = (ParametresMecaniqueEx) getM2kData()
                    .getConfigurationDeControle().getParametresMecanique();
            ((ParametresMecaniqueEx.TableModelCoderAdvanced) parametresMecanique
                    .getTableModelCoderAdvanced()).addRow();
            // Cancelled after the row is added, because the set of coders has changed.
            parametresMecanique.cancelRobotIdentification();
        }
    }

    /**
     * Remote action for removing a Coder.
     */
    public static class RemoveCoder extends MRemoteAction {

        /**
         * Constructor.
         */
        public RemoveCoder() {
            // Code 334; one short coder index and no result.
            super((short) 334, "RemoveCoder");
            executeInSwing(true);
            addParameter(new RemoteParameter.ShortParameter("Coder index"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Deletes a Coder. If the coder number is wrong,"
                    + " no effect.\\u <b>Coder Number:</b>\\n"
                    + " 1 = First mechanical coder.\\n 2 = Second mechanical coder.\\n...";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            short numCod = (Short) getParameter(0).getValue();
            ParametresMecaniqueEx parametresMecanique = (ParametresMecaniqueEx) getM2kData()
                    .getConfigurationDeControle().getParametresMecanique();
            // Accepts 0 to getNbCodersUsed() - 1. With 3 used coders only 0, 1 and 2 are removed;
            // any other value is ignored.
            if (numCod >= 0 && numCod < parametresMecanique.getNbCodersUsed()) {
                // removeRows takes an array of row indexes, so the single index is wrapped.
                int[] list = new int[1];
                list[0] = numCod;
                ((ParametresMecaniqueEx.TableModelCoderAdvanced) parametresMecanique
                        .getTableModelCoderAdvanced()).removeRows(list);
                parametresMecanique.cancelRobotIdentification();
            }
        }
    }

    /**
     * Remote action for setting the current input for the specified coder.
     */
    public static class SetInputCoder extends MRemoteAction {

        /**
         * Constructor.
         */
        public SetInputCoder() {
            // Code 335; two short inputs in order, coder index and input index, and no result.
            super((short) 335, "SetInputCoder");
            executeInSwing(false);
            addParameter(new RemoteParameter.ShortParameter("Coder index"));
            addParameter(new RemoteParameter.ShortParameter("Input index"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Sets the current input for the specified coder.\\u <b>Coder Number:</b>\\n"
                    + " 1 = First mechanical coder.\\n 2 = Second mechanical coder.\\n...\\n"
                    + " <b>Input Coder:</b>\\n Value in the range [1,8]. If the value is not in"
                    + " this range, there is no effect.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            short numCod = (Short) getParameter(0).getValue();
            short numInput = (Short) getParameter(1).getValue();

            ParametresMecaniqueEx parametresMecanique = (ParametresMecaniqueEx)
                    getM2kData().getConfigurationDeControle().getParametresMecanique();
            // The input must be at least 1 and below getCodersLength; the coder index is checked
            // only through getCoderUsed returning non-null.
            if (numInput >= 1 && numInput < parametresMecanique.getCodersLength()) {
                Coder coder = parametresMecanique.getCoderUsed(numCod);
                if (coder != null) {
                    // After the input changes, robot identification is cancelled and both table
                    // models are refreshed.
                    coder.setInputId(numInput);
                    parametresMecanique.cancelRobotIdentification();
                    parametresMecanique.getTableModelCoderAdvanced().fireTableDataChanged();
                    parametresMecanique.getTableModelTrajectoire().fireTableDataChanged();
                }
            }
        }
    }

    /**
     * Remote action for getting the current input for the specified coder.
     */
    public static class GetInputCoder extends MRemoteAction {

        /**
         * Constructor.
         */
        public GetInputCoder() {
            // Code 336; short coder index in, short input index out at index 0.
            super((short) 336, "GetInputCoder");
            executeInSwing(false);
            addParameter(new RemoteParameter.ShortParameter("Coder index"));
            addResultParameter(new RemoteParameter.ShortParameter("Input index"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Gets the current input for the specified coder.\\u <b>Coder Number:</b>"
                    + "\\n 1 = First mechanical coder.\\n 2 = Second mechanical coder.\\n...\\n"
                    + " <b>Return :</b>\\n Value within the range [1,8].";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            // 0 lies outside the range of at least 1 that SetInputCoder accepts, so it marks that
            // no input was found.
            short numInput = 0;
            try {
                short numCod = (Short) getParameter(0).getValue();
                ParametresMecaniqueEx parametresMecanique = (ParametresMecaniqueEx)
                        getM2kData().getConfigurationDeControle().getParametresMecanique();
                // The index must lie between 0 and getCodersLength - 1 before getCoderUsed is
                // called.
                if (numCod >= 0 && numCod < parametresMecanique.getCodersLength()) {
                    Coder coder = parametresMecanique.getCoderUsed(numCod);
                    if (coder != null) {
                        numInput = (short) coder.getInputId();
                    }
                }
            } catch (Exception e) {
                throw e;
            } finally {
                // Reports the input, or 0, even when the try throws.
                getResultParameter(0).setValue(numInput);
            }
        }
    }

    /**
     * Remote action for setting the current scanning axis.
     */
    public static class SetScanningAxis extends MRemoteAction {

        /**
         * Constructor.
         */
        public SetScanningAxis() {
            // Code 337; one short trajectory index and no result.
            super((short) 337, "SetScanningAxis");
            executeInSwing(false);
            addParameter(new RemoteParameter.ShortParameter("Axis index"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Sets the current scanning axis. The axis index must be"
                    + " within the range [0,GetNbTrajectories-1].";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            short numTraj = (Short) getParameter(0).getValue();
            // The index goes to the scenario unchecked; the scanning step, begin and end getters
            // range-check it against the trajectory array.
            getScenario().setTrajPrimaire(numTraj);
        }
    }

    /**
     * Remote action for getting the current scanning axis.
     */
    public static class GetScanningAxis extends MRemoteAction {

        /**
         * Constructor.
         */
        public GetScanningAxis() {
            // Code 338; a single short result at index 0.
            super((short) 338, "GetScanningAxis");
            executeInSwing(false);
            addResultParameter(new RemoteParameter.ShortParameter("Axis index"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Gets the current scanning axis. The value returned will "
                    + "be within the range [0,GetNbTrajectories-1]";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            short numTraj = 0;
            try {
                // The primary index is narrowed to short.
                numTraj = (short) getScenario().getTrajPrimaire();
            } catch (Exception e) {
                throw e;
            } finally {
                // Reports the index, or 0, even when the try throws.
                getResultParameter(0).setValue(numTraj);
            }
        }
    }

    /**
     * Remote action for setting overlapping axis available or not (true or false).
     */
    public static class SetIncrementalCapable extends MRemoteAction {

        /**
         * Constructor.
         */
        public SetIncrementalCapable() {
            // Code 339; one byte input and no result.
            super((short) 339, "SetIncrementalCapable");
            executeInSwing(false);
            addParameter(new RemoteParameter.ByteParameter("Increment Available"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Sets if Overlapping axis is available or not.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            byte inc = (Byte) getParameter(0).getValue();
            boolean b = false;
            // Any non-zero byte enables the secondary trajectory; only 0 disables it.
            if (inc != 0) {
                b = true;
            }
            // The flag gates the incremental step, begin and end actions that check
            // getHasTrajSecondaire.
            getScenario().setHasTrajSecondaire(b);
        }
    }

    /**
     * Remote action for getting overlapping axis availability.
     */
    public static class GetIncrementalCapable extends MRemoteAction {

        /**
         * Constructor.
         */
        public GetIncrementalCapable() {
            // Code 340; a single byte result at index 0.
            super((short) 340, "GetIncrementalCapable");
            executeInSwing(false);
            addResultParameter(new RemoteParameter.ByteParameter("Increment Available"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Gets if Overlapping axis is available or not.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            // Defaults to 0, which is also reported when the scenario lookup throws.
            byte capable = 0;
            try {
                boolean secCapable = getScenario().getHasTrajSecondaire();
                if (secCapable) {
                    capable = 1;
                }
            } catch (Exception e) {
                throw e;
            } finally {
                // Reports 1 or 0 even when the try throws.
                getResultParameter(0).setValue(capable);
            }
        }
    }

    /**
     * Remote action for setting the current overlapping axis.
     */
    public static class SetIncrementalAxis extends MRemoteAction {

        /**
         * Constructor.
         */
        public SetIncrementalAxis() {
            // Code 341; one short trajectory index and no result.
            super((short) 341, "SetIncrementalAxis");
            executeInSwing(false);
            addParameter(new RemoteParameter.ShortParameter("Axis index"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Sets the current scanning axis. The axis index must be"
                    + " within the range [0,GetNbTrajectories-1].";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            short numTraj = (Short) getParameter(0).getValue();
            // Sets only the secondary index; whether the index is used depends on the flag that
            // SetIncrementalCapable sets.
            getScenario().setTrajSecondaire(numTraj);
        }
    }

    /**
     * Remote action for getting the current overlapping axis.
     */
    public static class GetIncrementalAxis extends MRemoteAction {

        /**
         * Constructor.
         */
        public GetIncrementalAxis() {
            // Code 342; a single short result at index 0.
            super((short) 342, "GetIncrementalAxis");
            executeInSwing(false);
            addResultParameter(new RemoteParameter.ShortParameter("Axis index"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Gets the current scanning axis. The axis index returned will be"
                    + " within the range [0,GetNbTrajectories-1].";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            short numTraj = 0;
            try {
                // Returned even when the scenario reports no secondary trajectory.
                numTraj = (short) getScenario().getTrajSecondaire();
            } catch (Exception e) {
                throw e;
            } finally {
                // Reports the index, or 0, even when the try throws.
                getResultParameter(0).setValue(numTraj);
            }
        }
    }

    /**
     * Remote action for getting the current number of defined trajectories.
     */
    public static class GetNbTrajectories extends MRemoteAction {

        /**
         * Constructor.
         */
        public GetNbTrajectories() {
            // Code 343; a single short result at index 0.
            super((short) 343, "GetNbTrajectories");
            executeInSwing(false);
            addResultParameter(new RemoteParameter.ShortParameter("Trajectory nb"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Returns the number of total trajectories defined. There is,"
                    + " at least, one trajectory (the 'axis time' trajectory).";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            short nbTraj = 0;
            // A try/finally with no catch: the result is still set, 0 on failure, and any
            // exception propagates.
            try {
                ParametresMecaniqueEx parametresMecanique = (ParametresMecaniqueEx) getM2kData()
                        .getConfigurationDeControle().getParametresMecanique();
                nbTraj = (short) parametresMecanique.getTrajectoiresLength();
            } finally {
                getResultParameter(0).setValue(nbTraj);
            }
        }
    }

    /**
     * Remote action for adding a new Trajectory.
     */
    public static class AddTrajectory extends MRemoteAction {

        /**
         * Constructor.
         */
        public AddTrajectory() {
            // Code 344; no parameters and no result.
            super((short) 344, "AddTrajectory");
            executeInSwing(false);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Adds a new trajectory.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            ParametresMecaniqueEx parametresMecanique = (ParametresMecaniqueEx) getM2kData()
                    .getConfigurationDeControle().getParametresMecanique();
            // Creating the trajectory is left to addTrajectory on the mechanical parameters.
            parametresMecanique.addTrajectory();
        }
    }

    /**
     * Remote action for removing a built trajectory.
     */
    public static class RemoveTrajectory extends MRemoteAction {

        /**
         * Constructor.
         */
        public RemoveTrajectory() {
            // Code 345; one short trajectory index and no result.
            super((short) 345, "RemoveTrajectory");
            executeInSwing(false);
            addParameter(new RemoteParameter.ShortParameter("Trajectory index"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Removes a defined trajectory."
                    + " The trajectory number must be within the range [0,GetNbTrajectories-1].";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            // shortValue() followed by widening gives the int index.
            int numTraj = ((Short) getParameter(0).getValue()).shortValue();
            ParametresMecaniqueEx parametresMecanique = (ParametresMecaniqueEx) getM2kData()
                    .getConfigurationDeControle().getParametresMecanique();
            int[] list = new int[1];
            // The trajectory table model's removeRow takes an index array, so the single index is
            // wrapped.
            list[0] = numTraj;
            ((ParametresMecaniqueEx.TableModelTrajectoire) parametresMecanique
                    .getTableModelTrajectoire()).removeRow(list);
            // Robot identification is cancelled once the trajectory row has been removed.
            parametresMecanique.cancelRobotIdentification();
        }
    }

    /**
     * Remote action for setting the image axis of a defined trajectory.
     */
    public static class SetImageAxisTrajectory extends MRemoteAction {

        public SetImageAxisTrajectory() {
            // Code 346; inputs in order, trajectory index then image axis, and no result.
            super((short) 346, "SetImageAxisTrajectory");
            executeInSwing(false);
            addParameter(new RemoteParameter.ShortParameter("Trajectory index"));
            addParameter(new RemoteParameter.ShortParameter("Image axis"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Sets the current image axis. The trajectory index must be within the"
                    + " range [0,GetNbTrajectories-1] and the image Axis value in range [0,"
                    + "GetNbDefinedCoder]. If the trajectory is a automatically created trajectory, "
                    + "there is no effect.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            int numTraj = ((Short) getParameter(0).getValue()).shortValue();
            int imageAxis = ((Short) getParameter(1).getValue()).shortValue();
            ParametresMecaniqueEx parametresMecanique = (ParametresMecaniqueEx) getM2kData()
                    .getConfigurationDeControle().getParametresMecanique();
            // Nothing is checked here; all validation is left to updateImageAxis.
            parametresMecanique.updateImageAxis(numTraj, imageAxis);
        }
    }

    /**
     * Remote action for getting the image axis of a defined trajectory.
     */
    public static class GetImageAxisTrajectory extends MRemoteAction {

        /**
         * Constructor.
         */
        public GetImageAxisTrajectory() {
            // Code 347; short trajectory index in, short image axis out at index 0.
            super((short) 347, "GetImageAxisTrajectory");
            executeInSwing(false);
            addParameter(new RemoteParameter.ShortParameter("Trajectory index"));
            addResultParameter(new RemoteParameter.ShortParameter("Image axis"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Returns the current image axis of the trajectory. The trajectory index"
                    + " must be within the range [0,GetNbTrajectories-1].";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            // -1 is reported if the lookup throws, before the exception propagates.
            short imageAxisTraj = -1;
            try {
                int numTraj = ((Short) getParameter(0).getValue()).shortValue();
                ParametresMecaniqueEx parametresMecanique = (ParametresMecaniqueEx) getM2kData()
                        .getConfigurationDeControle().getParametresMecanique();
                // The image axis is narrowed to short.
                imageAxisTraj = (short) parametresMecanique.getImageAxis(numTraj);
            } finally {
                getResultParameter(0).setValue(imageAxisTraj);
            }
        }
    }

    /**
     * Remote action for setting the speed movement of a defined trajectory.
     */
    public static class SetMovementSpeedTrajectory extends MRemoteAction {

        /**
         * Constructor.
         */
        public SetMovementSpeedTrajectory() {
            // Code 348; short trajectory index and float speed in, no result.
            super((short) 348, "SetMovementSpeedTrajectory");
            executeInSwing(false);
            addParameter(new RemoteParameter.ShortParameter("Trajectory index"));
            addParameter(new RemoteParameter.FloatParameter("Speed"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Sets the speed movement of the specified trajectory."
                    + " The trajectory index must be within the range [0,GetNbTrajectories-1].\\n"
                    + " The unit of the speed depends on the unit of the trajectory. For translation"
                    + ", it is mm/s and for rotation it is deg/s.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            int numTraj = ((Short) getParameter(0).getValue()).shortValue();
            float speed = ((Float) getParameter(1).getValue()).floatValue();
            ParametresMecaniqueEx parametresMecanique = (ParametresMecaniqueEx) getM2kData()
                    .getConfigurationDeControle().getParametresMecanique();
            // The index must lie between 0 and the trajectory count - 1; otherwise nothing
            // changes.
            if (numTraj >= 0 && numTraj < parametresMecanique.getTrajectoiresLength()) {
                parametresMecanique.getTrajectoires(numTraj).setSpeed(speed);
                // Refreshes views of the trajectory table after the speed change.
                parametresMecanique.getTableModelTrajectoire().fireTableDataChanged();
            }
        }
    }

    /**
     * Remote action for getting the speed movement of a defined trajectory.
     */
    public static class GetMovementSpeedTrajectory extends MRemoteAction {

        /**
         * Constructor.
         */
        public GetMovementSpeedTrajectory() {
            // Code 349; short trajectory index in, float speed out at index 0.
            super((short) 349, "GetMovementSpeedTrajectory");
            executeInSwing(false);
            addParameter(new RemoteParameter.ShortParameter("Trajectory index"));
            addResultParameter(new RemoteParameter.FloatParameter("Speed"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Returns the speed movement of this trajectory."
                    + " The trajectory index must be within the range [0,GetNbTrajectories-1].";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            // 0 is reported whenever the lookup throws, before the exception propagates.
            float speed = 0;
            try {
                int numTraj = ((Short) getParameter(0).getValue()).shortValue();
                ParametresMecaniqueEx parametresMecanique = (ParametresMecaniqueEx) getM2kData()
                        .getConfigurationDeControle().getParametresMecanique();
                // The speed is narrowed to float for the result.
                speed = (float) parametresMecanique.getTrajectoires(numTraj).getSpeed();
            } finally {
                getResultParameter(0).setValue(speed);
            }
        }
    }

    /**
     * Remote action for setting the end of a scanning trajectory to an infinite value.
     */
    public static class SetScanningEndToInfinity extends MRemoteAction {

        /**
         * Constructor.
         */
        public SetScanningEndToInfinity() {
            // Code 350; no parameters and no result.
            super((short) 350, "SetScanningEndToInfinity");
            executeInSwing(true);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Sets the end of the scanning trajectory to an infinite value.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            // The primary trajectory index is used directly.
            int numTraj = getScenario().getTrajPrimaire();
            ParametresMecaniqueEx parametresMecanique = (ParametresMecaniqueEx) getM2kData()
                    .getConfigurationDeControle().getParametresMecanique();
            // Double.POSITIVE_INFINITY is stored as the trajectory end.
            parametresMecanique.getTrajectoires(numTraj).setFin(Double.POSITIVE_INFINITY);
        }
    }

    /**
     * Remote action for setting the end of a incremental trajectory to an infinite value.
     */
    public static class SetIncrementalEndToInfinity extends MRemoteAction {

        /**
         * Constructor.
         */
        public SetIncrementalEndToInfinity() {
            // Code 351; no parameters and no result.
            super((short) 351, "SetIncrementalEndToInfinity");
            executeInSwing(true);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Sets the end of the incremental trajectory to an infinite value.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            // Uses the secondary index whether or not the scenario reports a secondary trajectory.
            int numTraj = getScenario().getTrajSecondaire();
            ParametresMecaniqueEx parametresMecanique = (ParametresMecaniqueEx) getM2kData()
                    .getConfigurationDeControle().getParametresMecanique();
            parametresMecanique.getTrajectoires(numTraj).setFin(Double.POSITIVE_INFINITY);
        }
    }

    /**
     * Remote action for removing all coders.
     */
    public static class RemoveAllCoders extends MRemoteAction {

        /**
         * Constructor.
         */
        public RemoveAllCoders() {
            // Code 352; no parameters and no result.
            super((short) 352, "RemoveAllCoders");
            executeInSwing(true);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Removes all mechanical defined coder.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            ParametresMecaniqueEx parametresMecanique = (ParametresMecaniqueEx) getM2kData()
                    .getConfigurationDeControle().getParametresMecanique();
            int minNumCod = 0;
            // The loop never targets the highest used index, so one used coder remains. With 4
            // used coders, indexes 2, 1 and 0 are removed.
            int maxNumCod = parametresMecanique.getNbCodersUsed() - 2;
            // Descending order means each removal can only shift entries above the next target, so
            // the indexes still to be removed stay in place.
            for (int numCod = maxNumCod; numCod >= minNumCod; numCod--) {
                // The bound is read again from getNbCodersUsed on every pass instead of being
                // cached.
                if (numCod >= 0 && numCod < parametresMecanique.getNbCodersUsed()) {
                    int[] list = new int[1];
                    list[0] = numCod;
                    ((ParametresMecaniqueEx.TableModelCoderAdvanced) parametresMecanique
                            .getTableModelCoderAdvanced()).removeRows(list);
                    // Robot identification is cancelled after each single removal.
                    parametresMecanique.cancelRobotIdentification();
                }
            }
        }
    }

    /**
     * Remote action for setting acquisition end automatically when measurement controle is finished.
     */
    public static class SetAcquiEndAuto extends MRemoteAction {

        /**
         * Constructor.
         */
        public SetAcquiEndAuto() {
            // Code 353; one short flag in, with the shared status as result.
            super((short) 353, "SetAcquiEndAuto");
            executeInSwing(false);
            addParameter(new RemoteParameter.ShortParameter("End Auto enable"));
            getParameter(listParameter.size() - 1).setParameterDesc("1 : End auto enable, 0 : End auto disable.");
            addResultParameter(status);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Enables or disables End Acqui Auto functionnality.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            short auto = (Short) getParameter(0).getValue();
            boolean isAuto = false;
            // Only 1 enables it; 0 and every other value disable it.
            if (auto == 1) {
                isAuto = true;
            }
            getScenario().setEndAcquiAuto(isAuto);
        }
    }

    /**
     * Remote action for setting robot transformer property.
     */
    public static class SetTransformerPropety extends MRemoteAction {

        /**
         * Constructor.
         */
        public SetTransformerPropety() {
            // Code 354; inputs in order: property name, value, trajectory index; the result is the
            // shared status.
            super((short) 354, "SetTransformerProperty");
            executeInSwing(false);
            addParameter(new RemoteParameter.StringParameter("Property name"));
            addParameter(new RemoteParameter.StringParameter("Property value"));
            addParameter(new RemoteParameter.ShortParameter("Trajectory index"));
            addResultParameter(status);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Sets a robot transformer property. See transformers xml files for possibilities.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            String property = (String) getParameter(0).getValue();
            String value = (String) getParameter(1).getValue();
            int numTraj = ((Short) getParameter(2).getValue()).shortValue();
            try {
                ParametresMecaniqueEx parametresMecanique = (ParametresMecaniqueEx) getM2kData()
                        .getConfigurationDeControle().getParametresMecanique();
                // Status 0 on success; an AppliRuntimeException becomes -1, while other exceptions
                // propagate with status untouched.
                parametresMecanique.getRobotTransformer().setProperty(property, value, numTraj);
                status.setValue((short) 0);
            } catch (AppliRuntimeException ex) {
                status.setValue((short) -1);
            }
        }
    }

    /**
     * Remote action for getting robot transformer property.
     */
    public static class GetTransformerPropety extends MRemoteAction {

        /**
         * Constructor.
         */
        public GetTransformerPropety() {
            // Code 355; string property name in, string value out at index 0.
            super((short) 355, "GetTransformerProperty");
            executeInSwing(false);
            addParameter(new RemoteParameter.StringParameter("Property name"));
            addResultParameter(new RemoteParameter.StringParameter("Value"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Gets a robot transformer property. See transformers xml files for possibilities";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            // The caller receives Error if the lookup throws; the finally writes it before the
            // exception propagates.
            String value = "Error";
            try {
                ParametresMecaniqueEx parametresMecanique = (ParametresMecaniqueEx) getM2kData()
                        .getConfigurationDeControle().getParametresMecanique();
                value = parametresMecanique.getRobotTransformer().getProperty((String)
                        getParameter(0).getValue());
            } finally {
                getResultParameter(0).setValue(value);
            }
        }
    }

    /**
     * Remote action for setting robot/manipulator/controler.
     */
    public static class SetRobot extends MRemoteAction {

        /**
         * Constructor.
         */
        public SetRobot() {
            // Code 356; one string file name in, with the shared status as result.
            super((short) 356, "SetRobot");
            executeInSwing(true);
            addParameter(new RemoteParameter.StringParameter("Robot file name"));
            addResultParameter(status);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Sets a robot transformer.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {
            try {
                ParametresMecaniqueEx parametresMecanique = (ParametresMecaniqueEx) getM2kData()
                        .getConfigurationDeControle().getParametresMecanique();
                // The file name is passed straight to setRobot; status 0 on success, -1 on
                // AppliRuntimeException.
                parametresMecanique.setRobot((String) getParameter(0).getValue());
                status.setValue((short) 0);
            } catch (AppliRuntimeException ex) {
                status.setValue((short) -1);
            }
        }
    }

    /**
     * Remote action for enabling or disabling the storage of an encoder position.
     */
    public static class SetEncoderStorage extends MRemoteAction {

        /**
         * Constructor.
         */
        public SetEncoderStorage() {
            // Code 357; two short inputs in order, encoder index and storage flag, with the shared
            // status as result.
            super((short) 357, "SetEncoderStorage");
            executeInSwing(true);
            addParameter(new RemoteParameter.ShortParameter("Encoder index"));
            addParameter(new RemoteParameter.ShortParameter("Storage enabled"));
            addResultParameter(status);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Sets the specified encoder storage (0 = not stored, 1 = stored)."
                    + " Mechanical encoder index range [0, nb encoder -1]. Time encoder index range = -1.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {

            try {
                // Preset to -1, so an index matching neither branch below reports failure, for
                // example -2 or an index equal to the array length.
                status.setValue((short) -1);

                Short idx = (Short) getParameter(0).getValue();
                // Any non-zero storage value enables storage.
                boolean storage = ((Short) getParameter(1).getValue() != 0);

                ParametresMecaniqueEx parametresMecanique = (ParametresMecaniqueEx) getM2kData()
                        .getConfigurationDeControle().getParametresMecanique();
                // The Short compares by value because the int literal forces unboxing; -1 selects
                // the time position.
                if (idx == -1) {
                    parametresMecanique.setTimePositionStocked(storage);
                    status.setValue((short) 0);
                } else if (parametresMecanique.getMecaPositionsStockeds() != null && idx >= 0 && idx < parametresMecanique
                        .getMecaPositionsStockeds().length) {
                    // Mechanical indexes are 0-based positions in the storage flag array, checked
                    // against its length first.
                    parametresMecanique.setMecaPositionsStockedsAt(storage, idx);
                    status.setValue((short) 0);
                }
            } catch (AppliRuntimeException ex) {
                status.setValue((short) -1);
            }

        }
    }
    
    /**
     * Remote action for getting remote reference offsets from incremental and scanning inputs/salvo.
     * Offsets units are in mm for linear axis, and degree for circular axis.
     */
    public static class GetSalvoOffset extends MRemoteAction {

        /**
         * Constructor.
         */
        public GetSalvoOffset() {
            // Code 358; one short salvo index in, then two float results: scanning offset at index
            // 0 and increment offset at index 1.
            super((short) 358, "GetSalvoOffset");
            executeInSwing(false);
            addParameter(new RemoteParameter.ShortParameter("Salvo index"));
            getParameter(0).setComment("Set special index of -1 to get Platine offset.");
            addResultParameter(new RemoteParameter.FloatParameter("Scanning offset (in mm or °)"));
            addResultParameter(new RemoteParameter.FloatParameter("Increment offset (in mm or °)"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Get the specified Salvo offsets for Scanning and Increment axis."
                + " Units are in mm for linear axis, and degree for circular axis.\n"
                + "Use specific salvo index of -1 to get Platine offsets.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {            
            try {
                // Both results start as NaN, so an AppliRuntimeException leaves NaN instead of
                // values left from an earlier call.
                getResultParameter(0).setValue(Float.NaN);
                getResultParameter(1).setValue(Float.NaN);
                Short salvo = (Short) getParameter(0).getValue();
                // Any negative index, not only -1, selects the platine frame of the active
                // settings.
                if (salvo < 0) {
                    ReperePlatine rPlatine = getReglageActif().getControle().getReperePlatine();
                    getResultParameter(0).setValue(rPlatine.getOffsetScanning());
                    getResultParameter(1).setValue(rPlatine.getOffsetIncrement());
                } else {
                    // A non-negative index picks the salvo from the control zone; its RepereSonde
                    // holds the reference offsets.
                    RepereSonde rSonde = getControleZone().getRafales(salvo).getRepereSonde();
                    getResultParameter(0).setValue(rSonde.getOffsetScanningRef());
                    getResultParameter(1).setValue(rSonde.getOffsetIncrementRef());
                }
            } catch (AppliRuntimeException ex) {
                status.setValue((short) -1);
            }
        }
    }
    
    /**
     * Remote action for setting remote reference offsets for incremental and scanning inputs/salvo.
     * Offsets units are in mm for linear axis, and degree for circular axis.
     */
    public static class SetSalvoOffset extends MRemoteAction {

        /**
         * Constructor.
         */
        public SetSalvoOffset() {
            // Code 359; inputs in order: salvo index, scanning offset, increment offset, apply
            // flag; the result is the shared status.
            super((short) 359, "SetSalvoOffset");
            executeInSwing(true);
            addParameter(new RemoteParameter.ShortParameter("Salvo index"));
            getParameter(0).setComment("Set special index of -1 to set Platine offset.");
            addParameter(new RemoteParameter.FloatParameter("Scanning offset (in mm or °)"));
            addParameter(new RemoteParameter.FloatParameter("Increment offset (in mm or °)"));
            addParameter(new RemoteParameter.ShortParameter("Apply modification to configuration."));
            getParameter(3).setComment("Set to 1 to apply modifications,"
                    + " any other values have no effect.");
            addResultParameter(status);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Set the specified Salvo offsets for Scanning and Increment axis."
                + " Units are in mm for linear axis, and degree for circular axis.\n"
                + "Use specific salvo index of -1 to set Platine offsets."
                + " Modifications will be apply to the configuration part, only if parameter 3"
                + " is set to 1 AND Civa configuration upadate is checked in Acquire."
                + "Set the apply parameter to 0 to send a group of offsets modifications,"
                + " and set it to 1 on the last call.";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {            
            try {
                Short salvo = (Short) getParameter(0).getValue();
                float scan = (Float) getParameter(1).getValue();
                float inc = (Float) getParameter(2).getValue();
                // A negative index writes the platine frame and a non-negative one writes the
                // selected salvo's RepereSonde, mirroring GetSalvoOffset.
                if (salvo < 0) {
                    ReperePlatine rPlatine = getReglageActif().getControle().getReperePlatine();
                    rPlatine.setOffsetScanning(scan);
                    rPlatine.setOffsetIncrement(inc);
                } else {
                    RepereSonde rSonde = getControleZone().getRafales(salvo).getRepereSonde();
                    rSonde.setOffsetScanningRef(scan);
                    rSonde.setOffsetIncrementRef(inc);
                }
                // Status is 0 once the offsets are stored; a failed apply below lowers it to -1.
                status.setValue((short) 0);
                
                // Only exactly 1 starts the apply, so a caller can send several offsets with 0 and
                // apply once with 1 on the last call.
                if ((Short) getParameter(3).getValue() == 1) {
                // pause data download while the configuration is applied to Civa
                boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
                // Stopped only if it was running, and restarted in the finally under the same
                // condition, so a download that was stopped stays stopped.
                if (isStarted) {
                    DataDownloadAdapter.getInstance().stop();
                }
                // Source checking is turned off around the apply; the restore and the restart
                // happen even if applyToCiva throws.
                ReglagesUsEx.checkSource = false;
                try {
                boolean apply = SpecimenReference.applyToCiva(
                        (ControleEx) getReglageActif().getControle(), true, true);
                // A false return from the apply call sets status -1, while the offsets already
                // written stay in place.
                if (!apply) {
                    status.setValue((short) -1);
                }
                } finally {
                if (isStarted) {
                    DataDownloadAdapter.getInstance().start();
                }
                ReglagesUsEx.checkSource = true;
                }
                }
            } catch (AppliRuntimeException ex) {
                status.setValue((short) -1);
            }
        }
    }
    
    /**
     * Get axis orientation value (scanning and increment orientation are the same).
     */
    public static class GetScanningOrientation extends MRemoteAction {

        /**
         * Constructor.
         */
        public GetScanningOrientation() {
            // Code 360; a single short result at index 0.
            super((short) 360, "GetScanningOrientation");
            executeInSwing(false);
            addResultParameter(new RemoteParameter.ShortParameter("Scanning orientation"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Get the specified Scanning orientation Along = 1, Across = 0.\n";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {            
            boolean orientation = false;
            try {
                orientation = ReferenceManager.isScanningAlong(VueDynamique.getModelUs(),
                        getReglageActif().getControle());                
            } finally {
                // true maps to 1 and false to 0; 0 is also reported if the lookup throws, before
                // the exception propagates.
                getResultParameter(0).setValue(orientation ? 1 : 0);
            }
        }
    }
    
    /**
     * Set axis orientation value (scanning and increment orientation are the same).
     */
    public static class SetScanningOrientation extends MRemoteAction {

        /**
         * Constructor.
         */
        public SetScanningOrientation() {
            // Code 361; one short orientation in, with the shared status as result.
            super((short) 361, "SetScanningOrientation");
            executeInSwing(false);
            addParameter(new RemoteParameter.ShortParameter("Scanning orientation"));
            getParameter(0).setComment("Scanning orientation Along = 1, Across = 0.");
            addResultParameter(status);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDocDescription() {
            return "Set the specified Scanning orientation Along = 1, Across = 0.\n";
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void doExecute(final IControleThread controle) throws Exception {            
            try {
                // Status starts at 0 and is lowered to -1 only by an AppliRuntimeException.
                status.setValue((short) 0);
                Short orientation = (Short) getParameter(0).getValue();                

                // Created with false before the orientation changes; its updateControle runs only
                // after setScanningAlong.
                CartographiqueAxis cartoAxis = new CartographiqueAxis(false);
                
                // The Short is unboxed for the comparison; only 1 means along, and every other
                // value selects across.
                ReferenceManager.setScanningAlong(VueDynamique.getModelUs(),
                        getReglageActif().getControle(), orientation == 1);
                
                cartoAxis.updateControle();
                
            } catch (AppliRuntimeException ex) {
                status.setValue((short) -1);
            }
        }
    }
}
