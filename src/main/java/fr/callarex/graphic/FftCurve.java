/*
 * Curve with no members of its own; drawing and data handling come from GCurveNDImplEx.
 */
package fr.callarex.graphic;

import fr.ralbetor.graphic.implextend.GCurveNDImplEx;

public class FftCurve extends GCurveNDImplEx {

}
