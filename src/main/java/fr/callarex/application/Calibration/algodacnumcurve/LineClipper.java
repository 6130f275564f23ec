/*
 * Singleton entry point that sends a clip request to the algorithm named by Algo. Liang-Barsky is
 * the only one; it is created on first use and then reused.
 */
package fr.callarex.application.Calibration.algodacnumcurve;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public enum LineClipper {
    INSTANCE;

    public enum Algo {
        LIANG_BARSKY
    }

    private ILineClipper liangBarsky = null;

    public Line2D clipLine(Algo algo, Rectangle2D rect, Point2D pt1, Point2D pt2) {
        switch (algo) {
            case LIANG_BARSKY:
                return getLiangBarsky().clipLine(rect, pt1, pt2);
            default:
                // Reached only for an Algo value that has no case above.
                throw new UnsupportedOperationException("Line clipper: Unknow algorithm: " + algo);
        }
    }

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    private synchronized ILineClipper getLiangBarsky() {
        if (liangBarsky == null) {
            liangBarsky = new LiangBarskyLineClipping();
        }
        return liangBarsky;
    }
}
