package fr.callarex.application.Calibration.algodacnumcurve;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Algorithme Liang-Barsky
 */
class LiangBarskyLineClipping implements ILineClipper {
    /**
     * Entry and exit parameters along the segment. They are instance state, so one instance must
     * not clip concurrently.
     */
    double tE = 0, tL = 1;

    /**
     * Updates tE or tL for one edge and returns false once the segment is known to be outside.
     */
    private boolean clip(double denom, double numer) {
        if (Double.compare(denom, 0) > 0) { // Line is potentially entering region.
            double t = numer / denom;
            if (Double.compare(t, tL) > 0) {
                return false;
            }
            if (Double.compare(t, tE) > 0 && Double.compare(t, 0) >= 0) {
                tE = t;
            }
        } else if (Double.compare(denom, 0) < 0) // Line is potentially leaving region.
        {
            double t = numer / denom;
            if (Double.compare(t, tE) < 0) {
                return false;
            }
            if (Double.compare(t, tL) < 0 && Double.compare(t, 1) <= 0) {
                tL = t;
            }
        }
        // Denom = 0 means line is parallel to the current boundary.
        // If Numer > 0, it is outside so reject.
        else if (Double.compare(numer, 0) > 0) {
            return false;
        }
        return true;
    }

    @Override
    public Line2D clipLine(Rectangle2D rect, Point2D pt1, Point2D pt2) {
        // Copies the points so the caller's Point2D objects are never modified.
        Point point1 = new Point();
        point1.x = pt1.getX();
        point1.y = pt1.getY();
        Point point2 = new Point();
        point2.x = pt2.getX();
        point2.y = pt2.getY();
        double dx = point2.x - point1.x, dy = point2.y - point1.y;
        double xmin = rect.getMinX();
        double xmax = rect.getMaxX();
        double ymin = rect.getMinY();
        double ymax = rect.getMaxY();
        boolean visible = false;

        // Test if it's the same point
        if (dx == 0 && dy == 0 && point1.x >= xmin && point1.y >= ymin && point1.x <= xmax && point1.y <= ymax) {
            return new Line2D.Double(point1.x, point1.y, point2.x, point2.y);
        } else {

            // Resets must happen before each clip, since the shared instance keeps the values from
            // the previous call.
            tE = 0;
            tL = 1;

            if (clip(dx, xmin - point1.x))          // Inside test wrt Left edge
                if (clip(-dx, point1.x - xmax))         // Inside test wrt Right edge
                    if (clip(dy, ymin - point1.y))          // Inside test wrt Bottom edge
                        if (clip(-dy, point1.y - ymax)) {        // Inside test wrt Top edge
                            visible = true;
                            // tL is applied before tE changes point1, because both are computed
                            // from the original point1.
                            if (Double.compare(tL, 1.0) < 0) {                       // Compute PT2 intersection
                                point2.x = point1.x + tL * dx;
                                point2.y = point1.y + tL * dy;
                            }
                            if (Double.compare(tE, 0) > 0) {                        // Compute PT1 intersection
                                point1.x += tE * dx;
                                point1.y += tE * dy;
                            }

                        }
        }
        if (visible) {
            return new Line2D.Double(point1.x, point1.y, point2.x, point2.y);
        } else {
            return null;
        }
    }

    private static class Point {
        double x;
        double y;
    }
}
