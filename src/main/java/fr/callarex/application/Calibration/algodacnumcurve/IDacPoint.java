/*
 * A time-of-flight point that adds a boxed gain and a boxed discard flag.
 */
package fr.callarex.application.Calibration.algodacnumcurve;

public interface IDacPoint extends ITof {
    Double getGain();

    Boolean isDiscarded();
}
