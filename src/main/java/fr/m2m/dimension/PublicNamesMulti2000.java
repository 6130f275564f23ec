package fr.m2m.dimension;

/**
 * Constant identifiers for dimensions and units. Their values are matched as strings, so changing
 * one breaks every lookup that relies on the old text.
 */
public class PublicNamesMulti2000
{

    // ****************
    // DIMENSION
    // ****************

    /** Identifiant dimension : distance primaire*/
    public static final String DIM_AXE_DISTANCE_PRIMAIRE = "D_distance_primary";
    /** Identifiant dimension : distance secondaire*/
    public static final String DIM_AXE_DISTANCE_SECONDAIRE = "D_distance_secondary";

    /** Identifiant dimension : amplitude*/
    public static final String DIM_AMPLITUDE = "D_amplitude";

    /** Identifiant dimension : profondeur numerique */
    public static final String DIM_PROFONDEUR_NUM = "D_profondeurNum";

    /** Identifiant dimension : profondeur numerique relative */
    public static final String DIM_PROFONDEUR_NUM_RELATIVE = "D_profondeurNumRelative";

    /** Identifiant dimension : profondeur numerique absolut */
    public static final String DIM_PROFONDEUR_NUM_ABSOLUT = "D_profondeurNumAbsolut";

    /** Identifiant axe temps */
    public static final String DIM_AXE_TEMPS = "D_temps";

    /** Identifiant dimension : tir*/
    public static final String DIM_TIR = "D_numTir";
    /** Identifiant dimension : numero de voie*/
    public static final String DIM_VOIE = "D_numVoie";
    /** Identifiant dimension : numero de sequence */
    public static final String DIM_SEQUENCE = "D_numSequence";
    /** Identifiant dimension : numero de tir de reconstruction */
    public static final String DIM_TIR_REC = "D_tirReconstruction";
    /** Identifiant dimension : numero de sequence de reconstruction */
    public static final String DIM_SEQUENCE_REC = "D_sequenceReconstruction";

    /** Identifiant dimension : frequence apres FFT*/
    public static final String DIM_FREQUENCY = "D_frequency";

    /** Identifiant dimension : Gain fft*/
    public static final String DIM_GAINFFT = "D_gainFft";

    /** Identifiant axe temps */
    public static final String DIM_AXE_TIME = "D_time";

    /** Identifiant dimension : X corrigée distance  sources recepteurs*/
    public static final String DIM_AXE_DISTANCE_X_CORRECTED_3D = "D_distance_x_corrected_3d";
    /** Identifiant dimension : Y corrigée distance  sources recepteurs*/
    public static final String DIM_AXE_DISTANCE_Y_CORRECTED_3D = "D_distance_y_corrected_3d";
    /** Identifiant dimension : Z corrigée distance  sources recepteurs*/
    public static final String DIM_AXE_DISTANCE_Z_CORRECTED_3D = "D_distance_z_corrected_3d";

    // ****************
    // UNITE
    // ****************

    /** Identifiant unite classique V6 */
    public static final String UNIT_POINT_V6 = "U_point0";
    /** Identifiant unite absolu: point par rapport  émission source synchro */
    public static final String UNIT_POINT_ABSOLU = "U_pointSynchroEmission";
    /** Identifiant unite relative : point par rapport  émission source synchro pour calcul delta(indicAbsolut-indicRelative) */
    public static final String UNIT_POINT_RELATIVE = "U_pointSynchroPorte";
    /** Identifiant unite affichage : point par rapport à l'affichage */
    public static final String UNIT_POINT_DISPLAY = "U_pointAffichage";
    /** Identifiant unite absolu : micro seconde par rapport  émission source synchro */
    public static final String UNIT_MICRO_SEC_ABSOLU = "U_microsecondSynchroEmission";
    /** Identifiant unite relative : micro seconde par rapport  émission source synchro pour calcul delta(indicAbsolut-indicRelative) */
    public static final String UNIT_MICRO_SEC_RELATIVE = "U_microsecondSynchroPorte";
    /** Identifiant unite affichage : micro seconde */
    public static final String UNIT_MICRO_SEC_DISPLAY = "U_microsecond";

}
