/*
 * A peak located by time of flight, with an amplitude and a validity flag.
 */
package fr.callarex.application.Calibration.algodacnumcurve;

public interface IPeak extends ITof {
    boolean isValid();

    double getAmp();
}
