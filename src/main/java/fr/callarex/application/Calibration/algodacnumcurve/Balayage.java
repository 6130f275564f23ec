/*
 * Wraps a single RafaleEx that is fixed at construction and returned by getRafale.
 */
package fr.callarex.application.Calibration.algodacnumcurve;

import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;

public class Balayage {

    private final RafaleEx raf;

    public Balayage(RafaleEx r) {
        this.raf = r;
    }

    public RafaleEx getRafale() {
        return this.raf;
    }

}
