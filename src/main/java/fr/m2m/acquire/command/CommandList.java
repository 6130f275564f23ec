/*
 * Lists the scenario command identifiers as enum constants, grouped into main navigation, login,
 * configuration, analysis, acquisition and calibration. Each constant carries a fixed text ID,
 * returned by getID, which may differ from the constant's own name.
 */
package fr.m2m.acquire.command;

/** Enum des commandes. 
  * Déclaré ici en dur mais peut etre déporter dans un xml. 
  * 
  */
public enum CommandList
{
	//CONFIGURATION
	MAIN_HOME("MAIN_HOME"),
	/**
	 * For the MAIN_ entries, WIZARD_LOAD, LOGIN and LOGOUT the ID equals the constant name.
	 */
	MAIN_CONFIGURATION("MAIN_CONFIGURATION"),		
	MAIN_SETTINGS("MAIN_SETTINGS"),
	MAIN_ACQUISITION("MAIN_ACQUISITION"),
	MAIN_ANALYSE("MAIN_ANALYSE"),
	MAIN_LOGIN("MAIN_LOGIN"),
	MAIN_LOAD("MAIN_LOAD"),
	MAIN_SAVE("MAIN_SAVE"),
	MAIN_OPTIONS("MAIN_OPTIONS"),
	MAIN_OPTIONS_CLOSE("MAIN_OPTIONS_CLOSE"),
	MAIN_CALIBRATION("MAIN_CALIBRATION"),
	WIZARD_LOAD("WIZARD_LOAD"),

	//utils
	LOGIN("LOGIN"),
	LOGOUT("LOGOUT"),

	//Configuration
	BurstEdition("BURST_EDITION"),
	BurstEditionClose("BURST_EDITION_CLOSE"),
	PulseType("PULSE_TYPE"),
	PulseNb("PULSE_NB"),
	/**
	 * Here name and ID differ: TensionEmission has the ID VOLTAGE and FequenceTir has
	 * SALVO_FREQUENCY, so matching command text against name() instead of getID() would not find
	 * them.
	 */
	TensionEmission("VOLTAGE"),
	FequenceTir("SALVO_FREQUENCY"),
	FequenceDigit("SALVO_DIGIT_FREQUENCY"),
	LargeurPulse("PULSE_WIDTH_SALVO"),
	RetardNum("DIGIT_DELAY"),
	LongueurNum("DIGIT_LENGTH"),
	Redresse("RECTIFIED"),
	GainAnalogSalvo("ANALOG_GAIN_SALVO"),
	GainDigitSalvo("DIGIT_GAIN_SALVO"),
	PauseRepriseReglage("PAUSE_START_SETTINGS"),
	GainTFMAdjust("GAIN_TFM_ADJUST"),

	TablePorte("GATE_TABLE"),
	AddPorte("ADD_PORTE"),


	DacSoftEtat("DAC_SOFT_STATE"),
	DacSoftGainAfter("DAC_SOFT_GAIN_AFTER"),
	DacSoftGate("DAC_SOFT_GATE"),
	DacSoftTable("DAC_SOFT_TABLE"),
	DacSoftAdd("DAC_SOFT_ADD"),
	DacSoftInsert("DAC_SOFT_INSERT"),
	DacSoftRemove("DAC_SOFT_REMOVE"),

	DacTFMEtat("DAC_TFM_STATE"),
	DacTFMCommon("DAC_TFM_COMMON"),
	DacTFMTable("DAC_TFM_TABLE"),
	DacTFMAdd("DAC_TFM_ADD"),
	DacTFMInsert("DAC_TFM_INSERT"),
	DacTFMRemove("DAC_TFM_REMOVE"),

	CoderAdvanced("CODER_ADVANCED"),
	CoderAdd("CODER_ADD"),
	CoderRemove("CODER_REMOVE"),
	CoderTable("CODER_TABLE"),

	TrajectoireAdd("TRAJECTORY_ADD"),
	TrajectoireRemove("TRAJECTORY_REMOVE"),
	TrajectoireTable("TRAJECTORY_TABLE"),
	ScanningAxis("SCANNING_AXIS"),
	OverlappingAxis("OVERLAPPING_AXIS"),
	OverlappingAxisEnable("OVERLAPPING_AXIS_ENABLE"),
	AutoStopEnable("ACQUI_AUTO_STOP"),

	//Analyse
	Trigger_Acqui("TRIGGER_ACQUI"),
	FilterType("FILTER_TYPE"),
	FilterFIRBandLowFreq("FILTER_FIR_BAND_LOW_FREQ"),
	FilterFIRBandHIGHFreq("FILTER_FIR_BAND_HIGH_FREQ"),

	DetailAllSequence("DETAIL_ALL_SEQUENCE"),
	DetailAllShot("DETAIL_ALL_SHOT"),
	DetailAllChannel("DETAIL_ALL_CHANNEL"),
	DetailAllSquint("DETAIL_ALL_SQUINT"),
	DetailAllSkew("DETAIL_ALL_SKEW"),
	DetailRecepTable("DETAIL_RECEP_TABLE"),
	DetailEmetTable("DETAIL_TRANS_TABLE"),

	//Acquisition
	AcquiStart("START_PAUSE_ACQUISITION"),
	AcquiStop("STOP_ACQUISITION"),
	AcquiRefresh("REFRESH_ACQUISITION"),

	//Calibration
	RetardNumCalibration("DIGIT_DELAY_CALIBRATION"),
	/**
	 * Calibration IDs are the matching configuration ID with a _CALIBRATION suffix, for example
	 * DIGIT_LENGTH becomes DIGIT_LENGTH_CALIBRATION.
	 */
	LongueurNumCalibration("DIGIT_LENGTH_CALIBRATION"),
	GainAnalogSalvoCalibration("ANALOG_GAIN_SALVO_CALIBRATION"),
	GainDigitSalvoCalibration("DIGIT_GAIN_SALVO_CALIBRATION");

	/**
	 * Set once by the constructor from the text given with each constant; every ID in the list is
	 * distinct.
	 */
	private final String ID;

	private CommandList(String ID)
	{
		this.ID = ID;
	}

	public String getID()
	{
		return ID;
	}
}
