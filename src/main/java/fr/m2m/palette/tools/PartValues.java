/*
 * Defines codes for five conditions, each as an amplitude short, a distance short and a depth
 * float, plus lower and upper bounds around each set.
 */
package fr.m2m.palette.tools;

public final class PartValues
{
    /**
     * Amplitude codes run 0x1 to 0x5 across the five conditions, in the same order as the distance
     * and depth codes.
     */
    public static final short A_AMPLITUDE_PAS_MES = 0x1;
    /**
     * Distance codes count down from 0x7fff to 0x7ffb, one per condition.
     */
    public static final short A_DISTANCE_PAS_MES = 0x7fff;
    public static final float A_PROFONDEUR_PAS_MES = -1.3421771E08F;

    public static final short A_AMPLITUDE_PAS_ECHO = 0x2;
    public static final short A_DISTANCE_PAS_ECHO = 0x7ffe;
    public static final float A_PROFONDEUR_PAS_ECHO = -1.34217704E08F;

    public static final short A_AMPLITUDE_SYNCHRO_LOST = 0x3;
    public static final short A_DISTANCE_SYNCHRO_LOST = 0x7ffd;
    public static final float A_PROFONDEUR_SYNCHRO_LOST = -1.342177E08F;

    public static final short A_AMPLITUDE_PAS_MES_GATE_TOO_LONG = 0x4;
    public static final short A_DISTANCE_PAS_MES_GATE_TOO_LONG = 0x7ffc;
    public static final float A_PROFONDEUR_PAS_MES_GATE_TOO_LONG = -1.3421769E08F;

    public static final short A_AMPLITUDE_PAS_MES_GATE_NOT_VALID = 0x5;
    public static final short A_DISTANCE_PAS_MES_GATE_NOT_VALID = 0x7ffb;
    public static final float A_PROFONDEUR_PAS_MES_PAS_MES_GATE_NOT_VALID = -1.3421768E08F;

    /**
     * 0x0 and 0x6 sit just outside the amplitude codes 0x1 to 0x5.
     */
    public static final short A_AMPLITUDE_PARTICULAR_VALUES_LOWER = 0x0;
    public static final short A_AMPLITUDE_PARTICULAR_VALUES_UPPER = 0x6;
    public static final short A_DISTANCE_PARTICULAR_VALUES_LOWER = 0x7ffa;
    /**
     * Declared int because 0x8000 is 32768, one above the short maximum of 32767. With 0x7ffa it
     * sits just outside the distance codes 0x7ffb to 0x7fff.
     */
    public static final int A_DISTANCE_PARTICULAR_VALUES_UPPER = 0x8000;
    /**
     * -1.3421772E08 and -1.3421767E08 lie just outside the five depth codes, which run from
     * -1.3421771E08 up to -1.3421768E08.
     */
    public static final float A_PROFONDEUR_PARTICULAR_VALUES_LOWER = -1.3421772E08F;
    public static final float A_PROFONDEUR_PARTICULAR_VALUES_UPPER = -1.3421767E08F;
}
