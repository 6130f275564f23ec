/*
 * Marker interface with no members; ImmutableModelImpact implements it.
 */
package fr.callarex.application.Calibration.algodacnumcurve;

public interface IImmutableModelImpact {
}
