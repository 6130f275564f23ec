/*
 * Stores a timed 3D path as parallel arrays: one time per point, and a flat XYZ array where point
 * i occupies slots 3i to 3i+2. It answers queries by index or by time. A time query finds the
 * first point whose time is at or after the request and interpolates linearly over the segment
 * ending there, writing into a caller-supplied object instead of allocating. getInterval3D and
 * limitIntervalTime build on that interpolation to collect or cut out the part between two times,
 * the latter producing a new RayPath3D. The search relies on times increasing along the array.
 */
package fr.m2m.lib.raypath;

import fr.m2m.lib.mechanicaltransformer.declare.IVirtualReferentialProperty;
import fr.m2m.lib.mechanicaltransformer.geom.MechanicalInterval3D;
import fr.m2m.lib.mechanicaltransformer.geom.MechanicalLine3DTime;
import fr.m2m.lib.mechanicaltransformer.geom.MechanicalPoint3D;
import fr.m2m.lib.mechanicaltransformer.geom.MechanicalPoint3DTime;
import fr.m2m.lib.mechanicaltransformer.geom.declare.IMechanicalInterval3D;
import fr.m2m.lib.mechanicaltransformer.geom.declare.IMechanicalLine3DTime;
import fr.m2m.lib.mechanicaltransformer.geom.declare.IMechanicalPoint3D;
import fr.m2m.lib.mechanicaltransformer.geom.declare.IMechanicalPoint3DTime;
import fr.m2m.lib.mechanicaltransformer.geom.declare.IMechanicalStatusPropertys;
import fr.m2m.lib.tools.ApplicationServer;

import java.util.ArrayList;
import java.util.List;

/**
 * Une trajetoire est une liste de points ou le tempes pour une IP automing est recherché !
 */
public class RayPath3D implements IRayPath3D {
    /**
     * Dimension indexes are taken from the ordinals of TypeDim. mirrorValueVv uses them only to
     * bound the accepted indexDim.
     */
    protected final int indexDimX = IVirtualReferentialProperty.TypeDim.DimX.ordinal();
    protected final int indexDimY = IVirtualReferentialProperty.TypeDim.DimY.ordinal();
    protected final int indexDimZ = IVirtualReferentialProperty.TypeDim.DimZ.ordinal();

    /**
     * Chaque point est trouvable sur cette liste par l'indexe visible dans
     * time[...] et trajectory[3*index+...]
     */
    protected double[] time;
    /**
     * Liste des position XYZ
     */
    protected double[] trajectory;
    /**
     * Label for the path. setEqualTo does not copy it, so clone returns a path without one.
     */
    protected IMechanicalStatusPropertys statusProperty;

    /**
     * Leaves both arrays null. clone fills them through setEqualTo right after.
     */
    protected RayPath3D() {
    }

    public RayPath3D(int pointLength) {
        if (pointLength < 2)
            throw new RuntimeException("size array error (minimum = 2)");
        // Both arrays start zero-filled, with three trajectory slots per time slot.
        time = new double[pointLength];
        trajectory = new double[pointLength * 3];
    }

    public RayPath3D(double[] trajectory, double[] time) {
        if (time == null || trajectory == null) throw new IllegalArgumentException();
        if (time.length < 2)
            throw new RuntimeException("size array error (minimum = 2)");
        if (time.length * 3 != trajectory.length)
            throw new RuntimeException("size array error");
        // The arrays are kept as given, not copied, so later writes by the caller change this
        // path.
        this.trajectory = trajectory;
        this.time = time;
    }

    public RayPath3D(MechanicalPoint3DTime[] points) {
        // Unlike the other constructors, no minimum length is checked here, so zero or one point
        // is accepted.
        time = new double[points.length];
        trajectory = new double[points.length * 3];
        for (int s = 0; s < time.length; s++) {
            int offset = s * 3;
            MechanicalPoint3DTime point = points[s];
            trajectory[offset + 0] = point.x;
            trajectory[offset + 1] = point.y;
            trajectory[offset + 2] = point.z;
            time[s] = point.t;
        }

    }

    public void setEqualTo(RayPath3D ref) {
        // Deep-copies both arrays so that the two paths can then be edited independently.
        time = ref.time.clone();
        trajectory = ref.trajectory.clone();
    }

    @Override
    public RayPath3D clone() {
        RayPath3D rp = new RayPath3D();
        rp.setEqualTo(this);
        return rp;
    }

    /**
     * Permet de nommer la trajectoire
     */
    public void setStatusProperty(IMechanicalStatusPropertys statusProperty) {
        this.statusProperty = statusProperty;
    }

    /**
     * Permet de savoir quelle est la trajectoire
     */
    public IMechanicalStatusPropertys getStatusProperty() {
        return statusProperty;
    }

    /**
     * Retourne le nombre de segments
     */
    public int getSegmentLength() {
        return time.length - 1;
    }

    /**
     * Retourne le nombre de points
     */
    public int getPointLength() {
        return time.length;
    }

    public double getTime(int indexPoint) {
        return time[indexPoint];
    }

    public double getX(int indexPoint) {
        // Only the upper bound is checked here. The array access itself rejects other bad indexes.
        if (indexPoint >= time.length) throw new IndexOutOfBoundsException();
        return trajectory[(indexPoint * 3) + 0];
    }

    public double getY(int indexPoint) {
        if (indexPoint >= time.length) throw new IndexOutOfBoundsException();
        return trajectory[(indexPoint * 3) + 1];
    }

    public double getZ(int indexPoint) {
        if (indexPoint >= time.length) throw new IndexOutOfBoundsException();
        return trajectory[(indexPoint * 3) + 2];
    }

    public double get(int indexPoint, int indexDim) {
        if (indexPoint >= time.length) throw new IndexOutOfBoundsException();
        // indexDim selects X, Y or Z as 0, 1 or 2 within the point's three slots.
        if (indexDim >= 3) throw new IndexOutOfBoundsException();
        return trajectory[(indexPoint * 3) + indexDim];
    }

    public void setTime(int indexPoint, double v) {
        time[indexPoint] = v;
    }

    public void setX(int indexPoint, double v) {
        trajectory[(indexPoint * 3) + 0] = v;
    }

    public void setY(int indexPoint, double v) {
        trajectory[(indexPoint * 3) + 1] = v;
    }

    public void setZ(int indexPoint, double v) {
        trajectory[(indexPoint * 3) + 2] = v;
    }

    /**
     * Permet de connaitre la trajetoire (ne pas modifier les variables)
     * indexTrajectory = n°point*3+dim
     */
    public double[] getTrajectory() {
        // Returns the live array, so writes through it change this path.
        return trajectory;
    }

    /**
     * Permet de connaitre les temps (ne pas modifier les variables)
     * indexTimes=n°point
     */
    public double[] getTimes() {
        return time;
    }

    /**
     * Permet d'avoir la postion du point, !!!renvoie le même objet à chaque fois!!!!!!!!!
     *
     * @param indexPoint index du point
     * @return retourne le poiint
     */
    public IMechanicalPoint3D getPoint3D(MechanicalPoint3D p3dTmp, int indexPoint) {
        if (indexPoint < time.length) {
            int offset = indexPoint * 3;
            // Coordinates are narrowed to float. An index past the end only clears enable and
            // leaves the previous coordinates in p3dTmp.
            p3dTmp.set(true, (float) trajectory[offset + 0], (float) trajectory[offset + 1], (float) trajectory[offset + 2]);
        } else
            p3dTmp.status.enable = false;
        return p3dTmp;
    }

    /**
     * Permet d'avoir la postion du point, !!!renvoie le même objet à chaque fois!!!!!!!!!
     *
     * @param indexPoint index du point
     * @return retourne le poiint
     */
    public IMechanicalPoint3DTime getPoint3DTime(MechanicalPoint3DTime p3dTmp, int indexPoint) {
        if (indexPoint < time.length) {
            int offset = indexPoint * 3;
            // Same as getPoint3D by index, with the time narrowed to float as well.
            p3dTmp.set(true,
                    (float) trajectory[offset + 0],
                    (float) trajectory[offset + 1],
                    (float) trajectory[offset + 2],
                    (float) time[indexPoint]);
        } else
            p3dTmp.status.enable = false;
        return p3dTmp;
    }

    /**
     * Permet de trouver un point approximatif grace a la timeMicroSeconde (il s'agit de l'heure)
     */
    public MechanicalPoint3D getPoint3D(MechanicalPoint3D p3dTmp, float timeMicroSeconde) {
        double[] tps = time;
        double[] trajectoires = trajectory;
        int nbSegments = tps.length;
        // Finds the first point s whose time is at or after the request; the segment from s-1 to s
        // then holds it. Example: times 0, 10, 20 and X 0, 5, 25 at time 15. s=1 fails, s=2
        // matches, dt=10, at=0.5, and X=(25-5)*0.5+5=15.
        for (int s = 1; s < nbSegments; s++) {
            // A time before the first point matches s=1 with a negative at, so it is extrapolated
            // backwards along the first segment.
            if (timeMicroSeconde <= tps[s]) {
                int prevPoint = s - 1;
                int nextPoint = s;
                int prevOffset = prevPoint * 3;
                int nextOffset = nextPoint * 3;
                double dt = (tps[nextPoint] - tps[prevPoint]);
                double at = (timeMicroSeconde - tps[prevPoint]) / dt;
                p3dTmp.set(true,
                        (float) (((trajectoires[nextOffset + 0] - trajectoires[prevOffset + 0]) * at) + trajectoires[prevOffset + 0]),
                        (float) (((trajectoires[nextOffset + 1] - trajectoires[prevOffset + 1]) * at) + trajectoires[prevOffset + 1]),
                        (float) (((trajectoires[nextOffset + 2] - trajectoires[prevOffset + 2]) * at) + trajectoires[prevOffset + 2]));
                return p3dTmp;
            }
        }
        // Reached only when the time is after the last point. Coordinates from the previous use of
        // p3dTmp are left as they were.
        p3dTmp.status.enable = false;
        return p3dTmp;
    }

    public MechanicalPoint3DTime getPoint3DTime(MechanicalPoint3DTime p3dTmp, float timeMicroSeconde) {
        double[] tps = time;
        double[] trajectoires = trajectory;
        int nbSegments = tps.length;
        for (int s = 1; s < nbSegments; s++) {
            if (timeMicroSeconde <= tps[s]) {
                int prevPoint = s - 1;
                int nextPoint = s;
                int prevOffset = prevPoint * 3;
                int nextOffset = nextPoint * 3;
                double dt = (tps[nextPoint] - tps[prevPoint]);
                double at = (timeMicroSeconde - tps[prevPoint]) / dt;
                // The time component works out to the requested time itself, up to float rounding,
                // because it applies the same factor at to the segment's two times.
                p3dTmp.set(true,
                        (float) (((trajectoires[nextOffset + 0] - trajectoires[prevOffset + 0]) * at) + trajectoires[prevOffset + 0]),
                        (float) (((trajectoires[nextOffset + 1] - trajectoires[prevOffset + 1]) * at) + trajectoires[prevOffset + 1]),
                        (float) (((trajectoires[nextOffset + 2] - trajectoires[prevOffset + 2]) * at) + trajectoires[prevOffset + 2]),
                        (float) (((tps[nextPoint] - tps[prevPoint]) * at) + tps[prevPoint])
                );
                return p3dTmp;
            }
        }
        p3dTmp.status.enable = false;
        return p3dTmp;
    }

    public IMechanicalInterval3D getInterval3D(MechanicalInterval3D i3dTmp, float timeMicroSecondeStart, float timeMicroSecondeEnd) {
        double[] tps = time;
        double[] trajectoires = trajectory;
        // One scratch point is reused for every addPoint call below.
        MechanicalPoint3D p3dTmp = new MechanicalPoint3D();
        // The interpolated start and end come first and the stored points follow, so the added
        // points are not in time order.
        if ((getPoint3D(p3dTmp, timeMicroSecondeStart)).isEnable())
            i3dTmp.addPoint(p3dTmp);
        if ((getPoint3D(p3dTmp, timeMicroSecondeEnd)).isEnable())
            i3dTmp.addPoint(p3dTmp);
        int nbSegments = time.length;
        // Adds every stored point whose time lies between start and end.
        for (int s = 1; s < nbSegments; s++) {
            // The loop starts at 1, so the first stored point is never added here, only through
            // the interpolated start. A start or end equal to a stored time adds that position
            // twice: once interpolated and once here.
            if (timeMicroSecondeStart <= tps[s]) {
                if (timeMicroSecondeEnd >= tps[s]) {
                    {
                        int offset = s * 3;
                        p3dTmp.set(true, (float) trajectoires[offset + 0], (float) trajectoires[offset + 1], (float) trajectoires[offset + 2]);
                        i3dTmp.addPoint(p3dTmp);
                    }
                }
            }
        }


        // This block only prints diagnostics to stderr. It runs when the interval is still
        // disabled after the additions and the application defines option versionDevV7. The
        // interval is returned either way.
        if (i3dTmp.status.enable == false && ApplicationServer.getInstance().isOptionDefined("versionDevV7")) {
            System.err.print("RayPath :  Seach min: " + timeMicroSecondeStart + ", max: " + timeMicroSecondeEnd + " Array: ");
            for (Double t : time) System.err.print(t + ", ");
            System.err.println();
        }

        return i3dTmp;
    }

    public IMechanicalLine3DTime getSegment3DTime(MechanicalLine3DTime seg, int index) {
        // Segment index k joins points k and k+1, so valid indexes run from 0 to the point count
        // minus 2. Larger indexes return seg disabled.
        int nbSegment = time.length - 1;
        if (index < nbSegment) {
            int s = index + 1;
            int prevPoint = s - 1;
            int nextPoint = s;
            int prevOffset = prevPoint * 3;
            int nextOffset = nextPoint * 3;
            seg.posStart.x = (float) trajectory[prevOffset + 0];
            seg.posStart.y = (float) trajectory[prevOffset + 1];
            seg.posStart.z = (float) trajectory[prevOffset + 2];
            seg.posStart.t = (float) time[prevPoint];
            seg.posEnd.x = (float) trajectory[nextOffset + 0];
            seg.posEnd.y = (float) trajectory[nextOffset + 1];
            seg.posEnd.z = (float) trajectory[nextOffset + 2];
            seg.posEnd.t = (float) time[nextPoint];
            seg.status.enable = true;
            seg.status.initialized = true;
        } else
            seg.status.enable = false;
        return seg;
    }

    public void setPoint3D(MechanicalPoint3D p3dTmp, int indexPoint) {
        // Only x, y and z are written. The stored time of the point is left unchanged.
        if (indexPoint < time.length) {
            int offset = indexPoint * 3;
            trajectory[offset + 0] = p3dTmp.x;
            trajectory[offset + 1] = p3dTmp.y;
            trajectory[offset + 2] = p3dTmp.z;
        } else
            throw new ArrayIndexOutOfBoundsException(indexPoint);
    }

    public void setPoint3DTime(MechanicalPoint3DTime p3dTmp, int indexPoint) {
        if (indexPoint < time.length) {
            int offset = indexPoint * 3;
            trajectory[offset + 0] = p3dTmp.x;
            trajectory[offset + 1] = p3dTmp.y;
            trajectory[offset + 2] = p3dTmp.z;
            time[indexPoint] = p3dTmp.t;
        } else
            throw new ArrayIndexOutOfBoundsException(indexPoint);
    }

    public RayPath3D tryLimitIntervalTime(double timeStart, double timeEnd) {
        // Equal bounds return this same instance, not a copy. limitIntervalTime would throw on
        // them.
        if (timeStart == timeEnd) return this;
        return limitIntervalTime(timeStart, timeEnd);
    }

    public RayPath3D limitIntervalTime(double timeStart, double timeEnd) {
        MechanicalPoint3DTime p3dRef = new MechanicalPoint3DTime();
        MechanicalPoint3DTime p3d = null;

        if (timeEnd <= timeStart) throw new RuntimeException();

        // Plain holder that keeps coordinates and time as double while the new point list is
        // gathered.
        class PointX {
            double x, y, z;
            double t;

            public PointX() {
            }

            public PointX(MechanicalPoint3DTime p3d) {
                x = p3d.x;
                y = p3d.y;
                z = p3d.z;
                t = p3d.t;
            }

        }

        List<PointX> listPoint = new ArrayList<PointX>();
        // The start point is added only when enabled; a disabled result keeps whatever values the
        // reused object held. Its time is kept exact so the duplicate check below can match.
        p3d = getPoint3DTime(p3dRef, (float) timeStart);
        if (p3d.status.enable) {
            PointX px = new PointX(p3d);
            px.t = timeStart;
            listPoint.add(px);
        }

        // Stored points in the closed range are appended in array order. Example: times 0, 10, 20
        // with range 5 to 10 gives the interpolated point at 5, then the stored point at 10. The
        // end already matches, so the result has times 5 and 10.
        for (int p = 0; p < time.length; p++) {
            if (time[p] >= timeStart && time[p] <= timeEnd) {
                // Skips a stored point whose time equals timeStart, since the start already stands
                // for it. The check runs only while the list holds one entry, which is the start.
                if (listPoint.size() == 1 && listPoint.get(0).t == time[p])
                    continue; //<-- déjà fait !!!!!!!!!!
                int pointIndex = p;
                int offset = (p * 3);
                PointX px = new PointX();
                px.t = time[pointIndex];
                px.x = trajectory[offset + 0];
                px.y = trajectory[offset + 1];
                px.z = trajectory[offset + 2];
                listPoint.add(px);
            }
        }

        boolean memoEnd = true;
        // The comparison is exact: the end is interpolated only when no collected point sits
        // exactly at timeEnd.
        if (listPoint.size() > 0 && listPoint.get(listPoint.size() - 1).t == timeEnd) memoEnd = false;
        if (memoEnd) {
            p3d = getPoint3DTime(p3dRef, (float) timeEnd);
            // The time was passed as float, so the appended end time may differ from timeEnd by
            // rounding.
            if (p3d.status.enable)
                listPoint.add(new PointX(p3d));
        }
        // True when nothing lies in range; a result with fewer than two points makes the
        // constructor throw.
        if (listPoint.size() == 0) {
            throw new RuntimeException("mini & maxi wanted out of bounds");
        }
        int len = listPoint.size();
        // Copies the points into fresh arrays in the flat layout. The constructor then enforces at
        // least two points.
        double[] newTime = new double[len];
        double[] newTrajectory = new double[len * 3];
        for (int p = 0; p < len; p++) {
            int pointIndex = p;
            int offset = (p * 3);
            PointX px = listPoint.get(p);
            newTime[pointIndex] = px.t;
            newTrajectory[offset + 0] = px.x;
            newTrajectory[offset + 1] = px.y;
            newTrajectory[offset + 2] = px.z;
        }

        return new RayPath3D(newTrajectory, newTime);
    }


    /**
     * Permet de refaire une dimension comme un miroir tout en modiffiant les valeurs
     *
     * @param indexDim Dimension modifier
     * @param mini     valeur minimal
     * @param maxi     Depuis mini à maxi, on cherche à avoir le miroir par rapport à maxi
     */
    public void mirrorValueVv(int indexDim, float mini, float maxi) {
        // Accepts indexDim only between the DimX and DimZ ordinals, and throws otherwise.
        if (indexDim >= indexDimX && indexDim <= indexDimZ) {
            int nb = trajectory.length;
            for (int i = 0, p = indexDim; i < nb; i += 3) {
                // Reflects each value, so v becomes maxi + mini - v. Example: with mini 0 and maxi
                // 10, the value 3 becomes 7 and 10 becomes 0.
                trajectory[i + p] = maxi - (trajectory[i + p] - mini);
            }
        } else
            throw new RuntimeException();
    }
}
