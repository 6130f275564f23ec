/*
 * Empty implementation of the IImmutableModelImpact marker, with no state or behavior.
 */
package fr.callarex.application.Calibration.algodacnumcurve;

public class ImmutableModelImpact implements IImmutableModelImpact {
}
