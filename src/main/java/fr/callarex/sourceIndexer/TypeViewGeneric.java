/*
 * Maps each view kind to two integer codes, an idSetting and an idAcqui, and translates either
 * code back into a constant. The two lookups scan the constants in declaration order and stop at
 * the first match, falling back to TYPE_UNDEF when nothing matches, so the order of the constant
 * list decides which constant a shared code resolves to. getTypeBalayage sorts the constants into
 * three groups: the BALAYAGE_TYPE_ANGULAIRE group, the BALAYAGE_TYPE_LINEAIRE group, and
 * everything else, which maps to BALAYAGE_TYPE_UNDEF. No state is shared beyond the immutable
 * per-constant codes, so the methods can be called in any order.
 */
package fr.callarex.sourceIndexer;

public enum TypeViewGeneric{
	/**
	 * Each constant passes idSetting first and idAcqui second; nothing checks that either code is
	 * unique.
	 */
	TYPE_ASCAN( 0,16 ),
	TYPE_VSCAN_SEQUENCE( 1,12 ),
	TYPE_VSCAN_SHOT( 2,11 ),
	TYPE_VSCAN_SHOT_CORRECTED( 3,23 ),
	TYPE_VSCAN_CHANNEL( 4,13 ),
	TYPE_ASCAN_FFT( 5,18 ),
	TYPE_VSCAN_SEQUENCE_CORRECTED( 6,24 ),
	/**
	 * An idAcqui of 0 is shared by six constants (the three FFT vscans, TYPE_SCROLLING_VSCAN and
	 * both 3D salvo types), so getFromIdAcqui(0) always returns this first one,
	 * TYPE_VSCAN_SEQUENCE_FFT.
	 */
	TYPE_VSCAN_SEQUENCE_FFT( 7,0 ),
	TYPE_VSCAN_SHOT_FFT( 8,0 ),
	TYPE_VSCAN_CHANNEL_FFT( 9,0 ),
	TYPE_3D_SEQUENCE( 10,38 ),
	TYPE_SCROLLING_VSCAN( 11,0 ),
	TYPE_VSCAN_SHOT_REC( 12, 21 ),
	TYPE_VSCAN_SEQUENCE_REC( 13, 22 ),
	TYPE_VSCAN_SALVO_ANGULAR_CORRECTED( 14,59 ),
	TYPE_3D_SALVO_ANGULAR( 15,0 ),
	TYPE_3D_SHOT( 16,37 ),
	TYPE_VSCAN_SALVO_LINEAR_CORRECTED( 17,58 ),
	TYPE_3D_SALVO_LINEAR( 18,0 ),
	TYPE_ASCAN_CUMUL( 19,72 ),
	/**
	 * This constant is declared before TYPE_UNDEF with the same idAcqui of -1, so
	 * getFromIdAcqui(-1) returns this constant rather than the fallback.
	 */
	TYPE_VSCAN_CHANNEL_SAUL(20,-1),

	/**
	 * From here most constants use -1 as idSetting, and getFromIdSettings(-1) stops at this first
	 * one, TYPE_XY_CSCAN_AMPLITUDE.
	 */
	TYPE_XY_CSCAN_AMPLITUDE( -1, 1 ),
	TYPE_XY_CSCAN_DISTANCE( -1,2 ),
	TYPE_XSeq_CSCAN_AMPLITUDE( -1,3 ),
	TYPE_XSeq_CSCAN_DISTANCE( -1,4 ),
	TYPE_YSeq_CSCAN_AMPLITUDE( -1,5 ),
	TYPE_YSeq_CSCAN_DISTANCE( -1,6 ),
	TYPE_XTir_CSCAN_AMPLITUDE( -1,7 ),
	TYPE_XTir_CSCAN_DISTANCE( -1,8 ),
	TYPE_YTir_CSCAN_AMPLITUDE( -1,9 ),
	TYPE_YTir_CSCAN_DISTANCE( -1,10 ),
	TYPE_BSCAN( -1,14 ),
	TYPE_DSCAN( -1,15 ),
	TYPE_DIRECT_CSCAN( -1,17 ),
	TYPE_XY_CSCAN_CONCATENE_AMPLITUDE( -1,19 ),
	TYPE_XY_CSCAN_CONCATENE_DISTANCE( -1, 20 ),
	TYPE_XSeq_CSCAN_AMPLITUDE_REC( -1, 25 ),
	TYPE_XSeq_CSCAN_DISTANCE_REC( -1, 26 ),
	TYPE_XTir_CSCAN_AMPLITUDE_REC( -1, 27 ),
	TYPE_XTir_CSCAN_DISTANCE_REC( -1, 28 ),
	TYPE_XY_CSCAN_CONCATENE_AMPLITUDE_REC( -1, 29 ),
	TYPE_XY_CSCAN_CONCATENE_DISTANCE_REC( -1, 30 ),
	TYPE_XY_CSCAN_AMPLITUDE_REC( -1, 31 ),
	TYPE_XY_CSCAN_DISTANCE_REC( -1, 32 ),
	TYPE_XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE( -1,33 ),
	TYPE_XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE( -1, 34 ),
	TYPE_XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_REC( -1, 35 ),
	TYPE_XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_REC( -1, 36 ),
	TYPE_ASCAN_ECHO_DYN( -1,49 ),
	TYPE_CSCAN_TIR_CORRECTED_PEAK_AMPLITUDE(-1,50),
	TYPE_CSCAN_SEQUENCE_CORRECTED_PEAK_AMPLITUDE(-1,51),
	TYPE_CSCAN_TIR_CORRECTED_PEAK_DISTANCE(-1,52),
	TYPE_CSCAN_SEQUENCE_CORRECTED_PEAK_DISTANCE(-1,53),
	TYPE_CSCAN_TIR_CORRECTED_SUM_AMPLITUDE(-1,54),
	TYPE_CSCAN_SEQUENCE_CORRECTED_SUM_AMPLITUDE(-1,55),
	TYPE_CSCAN_TIR_CORRECTED_SUM_DISTANCE(-1,56),
	TYPE_CSCAN_SEQUENCE_CORRECTED_SUM_DISTANCE(-1,57),
	TYPE_BSCAN_SEQUENCE_CORRECTED_RAFALE_COMPLETE_CUMUL(-1,60),	
	TYPE_BSCAN_TIR_CORRECTED_RAFALE_COMPLETE_CUMUL(-1,61),
	TYPE_CSCAN_TIR_CORRECTED_SUM_AMPLITUDE_RAFALE_COMPLETE(-1,63),
	TYPE_CSCAN_SEQUENCE_CORRECTED_SUM_AMPLITUDE_RAFALE_COMPLETE(-1,64),
	TYPE_CSCAN_TIR_CORRECTED_SUM_DISTANCE_RAFALE_COMPLETE(-1,65),
	TYPE_CSCAN_SEQUENCE_CORRECTED_SUM_DISTANCE_RAFALE_COMPLETE(-1,66),
	TYPE_CSCAN_TIR_CORRECTED_PEAK_AMPLITUDE_RAFALE_COMPLETE(-1,67),
	TYPE_CSCAN_SEQUENCE_CORRECTED_PEAK_AMPLITUDE_RAFALE_COMPLETE(-1,68),
	TYPE_CSCAN_TIR_CORRECTED_PEAK_DISTANCE_RAFALE_COMPLETE(-1,69),
	TYPE_CSCAN_SEQUENCE_CORRECTED_PEAK_DISTANCE_RAFALE_COMPLETE(-1,70),
	TYPE_ALARM(-1,71),
	TYPE_BSCAN_SEQUENCE_CORRECTED_RAFALE_COMPLETE_MULTI(-1,73),	
	TYPE_BSCAN_TIR_CORRECTED_RAFALE_COMPLETE_MULTI(-1,74),	
	TYPE_BSCAN_SEQUENCE_CORRECTED_RAFALE_COMPLETE_CUMUL_MULTI(-1,75),
	TYPE_BSCAN_TIR_CORRECTED_RAFALE_COMPLETE_CUMUL_MULTI(-1,76),
	TYPE_BSCAN_CORRECTED_3D(-1, 77),
	TYPE_CSCAN_CORRECTED_3D(-1, 78),
	TYPE_DSCAN_CORRECTED_3D(-1, 79),
	TYPE_HISTOGRAMME(-1, 80),
	TYPE_ESSENTIAL_PARAMETERS(-1, 81),
	TYPE_ALARM_INSTRUMENTED(-1, 82),
	TYPE_ALARM_INSTRUMENTED_CSCAN(-1, 83),
	TYPE_TSCAN(-1,84),
	TYPE_ASCAN_TFM( -1,85 ),
	TYPE_ASCAN_TFM_CORRECTED( -1,95 ),
	TYPE_TSCAN_ECHO_DYN_X( -1,86 ),
	TYPE_TSCAN_ECHO_DYN_Y( -1,87 ),
	TYPE_TSCAN_3D( -1,88 ),
	TYPE_CSCAN_TFM_1D( -1, 89 ),
	TYPE_TSCAN_MECA( -1, 90 ),
	TYPE_CSCAN_TFM_2D( -1, 91 ),
	/**
	 * These two idSetting values, 28 and 29, are the only ones above 20, so settings codes 21 to
	 * 27 resolve to TYPE_UNDEF. This constant and the next are not named in getTypeBalayage, so
	 * they reach its default branch.
	 */
	TYPE_ASCAN_CORRECTED_SOUNDPATH(28, 92),
	TYPE_ASCAN_CORRECTED_TRUEDEPTH(29, 93),
	TYPE_TSCAN_CORRECTED( -1,94 ),
	TYPE_TSCAN_PROFILE( -1,96 ),
	TYPE_CSCAN_TFM_PROFILE_1D( -1, 97 ),
	TYPE_CSCAN_TFM_PROFILE_2D( -1, 98 ),
	TYPE_ASCAN_MULTI_PEAK( -1, 99 ),
	TYPE_CSCAN_TFM_1D_PROFONDEUR( -1, 100 ),
	TYPE_CSCAN_TFM_2D_PROFONDEUR( -1, 101 ),
	CSCAN_TFM_PROFILE_1D_PROFONDEUR( -1, 102 ),
	CSCAN_TFM_PROFILE_2D_PROFONDEUR( -1, 103 ),
	TYPE_TSCAN_MULTI_MODE( -1, 104 ),
	TYPE_CSCAN_TFM_MULTI_MODE_1D( -1, 105 ),

	/**
	 * Both lookups return this constant by name when no code matches, so its position does not
	 * affect that fallback. Its -1 codes are matched by earlier constants first.
	 */
	TYPE_UNDEF(-1, -1);




//-----------------------------------------------------------------------------------------------//	
	
	private final int idSetting;
	/**
	 * Both codes are final and are set only by the constructor, so a constant's codes never change
	 * after class loading.
	 */
	private final int idAcqui;
	/**
	 * These are the only three values getTypeBalayage can return. Callers compare against these
	 * names, not against the enum.
	 */
	public static final int BALAYAGE_TYPE_UNDEF        = 0;
	public static final int BALAYAGE_TYPE_ANGULAIRE    = 1;
	public static final int BALAYAGE_TYPE_LINEAIRE     = 2;
	

//-----------------------------------------------------------------------------------------------//	

	private TypeViewGeneric(int idSetting, int idAcqui){
		// Codes are stored as given, with no range or duplicate check. A new constant that reuses
		// a code is shadowed in lookups by any earlier constant with the same code.
		this.idSetting = idSetting;
		this.idAcqui = idAcqui;
		
	}

	public int getIdAcqui(){
		return idAcqui;
	}

	public int getIdSetting(){
		return idSetting;
	}
	
	public static TypeViewGeneric getFromIdAcqui( int idAcqui )
	{
		// values() builds a fresh array on each call, so every lookup is a linear scan over all
		// constants in declaration order. The first constant whose code equals the argument wins.
		for (TypeViewGeneric type : TypeViewGeneric.values())
			if (type.getIdAcqui() == idAcqui)
				return type;
		// Unknown codes never yield null. For example, getFromIdAcqui(62) matches no constant,
		// because the codes jump from 61 to 63, and returns TYPE_UNDEF.
		return TypeViewGeneric.TYPE_UNDEF;
	}
	
	public static TypeViewGeneric getFromIdSettings( int idSetting )
	{
		// Same first-match scan on idSetting. For example, getFromIdSettings(11) returns
		// TYPE_SCROLLING_VSCAN and getFromIdSettings(21) returns TYPE_UNDEF.
		for (TypeViewGeneric type : TypeViewGeneric.values())
			if (type.getIdSetting() == idSetting)
				return type;
		return TypeViewGeneric.TYPE_UNDEF;
	}
//-----------------------------------------------------------------------------------------------//	
	
	public static int getTypeBalayage( TypeViewGeneric type )
	{
		// Starts from BALAYAGE_TYPE_UNDEF, which is also the value every non-matching branch
		// assigns.
		int type_balayage = BALAYAGE_TYPE_UNDEF;
		
		// Switching on an enum reference throws NullPointerException when type is null, so callers
		// must pass a constant and not null.
		switch( type ){
			
			// Every constant from here down to the first break falls through to return
			// BALAYAGE_TYPE_ANGULAIRE (1). For example, TYPE_VSCAN_SHOT_FFT yields 1.
			case TYPE_CSCAN_TIR_CORRECTED_SUM_AMPLITUDE:
			case TYPE_CSCAN_TIR_CORRECTED_SUM_AMPLITUDE_RAFALE_COMPLETE:
			case TYPE_CSCAN_TIR_CORRECTED_SUM_DISTANCE:	
			case TYPE_CSCAN_TIR_CORRECTED_SUM_DISTANCE_RAFALE_COMPLETE:
			case TYPE_CSCAN_TIR_CORRECTED_PEAK_AMPLITUDE:
			case TYPE_CSCAN_TIR_CORRECTED_PEAK_AMPLITUDE_RAFALE_COMPLETE:
			case TYPE_CSCAN_TIR_CORRECTED_PEAK_DISTANCE:	
			case TYPE_CSCAN_TIR_CORRECTED_PEAK_DISTANCE_RAFALE_COMPLETE:
			case TYPE_VSCAN_SHOT:
			case TYPE_VSCAN_SHOT_CORRECTED:
			case TYPE_VSCAN_SHOT_REC:
			case TYPE_VSCAN_SHOT_FFT:
			case TYPE_BSCAN_TIR_CORRECTED_RAFALE_COMPLETE_CUMUL:
			case TYPE_BSCAN_TIR_CORRECTED_RAFALE_COMPLETE_MULTI:
			case TYPE_BSCAN_TIR_CORRECTED_RAFALE_COMPLETE_CUMUL_MULTI:
			case TYPE_3D_SALVO_ANGULAR:
			case TYPE_VSCAN_SALVO_ANGULAR_CORRECTED:
			case TYPE_XTir_CSCAN_AMPLITUDE:
			case TYPE_XTir_CSCAN_AMPLITUDE_REC:
			case TYPE_XTir_CSCAN_DISTANCE:
			case TYPE_XTir_CSCAN_DISTANCE_REC:
			case TYPE_YTir_CSCAN_AMPLITUDE:
			case TYPE_YTir_CSCAN_DISTANCE:

				type_balayage = BALAYAGE_TYPE_ANGULAIRE;
				break;			
					
			// Every constant from here down to the next break returns BALAYAGE_TYPE_LINEAIRE (2).
			// For example, TYPE_XSeq_CSCAN_DISTANCE_REC yields 2.
			case TYPE_VSCAN_SEQUENCE:
			case TYPE_VSCAN_SEQUENCE_CORRECTED:
			case TYPE_VSCAN_SEQUENCE_REC:
			case TYPE_VSCAN_SEQUENCE_FFT:
			case TYPE_CSCAN_SEQUENCE_CORRECTED_PEAK_AMPLITUDE:
			case TYPE_CSCAN_SEQUENCE_CORRECTED_PEAK_AMPLITUDE_RAFALE_COMPLETE:
			case TYPE_CSCAN_SEQUENCE_CORRECTED_PEAK_DISTANCE:
			case TYPE_CSCAN_SEQUENCE_CORRECTED_PEAK_DISTANCE_RAFALE_COMPLETE:
			case TYPE_CSCAN_SEQUENCE_CORRECTED_SUM_AMPLITUDE:
			case TYPE_CSCAN_SEQUENCE_CORRECTED_SUM_AMPLITUDE_RAFALE_COMPLETE:
			case TYPE_CSCAN_SEQUENCE_CORRECTED_SUM_DISTANCE:
			case TYPE_CSCAN_SEQUENCE_CORRECTED_SUM_DISTANCE_RAFALE_COMPLETE:
			case TYPE_BSCAN_SEQUENCE_CORRECTED_RAFALE_COMPLETE_MULTI:
			case TYPE_BSCAN_SEQUENCE_CORRECTED_RAFALE_COMPLETE_CUMUL_MULTI:
			case TYPE_BSCAN_SEQUENCE_CORRECTED_RAFALE_COMPLETE_CUMUL:
			case TYPE_BSCAN_CORRECTED_3D:
			case TYPE_3D_SALVO_LINEAR:
			case TYPE_VSCAN_SALVO_LINEAR_CORRECTED:
			case TYPE_XSeq_CSCAN_AMPLITUDE:
			case TYPE_XSeq_CSCAN_AMPLITUDE_REC:
			case TYPE_XSeq_CSCAN_DISTANCE:
			case TYPE_XSeq_CSCAN_DISTANCE_REC:
			case TYPE_YSeq_CSCAN_AMPLITUDE:
			case TYPE_YSeq_CSCAN_DISTANCE:
			
				type_balayage = BALAYAGE_TYPE_LINEAIRE;
				break;
			
			// This group gives the same result as the default branch. Moving a constant out of it
			// into one of the groups above changes what the method returns for that constant.
			case TYPE_3D_SEQUENCE:
			case TYPE_3D_SHOT:	
			case TYPE_XY_CSCAN_AMPLITUDE:
			case TYPE_XY_CSCAN_DISTANCE:
			case TYPE_XY_CSCAN_CONCATENE_AMPLITUDE:
			case TYPE_XY_CSCAN_CONCATENE_DISTANCE:
			case TYPE_XY_CSCAN_AMPLITUDE_REC:
			case TYPE_XY_CSCAN_DISTANCE_REC:
			case TYPE_XY_CSCAN_CONCATENE_AMPLITUDE_REC:
			case TYPE_XY_CSCAN_CONCATENE_DISTANCE_REC:
			case TYPE_XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE:
			case TYPE_XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE:
			case TYPE_XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_REC:
			case TYPE_XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_REC:
			case TYPE_BSCAN:
			case TYPE_DSCAN:
			case TYPE_ASCAN:
			case TYPE_ASCAN_CUMUL:
			case TYPE_ASCAN_FFT:
			case TYPE_ASCAN_ECHO_DYN:
			case TYPE_ASCAN_TFM:
			case TYPE_CSCAN_CORRECTED_3D:							
			case TYPE_DSCAN_CORRECTED_3D:
			case TYPE_SCROLLING_VSCAN:
			case TYPE_CSCAN_TFM_1D:
			case TYPE_CSCAN_TFM_2D:
			case TYPE_CSCAN_TFM_PROFILE_1D:
			case TYPE_CSCAN_TFM_PROFILE_2D:
			case TYPE_VSCAN_CHANNEL:
			case TYPE_VSCAN_CHANNEL_SAUL:
			case TYPE_VSCAN_CHANNEL_FFT:
			case TYPE_ASCAN_MULTI_PEAK:
			case TYPE_CSCAN_TFM_1D_PROFONDEUR:
			case TYPE_CSCAN_TFM_2D_PROFONDEUR:
			case CSCAN_TFM_PROFILE_1D_PROFONDEUR:
			case CSCAN_TFM_PROFILE_2D_PROFONDEUR:
			case TYPE_CSCAN_TFM_MULTI_MODE_1D:
			case TYPE_TSCAN_MULTI_MODE:

				type_balayage = BALAYAGE_TYPE_UNDEF;
				break;
			
			// These constants, together with any constant not named in the switch, return 0. This
			// covers TYPE_ASCAN_TFM_CORRECTED, TYPE_ASCAN_CORRECTED_SOUNDPATH and
			// TYPE_ASCAN_CORRECTED_TRUEDEPTH, and it means a newly added constant returns 0 unless
			// it is added to a group.
			case TYPE_UNDEF:
			case TYPE_DIRECT_CSCAN:
			case TYPE_ALARM:
			case TYPE_HISTOGRAMME:
			case TYPE_ESSENTIAL_PARAMETERS:
			case TYPE_ALARM_INSTRUMENTED:
			case TYPE_ALARM_INSTRUMENTED_CSCAN:	
			case TYPE_TSCAN:
			case TYPE_TSCAN_MECA:
			case TYPE_TSCAN_ECHO_DYN_X:
			case TYPE_TSCAN_ECHO_DYN_Y:
			case TYPE_TSCAN_3D:
			case TYPE_TSCAN_CORRECTED:
			case TYPE_TSCAN_PROFILE:
			default:
				type_balayage = BALAYAGE_TYPE_UNDEF;
				break;				

										
		}

		return type_balayage;
	}
	
//-----------------------------------------------------------------------------------------------//	
}
