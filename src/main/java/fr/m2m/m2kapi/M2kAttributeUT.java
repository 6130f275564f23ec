package fr.m2m.m2kapi;

/**
 * UT attributes definitions.
 * Attributes are specializations of base attributes
 * (see M2kAttribute) for UT parts of the API.
 * 
 */
public class M2kAttributeUT extends M2kAttribute
{
	/**
	 * Every UT attribute id is OFFSET plus a local number, so ids start at 10000 and each topic
	 * takes its own block of hundreds. For example, gateBegin_id_salv is 10000 + 728 = 10728.
	 * toString falls back to M2kAttribute.toString for unmatched ids, so these values must stay
	 * apart from the ids the base class handles.
	 */
	private static final int OFFSET = 10000;		// base offset for this kind of attribute

	/**
	 * Minimum A-scan amplitude. 
	 *
	 * Dimensions: None.
	 *
	 * Type: real32Object.
	 *
	 * Comments: Returned type is <code>M2kUtMinMax</code>.
	 */
	public static final int dataRangeAscanAmplitudeMin = OFFSET + 0;
	/**
	 * Maximum A-scan amplitude. 
	 *
	 * Dimensions: None.
	 *
	 * Type: real32Object.
	 *
	 * Comments: Returned type is <code>M2kUtMinMax</code>.
	 */
	public static final int dataRangeAscanAmplitudeMax = OFFSET + 1;
	/**
	 * Ranges come in Min/Max pairs with consecutive numbers, Min first. Here the sum signal pair
	 * is 10002/10003 and the elementary signal pair is 10004/10005.
	 */
	public static final int dataRangeSumSignalMin = OFFSET + 2;
	public static final int dataRangeSumSignalMax = OFFSET + 3;
	public static final int dataRangeElementarySignalMin = OFFSET + 4;
	public static final int dataRangeElementarySignalMax = OFFSET + 5;
	/**
	 * @deprecated
	 */ 
	public static final int dataRangeDacAmplitudeMin = OFFSET + 6;
	/**
	 * @deprecated
	 */ 
	public static final int dataRangeDacAmplitudeMax = OFFSET + 7;
	/**
	 * @deprecated
	 */ 
	public static final int dataRangeProbeCompensationGainMin = OFFSET + 8;
	/**
	 * @deprecated
	 */ 
	public static final int dataRangeProbeCompensationGainMax = OFFSET + 9;

	/**
	 * Value representing no measurement. 
	 *
	 * Dimensions: None.
	 *
	 * Type: real32Object.
	 *
	 * Comments: Returned type is <code>M2kUtMinMax</code>.
	 */
	public static final int particularValueAmplitudeNoMeasure = OFFSET + 10;
	/**
	 * The amplitude special values (no measure, no echo, synchro lost, gate out of bounds) take
	 * 10010 to 10013. The distance set repeats the same order at 10014 to 10017.
	 */
	public static final int particularValueAmplitudeNoEcho = OFFSET + 11;
	/**
	 * Synchro-lost marker for amplitude, 10012. The distance counterpart is
	 * particularValueDistanceSynchroLost at 10016.
	 */
	public static final int particularValueAmplitudeSynchroLost = OFFSET + 12;
	/**
	 * Last of the first amplitude run, 10013. The amplitude gate-disabled value is not next to it;
	 * it sits at 10018.
	 */
	public static final int particularValueAmplitudeGateOutOfBounds = OFFSET + 13;
	/**
	 * Value representing no measurement. 
	 *
	 * Dimensions: None.
	 *
	 * Type: real32Object.
	 *
	 * Comments: Returned type is <code>M2kUtMinMax</code>.
	 */
	public static final int particularValueDistanceNoMeasure = OFFSET + 14;
	/**
	 * Distance counterpart of particularValueAmplitudeNoEcho, 4 higher (10015 against 10011).
	 */
	public static final int particularValueDistanceNoEcho = OFFSET + 15;
	/**
	 * Distance counterpart of particularValueAmplitudeSynchroLost, 10016.
	 */
	public static final int particularValueDistanceSynchroLost = OFFSET + 16;
	/**
	 * Distance counterpart of particularValueAmplitudeGateOutOfBounds, 10017.
	 */
	public static final int particularValueDistanceGateOutOfBounds = OFFSET + 17;
	/**
	 * The gate-disabled values come after both runs, so amplitude and distance ids are not a fixed
	 * distance apart here. This one is 10018, and its distance pair is 10019.
	 */
	public static final int particularValueAmplitudeGateDisabled = OFFSET + 18;
	/**
	 * Distance gate-disabled value, 10019. It is the last id of the 10000 to 10099 block.
	 */
	public static final int particularValueDistanceGateDisabled = OFFSET + 19;

	/**
	 * Bottom-Up scanning angle. 
	 *
	 * Dimensions: None.
	 *
	 * Type: real32Object.
	 *
	 * Valid at acquisition.
	 */
	public static final int linearScanningAngle = OFFSET + 100;
	/**
	 * The angular scan angle block follows linearScanningAngle (10100): begin 10101, end 10102,
	 * step 10103.
	 */
	public static final int angularScanningAngleBegin = OFFSET + 101;
	/**
	 * Angular scan end angle, 10102.
	 */
	public static final int angularScanningAngleEnd = OFFSET + 102;
	/**
	 * Angular scan step, 10103.
	 */
	public static final int angularScanningAngleStep = OFFSET + 103;

	/**
	 * Transmission voltage for unique salvo shots. 
	 *
	 * @deprecated
	 *
	 * Dimensions: None.
	 *
	 * Type: uint32Object.
	 *
	 * Comments: <code>M2kUtTransmissionVoltage</code> type is expected.
	 */
	public static final int transmissionVoltage = OFFSET + 200;
	/**
	 * Pulse repetition frequency for unique salvo shots.
	 *
	 * @deprecated
	 *
	 * Dimensions: None.
	 *
	 * Type: uint32Object.
	 *
	 * Comments: <code>M2kUtPulseRateFrequency</code> type is expected.
	 */
	public static final int pulseRateFrequency = OFFSET + 201;
	/**
	 * Pulse length (half excitation period) for unique salvo shots.
	 *
	 * @deprecated
	 *
	 * Dimensions: None.
	 *
	 * Type: uint32Object.
	 *
	 * Comments: <code>M2kUtPulseLength</code> type is expected.
	 */
	public static final int pulseLength = OFFSET + 202;

	/**
	 * Transmission voltage for each salvo shot.
	 *
	 * Dimensions: None.
	 *
	 * Type: int32Array.
	 *
	 * Comments: <code>M2kUtTransmissionVoltage</code> type is expected.
	 */
	public static final int transmissionVoltage_salv = OFFSET + 203;
	/**
	 * Pulse repetition frequency for each salvo shot.
	 *
	 * Dimensions: None.
	 *
	 * Type: int32Array.
	 *
	 * Comments: <code>M2kUtPulseRateFrequency</code> type is expected.
	 */
	public static final int pulseRateFrequency_salv = OFFSET + 204;
	/**
	 * Pulse length (half excitation period) for each salvo shot.
	 *
	 * Dimensions: None.
	 *
	 * Type: int32Array.
	 *
	 * Comments: <code>M2kUtPulseLength</code> type is expected.
	 * 
	 */ 
	public static final int pulseLength_salv = OFFSET + 205;

	/**
	 * Data storage depth for each salvo shot.
	 *
	 * @deprecated
	 *
	 * Dimensions: None.
	 *
	 * Type: int32Array.
	 *
	 * Comments: <code>M2kUtDigitizingDepth</code> type is expected.
	 */
	public static final int digitizingDepth = OFFSET + 300;
	/**
	 * Digitizing freaquency for each salvo shot.
	 *
	 * @deprecated
	 *
	 * Dimensions: None.
	 *
	 * Type: int32Array.
	 *
	 * Comments: <code>M2kUtDigitizingSamplingFrequency</code> type is expected.
	 */
	public static final int digitizingSamplingFrequency = OFFSET + 301;
	/**
	 * Digitizing delay for each salvo shot.
	 *
	 * @deprecated
	 *
	 * Dimensions: None.
	 *
	 * Type: real64Array.
	 *
	 * Comments: <code>M2kUtDigitizingDelay</code> type is expected.
	 */
	public static final int digitizingDelay = OFFSET + 302;

	/**
	 * Data storage depth for each salvo shot.
	 *
	 * Dimensions: None.
	 *
	 * Type: int32Array.
	 *
	 * Comments: <code>M2kUtDigitizingDepth</code> type is expected.
	 */
	public static final int digitizingDepth_salv = OFFSET + 303;
	/**
	 * Digitizing freaquency for each salvo shot.
	 *
	 * Dimensions: None.
	 *
	 * Type: int32Array.
	 *
	 * Comments: <code>M2kUtDigitizingSamplingFrequency</code> type is expected.
	 */
	public static final int digitizingSamplingFrequency_salv = OFFSET + 304;
	/**
	 * Digitizing delay for each salvo shot.
	 *
	 * Dimensions: None.
	 *
	 * Type: real64Array.
	 *
	 * Comments: <code>M2kUtDigitizingDelay</code> type is expected.
	 */
	public static final int digitizingDelay_salv = OFFSET + 305;
	/**
	 * Digitizing reduction compression ratio.
	 *
	 * Dimensions: None.
	 *
	 * Type: int32Array.
	 *
	 * Comments: <code>M2kUtDigitizingSamplingFrequencyCompression</code> type is expected.
	 */
	public static final int digitizingSamplingFrequencyCompression_salv = OFFSET + 306;
	/**
	 * Time offset for each salvo shot.
	 *
	 * Dimensions: None.
	 */
	public static final int timeOffset_salv = OFFSET + 307;
	/**
	 * The dynamic amplitude ids (10308 to 10313) share the digitizing block. toString gives them
	 * descriptive labels rather than their field names. The two percent ids get no "(salv)"
	 * suffix, while the four point ids do.
	 */
	public static final int dynamic_amplitude_acquisition_in_percent = OFFSET + 308;
	/**
	 * Analysis counterpart of the acquisition percentage, 10309.
	 */
	public static final int dynamic_amplitude_analysis_in_percent = OFFSET + 309;
	/**
	 * The min/max in points pairs run acquisition (10310/10311) then analysis (10312/10313), Min
	 * first.
	 */
	public static final int dynamic_amplitude_acquisition_min_in_pts = OFFSET + 310;
	/**
	 * Acquisition max in points, 10311.
	 */
	public static final int dynamic_amplitude_acquisition_max_in_pts = OFFSET + 311;
	/**
	 * Analysis min in points, 10312.
	 */
	public static final int dynamic_amplitude_analysis_min_in_pts = OFFSET + 312;
	/**
	 * Analysis max in points, 10313.
	 */
	public static final int dynamic_amplitude_analysis_max_in_pts = OFFSET + 313;
	/**
	 * Numbered after the dynamic amplitude block (10314), although toString lists it right after
	 * timeOffset_salv. A new id in this block would take 10315.
	 */
	public static final int timeOffsetSeqTir_salv = OFFSET + 314;

	/**
	 * Signal rectification mode (rectification mode per salvo).
	 *
	 * @deprecated
	 *
	 * Dimensions: None.
	 *
	 * Type: uint32Array.
	 *
	 * Comments: Expected type is new M2kUtSignalRectified()
	 */
	public static final int signalRectified = OFFSET + 400;

	/**
	 * Signal rectification mode (rectification mode per salvo).
	 *
	 * Dimensions: None.
	 *
	 * Type: uint32Array.
	 *
	 * Comments: Expected type is new M2kUtSignalRectified()
	 */
	public static final int signalRectified_salv = OFFSET + 401;

	/**
	 * Main Gain (per salvo).
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: real32Array.
	 *
	 * Comments: Expected type is <code>M2kUtMainGain</code>.
	 */
	public static final int mainGain = OFFSET + 500;

	/**
	 * Main Gain (per salvo).
	 *
	 * Dim: None.
	 *
	 * Type: real32Array.
	 *
	 * Comments: Expected type is <code>M2kUtMainGain</code>.
	 */
	public static final int mainGain_salv = OFFSET + 501;

	/**
	 * Digital gain (per salvo).
	 *
	 * Dim: None.
	 *
	 * Type: real32Array.
	 *
	 * Comments: Expected type is <code>M2kUtDigitalGain</code>.
	 */
	public static final int digitalGain_salv = OFFSET + 502;

	/**
	 * Number of gates.
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: uint32Object
	 */
	public static final int nbGates = OFFSET + 600;

	/**
	 * Number of gates (per salvo).
	 *
	 * Dim: None.
	 *
	 * Type: uint32Array.
	 */
	public static final int nbGates_salv = OFFSET + 601;

	/**
	 * Name associated to a gate.
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: m2kStringObject.
	 */
	public static final int gateName_id = OFFSET + 700;

	/**
	 * Activation status of a gate.
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: m2kBoolObject
	 */
	public static final int gateActivated_id = OFFSET + 701;

	/**
	 * Activation status of data storage of RF signal in a gate.
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: m2kBoolObject
	 */
	public static final int gateStorageAD_id = OFFSET + 702;

	/**
	 * @deprecated
	 */
	public static final int gateStorageAscans_id = OFFSET + 703;

	/**
	 * Activation status of storage of elementary channel's gate signal.
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: m2kBoolObject
	 */
	public static final int gateStorageElementarySignals_id = OFFSET + 704;

	/**
	 * Threshold condition (specific values per shot).
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: uint32Object
	 */
	public static final int gateThresholdCondition_id = OFFSET + 705;

	/**
	 * @deprecated
	 */
	public static final int gateThresholdCondition_id_shot = OFFSET + 706;

	/**
	 * Gate begin (specific values per shot).
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: real32Object
	 */
	public static final int gateBegin_id = OFFSET + 707;

	/**
	 * @deprecated
	 */
	public static final int gateBegin_id_shot = OFFSET + 708;

	/**
	 * Gate width (specific values per shot).
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: real32Object
	 */
	public static final int gateWidth_id = OFFSET + 709;

	/**
	 * @deprecated
	 */
	public static final int gateWidth_id_shot = OFFSET + 710;

	/**
	 * Gate end (specific values per shot).
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: real32Object
	 */
	public static final int gateEnd_id = OFFSET + 711;

	/**
	 * @deprecated
	 */
	public static final int gateEnd_id_shot = OFFSET + 712;

	/**
	 * Gate width (in points) (specific values per shot).
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: M2kPtObject32
	 */
	public static final int gateWidthPts_id = OFFSET + 713;

	/**
	 * @deprecated
	 */
	public static final int gateWidthPts_id_shot = OFFSET + 714;

	/**
	 * Gate height (specific values per shot).
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: real32Object
	 *
	 * Comments: Expected type is <code>M2kUtGateHeight</code>.
	 */
	public static final int gateHeight_id = OFFSET + 715;

	/**
	 * @deprecated
	 */
	public static final int gateHeight_id_shot = OFFSET + 716;

	/**
	 * Gate detection mode.
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: uint32Object
	 *
	 * Comments: Expected type is <code>M2kUtGateDetectionMode</code>.
	 */
	public static final int gateDetectionMode_id = OFFSET + 717;

	/**
	 * Gate number of echos. 
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: uint32Object
	 */
	public static final int gateNbEchos_id = OFFSET + 718;

	/**
	 * Gate sysnhro start. 
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: uint32Object
	 *
	 */
	public static final int gateSynchroStart_id = OFFSET + 719;

	/**
	 * Gate sysnhro end. 
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: uint32Object
	 *
	 */
	public static final int gateSynchroEnd_id = OFFSET + 720;

	/**
	 * Name associated to a gate.
	 *
	 * Dim: None.
	 *
	 * Type: m2kStringObject.
	 */
	public static final int gateName_id_salv = OFFSET + 721;

	/**
	 * Activation status of a gate.
	 *
	 * Dim: None.
	 *
	 * Type: m2kBoolObject
	 */
	public static final int gateActivated_id_salv = OFFSET + 722;

	/**
	 * Activation status of data storage of RF signal in a gate.
	 *
	 * Dim: None.
	 *
	 * Type: m2kBoolObject
	 */
	public static final int gateStorageAD_id_salv = OFFSET + 723;

	/**
	 * Activation status of storage of A-Scans in a gate.
	 *
	 * Dim: None.
	 *
	 * Type: m2kBoolObject
	 */
	public static final int gateStorageAscans_id_salv = OFFSET + 724;

	/**
	 * Activation status of storage of elementary channel's gate signal.
	 *
	 * Dim: None.
	 *
	 * Type: m2kBoolObject
	 */
	public static final int gateStorageElementarySignals_id_salv = OFFSET + 725;

	/**
	 * Threshold condition (specific values per shot).
	 *
	 * Dim: None.
	 *
	 * Type: uint32Object
	 */
	public static final int gateThresholdCondition_id_salv = OFFSET + 726;

	/**
	 * Per-shot variant of gateThresholdCondition_id_salv. In the _id_salv gate block, each
	 * per-shot id directly follows its per-salvo id (726 then 727).
	 */
	public static final int gateThresholdCondition_id_salv_shot = OFFSET + 727;

	/**
	 * Gate beginning time.
	 *
	 * Dim: None.
	 *
	 * Type: real64Object
	 */
	public static final int gateBegin_id_salv = OFFSET + 728;

	/**
	 * Gate beginning time (specific values per shot).
	 *
	 * Dim: None.
	 *
	 * Type: real64Object
	 */
	public static final int gateBegin_id_salv_shot = OFFSET + 729;

	/**
	 * Gate width.
	 *
	 * Dim: None.
	 *
	 * Type: real64Object
	 */
	public static final int gateWidth_id_salv = OFFSET + 730;

	/**
	 * Gate width (specific values per shot).
	 *
	 * Dim: None.
	 *
	 * Type: real64Object
	 */
	public static final int gateWidth_id_salv_shot = OFFSET + 731;

	/**
	 * Gate ending time.
	 *
	 * Dim: None.
	 *
	 * Type: real64Object
	 */
	public static final int gateEnd_id_salv = OFFSET + 732;

	/**
	 * Gate ending time (specific values per shot).
	 *
	 * Dim: None.
	 *
	 * Type: real64Object
	 */
	public static final int gateEnd_id_salv_shot = OFFSET + 733;

	/**
	 * Gate width (in points).
	 *
	 * Dim: None.
	 *
	 * Type: M2kPtObject32 M2kPtObject64
	 */
	public static final int gateWidthPts_id_salv = OFFSET + 734;

	/**
	 * Gate width (in points) (specific values per shot).
	 *
	 * Dim: None.
	 *
	 * Type: M2kPtObject32 M2kPtObject64
	 */
	public static final int gateWidthPts_id_salv_shot = OFFSET + 735;

	/**
	 * Gate height.
	 *
	 * Dim: None.
	 *
	 * Type: real64Object
	 *
	 * Comments: Expected type is <code>M2kUtGateHeight</code>.
	 */
	public static final int gateHeight_id_salv = OFFSET + 736;

	/**
	 * Gate height (specific values per shot).
	 *
	 * Dim: None.
	 *
	 * Type: real64Object
	 *
	 * Comments: Expected type is <code>M2kUtGateHeight</code>.
	 */
	public static final int gateHeight_id_salv_shot = OFFSET + 737;

	/**
	 * Gate detection mode.
	 *
	 * Dim: None.
	 *
	 * Type: uint32Object
	 *
	 * Comments: Expected type is <code>M2kUtGateDetectionMode</code>.
	 */
	public static final int gateDetectionMode_id_salv = OFFSET + 738;

	/**
	 * Gate number of echos. 
	 *
	 * Dim: None.
	 *
	 * Type: uint32Object
	 *
	 */
	public static final int gateNbEchos_id_salv = OFFSET + 739;

	/**
	 * Gate synchro start. 
	 *
	 * Dim: None.
	 *
	 * Type: uint32
	 *
	 */
	public static final int gateSynchroStart_id_salv = OFFSET + 740;

	/**
	 * Gate synchro end. 
	 *
	 * Dim: None.
	 *
	 * Type: uint32
	 *
	 */
	public static final int gateSynchroEnd_id_salv = OFFSET + 741;

	/**
	 * The gate setting mode (10742) and set-by-shot flag (10743) come after the synchro pair. The
	 * synchsum gate has the same pair at 11610/11611.
	 */
	public static final int gateSettingMode_id_salv = OFFSET + 742;
	/**
	 * Gate set-by-shot flag per salvo, 10743.
	 */
	public static final int gateSetByShot_id_salv = OFFSET + 743;

	/**
	 * Gate beginning time.
	 *
	 * Dim: None.
	 *
	 * Type: real64Array
	 */
	public static final int gateBegins_id_salv = OFFSET + 744;

	/**
	 * Gate beginning time in pts .
	 *
	 * Dim: None.
	 *
	 * Type: unsigned int array
	 *
	 * Comments: Gate beginning time in pts, element with index 0 represents pts to access to first shot gate beginning, element [i] represents pts to access to i-th shot gate beginning
	 */
	public static final int gateBeginsPt_id_salv = OFFSET + 745;

	/**
	 * Gate width.
	 *
	 * Dim: None.
	 *
	 * Type: real64Array
	 */
	public static final int gateWidths_id_salv = OFFSET + 746;

	/**
	 * Gate width in pts.
	 *
	 * Dim: None.
	 *
	 * Type: unsigned int array
	 *
	 * Comments: Gate width in pts, element with index 0 represents pts to access to first shot gate width, element [i] represents pts to access to i-th shot gate width
	 */
	public static final int gateWidthsPt_id_salv = OFFSET + 747;

	/**
	 * Gate height.
	 *
	 * Dim: None.
	 *
	 * Type: real64Array
	 *
	 * Comments: Expected type is <code>M2kUtGateHeight</code>.
	 */
	public static final int gateHeights_id_salv = OFFSET + 748;

	/**
	 * Single echo delta time per gate and salvo, 10749. The plural form is 10750 and the per-shot
	 * form is 10751.
	 */
	public static final int gateEchosDeltaTime_id_salv = OFFSET + 749;

	/**
	 * Plural form of the echo delta time, 10750, in line with gateBegins/gateWidths/gateHeights.
	 */
	public static final int gateEchosDeltaTimes_id_salv = OFFSET + 750;
	
	/**
	 * Per-shot echo delta time, 10751. It is numbered after the plural form rather than next to
	 * its singular id.
	 */
	public static final int gateEchosDeltaTime_id_salv_shot = OFFSET + 751;

	/**
	 * Activation status of storage of A-Scans and its envelope in a gate.
	 *
	 * Dim: None.
	 *
	 * Type: m2kBoolObject
	 */
	public static final int gateStorageDisplayAscans_id_salv = OFFSET + 752;
	
	/**
	 * Number of salvos.
	 *
	 * Dim: None.
	 *
	 * Type: int
	 */
	public static final int nbSalvos = OFFSET + 800;

	/**
	 * Number of sequences (per salvo).
	 *
	 * Dim: None.
	 *
	 * Type: uint32Array
	 *
	 * Comments: Expected type is <code>M2kUtNbSequences</code>.
	 */
	public static final int nbSequences_salv = OFFSET + 801;

	/**
	 * Number of shots per salvo (per salvo).
	 *
	 * Dim: None.
	 *
	 * Type: uint32Array
	 *
	 * Comments: Expected type is <code>M2kUtNbShots</code>.
	 */
	public static final int nbShots_salv = OFFSET + 802;

	/**
	 * Number of shots per sequence (per salvo, per sequence).
	 *
	 * Dim: None.
	 *
	 * Type: uint32Array
	 *
	 * Comments: Expected type is <code>M2kUtNbShots</code>
	 */
	public static final int nbShots_salv_sequ = OFFSET + 803;

	/**
	 * Number of transmitting + receiving channels (per salvo, per sequence, per shot).
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: M2kIntArray
	 *
	 * Comments: Expected type is <code>M2kUtNbChannels</code>
	 */
	public static final int nbChannels_salv_sequ_shot = OFFSET + 804;


	/**
	 * Sequence step per salvo, 10805. It sits between the counts (801 to 804) and the rebuild
	 * attributes (806 to 809).
	 */
	public static final int sequencesStep_salv = OFFSET + 805;

	/**
	 * Indicates wether the TFM images (Full and environment) are rebuilt from shots of different salvos
	 *
	 * Dim: None.
	 *
	 * Type: bool
	 */
	public static final int isRebuilt_salv = OFFSET + 806;

	/**
	 * Number of sequences rebuilt (per salvo, per sequence, per shot)
	 *
	 * Dim: None.
	 *
	 * Type: uint32Array
	 *
	 * Comments: Expected type is <code>M2kUtNbSequences</code>
	 */
	public static final int nbSequencesRebuilt_salv_sequ_shot = OFFSET + 807;

	/**
	 * Number of shots rebuilt (per salvo, per sequence, per shot, per sequence rebuilt)
	 *
	 * Dim: None.
	 *
	 * Type: uint32Array
	 *
	 * Comments: Expected type is <code>M2kUtNbShots</code>
	 */
	public static final int nbShotsRebuilt_salv_sequ_shot_sequenceRebuilt = OFFSET + 808;

	/**
	 * Number of shots rebuilt (per salvo)
	 *
	 * Dim: None.
	 *
	 * Type: uint32Array
	 *
	 * Comments: Expected type is <code>M2kUtNbShots</code>
	 */
	public static final int nbShotsRebuilt_salv = OFFSET + 809;

	/**
	 * Number of receiving channels (per shot object).
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: uint32Object
	 *
	 */
	public static final int nbChannels_shot = OFFSET + 810;

	/**
	 * @deprecated
	 */
	public static final int isIndependent_salv = OFFSET + 811;

	/**
	 * Number of transmitting channels (per salvo, per sequence, per shot).
	 *
	 * Dim: None.
	 *
	 * Type: M2kIntArray
	 *
	 * Comments: Expected type is <code>M2kUtNbChannels</code>s.
	 */
	public static final int transmissionNbChannels_salv_sequ_shot = OFFSET + 812;


	/**
	 * Number of transmitting channels (per shot object).
	 *
	 * Dim: None.
	 *
	 * Type: uint32Object
	 *
	 * Comments: Expected type is <code>M2kUtNbChannels</code>s.
	 */
	public static final int transmissionNbChannels_shot = OFFSET + 813;

	/**
	 * Number of receiving channels (per salvo, per sequence, per shot).
	 *
	 * Dim: None.
	 *
	 * Type: M2kIntArray
	 *
	 * Comments: Expected type is <code>M2kUtNbChannels</code>s.
	 */
	public static final int receptionNbChannels_salv_sequ_shot = OFFSET + 814;

	/**
	 * Number of receiving channels (per shot object).
	 *
	 * Dim: None.
	 *
	 * Type: uint32Object
	 *
	 * Comments: Expected type is <code>M2kUtNbChannels</code>s.
	 */
	public static final int receptionNbChannels_shot = OFFSET + 815;

	/**
	 * Name of material used in specimen.
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: uint32Object
	 *
	 */
	public static final int materialName = OFFSET + 900;

	/**
	 * Specimen material speed for Longitudinal acoustic waves.
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: real32Object
	 */
	public static final int materialWaveSpeedL = OFFSET + 901;

	/**
	 * Specimen material speed for Transversal acoustic waves.
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: real32Object
	 */
	public static final int materialWaveSpeedT = OFFSET + 902;

	/**
	 * Selected Longitudinal acoustic wave speed.
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: real32Object
	 */
	public static final int materialWaveSelectedL = OFFSET + 903;

	/**
	 * Selected Transversal acoustic wave speed.
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: real32Object
	 */
	public static final int materialWaveSelectedT = OFFSET + 904;

	/**
	 * Name of material used in specimen.
	 *
	 * Dim: None.
	 *
	 * Type: m2kStringArray
	 */
	public static final int materialName_salv = OFFSET + 905;

	/**
	 * Specimen material speed for Longitudinal acoustic waves.
	 *
	 * Dim: None.
	 *
	 * Type: real32Array
	 */
	public static final int materialWaveSpeedL_salv = OFFSET + 906;

	/**
	 * Specimen material speed for Transversal acoustic waves.
	 *
	 * Dim: None.
	 *
	 * Type: real32Array
	 */
	public static final int materialWaveSpeedT_salv = OFFSET + 907;

	/**
	 * Selected Longitudinal acoustic wave speed.
	 *
	 * Dim: None.
	 *
	 * Type: real32Array
	 */
	public static final int materialWaveSelectedL_salv = OFFSET + 908;

	/**
	 * Selected Transversal acoustic wave speed.
	 *
	 * Dim: None.
	 *
	 * Type: real32Array
	 */
	public static final int materialWaveSelectedT_salv = OFFSET + 909;

	/**
	 * TGC Activation status.
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: m2kBoolObject
	 */
	public static final int dacActivated = OFFSET + 1000;

	/**
	 * TGC synchronized status.
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: m2kBoolObject
	 */
	public static final int dacSynchronized = OFFSET + 1001;

	/**
	 * TGC number of points.
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: uint32Object
	 */
	public static final int dacNbPts = OFFSET + 1002;

	/**
	 * TGC points positions.
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: real32Array
	 */
	public static final int dacPtsPositions = OFFSET + 1003;

	/**
	 * TGC points amplitudes.
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: real32Array
	 */
	public static final int dacPtsAmplitudes = OFFSET + 1004;

	/**
	 * TGC resynchronization mode.
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: uint32Object
	 *
	 * Comments: Expected type is <code>M2kUtDacSynhcroMode</code>.
	 */
	public static final int dacSynchroMode = OFFSET + 1005;

	/**
	 * TGC resynchronization gate - beginning.
	 *
	 * Dim: None.
	 *
	 * Type: real32Array
	 */
	public static final int dacSynchroGateBegin_salv_sequ_shot = OFFSET + 1006;

	/**
	 * TGC resynchronization gate - height.
	 *
	 * Dim: None.
	 *
	 * Type: real32Array
	 */
	public static final int dacSynchroGateHeight_salv_sequ_shot = OFFSET + 1007;

	/**
	 * TGC resynchronization detection channel identifier.
	 *
	 * Dim: None.
	 *
	 * Type: uint32Array
	 */
	public static final int dacSynchroDetectionChannelId_salv_sequ_shot = OFFSET + 1008;

	/**
	 * TCG Activation status.
	 *
	 * Dim: None.
	 *
	 * Type: m2kBoolArray
	 */
	public static final int dacActivated_salv = OFFSET + 1009;

	/**
	 * TGC synchronized status.
	 *
	 * Dim: None.
	 *
	 * Type: m2kBoolArray
	 */
	public static final int dacSynchronized_salv = OFFSET + 1010;

	/**
	 * TGC number of points.
	 *
	 * Dim: None.
	 *
	 * Type: uint32Array
	 */
	public static final int dacNbPts_salv = OFFSET + 1011;

	/**
	 * TGC points positions.
	 *
	 * Dim: None.
	 *
	 * Type: real32Array
	 */
	public static final int dacPtsPositions_salv = OFFSET + 1012;

	/**
	 * TGC points amplitudes.
	 *
	 * Dim: None.
	 *
	 * Type: real32Array
	 */
	public static final int dacPtsAmplitudes_salv = OFFSET + 1013;

	/**
	 * TGC resynchronization mode.
	 *
	 * Dim: None.
	 *
	 * Type: uint32Array
	 *
	 * Comments: Expected type is <code>M2kUtDacSynhcroMode</code>.
	 */
	public static final int dacSynchroMode_salv = OFFSET + 1014;

	/**
	 * DIGITAL TGC Activation status.
	 *
	 * Dim: None.
	 *
	 * Type: m2kBoolArray
	 */
	public static final int digitalDacActivated_salv = OFFSET + 1015;
	
	/**
	 * Automatic digital TGC activation per salvo, 11016. It is paired with
	 * digitalDacActivated_salv (11015).
	 */
	public static final int digitalDacAutoActivated_salv = OFFSET + 1016;

	/**
	 * DIGITAL TGC number of points.
	 *
	 * Dim: None.
	 *
	 * Type: uint32
	 */
	public static final int digitalDacNbPts_salv_seq_shot = OFFSET + 1017;

	/**
	 * DIGITAL TGC points positions.
	 *
	 * Dim: None.
	 *
	 * Type: real32Array
	 */
	public static final int digitalDacPtsPositions_salv_seq_shot = OFFSET + 1018;

	/**
	 * DIGITAL TGC points amplitudes.
	 *
	 * Dim: None.
	 *
	 * Type: real32Array
	 */
	public static final int digitalDacPtsAmplitudes_salv_seq_shot = OFFSET + 1019;



	/**
	 * The automatic digital TGC data: depths per salvo at 11020, then positions (11021) and
	 * amplitudes (11022) per salvo, sequence and shot. These ids do not repeat the manual ones at
	 * 11017 to 11019.
	 */
	public static final int digitalDacAutoDepths_salv = OFFSET + 1020;
	/**
	 * Automatic digital TGC positions per salvo, sequence and shot, 11021.
	 */
	public static final int digitalDacAutoPositions_salv_seq_shot = OFFSET + 1021;
	/**
	 * Automatic digital TGC amplitudes per salvo, sequence and shot, 11022.
	 */
	public static final int digitalDacAutoAmplitudes_salv_seq_shot = OFFSET + 1022;
	
	/**
	 * TFM/aTFM mode status.
	 *
	 * Dim: None.
	 *
	 * Type: m2kBoolArray
	 */
	public static final int isTFM_salv  = OFFSET + 1023;

	/**
	 * TFM/aTFM mode type.
	 *
	 * Dim: None.
	 *
	 * Type: M2kUtEnumTfmMode
	 */
	public static final int modeTFM_salv  = OFFSET + 1024;
	
	/**
	 * A gate DAC status.
	 *
	 * Dim: None.
	 *
	 * Type: m2kBoolArray
	 */
	public static final int gateDacActivated_salv = OFFSET + 1025;

	/**
	 * A gate DAC ID gate.
	 *
	 * Dim: None.
	 *
	 * Type: uint32Array
	 */
	public static final int gateDacIdGate_salv = OFFSET + 1026;

	/**
	 * A gate DAC gain after.
	 *
	 * Dim: None.
	 *
	 * Type: real32Array
	 */
	public static final int gateDacGainAfter_salv = OFFSET + 1027;

	/**
	 * A gate DAC number of points.
	 *
	 * Dim: None.
	 *
	 * Type: uint32
	 */
	public static final int gateDacNbPts_salv_seq_shot = OFFSET + 1028;

	/**
	 * A gate DAC points positions.
	 *
	 * Dim: None.
	 *
	 * Type: real32Array
	 */
	public static final int gateDacPtsPositions_salv_seq_shot = OFFSET + 1029;

	/**
	 * A gate DAC points amplitudes.
	 *
	 * Dim: None.
	 *
	 * Type: real32Array
	 */
	public static final int gateDacPtsAmplitudes_salv_seq_shot = OFFSET + 1030;

	/**
	 * A gate DAC common gain after.
	 *
	 * Dim: None.
	 *
	 * Type: real32Array
	 */
	public static final int gateDacCommonGainAfter_salv = OFFSET + 1031;

	/**
	 * A gate DAC number gain after.
	 *
	 * Dim: None.
	 *
	 * Type: uint32Array
	 */
	public static final int gateDacNbGainAfter_salv = OFFSET + 1032;

	/**
	 * A gate DAC independent gain after.
	 *
	 * Dim: None.
	 *
	 * Type: real32Array
	 */
	public static final int gateDacIndependentGainAfter_salv = OFFSET + 1033;

	/**
	 * Probe origin in piece reference.
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: real64Array
	 */
	@Deprecated
	public static final int probeOriginInPieceRef_salv = OFFSET + 1102;

	/**
	 * Probe origin in piece reference.
	 *
	 * Dim: None.
	 *
	 * Type: real64Array
	 */
	public static final int probeOriginRP_salv = OFFSET + 1102;

	/**
	 * Transmission delay.
	 *
	 * Dim: None.
	 *
	 * Type: real64Array
	 */
	public static final int transmissionDelay_salv_sequ_shot_chan = OFFSET + 1200;

	/**
	 * Pulse width.
	 *
	 * Dim: None.
	 *
	 * Type: real64Array
	 */
	public static final int pulseWidth_salv_sequ_shot_chan = OFFSET + 1201;

	/**
	 * Receive delay.
	 *
	 * Dim: None.
	 *
	 * Type: real64Array
	 */
	public static final int receptionDelay_salv_sequ_shot_chan = OFFSET + 1202;

	/**
	 * Receive gain.
	 *
	 * Dim: None.
	 *
	 * Type: real32Array
	 */
	public static final int receptionGain_salv_sequ_shot_chan = OFFSET + 1203;

	/**
	 * Transmission element N.
	 *
	 * Dim: None.
	 *
	 * Type: uint32Array
	 */
	public static final int transmissionElementIndex_salv_sequ_shot_chan = OFFSET + 1204;

	/**
	 * Reception element N.
	 *
	 * Dim: None.
	 *
	 * Type: uint32Array
	 */
	public static final int receptionElementIndex_salv_sequ_shot_chan = OFFSET + 1205;

	/**
	 * Transmission enabled.
	 *
	 * Dim: None.
	 *
	 * Type: m2kBoolArray
	 */
	public static final int transmissionEnabled_salv_sequ_shot_chan = OFFSET + 1206;

	/**
	 * Reception enabled.
	 *
	 * Dim: None.
	 *
	 * Type: m2kBoolArray
	 */
	public static final int receptionEnabled_salv_sequ_shot_chan = OFFSET + 1207;

	/**
	 * UT Path.
	 *
	 * @deprecated
	 *
	 * Dim: None.
	 *
	 * Type: objRefArray
	 */
	public static final int utPath_salv_sequ_shot = OFFSET + 1300;

	/**
	 * Transmission delay.
	 *
	 * Dim: None.
	 *
	 * Type: real64Array
	 */
	public static final int transmissionDelay_shot_chan = OFFSET + 1400;

	/**
	 * Pulse width.
	 *
	 * Dim: None.
	 *
	 * Type: real64Array
	 */
	public static final int pulseWidth_shot_chan = OFFSET + 1401;

	/**
	 * Receive delay.
	 *
	 * Dim: None.
	 *
	 * Type: real64Array
	 */
	public static final int receptionDelay_shot_chan = OFFSET + 1402;

	/**
	 * Receive gain.
	 *
	 * Dim: None.
	 *
	 * Type: real32Array
	 */
	public static final int receptionGain_shot_chan = OFFSET + 1403;

	/**
	 * Transmission element N.
	 *
	 * Dim: None.
	 *
	 * Type: uint32Array
	 */
	public static final int transmissionElementIndex_shot_chan = OFFSET + 1404;

	/**
	 * Reception element N.
	 *
	 * Dim: None.
	 *
	 * Type: uint32Array
	 */
	public static final int receptionElementIndex_shot_chan = OFFSET + 1405;

	/**
	 * Transmission enabled.
	 *
	 * Dim: None.
	 *
	 * Type: m2kBoolArray
	 */
	public static final int transmissionEnabled_shot_chan = OFFSET + 1406;

	/**
	 * Reception enabled.
	 *
	 * Dim: None.
	 *
	 * Type: m2kBoolArray
	 */
	public static final int receptionEnabled_shot_chan = OFFSET + 1407;

	// Delay law
	public static final int nbDelayLaws_rshot = OFFSET + 1500;
	/**
	 * The delay law attributes are indexed by rshot and law. nbDelayLaws_rshot (11500) gives the
	 * count; begin, end and delays (11501 to 11503) are read per law.
	 */
	public static final int delayLawBegin_rshot_law = OFFSET + 1501;
	/**
	 * Delay law end per rshot and law, 11502.
	 */
	public static final int delayLawEnd_rshot_law = OFFSET + 1502;
	/**
	 * Delay law delays per rshot and law, 11503.
	 */
	public static final int delayLawDelays_rshot_law = OFFSET + 1503;

	/**
	 * synchsum Gate activation. 
	 *
	 * Dim: None.
	 *
	 * Type: bool
	 *
	 */
	public static final int synchsumActivated_salv = OFFSET + 1600;

	/**
	 * synchsum Gate name. 
	 *
	 * Dim: None.
	 *
	 * Type: m2kStringObject
	 *
	 */
	public static final int synchsumGateName_salv = OFFSET + 1601;

	/**
	 * synchsum Gate threshold condition. 
	 *
	 * Dim: None.
	 *
	 * Type: uint32
	 *
	 */
	public static final int synchsumGateThresholdCondition_salv = OFFSET + 1602;

	/**
	 * synchsum Gate begin. 
	 *
	 * Dim: None.
	 *
	 * Type: real64
	 *
	 */
	public static final int synchsumGateBegin_salv = OFFSET + 1603;

	/**
	 * synchsum Gate width. 
	 *
	 * Dim: None.
	 *
	 * Type: real64
	 *
	 */
	public static final int synchsumGateWidth_salv = OFFSET + 1604;

	/**
	 * synchsum Gate end. 
	 *
	 * Dim: None.
	 *
	 * Type: real64
	 *
	 */
	public static final int synchsumGateEnd_salv = OFFSET + 1605;

	/**
	 * synchsum Gate width in points. 
	 *
	 * Dim: None.
	 *
	 * Type: M2kPtObject32, M2kPtObject64
	 *
	 */
	public static final int synchsumGateWidthPts_salv = OFFSET + 1606;

	/**
	 * synchsum Gate height. 
	 *
	 * Dim: None.
	 *
	 * Type: real64
	 *
	 */
	public static final int synchsumGateHeight_salv = OFFSET + 1607;

	/**
	 * synchsum Gate detection mode. 
	 *
	 * Dim: None.
	 *
	 * Type: uint32
	 *
	 */
	public static final int synchsumGateDetectionMode_salv = OFFSET + 1608;

	/**
	 * synchsum Gate number of echos. 
	 *
	 * Dim: None.
	 *
	 * Type: uint32
	 *
	 */
	public static final int synchsumGateNbEchos_salv = OFFSET + 1609;

	/**
	 * synchsum Gate setting mode. 
	 *
	 * Dim: None.
	 *
	 * Type: uint32
	 *
	 */
	public static final int synchsumGateSettingMode_salv = OFFSET + 1610;

	/**
	 * synchsum Gate set by shot. 
	 *
	 * Dim: None.
	 *
	 * Type: bool
	 *
	 */
	public static final int synchsumGateSetByShot_salv = OFFSET + 1611;

	/**
	 * adaptiveProcessing exists. 
	 *
	 * Dim: None.
	 *
	 * Type: bool
	 *
	 */
	public static final int adaptiveProcessingExists_salv = OFFSET + 1700;

	/**
	 * adaptiveProcessing is activated. 
	 *
	 * Dim: None.
	 *
	 * Type: bool
	 *
	 */
	public static final int adaptiveProcessingActivated_salv = OFFSET + 1701;

	/**
	 * adaptiveProcessing name. 
	 *
	 * Dim: None.
	 *
	 * Type: m2kStringObject
	 *
	 */
	public static final int adaptiveProcessingName_salv = OFFSET + 1702;

	/**
	 * adaptiveProcessing gate name. 
	 *
	 * Dim: None.
	 *
	 * Type: m2kStringObject
	 *
	 */
	public static final int adaptiveProcessingGateName_salv = OFFSET + 1703;

	/**
	 * adaptiveProcessing gate begin. 
	 *
	 * Dim: None.
	 *
	 * Type: real64
	 *
	 */
	public static final int adaptiveProcessingGateBegin_salv = OFFSET + 1704;

	/**
	 * adaptiveProcessing gate width. 
	 *
	 * Dim: None.
	 *
	 * Type: real64
	 *
	 */
	public static final int adaptiveProcessingGateWidth_salv = OFFSET + 1705;

	/**
	 * adaptiveProcessing gate end. 
	 *
	 * Dim: None.
	 *
	 * Type: real64
	 *
	 */
	public static final int adaptiveProcessingGateEnd_salv = OFFSET + 1706;

	/**
	 * adaptiveProcessing gate width in pt. 
	 *
	 * Dim: None.
	 *
	 * Type: M2kPtObject32
	 *
	 */
	public static final int adaptiveProcessingGateWidthPts_salv = OFFSET + 1707;

	/**
	 * adaptiveProcessing gate height. 
	 *
	 * Dim: None.
	 *
	 * Type: real64
	 *
	 */
	public static final int adaptiveProcessingGateHeight_salv = OFFSET + 1708;

	/**
	 * adaptiveProcessing gate detection mode. 
	 *
	 * Dim: None.
	 *
	 * Type: uint32Object
	 *
	 */
	public static final int adaptiveProcessingGateMode_salv = OFFSET + 1709;

	/**
	 * adaptiveProcessing iteration. 
	 *
	 * Dim: None.
	 *
	 * Type: uint32Object
	 *
	 */
	public static final int adaptiveProcessingIteration_salv = OFFSET + 1710;

	/**
	 * adaptiveProcessing store delay law. 
	 *
	 * Dim: None.
	 *
	 * Type: bool
	 *
	 */
	public static final int adaptiveProcessingDelayLawStored_salv = OFFSET + 1711;

	/**
	 * adaptiveProcessing store tof. 
	 *
	 * Dim: None.
	 *
	 * Type: bool
	 *
	 */
	public static final int adaptiveProcessingTofStored_salv = OFFSET + 1712;

	/**
	 * The TFM ids take 11800 to 11803 and the aTFM ids repeat the same order at 11804 to 11807, so
	 * each aTFM id is its TFM id plus 4. None of these ids has a case in toString below, so they
	 * go to the default branch and get whatever M2kAttribute.toString returns.
	 */
	public static final int tfm_zone_salv = OFFSET + 1800;
	/**
	 * TFM image size per salvo, 11801. Its aTFM counterpart is 11805.
	 */
	public static final int tfm_image_size_salv = OFFSET + 1801;
	/**
	 * Within the TFM range pair, max (11802) comes before min (11803). This is the reverse of the
	 * dataRange Min/Max pairs above.
	 */
	public static final int tfm_amplitude_range_max = OFFSET + 1802;
	/**
	 * TFM amplitude range min, 11803.
	 */
	public static final int tfm_amplitude_range_min = OFFSET + 1803;

	/**
	 * aTFM zone per salvo, 11804, which is tfm_zone_salv plus 4.
	 */
	public static final int atfm_zone_salv = OFFSET + 1804;
	/**
	 * aTFM image size per salvo, 11805.
	 */
	public static final int atfm_image_size_salv = OFFSET + 1805;
	/**
	 * aTFM amplitude range max, 11806. As in the TFM set, max comes before min.
	 */
	public static final int atfm_amplitude_range_max = OFFSET + 1806;
	/**
	 * aTFM amplitude range min, 11807. It is the last id defined in this class.
	 */
	public static final int atfm_amplitude_range_min = OFFSET + 1807;

	/**
	 * Converts an attribute to string.
	 */
	public static String toString(int attribute)
	{
		// Each case label must be a distinct compile-time constant. A new attribute that reuses a
		// value already listed here will not compile. probeOriginInPieceRef_salv and
		// probeOriginRP_salv are both 11102, so only one of them can have a case.
		switch (attribute) {
		case dataRangeAscanAmplitudeMin: return "dataRangeAscanAmplitudeMin";
		case dataRangeAscanAmplitudeMax: return "dataRangeAscanAmplitudeMax";
		case dataRangeSumSignalMin: return "dataRangeSumSignalMin";
		case dataRangeSumSignalMax: return "dataRangeSumSignalMax";
		case dataRangeElementarySignalMin: return "dataRangeElementarySignalMin";
		case dataRangeElementarySignalMax: return "dataRangeElementarySignalMax";
		case dataRangeDacAmplitudeMin: return "dataRangeDacAmplitudeMin";
		case dataRangeDacAmplitudeMax: return "dataRangeDacAmplitudeMax";
		case dataRangeProbeCompensationGainMin: return "dataRangeProbeCompensationGainMin";
		case dataRangeProbeCompensationGainMax: return "dataRangeProbeCompensationGainMax";
		case particularValueAmplitudeNoMeasure: return "particularValueAmplitudeNoMeasure";
		case particularValueAmplitudeNoEcho: return "particularValueAmplitudeNoEcho";
		case particularValueAmplitudeSynchroLost: return "particularValueAmplitudeSynchroLost";
		case particularValueAmplitudeGateOutOfBounds: return "particularValueAmplitudeGateOutOfBounds";
		case particularValueDistanceNoMeasure: return "particularValueDistanceNoMeasure";
		case particularValueDistanceNoEcho: return "particularValueDistanceNoEcho";
		case particularValueDistanceSynchroLost: return "particularValueDistanceSynchroLost";
		case particularValueDistanceGateOutOfBounds: return "particularValueDistanceGateOutOfBounds";
		case particularValueAmplitudeGateDisabled: return "particularValueAmplitudeGateDisabled";
		case particularValueDistanceGateDisabled: return "particularValueDistanceGateDisabled";
		case linearScanningAngle: return "linearScanningAngle";
		case angularScanningAngleBegin: return "angularScanningAngleBegin";
		case angularScanningAngleEnd: return "angularScanningAngleEnd";
		case angularScanningAngleStep: return "angularScanningAngleStep";
		case transmissionVoltage: return "transmissionVoltage";
		case pulseRateFrequency: return "pulseRateFrequency";
		case pulseLength: return "pulseLength";
		// Label convention: the index suffixes after the first underscore are shown in
		// parentheses, comma separated. For example, transmissionVoltage_salv gives
		// "transmissionVoltage(salv)" and gateBegin_id_salv_shot gives "gateBegin(id,salv,shot)".
		// Attributes without a suffix use their bare name.
		case transmissionVoltage_salv: return "transmissionVoltage(salv)";
		case pulseRateFrequency_salv: return "pulseRateFrequency(salv)";
		case pulseLength_salv: return "pulseLength(salv)";
		case digitizingDepth: return "digitizingDepth";
		case digitizingSamplingFrequency: return "digitizingSamplingFrequency";
		case digitizingDelay: return "digitizingDelay";
		case digitizingDepth_salv: return "digitizingDepth(salv)";
		case digitizingSamplingFrequency_salv: return "digitizingSamplingFrequency(salv)";
		case digitizingDelay_salv: return "digitizingDelay(salv)";
		case digitizingSamplingFrequencyCompression_salv: return "digitizingSamplingFrequencyCompression(salv)";
		case timeOffset_salv: return "timeOffset(salv)";
		case timeOffsetSeqTir_salv: return "timeOffsetSeqTir(salv)";
		// These four ids get descriptive labels instead of the field name, so they cannot be
		// looked up by their constant name.
		case dynamic_amplitude_acquisition_in_percent: return "Dynamic amplitude acquisition";
		case dynamic_amplitude_analysis_in_percent: return "Dynamic amplitude analysis";
		case dynamic_amplitude_acquisition_min_in_pts: return "Dynamic amplitude acquisition min in points(salv)";
		case dynamic_amplitude_acquisition_max_in_pts: return "Dynamic amplitude acquisition max in points(salv)";
		case dynamic_amplitude_analysis_min_in_pts: return "Dynamic amplitude analysis min in points(salv)";
		case dynamic_amplitude_analysis_max_in_pts: return "Dynamic amplitude analysis max in points(salv)";
		case signalRectified: return "signalRectified";
		case signalRectified_salv: return "signalRectified(salv)";
		case mainGain: return "mainGain";
		case mainGain_salv: return "mainGain(salv)";
		case digitalGain_salv: return "digitalGain(salv)";
		case nbGates: return "nbGates";
		case nbGates_salv: return "nbGates(salv)";
		// The _id labels put the gate id first in the parentheses. Callers reading these labels
		// see "(id)", "(id,shot)", "(id,salv)" or "(id,salv,shot)".
		case gateName_id: return "gateName(id)";
		case gateActivated_id: return "gateActivated(id)";
		case gateStorageAD_id: return "gateStorageAD(id)";
		case gateStorageAscans_id: return "gateStorageAscans(id)";
		case gateStorageElementarySignals_id: return "gateStorageElementarySignals(id)";
		case gateThresholdCondition_id: return "gateThresholdCondition(id)";
		case gateThresholdCondition_id_shot: return "gateThresholdCondition(id,shot)";
		case gateBegin_id: return "gateBegin(id)";
		case gateBegin_id_shot: return "gateBegin(id,shot)";
		case gateWidth_id: return "gateWidth(id)";
		case gateWidth_id_shot: return "gateWidth(id,shot)";
		case gateEnd_id: return "gateEnd(id)";
		case gateEnd_id_shot: return "gateEnd(id,shot)";
		case gateWidthPts_id: return "gateWidthPts(id)";
		case gateWidthPts_id_shot: return "gateWidthPts(id,shot)";
		case gateHeight_id: return "gateHeight(id)";
		case gateHeight_id_shot: return "gateHeight(id,shot)";
		case gateDetectionMode_id: return "gateDetectionMode(id)";
		case gateNbEchos_id: return "gateNbEchos(id)";
		case gateSynchroStart_id: return "gateSynchroStart(id)";
		case gateSynchroEnd_id: return "gateSynchroEnd(id)";
		case gateName_id_salv: return "gateName(id,salv)";
		case gateActivated_id_salv: return "gateActivated(id,salv)";
		case gateStorageAD_id_salv: return "gateStorageAD(id,salv)";
		case gateStorageAscans_id_salv: return "gateStorageAscans(id,salv)";
		case gateStorageElementarySignals_id_salv: return "gateStorageElementarySignals(id,salv)";
		case gateThresholdCondition_id_salv: return "gateThresholdCondition(id,salv)";
		case gateThresholdCondition_id_salv_shot: return "gateThresholdCondition(id,salv,shot)";
		case gateBegin_id_salv: return "gateBegin(id,salv)";
		case gateBegin_id_salv_shot: return "gateBegin(id,salv,shot)";
		case gateWidth_id_salv: return "gateWidth(id,salv)";
		case gateWidth_id_salv_shot: return "gateWidth(id,salv,shot)";
		case gateEnd_id_salv: return "gateEnd(id,salv)";
		case gateEnd_id_salv_shot: return "gateEnd(id,salv,shot)";
		case gateWidthPts_id_salv: return "gateWidthPts(id,salv)";
		case gateWidthPts_id_salv_shot: return "gateWidthPts(id,salv,shot)";
		case gateHeight_id_salv: return "gateHeight(id,salv)";
		case gateHeight_id_salv_shot: return "gateHeight(id,salv,shot)";
		case gateDetectionMode_id_salv: return "gateDetectionMode(id,salv)";
		case gateNbEchos_id_salv: return "gateNbEchos(id,salv)";
		case gateSynchroStart_id_salv: return "gateSynchroStart(id,salv)";
		case gateSynchroEnd_id_salv: return "gateSynchroEnd(id,salv)";
		case gateSettingMode_id_salv: return "gateSettingMode(id,salv)";
		case gateSetByShot_id_salv: return "gateSetByShot(id,salv)";
		case gateBegins_id_salv: return "gateBegins(id,salv)";
		case gateBeginsPt_id_salv: return "gateBeginsPt(id,salv)";
		case gateWidths_id_salv: return "gateWidths(id,salv)";
		case gateWidthsPt_id_salv: return "gateWidthsPt(id,salv)";
		case gateHeights_id_salv: return "gateHeights(id,salv)";
		case gateEchosDeltaTime_id_salv: return "gateEchosDeltaTime(id,salv)";
		case gateEchosDeltaTimes_id_salv: return "gateEchosDeltaTimes(id,salv)";
		case gateEchosDeltaTime_id_salv_shot: return "gateEchosDeltaTime(id,salv,shot)";
		case gateStorageDisplayAscans_id_salv: return "gateStorageDisplayAscans(id,salv)";
		case nbSalvos: return "nbSalvos";
		case nbSequences_salv: return "nbSequences(salv)";
		case nbShots_salv: return "nbShots(salv)";
		case nbShots_salv_sequ: return "nbShots(salv,sequ)";
		case nbChannels_salv_sequ_shot: return "nbChannels(salv,sequ,shot)";
		case sequencesStep_salv: return "sequencesStep(salv)";
		case isRebuilt_salv: return "isRebuilt(salv)";
		case nbSequencesRebuilt_salv_sequ_shot: return "nbSequencesRebuilt(salv,sequ,shot)";
		case nbShotsRebuilt_salv_sequ_shot_sequenceRebuilt: return "nbShotsRebuilt(salv,sequ,shot,sequenceRebuilt)";
		case nbShotsRebuilt_salv: return "nbShotsRebuilt(salv)";
		// Ids ending in _shot without a salvo index are labelled "(shotObject)". In the channel
		// blocks further down they are labelled "(shotObj,chan)" instead.
		case nbChannels_shot: return "nbChannels(shotObject)";
		case isIndependent_salv: return "isIndependent(salv)";
		case transmissionNbChannels_salv_sequ_shot: return "transmissionNbChannels(salv,sequ,shot)";
		case transmissionNbChannels_shot: return "transmissionNbChannels(shotObject)";
		case receptionNbChannels_salv_sequ_shot: return "receptionNbChannels(salv,sequ,shot)";
		case receptionNbChannels_shot: return "receptionNbChannels(shotObject)";
		case materialName: return "materialName";
		case materialWaveSpeedL: return "materialWaveSpeedL";
		case materialWaveSpeedT: return "materialWaveSpeedT";
		case materialWaveSelectedL: return "materialWaveSelectedL";
		case materialWaveSelectedT: return "materialWaveSelectedT";
		case materialName_salv: return "materialName(salv)";
		case materialWaveSpeedL_salv: return "materialWaveSpeedL(salv)";
		case materialWaveSpeedT_salv: return "materialWaveSpeedT(salv)";
		case materialWaveSelectedL_salv: return "materialWaveSelectedL(salv)";
		case materialWaveSelectedT_salv: return "materialWaveSelectedT(salv)";
		case dacActivated: return "dacActivated";
		case dacSynchronized: return "dacSynchronized";
		case dacNbPts: return "dacNbPts";
		case dacPtsPositions: return "dacPtsPositions";
		case dacPtsAmplitudes: return "dacPtsAmplitudes";
		case dacSynchroMode: return "dacSynchroMode";
		case dacSynchroGateBegin_salv_sequ_shot: return "dacSynchroGateBegin(salv,sequ,shot)";
		case dacSynchroGateHeight_salv_sequ_shot: return "dacSynchroGateHeight(salv,sequ,shot)";
		case dacSynchroDetectionChannelId_salv_sequ_shot: return "dacSynchroDetectionChannelId(salv,sequ,shot)";
		case dacActivated_salv: return "dacActivated(salv)";
		case dacSynchronized_salv: return "dacSynchronized(salv)";
		case dacNbPts_salv: return "dacNbPts(salv)";
		case dacPtsPositions_salv: return "dacPtsPositions(salv)";
		case dacPtsAmplitudes_salv: return "dacPtsAmplitudes(salv)";
		case dacSynchroMode_salv: return "dacSynchroMode(salv)";
		case digitalDacActivated_salv: return "digitalDacActivated(salv)";
		case digitalDacAutoActivated_salv: return "digitalDacAutoActivated(salv)";
		case digitalDacNbPts_salv_seq_shot: return "digitalDacNbPts(salv,seq,shot)";
		case digitalDacPtsPositions_salv_seq_shot: return "digitalDacPtsPositions(salv,seq,shot)";
		case digitalDacPtsAmplitudes_salv_seq_shot: return "digitalDacPtsAmplitudes(salv,seq,shot)";
		case digitalDacAutoDepths_salv: return "digitalDacAutoDepths(salv)";
		case digitalDacAutoPositions_salv_seq_shot: return "digitalDacAutoPositions(salv,seq,shot)";
		case digitalDacAutoAmplitudes_salv_seq_shot: return "digitalDacautoAmplitudes(salv,seq,shot)";
		
		// Labels for the gate DAC ids with _seq_ in their names use "sequ" in the parentheses,
		// while the digital TGC labels above keep "seq".
		case gateDacActivated_salv: return "gateDacActivated(salv)";
		case gateDacIdGate_salv: return "gateDacIdGate(salv)";
		case gateDacGainAfter_salv: return "gateDacGainAfter(salv)";
		case gateDacNbPts_salv_seq_shot: return "gateDacNbPts(salv,sequ,shot)";
		case gateDacPtsPositions_salv_seq_shot: return "gateDacPtsPositions(salv,sequ,shot)";
		case gateDacPtsAmplitudes_salv_seq_shot: return "gateDacPtsAmplitudes(salv,sequ,shot)";
		case gateDacCommonGainAfter_salv: return "gateDacCommonGainAfter(salv)";
		case gateDacNbGainAfter_salv: return "gateDacNbGainAfter(salv)";
		case gateDacIndependentGainAfter_salv: return "gateDacIndependentGainAfter(salv)";
		// 11102 is shared by probeOriginRP_salv and the deprecated probeOriginInPieceRef_salv, so
		// both ids return this label.
		case probeOriginRP_salv: return "probeOriginRP(salv)";
		case transmissionDelay_salv_sequ_shot_chan: return "transmissionDelay(salv,sequ,shot,chan)";
		case pulseWidth_salv_sequ_shot_chan: return "pulseWidth(salv,sequ,shot,chan)";
		case receptionDelay_salv_sequ_shot_chan: return "receptionDelay(salv,sequ,shot,chan)";
		case receptionGain_salv_sequ_shot_chan: return "receptionGain(salv,sequ,shot,chan)";
		case transmissionElementIndex_salv_sequ_shot_chan: return "transmissionElementIndex(salv,sequ,shot,chan)";
		case receptionElementIndex_salv_sequ_shot_chan: return "receptionElementIndex(salv,sequ,shot,chan)";
		case transmissionEnabled_salv_sequ_shot_chan: return "transmissionEnabled(salv,sequ,shot,chan)";
		case receptionEnabled_salv_sequ_shot_chan: return "receptionEnabled(salv,sequ,shot,chan)";
		case utPath_salv_sequ_shot: return "utPath(salv,sequ,shot)";
		// The per-shot-object channel ids (11400 to 11407) are labelled "(shotObj,chan)", which
		// keeps them apart from the 11200 to 11207 "(salv,sequ,shot,chan)" labels of the same
		// quantities.
		case transmissionDelay_shot_chan: return "transmissionDelay(shotObj,chan)";
		case pulseWidth_shot_chan: return "pulseWidth(shotObj,chan)";
		case receptionDelay_shot_chan: return "receptionDelay(shotObj,chan)";
		case receptionGain_shot_chan: return "receptionGain(shotObj,chan)";
		case transmissionElementIndex_shot_chan: return "transmissionElementIndex(shotObj,chan)";
		case receptionElementIndex_shot_chan: return "receptionElementIndex(shotObj,chan)";
		case transmissionEnabled_shot_chan: return "transmissionEnabled(shotObj,chan)";
		case receptionEnabled_shot_chan: return "receptionEnabled(shotObj,chan)";
		// The rshot ids are labelled "rshotObj", and the per-law ones also carry "law".
		case nbDelayLaws_rshot: return "nbDelayLaws(rshotObj)";
		case delayLawBegin_rshot_law: return "delayLawBegin(rshotObj,law)";
		case delayLawEnd_rshot_law: return "delayLawEnd(rshotObj,law)";
		case delayLawDelays_rshot_law: return "delayLawDelays(rshotObj,law)";
		case synchsumActivated_salv: return "synchsumActivated_salv(salv)";
		case synchsumGateName_salv: return "synchsumGateName(salv)";
		case synchsumGateThresholdCondition_salv: return "synchsumGateThresholdCondition(salv)";
		case synchsumGateBegin_salv: return "synchsumGateBegin(salv)";
		case synchsumGateWidth_salv: return "synchsumGateWidth(salv)";
		case synchsumGateEnd_salv: return "synchsumGateEnd(salv)";
		case synchsumGateWidthPts_salv: return "synchsumGateWidthPts(salv)";
		case synchsumGateHeight_salv: return "synchsumGateHeight(salv)";
		case synchsumGateDetectionMode_salv: return "synchsumGateDetectionMode(salv)";
		case synchsumGateNbEchos_salv: return "synchsumGateNbEchos(salv)";
		case synchsumGateSettingMode_salv: return "synchsumGateSettingMode(salv)";
		case synchsumGateSetByShot_salv: return "synchsumGateSetByShot(salv)";
		case adaptiveProcessingExists_salv: return "adaptiveProcessingExists(salv)";
		case adaptiveProcessingActivated_salv: return "adaptiveProcessingActivated(salv)";
		case adaptiveProcessingName_salv: return "adaptiveProcessingName(salv)";
		case adaptiveProcessingGateName_salv: return "adaptiveProcessingGateName(salv)";
		case adaptiveProcessingGateBegin_salv: return "adaptiveProcessingGateBegin(salv)";
		case adaptiveProcessingGateWidth_salv: return "adaptiveProcessingGateWidth(salv)";
		case adaptiveProcessingGateEnd_salv: return "adaptiveProcessingGateEnd(salv)";
		case adaptiveProcessingGateWidthPts_salv: return "adaptiveProcessingGateWidthPts(salv)";
		case adaptiveProcessingGateHeight_salv: return "adaptiveProcessingGateHeight(salv)";
		case adaptiveProcessingGateMode_salv: return "adaptiveProcessingGateMode(salv)";
		case adaptiveProcessingIteration_salv: return "adaptiveProcessingIteration(salv)";
		case adaptiveProcessingDelayLawStored_salv: return "adaptiveProcessingDelayLawStored(salv)";
		case adaptiveProcessingTofStored_salv: return "adaptiveProcessingTofStored(salv)";
		default:
			// Any id without a case here, including the TFM and aTFM ids and anything below
			// OFFSET, is passed to the base class. The result for those ids therefore depends only
			// on M2kAttribute.toString.
			return M2kAttribute.toString(attribute);
		}	
	}
}
