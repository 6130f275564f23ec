/*
 * Context that exposes the IIBSTSrc source node used to obtain ray paths.
 */
package fr.callarex.application.Calibration.algodacnumcurve;

public interface IIbstViewContext {
	IIBSTSrc getSourceNode();
}
