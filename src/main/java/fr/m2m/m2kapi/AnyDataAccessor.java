package fr.m2m.m2kapi;

import fr.ralbetor.application.errtrace.AppliException;

/**
 * Provides access to ultrasonic data.
 */
public abstract class AnyDataAccessor {

	/**
	 * ndt device technology : ultrasonic ndt.
	 */
	public static final int NDT_Ultrasonic = 0;
	
	/**
	 * ndt device technology : eddy current ndt.
	 */
	public static final int NDT_EddyCurrent	= 1;

	
	/**
	 * axis attached to data dimension : undefined. 
	 */
	public static final	int DIM_undefined = 0; 

	/**
	 * axis attached to data dimension : time.
	 */
	public static final int DIM_time = 1;


	/**
	 * axis attached to data dimension : scanning position.
	 */
	public static final int DIM_scanPos = 2;


	/**
	 * axis attached to data dimension : incremental position.
	 */
	public static final int DIM_incPos	= 3;
			
	
	/**
	 * axis attached to data dimension : utCourse.
	 */
	public static final int DIM_utCourse = 4;

	/**
	 * axis attached to data dimension : amplitude.
	 */
	public static final int DIM_amplitude	= 5;

	/**
	 * axis attached to data dimension : salvo id
	 */
	public static final int DIM_salvo 	= 6;

	/**
	 * axis attached to data dimension : sequence id
	 */
	public static final int DIM_sequence 		= 7;
	
	/**
	 * axis attached to data dimension : shot id
	 */
	public static final int DIM_shot  = 8;


	/**
	 * application type code : undefined.
	 */
	public static final int APP_undefined	= 0;

	/**
	 * application type code : linear scanning.
	 */
	public static final int APP_linearScanning	= 1;

	/**
	 * application type code : angular Scanning.
	 */
	public static final int APP_angularScanning	= 2;

	/**
	 * application focusing type code : undefined.
	 */
	public static final	int	APP_focusingType_undefined	= 3;

	/**
	 * application focusing type code : no focalization.
	 */
	public static final	int APP_focusingType_noFocalization	= 4;

	/**
	 * application focusing type code : single point.
	 */
	public static final	int APP_focusingType_singlePoint	= 5;

	/**
	 * application focusing type code : beam steering.
	 */
	public static final	int APP_focusingType_beamSteering	= 6;

	/**
	 * application focusing type code : direction and depth.
	 */
	public static final	int	APP_focusingType_directionAndDepth	= 7;

	/**
	 * application focusing type code : several points.
	 */
	public static final int	APP_focusingType_severalPoints	= 8;

	/**
	 * application focusing type code : several depths.
	 */
	public static final int	APP_focusingType_severalDepths	= 9;

	/**
	 * application focusing type code : manual.
	 */
	public static final	int	APP_focusingType_manual	= 10;

	/**
	 * application focusing type code : sectorial scanning.
	 */
	public static final	int APP_focusingType_sectorialScanning	= 11;
	
	
	/**
	 * data type id: the data type is undefined.
	 */
	public static final int DT_undefined = 0;

	/**
	 * Data type id: The data is an amplitude. 
	 */
	public static final int DT_amplitude = 1;

	/**
	 * Data type id: The data is a distance (i.e. a time of flight).
	 */
	public static final int DT_distance = 2;

	/**
	 * Data type id: The image is a a-scan corresponding to the sum of the elements of another a-scan.
	 */
	public static final int DT_ascan_sum = 3;

	/**
	 * Data type id: The image is a a-scan (the base entity of most of data).
	 */
	public static final int DT_ascan_elem = 4;

	/**
	 * Data type id: The data is a position axis data.
	 */
	public static final int DT_position = 5;

	/**
	 * Data type id: The data is a geometrical position axis data (i.e. cartographic).
	 */
	public static final int DT_positionCarto = 6;

	/**
	 * Data type id: The data is a mecanical position axis data (i.e. axis values).
	 */
	public static final int DT_positionMeca	= 7;
	
	/**
	 * Data type id: The data is an amplitude (binary value) without any absolute reference (not like dB). 
	 */
	public static final int DT_amplitude_max_abs = 8;
	
	/**
	 * Data type id: The data is an (x,y) zone (i.e. for dynamic echoes). 
	 */
	public static final int DT_xy = 9;
	
	/**
	 * Data type id: The data is a list of ultrasonic channels (i.e. a list of reference to slave channels).
	 */
	public static final int DT_channel_tofs 	 		= 10 ;

	/**
	 * Data type id: The data is the result of an alarm plugged of type "Processing in SAUL".
	 */
	public static final int DT_Processing_SAUL 	 		= 11 ;

	/**
	 * Data type id: The data is a source of type Processing SAUL, providing a time of Flight.
	 */
	public static final int DT_Processing_SAUL_TOF 		= 12;

	/**
	 * Data type id: The data is a source of type Processing SAUL, providing an amplitude.
	 */
	public static final int DT_Processing_SAUL_AMP 		= 13;

	/**
	 * Data type id: The data is a source of type Processing SAUL, providing a gate.
	 */
	public static final int DT_Processing_SAUL_GATE 		= 14;

	/**
	 * Data type id: The data is a source of type Processing SAUL, providing invalid information.
	 */
	public static final int DT_Processing_SAUL_INVALID	= 15;

	/**
	 * Data type id: The data is a source of type Processing SAUL, providing reset laws information.
	 */
	public static final int DT_Processing_SAUL_RESET_LAWS	= 16;

	/**
	 * Data type id: The data is a source of type Alarm Instrumented
	 */
	public static final int DT_Alarm_Instrumented = 17;


	/**
	 * Data type id: The data is a TFM result
	 */
	public static final int DT_Tfm = 18;
	
	/**
	 * Data type id: The data is a list of TFM echodynamic tracking points in the X axis 
	 */
	public static final int DT_Tfm_echodyn_X = 19;
	
	/**
	 * Data type id: The data is a list of TFM echodynamic tracking points in the Y axis 
	 */
	public static final int DT_Tfm_echodyn_Y = 20;

	/**
	 * Data type id: The data is a ATFM result
	 */
	public static final int DT_Atfm = 21;

	/**
	 * Data type id: The data is of type ATFM Profile (profile applied on images gathered in DT_Atfm)
	 */
	public static final int DT_Atfm_Profile = 22;

	/**
	 * Data type id: The data is of type APWI Profile (profile applied on neighbours vertical A-Scans)
	 */
	public static final int DT_Apwi_Profile = 23;

	/**
	 * Data type id: The data is of type APWI Transmission Delay 
	 */
	public static final int DT_Apwi_Transmission_Delay = 24;
	
	
	
	

	/**
	 * External data types take ids 100 to 131. DT_external_nb is a count, not an id, and it sets
	 * the upper bound in isExternalDataType.
	 */
	public static final int DT_external_0				= 100;
	public static final int DT_external_1               = 101;
	public static final int DT_external_2               = 102;
	public static final int DT_external_3               = 103;
	public static final int DT_external_4               = 104;
	public static final int DT_external_5               = 105;
	public static final int DT_external_6               = 106;
	public static final int DT_external_7               = 107;
	public static final int DT_external_8               = 108;
	public static final int DT_external_9               = 109;                                        
	public static final int DT_external_10              = 110;
	public static final int DT_external_11              = 111;
	public static final int DT_external_12              = 112;
	public static final int DT_external_13              = 113;
	public static final int DT_external_14              = 114;
	public static final int DT_external_15              = 115;                                        
	public static final int DT_external_16              = 116;
	public static final int DT_external_17              = 117;
	public static final int DT_external_18              = 118;
	public static final int DT_external_19              = 119;
	public static final int DT_external_20              = 120;
	public static final int DT_external_21              = 121;                                        
	public static final int DT_external_22              = 122;
	public static final int DT_external_23              = 123;
	public static final int DT_external_24              = 124;
	public static final int DT_external_25              = 125;
	public static final int DT_external_26              = 126;
	public static final int DT_external_27              = 127;                                        
	public static final int DT_external_28              = 128;
	public static final int DT_external_29              = 129;
	public static final int DT_external_30              = 130;
	public static final int DT_external_31              = 131;
	public static final int DT_external_nb              = 32;

	
	/**
	 * AXIS identifiant 0.
	 */
	public static int AXIS_scanning	= 0;

	/**
	 * AXIS identifiant 1.
	 */
	public static int AXIS_incremental = 1;

	/**
	 * movement types : undefined. 
	 */
	public static final	int	MOVEMENT_undefined	= 0;
	
	/**
	 * movement types : translation. 
	 */
	public static final	int	MOVEMENT_translation	= 1;
	
	/**
	 * movement types : rotation. 
	 */
	public static final	int	MOVEMENT_rotation	= 2;
	

	/**
	 * unit id: undefined. 
	 */
	public static final int U_undefined = 0;

	/**
	 * unit id: less. 
	 */
	public static final int U_less = 1;
	
	/**
	 * unit id: second. 
	 */
	public static final int U_second = 2;

	/**
	 * unit id: millisecond. 
	 */
	public static final int U_millisecond = 3;

	/**
	 * unit id: microsecond. 
	 */
	public static final int U_microsecond = 4;

	/**
	 * unit id: nanosecond. 
	 */
	public static final int U_nanosecond= 5;

	/**
	 * unit id: meter. 
	 */
	public static final int U_meter= 6;

	/**
	 * unit id: centimeter. 
	 */
	public static final int U_centimeter= 7;

	/**
	 * unit id: millimeter. 
	 */
	public static final int U_millimeter= 8;

	/**
	 * unit id: hertz. 
	 */
	public static final int U_hertz= 9;

	/**
	 * unit id: kilohertz. 
	 */
	public static final int U_kilohertz= 10;

	/**
	 * unit id: megahertz. 
	 */
	public static final int U_megahertz= 11;
	
	/**
	 * unit id: point. 
	 */
	public static final int U_point= 12;

	/**
	 * unit id: binary. 
	 */
	public static final int U_mem= 13;

	/**
	 * unit id: percent. 
	 */
	public static final int U_percent= 14;

	/**
	 * unit id: decibel. 
	 */
	public static final int U_decibel= 15;

	/**
	 * unit id: volt. 
	 */
	public static final int U_volt= 16;


	/**
	 * unit id: degree. 
	 */
	public static final int U_degree= 17;
	
	/**
	 * unit id: linear speed (meter per second). 
	 */
	public static final int U_linearSpeed= 18;
	

	/**
	 * get data by type with not index.
	 *
	 * @param dataTypeId Id of data (@link DT_...).
	 *
	 *   
	 * @return corresponding data.
	 *
	 */
	abstract public Data get(int dataTypeId) throws AppliException;

	/**
	 * get data by type and salvoId, with no index.
	 * 
	 * @param dataTypeId Id of data (@link DT_...).
	 * @param salvoId Salvo identifier.
	 * 
	 * @return corresponding data.
	 */
	abstract public Data get(int dataTypeId, int salvoId) throws AppliException;
	
	/**
	 * get data by its type, associated veelement, salvoId, and incrementalId (no cscanId).
	 *
	 * @param dataTypeId  Id of data (@link DT_...).
	 * @param salvoId ultrasonic salvo identifier.
	 * @param veelementId child identifier (0 for the first element).
	 *
	 * @return corresponding data.
	 *
	 */
	abstract public Data get(int dataTypeId, int salvoId, int veelementId) throws AppliException;

	/**
	 * get data by its type, associated veelement, salvoId, incrementalId, and cscanId.
	 *
	 * @param dataTypeId  Id of data (@link DT_...).
	 * @param salvoId ultrasonic salvo identifier.
	 * @param veelementId child identifier (0 for the first element).
	 * @param granChildId another identifier (0 for the first element).  
	 * @param cscanId cscan identifier.
	 *
	 *
	 * @return corresponding data.
	 *
	 */
	abstract public Data get(int dataTypeId, int salvoId, int veelementId , int granChildId, int cscanId) throws AppliException;

	/**
	 * get data relative to a physical device connected to M2K.
	 * 
	 * @param dataTypeId  Id of data (@link DT_...).
	 * @param deviceType  UT Device Type.
	 * @param deviceId Identifier of the device as stored in NDT.CFG
	 * @param veeleId a third identifier (see @link DAuxiliary)
	 * @return Data corresponding data.
	 */
	abstract public Data get(int dataTypeId, int deviceType, int deviceId, int veeleId) throws AppliException;


	/**
	 * free resources for this accessor.
	 */
	abstract public void destroy();





	/**
	 * get dimension as string for information messages.
	 *
	 * @param dimensionId concerned dimension id.
	 *
	 * @return   string representing the dimension.
	 *
	 */
	public static String getDimensionStr(int dimensionId) {
		switch (dimensionId) {
		case DIM_amplitude:
			return "DIM_amplitude";
		case DIM_incPos:
			return "DIM_incPos";
		case DIM_scanPos:
			return "DIM_scanPos";
		case DIM_utCourse:
			return "DIM_utCourse";
		case DIM_undefined:
			return "DIM_undefined";
		case DIM_time:
			return "DIM_time";
		case DIM_salvo:
			return "DIM_salvo";
		case DIM_sequence:
			return "DIM_sequence";
		case DIM_shot:
			return "DIM_shot";
		default:
			// Ids without a name are returned as their decimal string rather than failing.
			return new Integer(dimensionId).toString();
		}
	}

	/**
	 * get data type id as string for information messages.
	 * @param dataTypeId data type id.
	 *
	 * @return   string representing the data type id.
	 *
	 */
	public static String getDataTypeIdStr(int dataTypeId) {
		// External ids are checked first, so 100..131 always give "DT_external_<n>", e.g. 105
		// gives "DT_external_5".
		if (isExternalDataType(dataTypeId)) {
			int number = getExternalDataTypeNumber(dataTypeId);
			return "DT_external_" + number;
		}
		switch (dataTypeId) {
		// DT_amplitude_max_abs (8) and DT_xy (9) have no case here and fall to the numeric
		// default.
		case DT_undefined:
			return "DT_undefined";
		case DT_amplitude:
			return "DT_amplitude";
		case DT_distance:
			return "DT_distance";

		case DT_ascan_sum:
			return "DT_ascan_sum";
		case DT_ascan_elem:
			return "DT_ascan_elem";
		case DT_position:
			return "DT_position";
		case DT_positionCarto:
			return "DT_positionCarto";
		case DT_positionMeca:
			return "DT_positionMeca";
			
		case DT_channel_tofs:
			return "DT_channel_tofs";
		case DT_Processing_SAUL:
			return "DT_Processing_SAUL";
		case DT_Processing_SAUL_TOF:
			return "DT_Processing_SAUL_TOF";
		case DT_Processing_SAUL_AMP:
			return "DT_Processing_SAUL_Amp";
		case DT_Processing_SAUL_GATE:
			return "DT_Processing_SAUL_Gate";
		case DT_Processing_SAUL_INVALID:
			return "DT_Processing_SAUL_Invalid";
		case DT_Processing_SAUL_RESET_LAWS:
			return "DT_Processing_SAUL_Reset_Laws";
		case DT_Alarm_Instrumented:
			return "DT_Alarm_Instrumented";
		case DT_Tfm:
			return "DT_Tfm";
		case DT_Tfm_echodyn_X:
			return "DT_Tfm_echodyn_X";
		case DT_Tfm_echodyn_Y:
			return "DT_Tfm_echodyn_Y";
		case DT_Atfm:
			return "DT_Atfm";
		case DT_Atfm_Profile:
			return "DT_Atfm_Profile";			
		case DT_Apwi_Profile:
			return "DT_Apwi_Profile";			
		case DT_Apwi_Transmission_Delay:
			return "DT_Apwi_Transmission_Delay";			
		default:
			return new Integer(dataTypeId).toString();
		}
	}

	/**
	 * get movement type id as string for information messages.
	 *
	 * @param movementId   movement type id.
	 *
	 * @return   string representing the movement.
	 *
	 */
	public static String getMovementStr(int movementId) {
		switch (movementId) {
		case MOVEMENT_undefined:
			return "MOVEMENT_undefined";
		case MOVEMENT_translation:
			return "MOVEMENT_translation";
		case MOVEMENT_rotation:
			return "MOVEMENT_rotation";
		default:
			return new Integer(movementId).toString();
		}
	}

	
	/**
	 * Application type id as string for information messages.
	 *
	 * @param id   application type id.
	 *
	 * @return   string representing the application type.
	 *
	 */
	public static String getApplicationTypeIdStr(int id) {
		switch (id) {
		case APP_undefined:
			return "APP_undefined";
		case APP_linearScanning:
			return "APP_linearScanning";
		case APP_angularScanning:
			return "APP_angularScanning";
		default:
			return new Integer(id).toString();
		}
	}

	/**
	 * Application focusing type id as string for information messages.
	 *
	 * @param id   application focusing type id.
	 *
	 * @return   string representing the focusing type.
	 *
	 */
	public static String getApplicationFocusingTypeIdStr(int id) {
		switch (id) {
		case APP_focusingType_undefined :
			return "APP_focusingType_undefined";
		case APP_focusingType_noFocalization :
			return "APP_focusingType_noFocalization";
		case APP_focusingType_singlePoint :
			return "APP_focusingType_singlePoint";
		case APP_focusingType_beamSteering :
			return "APP_focusingType_beamSteering";
		case APP_focusingType_directionAndDepth :
			return "APP_focusingType_directionAndDepth";
		case APP_focusingType_severalPoints :
			return "APP_focusingType_severalPoints";
		case APP_focusingType_severalDepths :
			return "APP_focusingType_severalDepths";
		case APP_focusingType_manual :
			return "APP_focusingType_manual";
		case APP_focusingType_sectorialScanning :
			return "APP_focusingType_sectorialScanning";
		default:
			return new Integer(id).toString();
		}
	}

	/**
	 * get unit id as string. 
	 *
	 * @param unitId unit id
	 *
	 * @return string representing unit.
	 *
	 */
	public static String getUnitStr(int unitId) {
		switch (unitId) {
		case U_undefined :
			return "undefined unit";
		case U_degree:
			return "degree";
		case U_centimeter:
			return "centimeter";
		case U_megahertz:
		return "megahertz";
		case U_kilohertz:
			return "kilohertz";
		case U_hertz:
			return "hertz";
		case U_meter:
			return "meter";
		case U_microsecond:
			return "microsecond";
		case U_millisecond:
			return "millisecond";
		case U_nanosecond:
			return "nanosecond";
		case U_second:
			return "second";
		case U_millimeter:
			return "millimeter";
		case U_linearSpeed:
			return "meter/second";
		case U_volt:
			return "volt";
		case U_point:
			return "point";
		case U_mem:
			return "binary";
		case U_decibel:
			return "decibel";
		case U_percent:
			return "percent";
		// U_less has no text form, so callers get null and must not append it blindly.
		case U_less: // in this case no string
			return null;
		default:
			// Unlike the other lookups, an unknown unit id throws instead of returning a number.
			throw new IllegalStateException(
					"unexpected unit id : " + unitId
			);
		}
	}

	/**
	 * get unit symbol (the one it must be displayed on display). 
	 * @param unitId unit id
	 *
	 * @return string representing unit for display.
	 *
	 */
	public static String getUnitSymbol(int unitId) {
		switch (unitId) {
		case U_undefined:
			return "undefined unit symbol";
		case U_degree:
			return "deg";
		case U_centimeter:
			return "cm";
		case U_megahertz:
			return "MHz";
		case U_kilohertz:
			return "kHz";
		case U_hertz:
			return "Hz";
		case U_meter:
			return "m";
		case U_microsecond:
			return "\u00b5s";
		case U_millisecond:
			return "ms";
		case U_nanosecond:
			return "ns";
		case U_second:
			return "s";
		case U_millimeter:
			return "mm";
		case U_linearSpeed:
			return "m/s";
		case U_volt:
			return "V";
		case U_point:
			return "pt";
		case U_mem:
			return "bin";
		case U_decibel:
			return "dB";
		case U_percent:
			return "%";
		case U_less: // in this case no string
			return null;
		default:
			throw new IllegalStateException(
					"unexpected unit id : " + unitId
			);
		}
	}

	/**
	 * Inverse of getUnitSymbol: null maps back to U_less, and "null" is also accepted as
	 * undefined. Matching is exact and case-sensitive, and unknown symbols throw.
	 */
	public static int getUnitId(String unitSymbol) {
		if (unitSymbol == null){
			return U_less;
		}
		else if (unitSymbol.equals("undefined unit symbol")||unitSymbol.equals("null")) return U_undefined;
		else if (unitSymbol.equals("deg")) return U_degree;
		else if (unitSymbol.equals("cm")) return U_centimeter;
		else if (unitSymbol.equals("MHz")) return U_megahertz;
		else if (unitSymbol.equals("kHz")) return U_kilohertz;
		else if (unitSymbol.equals("Hz")) return U_hertz;
		else if (unitSymbol.equals("m")) return U_meter;
		else if (unitSymbol.equals("\u00b5s")) return U_microsecond;
		else if (unitSymbol.equals("ms")) return U_millisecond;
		else if (unitSymbol.equals("ns")) return U_nanosecond;
		else if (unitSymbol.equals("s")) return U_second;
		else if (unitSymbol.equals("mm")) return U_millimeter;
		else if (unitSymbol.equals("m/s")) return U_linearSpeed;
		else if (unitSymbol.equals("V")) return U_volt;
		else if (unitSymbol.equals("pt")) return U_point;
		else if (unitSymbol.equals("bin")) return U_mem;
		else if (unitSymbol.equals("dB")) return U_decibel;
		else if (unitSymbol.equals("%")) return U_percent;
		else{
			throw new IllegalStateException(
					"unexpected unit symbol : " + unitSymbol);
		}
	}

	/**
	 * return true if the data DT id is associated to a external data.
	 *
	 * @param dataType DT id to test.
	 *
	 * @return if DT id is associated to a external data.
	 *
	 */
	public static boolean isExternalDataType(int dataType) {
		// The upper bound is exclusive, e.g. 131 is external and 132 is not.
		if ((dataType >= DT_external_0) && (dataType < DT_external_0 + DT_external_nb)) {
			return true;
		}
		return false;
	}

	/**
	 * return the number of the external DT, i.e. its index in the
	 * external DT range.
	 *
	 * @param externalDataType external DT type.
	 *
	 *
	 * @return the identifier number, or -1 if not an external DT.
	 *
	 */
	public static int getExternalDataTypeNumber(int externalDataType) {
		// Returns -1 for ids outside the external range, so the result cannot be used as an index
		// without checking.
		if (!isExternalDataType(externalDataType)) return -1;
		return (externalDataType - DT_external_0);
	}

	/**
	 * get  the ndx device technology for a given id.
	 *
	 * @param deviceType id of the device (@see AnyDataAccessor)
	 *
	 *
	 * @return the corresponding technology.
	 *
	 */
	public static int getDeviceTechnology(int deviceType) {
		// Device types 9 and 14 are eddy current, 0..21 otherwise ultrasonic. Anything outside
		// 0..21 throws.
		switch (deviceType) {
		case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7:
		case 8:         case 10:case 11:case 12:case 13:case 15:
		case 16:case 17:case 18:case 19:case 20: case 21:

			return NDT_Ultrasonic;
		case 9: case 14: 
			return NDT_EddyCurrent;
		default:throw new IllegalStateException(
				"unexpected NDT device type :" + deviceType
		);
		}
	}

	/**
	 * return string representing the device technology.
	 *
	 *
	 * @param deviceTechnology id of the device technology.
	 *
	 * @return The string.
	 *
	 */
	public static String getDeviceTechnologyStr(int deviceTechnology) {
		switch (deviceTechnology) {

		case NDT_Ultrasonic:
			return "Ultrasonic NDT";
		case NDT_EddyCurrent:
			return "Eddy Current NDT";
		default:
			throw new IllegalStateException(
					"unexpected NDT device technology :" + deviceTechnology
			);
		}
	}

	/**
	 * return string representing the device type.
	 *
	 *
	 * @param deviceType device type.
	 *
	 * @return the string.
	 *
	 */
	public static String getDeviceTypeStr(int deviceType) {
		// Some names repeat for two type ids, so the text cannot be mapped back to a single id.
		// Type 21 and out-of-range ids give "unknown".
		switch (deviceType) {
		case  0: return "unknown";
		case  1: return "PCI LECOEUR";
		case  2: return "PCI VDATA";
		case  3: return "MultiX 64";
		case  4: return "Multi2000";
		case  5: return "Pocket 8x32";
		case  6: return "MultiX 128";
		case  7: return "MultiX BF";
		case  8: return "Pocket 16x64";
		case  9: return "MultiX CF";
		case 10: return "MultiX BF";
		case 11: return "MultiX Pocket";
		case 12: return "MultiX++";
		case 13: return "MultiX++";
		case 14: return "MultiX CF";
		case 15: return "MultiX WM";
		case 16: return "MultiX WM";
		case 17: return "Pocket 8x32 v2";
		case 18: return "Emat";
		case 19: return "Panther";
		case 20: return "Panther";
		default:
			return "unknown";
		}
	}
}
