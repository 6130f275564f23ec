/*
 * Holds the shared names of the robot axes, dimension ids, dimension groups, variable profiles,
 * descriptor name prefixes and one change-event key, all as string or int constants. Two static
 * lookups translate between robot axis ids and dimension ids over the same five pairs: X, Y, Z,
 * alpha and beta. Dimension ids outside those pairs have no robot axis, so both lookups return
 * null for them.
 */
package fr.ralbetor.ndt;

/**
 * Constantes NDT (axes robot, groupes de dimension, descripteurs, ...).
 */
public final class UsPublicNames {

    /** constantes de jeu d'axe robot */

    // indexes des jeux de données d'axes Robot
    public static final int IND_AXE_BALAYAGE = 0;
    public static final int IND_AXE_INCREMENT = 1;
    public static final int IND_AXE_PARCOURS_SON = 2;
    public static final int IND_AXE_AMPLITUDE = 3;

    // Identifiants des jeux de données d'axes Robot
    public static final String DIM_AXE_X = "Dim_AxeX";
    public static final String DIM_AXE_Y = "Dim_AxeY";
    public static final String DIM_AXE_Z = "Dim_AxeZ";
    public static final String DIM_AXE_ALPHA = "Dim_AxeAlpha";
    public static final String DIM_AXE_BETA = "Dim_AxeBeta";
    public static final String DIM_PROFONDEUR_NUM = "D_profondeurNum";
    public static final String DIM_AMPLITUDE = "Dim_Amplitude";
    public static final String DIM_AXE_ROT = "Dim_Axe_Rot";
    public static final String DIM_TETA = "Dim_Angle";

    /**
     * Each of these ids is paired with the DIM_AXE_ constant of the same letter by the two lookups
     * below; DIM_PROFONDEUR_NUM, DIM_AMPLITUDE, DIM_AXE_ROT and DIM_TETA have no robot axis
     * partner.
     */
    public static final String ID_ROBOT_AXE_X = "axeX";
    public static final String ID_ROBOT_AXE_Y = "axeY";
    public static final String ID_ROBOT_AXE_Z = "axeZ";
    public static final String ID_ROBOT_AXE_ALPHA = "axeAlpha";
    public static final String ID_ROBOT_AXE_BETA = "axeBeta";

    // Identifiants des groupes de dimension RobotServer
    public static final String GROUP_PS = "G_parcoursSonore";
    public static final String GROUP_DIST = "G_distance";
    public static final String GROUP_ANG = "G_angle";
    public static final String GROUP_AMPL = "G_amplitude";

    // variable profiles names
    public static final String VP_AMP_NO_ECHO = "amp_no_echo";
    public static final String VP_AMP_NO_MEASURE = "amp_no_measure";
    public static final String VP_AMP_NO_SYNCHRO = "amp_no_synchro";
    public static final String VP_DIST_NO_ECHO = "dist_no_echo";
    public static final String VP_DIST_NO_MEASURE = "dist_no_measure";
    public static final String VP_DIST_NO_SYNCHRO = "dist_no_synchro";

    /**
     * The match uses equals on the argument, so it is case-sensitive and a null axeRobot throws
     * NullPointerException. For example, "axeZ" gives "Dim_AxeZ", while "AxeZ" or any unknown id
     * falls through to null.
     */
    public static String getDimFromAxeRobot(String axeRobot) {
        if (axeRobot.equals(ID_ROBOT_AXE_X)) {
            return DIM_AXE_X;
        } else if (axeRobot.equals(ID_ROBOT_AXE_Y)) {
            return DIM_AXE_Y;
        } else if (axeRobot.equals(ID_ROBOT_AXE_Z)) {
            return DIM_AXE_Z;
        } else if (axeRobot.equals(ID_ROBOT_AXE_ALPHA)) {
            return DIM_AXE_ALPHA;
        } else if (axeRobot.equals(ID_ROBOT_AXE_BETA)) {
            return DIM_AXE_BETA;
        } else {
            return null;
        }

    }

    /**
     * Inverse of getDimFromAxeRobot over the same five pairs: "Dim_AxeAlpha" gives "axeAlpha", but
     * "Dim_Axe_Rot" or "Dim_Angle" return null. A null dimId throws NullPointerException, since
     * equals is called on it.
     */
    public static String getAxeRobotFromDim(String dimId) {
        if (dimId.equals(DIM_AXE_X)) {
            return ID_ROBOT_AXE_X;
        } else if (dimId.equals(DIM_AXE_Y)) {
            return ID_ROBOT_AXE_Y;
        } else if (dimId.equals(DIM_AXE_Z)) {
            return ID_ROBOT_AXE_Z;
        } else if (dimId.equals(DIM_AXE_ALPHA)) {
            return ID_ROBOT_AXE_ALPHA;
        } else if (dimId.equals(DIM_AXE_BETA)) {
            return ID_ROBOT_AXE_BETA;
        } else {
            return null;
        }
    }

    /** Constantes de début de noms de descripteurs */
    public static final String DESCRIPTOR_NAME_ASCAN = "Ascan_";
    public static final String DESCRIPTOR_NAME_INPUT = "Input_";
    public static final String DESCRIPTOR_NAME_RAFALE = "Rafale_";
    public static final String DESCRIPTOR_NAME_TIR = "Tir_";
    public static final String DESCRIPTOR_NAME_HEADER = "Header_";

    /** Clefs d'écoutes pour les robot server */
    public static final String PROP_CHGEVENT_DIMENSIONSASCAN = "dimensionsAscan";
}
