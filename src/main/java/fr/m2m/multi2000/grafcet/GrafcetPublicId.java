/*
 * String identifiers that GrafcetAdapterM2k compares against the ids it is asked to resolve.
 */
package fr.m2m.multi2000.grafcet;

public class GrafcetPublicId {
    public static final String CAPT_LOGGIN = "CAPT_LOGGIN";
    public static final String ACT_FILE_OPEN = "ACT_FILE_OPEN";
    public static final String ACT_QUIET_MODE = "ACT_QUIET_MODE";
    public static final String ACT_3C_OUTPUT = "ACT_3C_OUTPUT_";// suivi du numero
}
