/*
 * Holds one curve as three parallel lists: time of flight, gain and discard flag, along with idTir
 * and a separately stored nbPoints. The lists are exposed directly, so callers edit them in place.
 * clone copies each list element by element into a new Curve, and deepClone returns that same
 * copy.
 */
package fr.callarex.application.Calibration.algodacnumcurve;

import java.util.ArrayList;
import java.util.List;

public class Curve {

    private int idTir;
    private int nbPoints;
    private final List<Double> tofs = new ArrayList<>();
    private final List<Double> gains = new ArrayList<>();
    private final List<Boolean> discardedPoints = new ArrayList<>();

    public int getIdTir() {
        return idTir;
    }

    public void setIdTir(int idTir) {
        this.idTir = idTir;
    }

    /**
     * nbPoints is set independently and is not derived from the sizes of the lists.
     */
    public int getNbPoints() {
        return nbPoints;
    }

    public void setNbPoints(int nbPoints) {
        this.nbPoints = nbPoints;
    }

    public List<Double> getTofs() {
        return tofs;
    }

    public List<Double> getGains() {
        return gains;
    }

    public List<Boolean> getDiscardedPoints() {
        return discardedPoints;
    }

    @Override
    public Curve clone() {
        Curve c = new Curve();
        c.setIdTir(this.idTir);
        c.setNbPoints(this.nbPoints);
        for (Double t : tofs) {
            c.tofs.add(t);
        }
        for (Double g : gains) {
            c.gains.add(g);
        }
        for (Boolean b : discardedPoints) {
            c.discardedPoints.add(b);
        }
        return c;
    }

    public Curve deepClone() {
        return clone();
    }
}
