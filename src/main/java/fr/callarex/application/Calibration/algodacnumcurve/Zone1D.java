package fr.callarex.application.Calibration.algodacnumcurve;

/**
 * Zone en temps d'une courbe DAC : debut, longueur et seuil de detection des pics.
 */
public class Zone1D {

    private double start;
    private double length;
    private double threshold;

    public Zone1D() {
    }

    public double getStart() {
        return start;
    }

    public void setStart(double start) {
        this.start = start;
    }

    public double getLength() {
        return length;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public double getThreshold() {
        return threshold;
    }

    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }
}
