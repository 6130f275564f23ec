/*
 * Anything that reports a time of flight as a double.
 */
package fr.callarex.application.Calibration.algodacnumcurve;

public interface ITof {
    double getTof();
}
