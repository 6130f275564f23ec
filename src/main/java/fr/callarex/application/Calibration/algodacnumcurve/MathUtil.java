package fr.callarex.application.Calibration.algodacnumcurve;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Suites d'indices pour les boucles for-each et bornes de deux reels.
 */
final class MathUtil {

    private MathUtil() {
    }

    /**
     * @return les indices 0 a n-1 (aucun si n est negatif ou nul)
     */
    static Iterable<Integer> count(int n) {
        return range(0, n - 1, 1);
    }

    /**
     * @return les entiers de first a last inclus, par pas de 1 (aucun si last est avant first)
     */
    static Iterable<Integer> range(int first, int last) {
        return range(first, last, 1);
    }

    /**
     * @return les entiers de first a last inclus, par le pas donne (negatif pour descendre)
     */
    static Iterable<Integer> range(final int first, final int last, final int step) {
        if (step == 0) {
            throw new IllegalArgumentException("step must not be 0");
        }
        return new Iterable<Integer>() {
            @Override
            public Iterator<Integer> iterator() {
                return new Iterator<Integer>() {
                    private int next = first;

                    @Override
                    public boolean hasNext() {
                        return step > 0 ? next <= last : next >= last;
                    }

                    @Override
                    public Integer next() {
                        if (!hasNext()) {
                            throw new NoSuchElementException();
                        }
                        int v = next;
                        next += step;
                        return v;
                    }
                };
            }
        };
    }

    static double max(double a, double b) {
        return Math.max(a, b);
    }

    static double min(double a, double b) {
        return Math.min(a, b);
    }
}
