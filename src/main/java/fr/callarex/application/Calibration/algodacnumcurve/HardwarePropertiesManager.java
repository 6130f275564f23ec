/*
 * Static access to the numeric TCG gain bounds, a fixed delta ratio, and a column count held as
 * process-wide state that any caller can set.
 */
package fr.callarex.application.Calibration.algodacnumcurve;

import fr.m2m.multi2000.configurationdecontroleextend.DacEx;

public class HardwarePropertiesManager {

    public static double getGainNumTCGMax() {return 48.;}
    /**
     * The minimum comes from a DacEx constant, while the maximum is a literal.
     */
    public static double getGainNumTCGMin() {return DacEx.DAC_NUM_MIN_DB;}


    /**
     * Starts at 0 until setCountOfColumnTcgMax is called.
     */
    private static int countOfColumn = 0;

    public static int getCountOfColumnTcgMax() {
        return countOfColumn;
    }

    public static void setCountOfColumnTcgMax(int count) {
        countOfColumn = count;
    }

    public static int getRatioDeltaTofTCG() {
        return 2;
    }

}
