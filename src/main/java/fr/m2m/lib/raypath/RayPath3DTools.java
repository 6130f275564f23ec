/*
 * For each index t, interpolates path rays[t] at time timeMicroSeconde[t] using the same segment
 * search as RayPath3D.getPoint3D, and writes only X and Y into xpoint[t] and ypoint[t].
 */
package fr.m2m.lib.raypath;

public class RayPath3DTools {

    public static boolean getListPoint2D(double[] xpoint, double[] ypoint,
                                         float[] timeMicroSeconde, RayPath3D[] rays) {
        int nbr = timeMicroSeconde.length;
        int find = 0;
        for (int t = 0; t < nbr; t++) {
            // rays, xpoint and ypoint must each hold at least as many entries as timeMicroSeconde.
            RayPath3D r = rays[t];
            double time = timeMicroSeconde[t];
            double[] tps = r.time;
            double[] trajectoires = r.trajectory;
            int nbSegments = tps.length;
            for (int s = 1; s < nbSegments; s++) {
                if ((time <= tps[s])) {
                    int prevPoint = s - 1;
                    int nextPoint = s;
                    int prevOffset = prevPoint * 3;
                    int nextOffset = nextPoint * 3;
                    double dt = (tps[nextPoint] - tps[prevPoint]);
                    double at = (time - tps[prevPoint]) / dt;
                    xpoint[t] =
                            (((trajectoires[nextOffset + 0] - trajectoires[prevOffset + 0]) * at) + trajectoires[prevOffset + 0]);
                    ypoint[t] =
                            (((trajectoires[nextOffset + 1] - trajectoires[prevOffset + 1]) * at) + trajectoires[prevOffset + 1]);
                    find++;
                    break;
                }
            }
        }
        // True only when every time fell within its path. Output slots for times that did not keep
        // their old values.
        return find == nbr;
    }
}
