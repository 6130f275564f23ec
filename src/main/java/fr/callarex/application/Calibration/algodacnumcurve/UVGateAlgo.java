/*
 * Converts between times and depths along ray paths, and turns per-ray time gates into areas. The
 * B-scan method clips each segment's time span of every ray to that ray's gate and stitches the
 * clipped ends of neighbouring rays into polygons. The UV method works the other way: it clips a
 * 3D ray's xz trajectory against a rectangle to get a time interval. The other methods interpolate
 * linearly within one segment of a RayPath3D, using path length from a chosen segment, the z
 * coordinate, or distance from a cylinder axis. All methods are static and keep no state between
 * calls.
 */
package fr.callarex.application.Calibration.algodacnumcurve;

import fr.pelnenia.civavisu.core.util.RayPath;
import fr.pelnenia.civavisu.core.util.RayPath3D;
import fr.pelnenia.xtools.dn.UnavailableInstanceException;
import fr.pelnenia.xtools.geom.g1d.Interval;
import fr.pelnenia.xtools.geom.g2d.Point2d;
import fr.pelnenia.xtools.geom.g2d.Polygon;
import fr.pelnenia.xtools.geom.g2d.RectangularArea;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

public class UVGateAlgo {
    public static List<Polygon> computeBScanGateArea(
            List<RayPath> raypathList,
            List<Double> startTimeList,
            List<Double> endTimeList
    ) {
        // Delegates with a fresh list, so the caller gets only the polygons produced by this call.
        return computeBScanGateArea(raypathList, startTimeList, endTimeList, new ArrayList<Polygon>());
    }

    /**
     * Works one segment index at a time across all rays. The three lists are read by the same ray
     * index, so the time lists need at least as many entries as raypathList. Polygons are appended
     * to polygonList, which is also returned, so results can be collected over several calls.
     */
    public static List<Polygon> computeBScanGateArea(
            List<RayPath> raypathList,
            List<Double> startTimeList,
            List<Double> endTimeList,
            List<Polygon> polygonList
    ) {
        int maxSegmentCount = 0;
        for (RayPath ray : raypathList) {
            int segmentCount = ray.getNbSegments();
            if (maxSegmentCount < segmentCount) {
                maxSegmentCount = segmentCount;
            }
        }
        for (int segmentIndex : MathUtil.count(maxSegmentCount)) {
            List<Point2d> firstPointList = new ArrayList<>();
            List<Point2d> lastPointList = new ArrayList<>();
            // pointList is built from firstPointList and the reversed lastPointList before either
            // is filled, and it is only read after they grow. The outline it gives runs along the
            // gate starts in ray order and comes back along the gate ends.
            List<Point2d> pointList = CollectionUtil.join(firstPointList, CollectionUtil.reverse(lastPointList));
            for (int rayIndex : MathUtil.count(raypathList.size())) {
                RayPath ray = raypathList.get(rayIndex);
                if (segmentIndex < ray.getNbSegments()) {
                    Double startTime = startTimeList.get(rayIndex);
                    Double endTime = endTimeList.get(rayIndex);
                    // A null or NaN gate bound is handled like a ray with no overlap and ends the
                    // current run of rays.
                    if (startTime != null && !startTime.isNaN() && endTime != null && !endTime.isNaN()) {
                        // Intersects the segment's time span with the gate. For a segment from 10
                        // to 30 and a gate from 20 to 40, points are taken at 20 and 30. A gate
                        // from 35 to 40 gives minTime 35 ≥ maxTime 30, so that ray ends the run.
                        double minTime = MathUtil.max(ray.startTime(segmentIndex), startTime);
                        double maxTime = MathUtil.min(ray.endTime(segmentIndex), endTime);
                        if (minTime < maxTime) {
                            firstPointList.add(ray.getPosition(minTime));
                            lastPointList.add(ray.getPosition(maxTime));
                            continue;
                        }
                    }
                }
                // A ray that misses closes the run built so far. A run of one ray gives only two
                // points and no polygon, so at least two consecutive hitting rays are needed.
                if (pointList.size() > 2) {
                    Point2d[] points = pointList.toArray(new Point2d[pointList.size()]);
                    polygonList.add(new Polygon(points));
                }
                if (pointList.size() > 0) {
                    firstPointList.clear();
                    lastPointList.clear();
                }
            }
            // Emits the last run, which no missing ray has closed. For example, rays 0-1 and 3-4
            // hitting with ray 2 missing give two four-point polygons.
            if (pointList.size() > 2) {
                Point2d[] points = pointList.toArray(new Point2d[pointList.size()]);
                polygonList.add(new Polygon(points));
            }
        }
        return polygonList;
    }

    /**
     * Projects the trajectory onto x and z (three values per point in trajectoires, one time per
     * point in tps). Returns the time from the first entry into uvArea to the last exit from it,
     * or null when ray3d is null or no segment touches the rectangle. A stretch where the ray
     * leaves and re-enters the area lies inside the returned interval.
     */
    public static Interval computeTimeIntervalFromUVArea(RayPath3D ray3d, RectangularArea uvArea) {
        try {
            if (ray3d == null)
                return null;

            double traj[] = ray3d.trajectoires.clone();
            int nbPts = traj.length / 3;

            Point2D firstPt = null;
            double firstTps = 0;
            Point2D lastPt = null;
            double lastTps = 0;
            Rectangle2D rect2d = new Rectangle2D.Double(uvArea.getXmin(), uvArea.getYmin(), uvArea.getWidth(), uvArea.getHeight());
            // Each pair of consecutive points is clipped with the Liang-Barsky algorithm. Every
            // clipped piece replaces the exit, but only the first one sets the entry.
            for (int pt = 0; pt < (nbPts - 1); pt++) {
                double t1 = ray3d.tps[pt];
                double t2 = ray3d.tps[pt + 1];
                Point2D p1 = new Point2D.Double(traj[pt * 3], traj[(pt * 3) + 2]);
                Point2D p2 = new Point2D.Double(traj[(pt + 1) * 3], traj[((pt + 1) * 3) + 2]);
                Line2D intersection = LineClipper.INSTANCE.clipLine(LineClipper.Algo.LIANG_BARSKY, rect2d, p1, p2);
                if (intersection != null) {
                    double d = p1.distance(p2);
                    if (firstPt == null) {
                        firstPt = intersection.getP1();
                        // Time is interpolated by the clipped point's share of the segment length,
                        // counted back from p2. With t1 = 10, t2 = 20, d = 4 and firstPt 3 away
                        // from p2, firstTps = 20 - 0.75 * 10 = 12.5.
                        firstTps = t2 - (firstPt.distance(p2) / d) * (t2 - t1);
                    }
                    lastPt = intersection.getP2();
                    // Uses the same interpolation counted forward from p1: lastPt 1 away from p1
                    // gives 10 + 0.25 * 10 = 12.5.
                    lastTps = t1 + (lastPt.distance(p1) / d) * (t2 - t1);
                }
            }
            if(firstPt == null || lastPt == null){
                return null;
            }
            return new Interval(firstTps, lastTps);

        } catch (UnavailableInstanceException e) {
            // The checked exception is rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    /**
     * Treats depth as a signed path length along the ray from the start of segment inputIndex,
     * with negative values going back toward the ray start, and returns the time at that distance.
     * Lengths come from each segment's 3D endpoints, and time is linear inside a segment. A
     * distance beyond either end of the path returns the ray's start or end time.
     */
    public static double computeSoundpathTime(RayPath3D raypath, int inputIndex, double depth) {
        double length = 0.0d;
        if (depth < 0.0d) {
            for (int segmentIndex : MathUtil.range(inputIndex - 1, 0, -1)) {
                double dx = raypath.endX(segmentIndex) - raypath.startX(segmentIndex);
                double dy = raypath.endY(segmentIndex) - raypath.startY(segmentIndex);
                double dz = raypath.endZ(segmentIndex) - raypath.startZ(segmentIndex);
                double dl = Math.sqrt(dx * dx + dy * dy + dz * dz);
                double dt = raypath.endTime(segmentIndex) - raypath.startTime(segmentIndex);
                // Going backward, length holds the negative distance to this segment's end, and
                // the segment is skipped while depth lies farther back. For a segment of length 5
                // lasting 2 with depth -3, ratio is 0.6 and the time is endTime - 1.2.
                if (depth < length - dl) {
                    length -= dl;
                    continue;
                }
                double ratio = (length - depth) / dl;
                return raypath.endTime(segmentIndex) - ratio * dt;
            }
            return raypath.startTime();
        } else {
            for (int segmentIndex : MathUtil.range(inputIndex, raypath.getNbSegments() - 1)) {
                double dx = raypath.endX(segmentIndex) - raypath.startX(segmentIndex);
                double dy = raypath.endY(segmentIndex) - raypath.startY(segmentIndex);
                double dz = raypath.endZ(segmentIndex) - raypath.startZ(segmentIndex);
                double dl = Math.sqrt(dx * dx + dy * dy + dz * dz);
                double dt = raypath.endTime(segmentIndex) - raypath.startTime(segmentIndex);
                // Forward example with segments of length 5 lasting 0-2 and 2-4, and depth 7: the
                // first segment is skipped with length 5, then ratio 0.4 gives 2 + 0.8 = 2.8. A
                // depth of 0 takes this branch and yields startTime(inputIndex).
                if (depth > length + dl) {
                    length += dl;
                    continue;
                }
                double ratio = (depth - length) / dl;
                return raypath.startTime(segmentIndex) + ratio * dt;
            }
            return raypath.endTime();
        }
    }

    /**
     * Inverse of computeSoundpathTime. Returns the signed path length from the start of segment
     * inputIndex to the point reached at time, which is negative when time precedes that segment.
     * Segments are chosen by their time ranges, and inside a segment length is linear in time.
     */
    public static double computeSoundpathDepth(RayPath3D raypath, int inputIndex, double time) {
        double length = 0.0;
        if (time < raypath.startTime(inputIndex)) {
            for (int segmentIndex : MathUtil.range(inputIndex - 1, 0, -1)) {
                double dx = raypath.endX(segmentIndex) - raypath.startX(segmentIndex);
                double dy = raypath.endY(segmentIndex) - raypath.startY(segmentIndex);
                double dz = raypath.endZ(segmentIndex) - raypath.startZ(segmentIndex);
                double dl = Math.sqrt(dx * dx + dy * dy + dz * dz);
                double dt = raypath.endTime(segmentIndex) - raypath.startTime(segmentIndex);
                if (time < raypath.startTime(segmentIndex)) {
                    length -= dl;
                    continue;
                }
                // Takes the fraction of the segment's duration still ahead of time and turns it
                // into length back from the segment end. A segment of length 5 lasting 2 to 4,
                // reached at time 3.5, gives ratio 0.25 and length - 1.25.
                double ratio = (raypath.endTime(segmentIndex) - time) / dt;
                return length - ratio * dl;
            }
        } else {
            for (int segmentIndex : MathUtil.range(inputIndex, raypath.getNbSegments() - 1)) {
                double dx = raypath.endX(segmentIndex) - raypath.startX(segmentIndex);
                double dy = raypath.endY(segmentIndex) - raypath.startY(segmentIndex);
                double dz = raypath.endZ(segmentIndex) - raypath.startZ(segmentIndex);
                double dl = Math.sqrt(dx * dx + dy * dy + dz * dz);
                double dt = raypath.endTime(segmentIndex) - raypath.startTime(segmentIndex);
                if (time > raypath.endTime(segmentIndex)) {
                    length += dl;
                    continue;
                }
                double ratio = (time - raypath.startTime(segmentIndex)) / dt;
                return length + ratio * dl;
            }
        }
        // Reached only when no walked segment contains time, so it returns the total signed length
        // walked in that direction.
        return length;
    }

    /**
     * Returns one time per ray, in the order of raypathList, all for the same depth.
     */
    public static List<Double> computeCartesianTimeList(List<RayPath3D> raypathList, double depth) {
        List<Double> timeList = new ArrayList<>(raypathList.size());
        for (RayPath3D raypath : raypathList) {
            timeList.add(computeCartesianTime(raypath, depth));
        }
        return timeList;
    }

    /**
     * Here depth is a z coordinate. Returns the time on the first segment in path order whose z
     * span contains depth, interpolated in z. A segment can match only when z does not decrease
     * along it, so crossings on the way back up are never returned.
     */
    public static double computeCartesianTime(RayPath3D raypath, double depth) {
        // A depth above the first point gives the start time, and a depth no segment matches falls
        // through to the end time.
        if (depth < raypath.startZ(0)) {
            return raypath.startTime();
        }
        for (int segmentIndex : MathUtil.count(raypath.getNbSegments())) {
            double z1 = raypath.startZ(segmentIndex);
            double z2 = raypath.endZ(segmentIndex);
            if (depth >= z1 && depth <= z2) {
                double t1 = raypath.startTime(segmentIndex);
                double t2 = raypath.endTime(segmentIndex);
                // For example, z from 10 to 30 over times 4 to 8 with depth 15 gives ratio 0.25
                // and time 5.
                double ratio = (depth - z1) / (z2 - z1);
                return t1 + ratio * (t2 - t1);
            }
        }
        return raypath.endTime();
    }


    /**
     * Each value of depth is passed as the time argument of computeCartesianDepth, so the list
     * holds one z per ray for that time.
     */
    public static List<Double> computeCartesianDepthList(List<RayPath3D> raypathList, double depth) {
        List<Double> depthList = new ArrayList<>(raypathList.size());
        for (RayPath3D raypath : raypathList) {
            depthList.add(computeCartesianDepth(raypath, depth));
        }
        return depthList;
    }

    /**
     * Maps a time to the ray's z coordinate. Before the ray starts it returns the first point's z,
     * after it ends the last segment's end z, and NaN stays NaN.
     */
    public static double computeCartesianDepth(RayPath3D raypath, double time) {
        if(Double.isNaN(time))
            return Double.NaN;
        if (time < raypath.startTime()) {
            return raypath.startZ(0);
        }
        if (time > raypath.endTime()) {
            return raypath.endZ(raypath.getNbSegments() - 1);
        }
        for (int segmentIndex : MathUtil.count(raypath.getNbSegments())) {
            double t1 = raypath.startTime(segmentIndex);
            double t2 = raypath.endTime(segmentIndex);
            if (time >= t1 && time <= t2) {
                double z1 = raypath.startZ(segmentIndex);
                double z2 = raypath.endZ(segmentIndex);
                double ratio = (time - t1) / (t2 - t1);
                return z1 + ratio * (z2 - z1);
            }
        }
        // Reached only when time lies inside the ray's overall time range but in no single
        // segment's range.
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the time at which the ray first reaches the given depth below the surface of a
     * cylinder whose axis is parallel to y at x = 0, z = radius; the target is the circle of
     * radius radius - depth in the xz plane. If no segment crosses it, the time of the closest
     * approach nearest that depth is returned, and t stays 0.0 when no segment misses the circle
     * entirely.
     */
    public static double computeCylindricalTime(RayPath3D raypath, double depth, double radius) {
        double d = Double.POSITIVE_INFINITY;
        double t = 0.0;
        for (int segmentIndex : MathUtil.count(raypath.getNbSegments())) {
            // z coordinates are taken relative to the cylinder axis
            double x1 = raypath.startX(segmentIndex);
            double z1 = raypath.startZ(segmentIndex) - radius;
            double x2 = raypath.endX(segmentIndex);
            double z2 = raypath.endZ(segmentIndex) - radius;
            double t1 = raypath.startTime(segmentIndex);
            double t2 = raypath.endTime(segmentIndex);
            double dx = x2 - x1;
            double dz = z2 - z1;
            double r = radius - depth;
            // Quadratic in the segment parameter s for |P1 + s·D|² = r². With radius 5, depth 3 (r
            // = 2) and a segment from x = 3 to x = -3 at relative z = 0, the roots are 1/6 and
            // 5/6, so the time is t1 + (t2 - t1)/6.
            SecondDegreResolver solver = new SecondDegreResolver(
                    dx * dx + dz * dz,
                    2.0 * (dx * x1 + dz * z1),
                    x1 * x1 + z1 * z1 - r * r
            );
            double ratio;
            if (solver.getCountOfRealSolution() > 0) {
                if (solver.getCountOfRealSolution() == 1) {
                    ratio = solver.getX1();
                } else if (solver.getCountOfRealSolution() == 2) {
                    double ratio1 = solver.getX1();
                    double ratio2 = solver.getX2();
                    // The smaller root is the first crossing along the segment, and only it is
                    // tested against [0, 1]. A segment that starts inside the circle has a
                    // negative smaller root and is passed over.
                    ratio = Math.min(ratio1, ratio2);
                } else {
                    throw new UnsupportedOperationException();
                }
                if (ratio >= 0.0 && ratio <= 1.0) {
                    return t1 + ratio * (t2 - t1);
                }
                // A segment whose crossings lie outside it is neither returned nor used for the
                // nearest fallback.
                continue;
            } else {
                // no crossing: keep the point of the segment closest to the cylinder axis
                ratio = -(x1 * dx + z1 * dz) / (dx * dx + dz * dz);
                // Clamping ratio to [0, 1] picks an endpoint or the foot of the perpendicular from
                // the axis. Depth there is radius minus its distance from the axis.
                double x, z, d2, segmentTime;
                if (ratio <= 0.0) {
                    x = x1;
                    z = z1;
                    segmentTime = t1;
                    d2 = radius - Math.hypot(x, z);
                } else if (ratio >= 1.0) {
                    x = x2;
                    z = z2;
                    segmentTime = t2;
                    d2 = radius - Math.hypot(x, z);
                } else {
                    x = dx * ratio + x1;
                    z = dz * ratio + z1;
                    segmentTime = t1 + ratio * (t2 - t1);
                    d2 = radius - Math.hypot(x, z);
                }
                // Keeps the segment whose closest approach comes nearest the target depth. Because
                // d starts at infinity, the first such segment is always taken.
                if (Math.abs(d2 - depth) < Math.abs(d - depth)) {
                    d = d2;
                    t = segmentTime;
                }
            }
        }
        return t;
    }

    /**
     * Returns the depth below the cylinder surface (radius minus the distance to the axis at x =
     * 0, z = radius) of the point reached at time. Position is interpolated between stored points,
     * and the first or last point is used outside their times. A null ray gives positive infinity.
     */
    public static double computeCylindricalDepth(RayPath3D raypath, double time, double radius) {
        if (raypath == null)
            return Double.POSITIVE_INFINITY;


        double x0 = raypath.trajectoires[0];
        double z0 = raypath.trajectoires[2];
        double t0 = raypath.tps[0];
        if (time <= t0) {
            // For example, with radius 10 a point at x = 0, z = 5 is 5 from the axis and has depth
            // 5. A point at x = 6, z = 2 is 10 away, so it lies on the surface with depth 0.
            return radius - Math.hypot(x0, z0 - radius);
        }
        for (int i: MathUtil.range(1, raypath.tps.length - 1)) {
            double x1 = raypath.trajectoires[3 * i];
            double z1 = raypath.trajectoires[3 * i + 2];
            double t1 = raypath.tps[i];
            if (time <= t1) {
                // Position, not depth, is interpolated between the previous and current point, and
                // depth is then measured from that position.
                double factor = (time - t0) / (t1 - t0);
                double x = x0 + factor * (x1 - x0);
                double z = z0 + factor * (z1 - z0);
                return radius - Math.hypot(x, z - radius);
            }
            // The current point becomes the start of the next interval.
            x0 = x1;
            z0 = z1;
            t0 = t1;
        }
         return radius - Math.hypot(x0, z0 - radius);
     }
}
