/*
 * Defines the string identifiers used to name data dimensions and unit groups, and turns two kinds
 * of codes into localized text through this class's resource bundle. Several identifiers are built
 * by appending suffixes such as "_scrolling", "_virtual" or "_corrected" to a base name.
 * getParticularValueStr maps a short code to a bundle message and throws for any code it does not
 * list. getShortDimensionName fills a name-to-key map on its first call and returns the localized
 * short label, or null for a name the map lacks. The map keys are string literals that repeat the
 * constant values, so renaming a constant without editing the map silently breaks that lookup.
 */
package fr.callarex.application;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;

import java.util.HashMap;

public final class PublicNames {
    /**
     * Loaded once when the class initializes and keyed by this class. All text returned by the two
     * lookup methods comes from it, so a missing key only shows up when that method runs.
     */
    private static final DresourceBundle res = DresourceBundle.getBundle(PublicNames.class);
    
    /**
     * Private so the class cannot be instantiated; it only holds constants and static lookups.
     */
    private PublicNames() {
    }

    public static final String PORTE_DATA_NAME = "Porte";

    public static final String DIM_AMPLITUDE = "D_amplitude";
    public static final String DIM_PROFONDEUR_NUM = "D_profondeurNum";
    /**
     * Concatenation of constants is itself a constant, giving "D_profondeurNumPalette". This name
     * has no entry in the short-name map, so getShortDimensionName returns null for it.
     */
    public static final String DIM_PROFONDEUR_NUM_PALETTE = DIM_PROFONDEUR_NUM + "Palette";
    public static final String DIM_AXE_TEMPS = "D_temps";
    /**
     * Gives "D_temps_scrolling", which the map sends to the same key, "SN_time", as its base name.
     */
    public static final String DIM_AXE_TEMPS_SCROLLING = DIM_AXE_TEMPS + "_scrolling";
    public static final String DIM_TIR = "D_numTir";
    public static final String DIM_VOIE = "D_numVoie";
    public static final String DIM_SEQUENCE = "D_numSequence";
    public static final String DIM_FREQUENCY = "D_frequency";
    public static final String DIM_GAINFFT = "D_gainFft";
    public static final String DIM_AXE_TIME = "D_time";

    /**
     * All X/Y corrected names from here to the cumulative multi group are mapped to the one key
     * "SN_distance_corrected", so they share a single short label.
     */
    public static final String DIM_X_SALVO_LINEAR_CORRECTED = "D_X_salvoLinearCorrected";
    public static final String DIM_Y_SALVO_LINEAR_CORRECTED = "D_Y_salvoLinearCorrected";
    public static final String DIM_X_SALVO_ANGULAR_CORRECTED = "D_X_salvoAngularCorrected";
    public static final String DIM_Y_SALVO_ANGULAR_CORRECTED = "D_Y_salvoAngularCorrected";
    
    public static final String DIM_X_SALVO_LINEAR_CORRECTED_CUMUL = "D_X_salvoLinearCorrectedCumul";
    public static final String DIM_Y_SALVO_LINEAR_CORRECTED_CUMUL = "D_Y_salvoLinearCorrectedCumul";
    public static final String DIM_X_SALVO_ANGULAR_CORRECTED_CUMUL = "D_X_salvoAngularCorrectedCumul";
    public static final String DIM_Y_SALVO_ANGULAR_CORRECTED_CUMUL = "D_Y_salvoAngularCorrectedCumul";

    public static final String DIM_X_SEQUENCE_CORRECTED = "D_X_sequenceCorrected";
    public static final String DIM_Y_SEQUENCE_CORRECTED = "D_Y_sequenceCorrected";
    public static final String DIM_X_SHOT_CORRECTED = "D_X_shotCorrected";
    public static final String DIM_Y_SHOT_CORRECTED = "D_Y_shotCorrected";
    
    public static final String DIM_X_SALVO_LINEAR_CORRECTED_MULTI = "D_X_salvoLinearCorrectedMulti";
    public static final String DIM_Y_SALVO_LINEAR_CORRECTED_MULTI = "D_Y_salvoLinearCorrectedMulti";
    public static final String DIM_X_SALVO_ANGULAR_CORRECTED_MULTI = "D_X_salvoAngularCorrectedMulti";
    public static final String DIM_Y_SALVO_ANGULAR_CORRECTED_MULTI = "D_Y_salvoAngularCorrectedMulti";
    
    public static final String DIM_X_SALVO_LINEAR_CORRECTED_CUMUL_MULTI = "D_X_salvoLinearCorrectedCumulMulti";
    public static final String DIM_Y_SALVO_LINEAR_CORRECTED_CUMUL_MULTI = "D_Y_salvoLinearCorrectedCumulMulti";
    public static final String DIM_X_SALVO_ANGULAR_CORRECTED_CUMUL_MULTI = "D_X_salvoAngularCorrectedCumulMulti";
    public static final String DIM_Y_SALVO_ANGULAR_CORRECTED_CUMUL_MULTI = "D_Y_salvoAngularCorrectedCumulMulti";

    /**
     * Mapped to "SN_shot_rec" and "SN_sequence_rec", keys distinct from the plain shot and
     * sequence ones.
     */
    public static final String DIM_TIR_REC = "D_tirReconstruction";
    public static final String DIM_SEQUENCE_REC = "D_sequenceReconstruction";

    public static final String DIM_X_3D = "D_X_3D";
    public static final String DIM_Y_3D = "D_Y_3D";
    public static final String DIM_Z_3D = "D_Z_3D";

    public static final String DIM_AXE_DISTANCE_PRIMAIRE = "D_distance_primary";
    public static final String DIM_AXE_DISTANCE_PRIMAIRE_SCROLLING = DIM_AXE_DISTANCE_PRIMAIRE + "_scrolling";
    /**
     * Gives "D_distance_primary_virtual". Neither virtual name is in the map, so their short name
     * is null.
     */
    public static final String DIM_AXE_DISTANCE_PRIMAIRE_VIRTUAL = DIM_AXE_DISTANCE_PRIMAIRE+"_virtual";
    public static final String DIM_AXE_DISTANCE_SECONDAIRE = "D_distance_secondary";
    public static final String DIM_AXE_DISTANCE_SECONDAIRE_VIRTUAL = DIM_AXE_DISTANCE_SECONDAIRE+"_virtual";
    public static final String DIM_AXE_ANGLE_PRIMAIRE = "D_angle_primary";
    /**
     * Gives "D_angle_primary_scrolling", which the map sends to "SN_angle" like its base name.
     */
    public static final String DIM_AXE_ANGLE_PRIMAIRE_scrolling = DIM_AXE_ANGLE_PRIMAIRE+"_scrolling";
    public static final String DIM_AXE_ANGLE_SECONDAIRE = "D_angle_secondary";
    /**
     * "D_distance_primary_concat" maps to "SN_distance_corrected_X" and its secondary twin to
     * "SN_distance_corrected_Y". The scrolling and angle concat variants have no map entry.
     */
    public static final String DIM_AXE_CONCAT_PRIMAIRE = "D_distance_primary_concat";
    public static final String DIM_AXE_CONCAT_PRIMAIRE_scrolling = DIM_AXE_CONCAT_PRIMAIRE+"_scrolling";
    public static final String DIM_AXE_CONCAT_SECONDAIRE = "D_distance_secondary_concat";
    public static final String DIM_AXE_CONCAT_SECONDAIRE_scrolling = DIM_AXE_CONCAT_SECONDAIRE+"_scrolling";
    public static final String DIM_AXE_CONCAT_PRIMAIRE_ANGLE = "D_angle_primary_concat";
    public static final String DIM_AXE_CONCAT_PRIMAIRE_ANGLE_scrolling = DIM_AXE_CONCAT_PRIMAIRE_ANGLE+"_scrolling";
    public static final String DIM_AXE_CONCAT_SECONDAIRE_ANGLE = "D_angle_secondary_concat";
    public static final String DIM_AXE_CONCAT_SECONDAIRE_ANGLE_scrolling = DIM_AXE_CONCAT_SECONDAIRE_ANGLE+"_scrolling";
    
    
    public static final String DIM_AXE_DISTANCE_PRIMARY_CORRECTED = DIM_AXE_DISTANCE_PRIMAIRE + "_corrected";
    public static final String DIM_AXE_DISTANCE_PRIMARY_CONCAT_CORRECTED = DIM_AXE_CONCAT_PRIMAIRE + "_corrected";
    /**
     * Gives "D_distance_primary_concat_multi_salvo_corrected", built on the concat base rather
     * than on the corrected name above.
     */
    public static final String DIM_AXE_DISTANCE_PRIMARY_CONCAT_MULTI_SALVO_CORRECTED = DIM_AXE_CONCAT_PRIMAIRE + "_multi_salvo_corrected";
    
    public static final String DIM_AXE_DISTANCE_PRIMARY_CORRECTED_scrolling = DIM_AXE_DISTANCE_PRIMARY_CORRECTED + "_scrolling";
    public static final String DIM_AXE_DISTANCE_PRIMARY_CONCAT_CORRECTED_scrolling = DIM_AXE_DISTANCE_PRIMARY_CONCAT_CORRECTED + "_scrolling";
    public static final String DIM_AXE_DISTANCE_PRIMARY_CONCAT_MULTI_SALVO_CORRECTED_scrolling = DIM_AXE_DISTANCE_PRIMARY_CONCAT_MULTI_SALVO_CORRECTED + "_scrolling";
    
    public static final String DIM_AXE_DISTANCE_SECONDARY_CORRECTED = DIM_AXE_DISTANCE_SECONDAIRE + "_corrected";
    public static final String DIM_AXE_DISTANCE_SECONDARY_CONCAT_CORRECTED = DIM_AXE_CONCAT_SECONDAIRE + "_corrected";
    public static final String DIM_AXE_DISTANCE_SECONDARY_CONCAT_MULTI_SALVO_CORRECTED = DIM_AXE_CONCAT_SECONDAIRE + "_multi_salvo_corrected";
    
    /**
     * Built from a literal base that has no constant of its own, so it changes independently of
     * the primary and secondary names.
     */
    public static final String DIM_AXE_DISTANCE_DEPTH_CORRECTED = "D_distance_depth" + "_corrected";
    public static final String DIM_AXE_DISTANCE_DEPTH_CONCAT_CORRECTED = "D_distance_depth" + "_concat_corrected";
    public static final String DIM_AXE_DISTANCE_DEPTH_CONCAT_MULTI_SALVO_CORRECTED = "D_distance_depth" + "_concat_multi_salvo_corrected";
     
    public static final String DIM_AXE_DISTANCE_X_CORRECTED_3D = "D_distance_x" + "_corrected_3d";
    public static final String DIM_AXE_DISTANCE_Y_CORRECTED_3D = "D_distance_y" + "_corrected_3d";
    public static final String DIM_AXE_DISTANCE_Z_CORRECTED_3D = "D_distance_z" + "_corrected_3d";
    
    
    /**
     * The T-scan and T-scan profile X/Y names are mapped to separate keys, while the corrected
     * T-scan names have no map entry.
     */
    public static final String DIM_X_TSCAN = "D_X_Tscan";
    public static final String DIM_Y_TSCAN = "D_Y_Tscan";

    public static final String DIM_X_TSCAN_CORRECTED = "D_X_TscanCorrected";
    public static final String DIM_Y_TSCAN_CORRECTED = "D_Y_TscanCorrected";
    
    public static final String DIM_X_TSCAN_PROFILE = "D_X_TscanProfile";
    public static final String DIM_Y_TSCAN_PROFILE = "D_Y_TscanProfile";

    /**
     * These values follow a "D_X_Cscan" pattern rather than the "D_distance_..._concat" one, so
     * they cannot be derived by suffixing.
     */
    public static final String DIM_AXE_CONCAT_PRIMAIRE_CIRCULAIRE = "D_X_Cscan_Concat_circ";
    public static final String DIM_AXE_CONCAT_SECONDAIRE_CIRCULAIRE = "D_Y_Cscan_Concat_circ";
    
    /**
     * Unit-group names use the "G_" prefix instead of "D_" and are not in the short-name map.
     */
    public static final String UNIT_GROUP_SEQUENCE = "G_sequence";
    public static final String UNIT_GROUP_SEQUENCE_REC = "G_sequence_rec";
    
    public static final String DIM_CF_AXE_X = "D_CF_axe_X";
    public static final String DIM_CF_AXE_Y = "D_CF_axe_Y";
    /**
     * The VX/VY names share the keys "SN_cf_x" and "SN_cf_y" with D_CF_axe_X and D_CF_axe_Y, so
     * both pairs get identical short labels.
     */
    public static final String DIM_CF_AXE_LISSAJOU_VX = "D_CF_axe_VX_LISSAJOU";
    public static final String DIM_CF_AXE_LISSAJOU_VY = "D_CF_axe_VY_LISSAJOU";
    public static final String DIM_CF_AXE_MODULE = "D_CF_axe_module";
    public static final String DIM_CF_AXE_VECTEUR_MODULE = "D_CF_axe_vecteur_module";
    public static final String DIM_CF_AXE_VECTEUR_X = "D_CF_axe_vecteur_X";
    public static final String DIM_CF_AXE_VECTEUR_Y = "D_CF_axe_vecteur_Y";
    public static final String DIM_MOTIFS = "D_CF_axe_motif";

    public static final String DIM_PROFONDEUR_NUM_SOUNDPATH = "D_profondeurNumSoundpath";
    public static final String DIM_PROFONDEUR_NUM_TRUEDEPTH = "D_profondeurNumTruedepth";
    
    
    /**
     * Each listed code selects exactly one bundle key. Values 1 to 5 pick "Amplitude..." keys and
     * 32763 to 32767 pick "Distance..." keys. For example, 32766 returns
     * res.getString("DistancePasEcho"). Any other value, including 0 and negatives, falls to the
     * default branch.
     */
    public static String getParticularValueStr(short particularValue) throws AppliException {
    	switch (particularValue) {
    	//Cas des particular value pour l'amplitude
		case 1:
			return res.getString("AmplitudePasMes");
		case 2:
			return res.getString("AmplitudePasEcho");
		case 3:
			return res.getString("AmplitudeSynchroLost");
		case 4:
			return res.getString("AmplitudePasMesGateTooLong");
			
		case 5:
			return res.getString("AmplitudePasMesGateNotValid");

		//Cas des particular value pour la profondeur
		case 32763: //corresponds to 0x7FFB in hexa
			// The distance codes run in the reverse order of the amplitude codes. 32767
			// (Short.MAX_VALUE) pairs with 1 on a "PasMes" key, and 32763 pairs with 5 on
			// "PasMesGateNotValid".
			return res.getString("DistancePasMesGateNotValid");
		case 32764: //corresponds to 0x7FFC in hexa
			return res.getString("DistancePasMesGateTooLong");
		case 32765: //corresponds to 0x7FFD in hexa
			return res.getString("DistanceSynchroLost");
		case 32766: //corresponds to 0x7FFE in hexa
			return res.getString("DistancePasEcho");
		case 32767: //corresponds to 0x7FFF in hexa
			return res.getString("DistancePasMes");
		default:
			// Unlike getShortDimensionName, an unknown input here throws rather than returning
			// null, and the message carries the offending value.
			throw new AppliException("unexpected particular value : " + particularValue);
		}
    }
    
    
    /**
     * Stays null until the first initShortName call. Once filled it is never replaced or cleared.
     */
    private static HashMap<String, String> mapDicoShortName = null;
    /**
     * Synchronized on the class, the same lock getShortDimensionName holds, so the check-then-fill
     * cannot run twice at once. The reentrant lock lets the nested call proceed.
     */
    private static synchronized void initShortName() {
    	// Guard that makes repeated calls a no-op after the first fill.
    	if( mapDicoShortName != null){
    		return;
    	}
    	// Values are resource keys, not display text. Several dimension names share one key.
    	mapDicoShortName = new HashMap<String, String>();
    	mapDicoShortName.put("D_amplitude", "SN_amplitude");
    	mapDicoShortName.put("D_profondeurNum", "SN_tof");
    	mapDicoShortName.put("D_temps", "SN_time");
    	mapDicoShortName.put("D_temps_scrolling", "SN_time");
    	mapDicoShortName.put("D_numTir", "SN_shot");
    	mapDicoShortName.put("D_numVoie", "SN_channel");
    	mapDicoShortName.put("D_numSequence", "SN_sequence");
    	mapDicoShortName.put("D_frequency", "SN_frequency");
    	mapDicoShortName.put("D_gainFft", "SN_gain");
    	mapDicoShortName.put("D_time", "SN_time");
    	mapDicoShortName.put("D_X_salvoLinearCorrected", "SN_distance_corrected");
    	mapDicoShortName.put("D_Y_salvoLinearCorrected", "SN_distance_corrected");
    	mapDicoShortName.put("D_X_salvoAngularCorrected", "SN_distance_corrected");
    	mapDicoShortName.put("D_Y_salvoAngularCorrected", "SN_distance_corrected");
    	mapDicoShortName.put("D_X_salvoLinearCorrectedCumul", "SN_distance_corrected");
    	mapDicoShortName.put("D_Y_salvoLinearCorrectedCumul", "SN_distance_corrected");
    	mapDicoShortName.put("D_X_salvoAngularCorrectedCumul", "SN_distance_corrected");
    	mapDicoShortName.put("D_Y_salvoAngularCorrectedCumul", "SN_distance_corrected");
    	mapDicoShortName.put("D_X_sequenceCorrected", "SN_distance_corrected");
    	mapDicoShortName.put("D_Y_sequenceCorrected", "SN_distance_corrected");
    	mapDicoShortName.put("D_X_shotCorrected", "SN_distance_corrected");
    	mapDicoShortName.put("D_Y_shotCorrected", "SN_distance_corrected");
    	mapDicoShortName.put("D_X_salvoLinearCorrectedMulti", "SN_distance_corrected");
    	mapDicoShortName.put("D_Y_salvoLinearCorrectedMulti", "SN_distance_corrected");
    	mapDicoShortName.put("D_X_salvoAngularCorrectedMulti", "SN_distance_corrected");
    	mapDicoShortName.put("D_Y_salvoAngularCorrectedMulti", "SN_distance_corrected");
    	mapDicoShortName.put("D_X_salvoLinearCorrectedCumulMulti", "SN_distance_corrected");
    	mapDicoShortName.put("D_Y_salvoLinearCorrectedCumulMulti", "SN_distance_corrected");
    	mapDicoShortName.put("D_X_salvoAngularCorrectedCumulMulti", "SN_distance_corrected");
    	mapDicoShortName.put("D_Y_salvoAngularCorrectedCumulMulti", "SN_distance_corrected");
    	mapDicoShortName.put("D_tirReconstruction", "SN_shot_rec");
    	mapDicoShortName.put("D_sequenceReconstruction", "SN_sequence_rec");
    	mapDicoShortName.put("D_distance_primary", "SN_distance");
    	mapDicoShortName.put("D_distance_primary_scrolling", "SN_distance");
    	mapDicoShortName.put("D_distance_secondary", "SN_distance");
    	mapDicoShortName.put("D_angle_primary", "SN_angle");
    	mapDicoShortName.put("D_angle_primary_scrolling", "SN_angle");
    	mapDicoShortName.put("D_angle_secondary", "SN_angle");
    	mapDicoShortName.put("D_distance_primary_concat", "SN_distance_corrected_X");
    	mapDicoShortName.put("D_distance_secondary_concat", "SN_distance_corrected_Y");
    	mapDicoShortName.put("D_X_Tscan", "SN_X_Tscan");
    	mapDicoShortName.put("D_Y_Tscan", "SN_Y_Tscan");
    	mapDicoShortName.put("D_X_TscanProfile", "SN_X_Tscan_profile");
    	mapDicoShortName.put("D_Y_TscanProfile", "SN_Y_Tscan_profile");
    	mapDicoShortName.put("D_CF_axe_X", "SN_cf_x");
    	mapDicoShortName.put("D_CF_axe_Y", "SN_cf_y");
    	mapDicoShortName.put("D_CF_axe_VX_LISSAJOU", "SN_cf_x");
    	mapDicoShortName.put("D_CF_axe_VY_LISSAJOU", "SN_cf_y");
    	mapDicoShortName.put("D_CF_axe_module", "SN_cf_xy");
    	mapDicoShortName.put("D_CF_axe_vecteur_module", "SN_cf_xy");
    	mapDicoShortName.put("D_CF_axe_vecteur_X", "SN_cf_x");
    	mapDicoShortName.put("D_CF_axe_vecteur_Y", "SN_cf_y");
    	mapDicoShortName.put("D_CF_axe_motif", "SN_cf_motifs");
    	mapDicoShortName.put("D_profondeurNumSoundpath", "SN_profondeurNumSoundpath");
    	mapDicoShortName.put("D_profondeurNumTruedepth", "SN_profondeurNumTruedepth");
    } 
    /**
     * Example: "D_temps_scrolling" finds "SN_time" and returns res.getString("SN_time"). A null
     * argument also returns null, since no null key is ever stored.
     */
    public static synchronized String getShortDimensionName( String dimensionName ){
    	// Must run before the get, because the map is null until it is first filled.
    	initShortName();
    	String id = mapDicoShortName.get(dimensionName);
    	// Unknown names return null instead of throwing, so callers must handle a null label.
    	if( id == null ){
    		return null;
    	}
    	return res.getString(id);
    }
}
