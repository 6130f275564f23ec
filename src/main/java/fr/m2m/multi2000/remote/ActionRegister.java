/*
 * Registers the application's remote-callable actions with a RemoteActionManager. This happens
 * only when plugin support exists and its lookup for the AcquisitionControlePlugin service gives a
 * non-null result. registerAll is the single public entry point. It gets the manager instance,
 * passes it through fourteen private group methods in a fixed sequence, and then calls initDone.
 * Each group method only builds action objects (nested classes of holders such as GeneralAction or
 * MechanicalAction) and hands each one to addAction. All registered state therefore lives in the
 * manager.
 */
package fr.m2m.multi2000.remote;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.m2m.pluginsinterfaces.AcquisitionControlePlugin;
import fr.callarex.remote.RemoteActionManager;

/**
 * Has only static methods and no fields. Each group method receives the manager as a parameter
 * instead of reading a shared field, so the group methods could run in any order without hidden
 * coupling between them.
 */
public class ActionRegister {
    /**
     * Registration needs three things: plugin support is non-null, the service lookup returns a
     * non-null array, and no Exception is thrown before initDone. If either lookup gives null, the
     * method returns silently. In that case no action is added, initDone is never called, and
     * nothing is logged.
     */
    public static void registerAll() {
        if (ApplicationServeur.getAppliPluginsSupport() != null) {
            // Only whether this array is null decides what happens next. An empty array passes the
            // check, so registration still goes ahead when zero plugins provide the service.
            GenericPlugin[] listPlugin = ApplicationServeur.getAppliPluginsSupport()
                    .getService(AcquisitionControlePlugin.class);

            if (listPlugin != null) {

                // The try block begins after both lookups. An exception thrown by
                // getAppliPluginsSupport or getService is not caught here and reaches the caller
                // of registerAll.
                try {

                    // This one manager reference is shared by all fourteen group calls below. All
                    // actions go into the same registry before initDone is called on it.
                    RemoteActionManager manager = RemoteActionManager.getInstance();

                    // The group calls run strictly in this sequence. If one throws, every later
                    // group is skipped and initDone is not reached, so the manager keeps only the
                    // actions added so far. For example, an exception inside registerGates leaves
                    // the general, general-parameter, UT and Civa groups registered, but not the
                    // data, device, acquisition or later groups. Each private group method is
                    // called exactly once from this list. A new group method must be added here,
                    // or its actions are never registered.
                    registerGeneral(manager);
                    registerGeneralParam(manager);
                    registerUTParam(manager);
                    registerCivaDesc(manager);
                    registerGates(manager);
                    registerGetDatas(manager);
                    registerDeviceControl(manager);
                    registerAcquisition(manager);
                    registerDac(manager);
                    registerImaging(manager);
                    registerMechanical(manager);
                    registerHideActions(manager);
                    registerSecureModeActions(manager);
                    registerReport(manager);

                    // Reached only after all fourteen group methods have returned normally. It
                    // marks the point where the complete set of actions has been handed to the
                    // manager.
                    manager.initDone();
                } catch (Exception aexc) {
                    // The exception is wrapped in an AppliException and processed, not rethrown.
                    // Callers of registerAll get a normal return even when registration stopped
                    // part-way. Only Exception subclasses are caught here; an Error still
                    // propagates.
                    new AppliException(aexc).process();
                }
            }
        }
    }

    /**
     * First group in registerAll. It adds the GeneralAction entries and then the DescriptionAction
     * entries. DescriptionAction has no group method of its own, so all its registrations are
     * found only in this method.
     */
    private static void registerGeneral(RemoteActionManager manager) {

        // Every action object is created with new at this point. Calling registerAll a second time
        // would hand the manager a second, distinct set of instances instead of reusing the first.
        manager.addAction(new GeneralAction.LoadConfigurationAction());
        manager.addAction(new GeneralAction.LoadConfigurationOnly());
        manager.addAction(new GeneralAction.ShowSettings());
        manager.addAction(new GeneralAction.TestSettingCreation());
        manager.addAction(new GeneralAction.SetQuietMode());
        manager.addAction(new GeneralAction.CloseCurrentProject());
        manager.addAction(new GeneralAction.GetCounterModification());
        manager.addAction(new GeneralAction.GetCurrentActiveSetting());
        manager.addAction(new GeneralAction.ComputingDelayLawPart());
        manager.addAction(new GeneralAction.RefreshFifosCalibration());
        manager.addAction(new GeneralAction.ExitWindow());

        manager.addAction(new GeneralAction.SetRawDataInSecureMode());

        manager.addAction(new GeneralAction.ComputingDelayLawPartStatus());

        manager.addAction(new GeneralAction.ExitApplication());

        // The nested class is declared with a lowercase first letter. The reference must match
        // that declaration exactly, or this line does not compile.
        manager.addAction(new GeneralAction.setMRParallel());

        manager.addAction(new GeneralAction.SetCrashRecovery());

        manager.addAction(new GeneralAction.SetDataPositioningServerSendAlwaysAD());

        manager.addAction(new GeneralAction.FindCommands());

        manager.addAction(new GeneralAction.GetSystemProperty());
        manager.addAction(new GeneralAction.SetSystemProperty());
        manager.addAction(new GeneralAction.GetStatusOrError());
        manager.addAction(new GeneralAction.SetMaxFlowSpeed());

        manager.addAction(new GeneralAction.GoodBye());
        manager.addAction(new GeneralAction.SaveConfiguration());
        manager.addAction(new GeneralAction.SaveAcquisition());

        manager.addAction(new GeneralAction.LoginPreparator());
        manager.addAction(new GeneralAction.LoginOperator());

        manager.addAction(new GeneralAction.SynchronizeFlow());
        manager.addAction(new GeneralAction.SetSaveAcquisition());
        manager.addAction(new GeneralAction.SetVisuAcquisition());

        manager.addAction(new GeneralAction.ExecuteFile());

        // From here to the end of the method, the objects come from DescriptionAction. They are
        // still part of the first group, so they are added before registerGeneralParam runs.
        manager.addAction(new DescriptionAction.GetSalvoesNbAction());
        manager.addAction(new DescriptionAction.GetSequencesNbAction());
        manager.addAction(new DescriptionAction.GetShotsNbAction());
        manager.addAction(new DescriptionAction.GetReceptionChannelsNb());
        manager.addAction(new DescriptionAction.GetTransmissionChannelsNb());
        manager.addAction(new DescriptionAction.GetConfigurationName());
        manager.addAction(new DescriptionAction.GetHexosFileVersion());
        manager.addAction(new DescriptionAction.GetMulti2000Version());
        manager.addAction(new DescriptionAction.IsSubstractionEnabled());
        manager.addAction(new DescriptionAction.GetNameSourceParameters());
        manager.addAction(new DescriptionAction.GetVersionOfTheConfiguration());
        manager.addAction(new DescriptionAction.GetHardwareConnectedType());
        manager.addAction(new DescriptionAction.EndOfAcquireInitialisation());
        manager.addAction(new DescriptionAction.GetHardwareReferenceNumber());
        manager.addAction(new DescriptionAction.GetHardwareMaxNbChannels());
        manager.addAction(new DescriptionAction.GetSequencesBuildNb());
        manager.addAction(new DescriptionAction.GetShotsBuildNb());
        manager.addAction(new DescriptionAction.IsPostBuild());
        manager.addAction(new DescriptionAction.GetFlow());
        manager.addAction(new DescriptionAction.GetFlowSaved());
        manager.addAction(new DescriptionAction.SetFlowSaved());
        manager.addAction(new DescriptionAction.IsParallelPostBuildCapable());
        manager.addAction(new DescriptionAction.GetNameSourceAcquisition());
        manager.addAction(new DescriptionAction.GetNbSystemConnected());
        manager.addAction(new DescriptionAction.GetSystemForSalvo());
    }

    /**
     * Third group in registerAll. It adds the UTParamAction entries first, then the generic
     * parameter actions from SetParamGen and GetParamGen, which are therefore added after every
     * UTParamAction object.
     */
    private static void registerUTParam(RemoteActionManager manager) {

        manager.addAction(new UTParamAction.GetDigitizingFreq());
        manager.addAction(new UTParamAction.GetUTSpeed());
        manager.addAction(new UTParamAction.GetHwFilterType());
        manager.addAction(new UTParamAction.GetHwFilterCutFreqLow());
        manager.addAction(new UTParamAction.GetHwFilterCutFreqHigh());
        manager.addAction(new UTParamAction.GetHwFilterCoveringFreq());
        manager.addAction(new UTParamAction.SetHwFilterType());
        manager.addAction(new UTParamAction.SetHwFilterCutFreqLow());
        manager.addAction(new UTParamAction.SetHwFilterCutFreqHigh());
        manager.addAction(new UTParamAction.SetHwFilterCutFreqLow());
        manager.addAction(new UTParamAction.SetHwFilterCoveringFreq());
        // The shot-by-shot numerical gain action is a setter with no matching getter in this
        // group.
        manager.addAction(new UTParamAction.SetNumericalGainShotByShot());
        manager.addAction(new UTParamAction.GetHardFilterType());
        manager.addAction(new UTParamAction.SetHardFilterType());
        manager.addAction(new UTParamAction.SetNbSlidingAverage());
        manager.addAction(new UTParamAction.GetNbSlidingAverage());
        manager.addAction(new UTParamAction.SetSizeCurveWaveMaster());
        manager.addAction(new UTParamAction.GetSizeCurveWaveMaster());

        manager.addAction(new UTParamAction.GetElementaryAverageFilter());
        manager.addAction(new UTParamAction.SetElementaryAverageFilter());

        manager.addAction(new UTParamAction.GetCoeffPtToMicroSec());

        manager.addAction(new UTParamAction.GetCurrentAlarmSoftState());
        manager.addAction(new UTParamAction.GetBufferizedAlarmSoftState());
        manager.addAction(new UTParamAction.GetBufferizedAlarmSoftPosition());

        manager.addAction(new UTParamAction.SetTemporarySettings());

        // The DDF segment actions come as a count getter followed by window and delay Get/Set
        // pairs. All five are registered together, so any of them depends on this group
        // completing.
        manager.addAction(new UTParamAction.GetDDFSegmentsNb());
        manager.addAction(new UTParamAction.GetDDFSegmentsWindow());
        manager.addAction(new UTParamAction.SetDDFSegmentsWindow());
        manager.addAction(new UTParamAction.GetDDFSegmentsDelays());
        manager.addAction(new UTParamAction.SetDDFSegmentsDelays());

        // The reception, transmission and digit-gain values are registered as three setters
        // followed by the three matching getters, in the same order.
        manager.addAction(new UTParamAction.SetReceptionDelay());
        manager.addAction(new UTParamAction.SetTransmissionDelay());
        manager.addAction(new UTParamAction.SetDigitGainDelta());
        manager.addAction(new UTParamAction.GetReceptionDelay());
        manager.addAction(new UTParamAction.GetTransmissionDelay());
        manager.addAction(new UTParamAction.GetDigitGainDelta());

        manager.addAction(new UTParamAction.GetReceptionElement());
        manager.addAction(new UTParamAction.GetTransmissionElement());
        manager.addAction(new UTParamAction.SetReceptionElement());
        manager.addAction(new UTParamAction.SetTransmissionElement());

        manager.addAction(new UTParamAction.GetParameterRange());

        // Two actions come from SetParamGen and one from GetParamGen. They are the last objects
        // added in this group.
        manager.addAction(new SetParamGen.SetParam());
        manager.addAction(new SetParamGen.SetParamAcceptance());
        manager.addAction(new GetParamGen.GetParam());
    }

    /**
     * Fourth group in registerAll. It registers CivaParameters entries only: a run of read-only
     * getters first, then Get/Set pairs, the law computation, and finally the velocity pair.
     */
    private static void registerCivaDesc(RemoteActionManager manager) {
        // GetSpecimenTypeOld and GetSpecimenType, added further down, are distinct nested classes.
        // Both are registered, so neither takes the place of the other.
        manager.addAction(new CivaParameters.GetSpecimenTypeOld());
        manager.addAction(new CivaParameters.GetInnerRadiusIfPieceCylinder());
        manager.addAction(new CivaParameters.GetThicknessIfPieceCylinder());
        manager.addAction(new CivaParameters.GetMinMaxAreaRange());
        manager.addAction(new CivaParameters.GetDeflectionAngleSetting());
        manager.addAction(new CivaParameters.GetVirtualProbePosition());
        manager.addAction(new CivaParameters.GetMaterialVelocity());
        manager.addAction(new CivaParameters.GetWedgeSpeed());
        manager.addAction(new CivaParameters.GetTypeOfWave());
        manager.addAction(new CivaParameters.GetShot_XYZ_T());
        manager.addAction(new CivaParameters.GetProbePosition());
        manager.addAction(new CivaParameters.GetConfigurationDirection());

        // From here on, most values come as a getter immediately followed by its setter. A new
        // Civa parameter pair fits this pattern.
        manager.addAction(new CivaParameters.GetSpecimenType());
        manager.addAction(new CivaParameters.SetSpecimenType());

        manager.addAction(new CivaParameters.GetPlanarDimension());
        manager.addAction(new CivaParameters.SetPlanarDimension());

        manager.addAction(new CivaParameters.GetCylindricalDimension());
        manager.addAction(new CivaParameters.SetCylindricalDimension());

        manager.addAction(new CivaParameters.GetTypeFocalisation());
        manager.addAction(new CivaParameters.SetTypeFocalisation());

        manager.addAction(new CivaParameters.GetSinglePointFocusingParam());
        manager.addAction(new CivaParameters.SetSinglePointFocusingParam());

        manager.addAction(new CivaParameters.GetTransmissionEqualsReception());
        manager.addAction(new CivaParameters.SetTransmissionEqualsReception());

        manager.addAction(new CivaParameters.GetSectorialScanningParam());
        manager.addAction(new CivaParameters.SetSectorialScanningParam());

        manager.addAction(new CivaParameters.GetSectorialScanningDepthParam());
        manager.addAction(new CivaParameters.SetSectorialScanningDepthParam());

        manager.addAction(new CivaParameters.GetSectorialScanningSoundPathParam());
        manager.addAction(new CivaParameters.SetSectorialScanningSoundPathParam());

        manager.addAction(new CivaParameters.GetBeamSteeringParam());
        manager.addAction(new CivaParameters.SetBeamSteeringParam());

        manager.addAction(new CivaParameters.GetDirectionDepthParam());
        manager.addAction(new CivaParameters.SetDirectionDepthParam());

        // The law computation sits between the sectorial, beam-steering and direction parameter
        // pairs and the velocity pair. It is the only entry in this group without a Get or Set
        // prefix.
        manager.addAction(new CivaParameters.ComputeCivaLaws());

        manager.addAction(new CivaParameters.GetVelocity());
        manager.addAction(new CivaParameters.SetVelocity());

    }

    /**
     * Fifth group in registerAll. It registers GatesAction entries only, covering the refresh
     * frequency, per-gate queries, position and size setters, and the add, remove and load gate
     * actions.
     */
    private static void registerGates(RemoteActionManager manager) {
        manager.addAction(new GatesAction.GetDisplayGateRefreshFrequency());

        manager.addAction(new GatesAction.SetDisplayGateRefreshFrequency());

        manager.addAction(new GatesAction.GetNbGates());

        manager.addAction(new GatesAction.GetNbEchoInGate());

        // The storage and synchronisation queries start here. The storage and shot-by-shot modes
        // also have setters registered further down the group.
        manager.addAction(new GatesAction.IsGateStoreSum());
        manager.addAction(new GatesAction.IsGateStoreElem());
        manager.addAction(new GatesAction.IsGateStoreAD());
        manager.addAction(new GatesAction.IsGateSynchroStart());
        manager.addAction(new GatesAction.IsGateSynchroEnd());
        manager.addAction(new GatesAction.GetNbDatasInGate());
        manager.addAction(new GatesAction.GetDataTypeInGate());
        manager.addAction(new GatesAction.GetDataSizeInGate());
        manager.addAction(new GatesAction.GetDataDescription());
        manager.addAction(new GatesAction.GetStartGateMs());
        manager.addAction(new GatesAction.GetWidthGateMs());
        manager.addAction(new GatesAction.GetHeightGatePcent());
        manager.addAction(new GatesAction.GetHeightGateBin());
        manager.addAction(new GatesAction.GetStartGatePoint());
        manager.addAction(new GatesAction.GetWidthGatePoint());
        manager.addAction(new GatesAction.GetDeltaTimeInGate());
        manager.addAction(new GatesAction.GetDetectionModeInGate());

        // Each of the six setters in this run has a matching getter in the run above: start, width
        // and both height forms, in milliseconds, percent, bin or point units.
        manager.addAction(new GatesAction.SetStartGateMs());
        manager.addAction(new GatesAction.SetWidthGateMs());
        manager.addAction(new GatesAction.SetHeightGatePcent());
        manager.addAction(new GatesAction.SetHeightGateBin());
        manager.addAction(new GatesAction.SetStartGatePoint());
        manager.addAction(new GatesAction.SetWidthGatePoint());
        manager.addAction(new GatesAction.GetCurrentAmplitudeGate());
        manager.addAction(new GatesAction.GetCurrentDistanceGate());
        manager.addAction(new GatesAction.GetCurrentADGate());
        manager.addAction(new GatesAction.SetGateSynchroStart());
        // Three variants of adding a gate are registered separately: this plain one, the in-salvo
        // one, and the specified in-salvo one further down. The single removal action only exists
        // in its in-salvo form.
        manager.addAction(new GatesAction.AddNewGate());

        manager.addAction(new GatesAction.IsGateShotByShotMode());

        manager.addAction(new GatesAction.AddNewGateInSalvo());

        manager.addAction(new GatesAction.RemoveGateInSalvo());

        manager.addAction(new GatesAction.SetDetectionModeInGate());

        manager.addAction(new GatesAction.SetNbEchoInGate());
        manager.addAction(new GatesAction.SetDeltaTimeInGate());

        manager.addAction(new GatesAction.AddNewGateSpecifyInSalvo());

        manager.addAction(new GatesAction.GetGateName());
        manager.addAction(new GatesAction.GetGateColor());

        manager.addAction(new GatesAction.IsGateVisuGate());

        // Unlike the other millisecond pairs above, the end-position setter and getter are
        // registered together here.
        manager.addAction(new GatesAction.SetEndGateMs());
        manager.addAction(new GatesAction.GetEndGateMs());
        manager.addAction(new GatesAction.SetGateShotByShotMode());
        manager.addAction(new GatesAction.IsGateStoreTFM());
        manager.addAction(new GatesAction.SetGateStoreMode());

        manager.addAction(new GatesAction.LoadGate());
    }

    /**
     * Sixth group in registerAll. It registers GetDatasAction entries. The Ascan readers come as
     * four plain-named variants followed by the same four with an Int suffix, in the same order.
     */
    private static void registerGetDatas(RemoteActionManager manager) {

        // The nested class name starts with a lowercase letter and is used exactly as declared. It
        // is added before any Ascan reader in this group.
        manager.addAction(new GetDatasAction.setReadAllAscanInQuietMode());

        manager.addAction(new GetDatasAction.GetAscan());
        manager.addAction(new GetDatasAction.GetAllAscans());
        manager.addAction(new GetDatasAction.GetAllAscansSalvo());
        manager.addAction(new GetDatasAction.GetAllAscansElementary());
        manager.addAction(new GetDatasAction.GetAscanInt());
        manager.addAction(new GetDatasAction.GetAllAscansInt());
        manager.addAction(new GetDatasAction.GetAllAscansSalvoInt());
        manager.addAction(new GetDatasAction.GetAllAscansElementaryInt());
        // The raw-data acquisition and calibration readers and the display selector follow the Int
        // readers. The two TFM actions close the group.
        manager.addAction(new GetDatasAction.RawDataAscanAcquisition());
        manager.addAction(new GetDatasAction.RawDataAscanCalibration());
        manager.addAction(new GetDatasAction.SetCurrentAscanDisplay());

        manager.addAction(new GetDatasAction.GetTFMDesc());
        manager.addAction(new GetDatasAction.GetTFMImage());
    }

    /**
     * Seventh group in registerAll. It registers eight DeviceControlAction entries, including the
     * hardware reset and the system state query.
     */
    private static void registerDeviceControl(RemoteActionManager manager) {
        manager.addAction(new DeviceControlAction.SetSlavePrfDivider());
        manager.addAction(new DeviceControlAction.GetSlavePrfDivider());
        manager.addAction(new DeviceControlAction.IsElementaryAverageFilterAvailable());

        manager.addAction(new DeviceControlAction.ResetHardware());

        manager.addAction(new DeviceControlAction.SetModeInterlaced());

        manager.addAction(new DeviceControlAction.SetSynchroPrf());
        manager.addAction(new DeviceControlAction.GetSynchroPrf());
        manager.addAction(new DeviceControlAction.GetSystemState());
    }

    /**
     * Tenth group in registerAll. It adds seven ImagingAction entries: five cursor and view
     * actions, then two source acquisition queries.
     */
    private static void registerImaging(RemoteActionManager manager) {
        manager.addAction(new ImagingAction.GetSourceAcquiCursorPosition());
        manager.addAction(new ImagingAction.GetCursorProperties());
        manager.addAction(new ImagingAction.GetImageFromView());
        manager.addAction(new ImagingAction.GetDataFromView());
        manager.addAction(new ImagingAction.ListViews());

        manager.addAction(new ImagingAction.GetSourceAcquiColor());
        manager.addAction(new ImagingAction.GetSourceAcquiIndex());

    }

    /**
     * Fourteenth and last group in registerAll. It registers three ReportAction entries. Because
     * it runs last, these actions are missing whenever any earlier group throws. initDone is
     * called right after this group returns.
     */
    private static void registerReport(RemoteActionManager manager) {
        manager.addAction(new ReportAction.ReportOpenDialogBox());
        manager.addAction(new ReportAction.ReportGeneration());
        manager.addAction(new ReportAction.ReportCloseDialogBox());
    }

    /**
     * Eighth group in registerAll. It registers AcquisitionAction entries covering start, stop,
     * pause and resume, acquisition status queries, and acquisition file and screen handling.
     */
    private static void registerAcquisition(RemoteActionManager manager) {
        manager.addAction(new AcquisitionAction.GetFreqMaxAcqisition());

        manager.addAction(new AcquisitionAction.StartAcquisition());
        manager.addAction(new AcquisitionAction.StopAcquisition());
        // The transfer pause and resume pair here is separate from the hardware pause and resume
        // pair added further down. Both pairs are registered.
        manager.addAction(new AcquisitionAction.PauseTransfert());
        manager.addAction(new AcquisitionAction.RepriseTransfert());
        manager.addAction(new AcquisitionAction.InitAcquisition());
        manager.addAction(new AcquisitionAction.StopEmergency());
        manager.addAction(new AcquisitionAction.IsErrorToStartAcquisition());
        // IsErrorToStartAcquisition and the variant with the _2 suffix are separate classes, and
        // both are added.
        manager.addAction(new AcquisitionAction.IsErrorToStartAcquisition_2());
        manager.addAction(new AcquisitionAction.IsAcquisitionRunning());
        manager.addAction(new AcquisitionAction.IsAllDatasAcquired());
        manager.addAction(new AcquisitionAction.ResetAllDatasAcquired());

        // The setter and getter for gain during acquisition have different stems, Analogue and
        // Analog. Each reference must match its own declared class name.
        manager.addAction(new AcquisitionAction.SetAnalogueGainDuringAcquisition());
        manager.addAction(new AcquisitionAction.GetAnalogGainDuringAcquisition());

        manager.addAction(new AcquisitionAction.PauseHardwareAcqui());
        manager.addAction(new AcquisitionAction.RepriseHardwareAcqui());

        manager.addAction(new AcquisitionAction.GetAlarmSoftArea());
        manager.addAction(new AcquisitionAction.SetAlarmSoftArea());

        manager.addAction(new AcquisitionAction.DeleteAcquiZone());

        manager.addAction(new AcquisitionAction.ConcatAcqFiles());

        manager.addAction(new AcquisitionAction.GetNbTriggerLost());

        manager.addAction(new AcquisitionAction.LoadAcqScreen());
        manager.addAction(new AcquisitionAction.SelectAcqScreen());

        manager.addAction(new AcquisitionAction.DisableDataPositioningGateResult());

        // The reset action is the last one added in this group, after the data-positioning gate
        // result action.
        manager.addAction(new AcquisitionAction.ResetAcquisition());
    }

    /**
     * Eleventh group in registerAll, and the largest. It registers MechanicalAction entries for
     * steps, bounds, coders, triggers, axes, trajectories and salvo offsets, mostly as adjacent
     * Get/Set or Add/Remove pairs.
     */
    private static void registerMechanical(RemoteActionManager manager) {
        manager.addAction(new MechanicalAction.GetNbMechanicalPositions());
        manager.addAction(new MechanicalAction.GetIncrementalStep());
        manager.addAction(new MechanicalAction.GetScanningStep());
        manager.addAction(new MechanicalAction.SetIncrementalStep());
        manager.addAction(new MechanicalAction.SetScanningStep());
        manager.addAction(new MechanicalAction.GetIncrementalBegin());
        manager.addAction(new MechanicalAction.GetIncrementalEnd());
        manager.addAction(new MechanicalAction.GetScanningBegin());
        manager.addAction(new MechanicalAction.GetScanningEnd());
        manager.addAction(new MechanicalAction.GetNbMaximumCoder());

        // RazCoder and RaZCoderSync differ in letter case and suffix. They are distinct classes
        // and both are registered.
        manager.addAction(new MechanicalAction.RazCoder());
        manager.addAction(new MechanicalAction.RaZCoderSync());
        manager.addAction(new MechanicalAction.GetCurrentValueCoder());

        manager.addAction(new MechanicalAction.GetNbCartoPositionsAcqui());
        manager.addAction(new MechanicalAction.GetNbCoderSupAcqui());

        manager.addAction(new MechanicalAction.GetIndiceDuringAcqui());
        manager.addAction(new MechanicalAction.GetResolutionCoder());
        manager.addAction(new MechanicalAction.GetOffsetCoder());
        manager.addAction(new MechanicalAction.SetResolutionCoder());
        manager.addAction(new MechanicalAction.SetOffsetCoder());

        manager.addAction(new MechanicalAction.GetTrajectoryTimeFreqStep());
        manager.addAction(new MechanicalAction.SetTrajectoryTimeFreqStep());

        manager.addAction(new MechanicalAction.GetSmallestScanningStepAvailable());

        // The four bound setters come here, apart from the four bound getters registered near the
        // top of the group. The two to-infinity setters below only cover the scanning and
        // incremental ends.
        manager.addAction(new MechanicalAction.SetIncrementalBegin());
        manager.addAction(new MechanicalAction.SetIncrementalEnd());
        manager.addAction(new MechanicalAction.SetScanningBegin());
        manager.addAction(new MechanicalAction.SetScanningEnd());

        manager.addAction(new MechanicalAction.GetTypeTrigger());
        manager.addAction(new MechanicalAction.SetTypeTrigger());

        manager.addAction(new MechanicalAction.GetNbDefinedCoder());

        manager.addAction(new MechanicalAction.GetTypeCoder());
        manager.addAction(new MechanicalAction.SetTypeCoder());
        manager.addAction(new MechanicalAction.SetModuloCoder());
        manager.addAction(new MechanicalAction.GetModuloCoder());
        // Single coder add and remove come here. Removing every coder at once is a separate action
        // registered later in the group.
        manager.addAction(new MechanicalAction.AddCoder());
        manager.addAction(new MechanicalAction.RemoveCoder());

        manager.addAction(new MechanicalAction.GetInputCoder());
        manager.addAction(new MechanicalAction.SetInputCoder());

        manager.addAction(new MechanicalAction.SetScanningAxis());
        manager.addAction(new MechanicalAction.GetScanningAxis());

        manager.addAction(new MechanicalAction.SetIncrementalCapable());
        manager.addAction(new MechanicalAction.GetIncrementalCapable());

        manager.addAction(new MechanicalAction.SetIncrementalAxis());
        manager.addAction(new MechanicalAction.GetIncrementalAxis());

        // The trajectory count, add and remove actions precede the per-trajectory image axis and
        // movement speed pairs.
        manager.addAction(new MechanicalAction.GetNbTrajectories());
        manager.addAction(new MechanicalAction.AddTrajectory());
        manager.addAction(new MechanicalAction.RemoveTrajectory());

        manager.addAction(new MechanicalAction.GetImageAxisTrajectory());
        manager.addAction(new MechanicalAction.SetImageAxisTrajectory());

        manager.addAction(new MechanicalAction.GetMovementSpeedTrajectory());
        manager.addAction(new MechanicalAction.SetMovementSpeedTrajectory());

        manager.addAction(new MechanicalAction.SetScanningEndToInfinity());
        manager.addAction(new MechanicalAction.SetIncrementalEndToInfinity());

        manager.addAction(new MechanicalAction.RemoveAllCoders());
        manager.addAction(new MechanicalAction.SetAcquiEndAuto());

        // These class names are spelled as declared, and the references must match them exactly to
        // compile.
        manager.addAction(new MechanicalAction.SetTransformerPropety());
        manager.addAction(new MechanicalAction.GetTransformerPropety());

        manager.addAction(new MechanicalAction.SetRobot());

        manager.addAction(new MechanicalAction.SetEncoderStorage());

        manager.addAction(new MechanicalAction.GetSalvoOffset());
        manager.addAction(new MechanicalAction.SetSalvoOffset());
        manager.addAction(new MechanicalAction.GetScanningOrientation());
        manager.addAction(new MechanicalAction.SetScanningOrientation());
    }

    /**
     * Ninth group in registerAll. It registers DACAction entries: state, point, gain, synchro,
     * detection and number settings, load and save, and the gate gain-after pairs.
     */
    private static void registerDac(RemoteActionManager manager) {

        manager.addAction(new DACAction.GetDacState());
        manager.addAction(new DACAction.GetDacNbPoints());
        manager.addAction(new DACAction.GetDacPositions());
        manager.addAction(new DACAction.GetDacGains());
        manager.addAction(new DACAction.SetDacPositions());
        manager.addAction(new DACAction.SetDacGains());
        manager.addAction(new DACAction.GetDacSynchro());
        manager.addAction(new DACAction.GetDacSynchroValue());
        // Adding and removing DAC points are separate classes from the point insertion action.
        // That one is registered later, in registerHideActions.
        manager.addAction(new DACAction.AddDacPoints());
        manager.addAction(new DACAction.RemoveDacPoints());
        manager.addAction(new DACAction.GetSelectedDacActions());
        manager.addAction(new DACAction.SetSelectedDacActions());
        manager.addAction(new DACAction.SetDacDetectionType());
        manager.addAction(new DACAction.GetDacDetectionType());
        manager.addAction(new DACAction.SetDacNumDef());
        manager.addAction(new DACAction.GetDacNumDef());

        manager.addAction(new DACAction.LoadDac());
        manager.addAction(new DACAction.SetDacState());
        manager.addAction(new DACAction.SetDacSynchro());
        manager.addAction(new DACAction.SetDacSynchroValue());
        manager.addAction(new DACAction.GetDacSynchroType());
        manager.addAction(new DACAction.SetDacSynchroType());
        // The common-number setter and getter complement the per-definition number pair registered
        // earlier in the group.
        manager.addAction(new DACAction.SetDacNumCommon());
        manager.addAction(new DACAction.GetDacNumCommon());
        manager.addAction(new DACAction.SaveDac());

        manager.addAction(new DACAction.SetGateDacGainAfter());
        manager.addAction(new DACAction.GetGateDacGainAfter());

        manager.addAction(new DACAction.SetDacCurve());

        manager.addAction(new DACAction.SetGateDacGainAfter());
        manager.addAction(new DACAction.GetGateDacGainAfter());

        // The common and independent gain-after variants each come as a Set/Get pair. They are the
        // last entries of this group.
        manager.addAction(new DACAction.SetGateDacCommonGainAfter());
        manager.addAction(new DACAction.GetGateDacCommonGainAfter());

        manager.addAction(new DACAction.SetGateDacIndependantGainAfter());
        manager.addAction(new DACAction.GetGateDacIndependantGainAfter());
    }

    /**
     * Second group in registerAll, run right after registerGeneral even though it is declared near
     * the end of the class. It registers GeneralParameterAction entries, ending with the salvo
     * removal action.
     */
    private static void registerGeneralParam(RemoteActionManager manager) {
        manager.addAction(new GeneralParameterAction.GetInputs());
        manager.addAction(new GeneralParameterAction.GetInputsVoltage());
        manager.addAction(new GeneralParameterAction.GetInputsAvailable());
        manager.addAction(new GeneralParameterAction.GetSalvoesParameters());
        manager.addAction(new GeneralParameterAction.SetWaveCurveWaveMaster());
        // Only a getter for probe calibration is registered in this group. The setter and an
        // internal getter are added in registerHideActions.
        manager.addAction(new GeneralParameterAction.GetProbeCalibration());
        manager.addAction(new GeneralParameterAction.GetTFMMode());
        manager.addAction(new GeneralParameterAction.OpenCivaAnalysisFile());

        manager.addAction(new GeneralParameterAction.GetLinkedSalvoes());

        manager.addAction(new GeneralParameterAction.GetDynamicAmplitude());
        manager.addAction(new GeneralParameterAction.SetDynamicAmplitude());
        manager.addAction(new GeneralParameterAction.GetProbeBalancing());
        manager.addAction(new GeneralParameterAction.SetProbeBalancing());
        manager.addAction(new GeneralParameterAction.RemoveSalvo());
    }

    /**
     * Twelfth group in registerAll. It registers SpecificHideAction entries covering alarms,
     * thickness, probe calibration, shot timing, inputs and outputs, and hardware start and stop.
     */
    private static void registerHideActions(RemoteActionManager manager) {
        manager.addAction(new SpecificHideAction.AlarmModifyGatesResults());
        manager.addAction(new SpecificHideAction.EnableThickness());
        manager.addAction(new SpecificHideAction.GetAlarmAllNames());
        manager.addAction(new SpecificHideAction.GetAlarmCount());
        manager.addAction(new SpecificHideAction.SaveAllFilesProbeCalibration());
        manager.addAction(new SpecificHideAction.SetAlarmCount());
        manager.addAction(new SpecificHideAction.SetInputs());
        manager.addAction(new SpecificHideAction.SetNominalThicknessMm());
        manager.addAction(new SpecificHideAction.SetOutputs());
        // The hardware stop and start actions come as a pair. A separate pair for stopping and
        // starting shots during setting is registered further down.
        manager.addAction(new SpecificHideAction.StopHardAndNoWrite());
        manager.addAction(new SpecificHideAction.WriteAndStartHard());

        manager.addAction(new SpecificHideAction.SetProbeCalibration());
        manager.addAction(new SpecificHideAction.GetProbeCalibrationInternal());

        manager.addAction(new SpecificHideAction.SetMollyWooper());
        manager.addAction(new SpecificHideAction.SetThresholddBMollyWooper());
        manager.addAction(new SpecificHideAction.SetOption2ToDefaultMode());

        manager.addAction(new SpecificHideAction.SetDelayShotMs());
        manager.addAction(new SpecificHideAction.GetDelayShotMs());

        manager.addAction(new SpecificHideAction.DiameterSetup());
        manager.addAction(new SpecificHideAction.GetDeltaTimeThicknessGate());
        manager.addAction(new SpecificHideAction.ThicknessOutputSetup());

        manager.addAction(new SpecificHideAction.SetSaveRawGateDataEnable());
        manager.addAction(new SpecificHideAction.GetSaveRawGateDataEnable());

        manager.addAction(new SpecificHideAction.GetDeltaTensionPerElement());
        manager.addAction(new SpecificHideAction.SetDeltaTensionPerElement());
        manager.addAction(new SpecificHideAction.InsertDacPoint());

        manager.addAction(new SpecificHideAction.LoadLawFile());

        manager.addAction(new SpecificHideAction.StopShotsDuringSetting());
        manager.addAction(new SpecificHideAction.StartShotsDuringSetting());

        manager.addAction(new SpecificHideAction.GetUSBReadErrorDeviceSerial());
        manager.addAction(new SpecificHideAction.GetUSBReadErrorMessage());
        manager.addAction(new SpecificHideAction.GetNbOctetReadyForFifo());

        manager.addAction(new SpecificHideAction.SetThicknessActive());

        // The alarm queries here follow the alarm count and name actions registered at the top of
        // this group. The alarm output and return enable flags each have a setter next to their
        // getter.
        manager.addAction(new SpecificHideAction.GetAlarmNb());
        manager.addAction(new SpecificHideAction.GetAlarmOutputEnable());
        manager.addAction(new SpecificHideAction.SetAlarmOutputEnable());
        manager.addAction(new SpecificHideAction.GetAlarmGateIndex());
        manager.addAction(new SpecificHideAction.GetAlarmGateName());
        manager.addAction(new SpecificHideAction.GetAlarmActiveSalvoes());
        manager.addAction(new SpecificHideAction.GetAlarmMultiOutput());
        manager.addAction(new SpecificHideAction.GetAlarmOutput());
        manager.addAction(new SpecificHideAction.SetThicknessTrtMultiPeak());
        manager.addAction(new SpecificHideAction.GetAlarmReturnEnable());
        manager.addAction(new SpecificHideAction.SetAlarmReturnEnable());

        manager.addAction(new SpecificHideAction.SetSamplingByDevice());
        manager.addAction(new SpecificHideAction.GetSamplingByDevice());

        manager.addAction(new SpecificHideAction.SetPulseRxOverride());
        manager.addAction(new SpecificHideAction.GetPulseRxOverride());

        manager.addAction(new SpecificHideAction.CheckFlagTiming());

        // The TFM values getter is the last object added before registerAll moves on to the secure
        // mode group.
        manager.addAction(new SpecificHideAction.GetTFMValues());
    }

    /**
     * Thirteenth group in registerAll. It registers only the socket timeout getter and setter. It
     * runs just before registerReport.
     */
    private static void registerSecureModeActions(RemoteActionManager manager) {
        manager.addAction(new SecureModeAction.GetSocketTimeOut());
        manager.addAction(new SecureModeAction.SetSocketTimeOut());
    }
}
