package fr.callarex.application.Calibration.algodacnumcurve;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Coupure de ligne selon {@link Rectangle2D}.
 */
interface ILineClipper {
    /**
     * Returns the segment clipped to the rectangle, or null when none of it is visible.
     */
    Line2D clipLine(Rectangle2D rect, Point2D pt1, Point2D pt2);
}
