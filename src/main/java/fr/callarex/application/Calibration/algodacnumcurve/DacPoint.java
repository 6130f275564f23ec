/*
 * A time-of-flight and gain pair with a discard flag. The flag defaults to false unless the
 * three-argument constructor supplies it, and none of the values has a setter.
 */
package fr.callarex.application.Calibration.algodacnumcurve;

public class DacPoint implements IDacPoint {

    private final double tof;
    private final double gain;
    private Boolean discarded = false;

    public DacPoint(double tof, double gain) {
        this.tof = tof;
        this.gain = gain;
    }

    /**
     * discarded may be passed as null, in which case isDiscarded returns null.
     */
    public DacPoint(double tof, double gain, Boolean discarded) {
        this.tof = tof;
        this.gain = gain;
        this.discarded = discarded;
    }

    @Override
    public double getTof() {
        return tof;
    }

    /**
     * The primitive gain is boxed on return to match the interface.
     */
    @Override
    public Double getGain() {
        return gain;
    }

    @Override
    public Boolean isDiscarded() {
        return discarded;
    }
}
