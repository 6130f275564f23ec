package fr.callarex.application.Calibration.algodacnumcurve;

/**
 * Pic d'un signal : amplitude et temps de vol. Un pic dont l'amplitude ou le temps n'est pas un
 * nombre n'est pas valide.
 */
public class Peak implements IPeak {

    private final double amp;
    private final double tof;

    public Peak(double amp, double tof) {
        this.amp = amp;
        this.tof = tof;
    }

    @Override
    public double getTof() {
        return tof;
    }

    @Override
    public double getAmp() {
        return amp;
    }

    @Override
    public boolean isValid() {
        return !Double.isNaN(amp) && !Double.isNaN(tof) && !Double.isInfinite(tof);
    }

    @Override
    public String toString() {
        return "Peak[amp=" + amp + ", tof=" + tof + "]";
    }
}
