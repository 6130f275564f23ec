package fr.callarex.application.Calibration.algodacnumcurve;

/**
 * Traitements et Formules metiers pour gestion du gain de point de profondeur ayant une amplitude numerique (ou des manipulations traitements impactant ou forme de
 * courbe d'amplitudes numeriques dfferents.
 */
public class ImpactTools {

    /**
     * Allowed gain is defined between possible minimum and maximum Gain.
     */
    public static void limitGainTo(Curve curve, double gainNumTCGMax, double gainNumTCGMin) {
        // Clamps each gain into [min, max] in place. If min exceeds max, the result is min.
        for (int i = 0; i < curve.getGains().size(); i++) {
            double d = curve.getGains().get(i);
            if (d > gainNumTCGMax) {
                d = gainNumTCGMax;
            }
            if (d < gainNumTCGMin) {
                d = gainNumTCGMin;
            }
            curve.getGains().set(i, Double.valueOf(d));
        }
    }

    /**
     * Both conversions throw UnsupportedOperationException whenever they are called.
     */
    public static double toRelativeAmpDb(double ref, double d) {
        throw new UnsupportedOperationException();
    }

    public static double toAbsoluteAmp(double ref, double d) {
        throw new UnsupportedOperationException();

    }

}
