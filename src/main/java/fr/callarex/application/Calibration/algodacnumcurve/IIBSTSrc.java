/*
 * A source that yields a RayPath3D for a given index, beam, sample and tir, and also declares
 * getInstance.
 */
package fr.callarex.application.Calibration.algodacnumcurve;

import fr.pelnenia.civavisu.core.util.RayPath3D;

public interface IIBSTSrc {
    IIBSTSrc getInstance();

    RayPath3D getRayPath3D(int index, int beam, int sample, int tir) throws InterruptedException;
}
