/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.civavisu.core.util;

import fr.pelnenia.xtools.geom.g2d.Point2d;

/**
 * Trajet US dans un plan : points (x, y) ranges par paires dans {@link #trajectoires} et temps
 * de passage croissants dans {@link #tps}, un par point.
 */
public class RayPath {
	/** Coordonnees des points, x puis y pour chaque point. */
	public double[] trajectoires;
	/** Temps de passage aux points. */
	public double[] tps;

	public RayPath(double[] trajectoires, double[] tps) {
		this.trajectoires = trajectoires;
		this.tps = tps;
	}

	public int getNbSegments() {
		return tps == null || tps.length < 2 ? 0 : tps.length - 1;
	}

	public boolean isEmpty() {
		return getNbSegments() == 0;
	}

	public double startX(int seg) { return trajectoires[2 * seg]; }
	public double startY(int seg) { return trajectoires[2 * seg + 1]; }
	public double endX(int seg) { return trajectoires[2 * seg + 2]; }
	public double endY(int seg) { return trajectoires[2 * seg + 3]; }
	public double startTime(int seg) { return tps[seg]; }
	public double endTime(int seg) { return tps[seg + 1]; }

	/** The point reached at time t, interpolated on its segment; the ends outside the path. */
	public Point2d getPosition(double t) {
		int n = tps.length;
		if (n == 1 || t <= tps[0])
			return new Point2d(trajectoires[0], trajectoires[1]);
		if (t >= tps[n - 1])
			return new Point2d(trajectoires[2 * n - 2], trajectoires[2 * n - 1]);
		int i = 0;
		while (tps[i + 1] < t)
			i++;
		double dt = tps[i + 1] - tps[i];
		double r = dt == 0 ? 0 : (t - tps[i]) / dt;
		return new Point2d(startX(i) + r * (endX(i) - startX(i)), startY(i) + r * (endY(i) - startY(i)));
	}

	/**
	 * The part of the path between the times t0 and t1, cut at interpolated points; the times
	 * are clamped to those of the path.
	 */
	public RayPath limit(double t0, double t1) {
		double[][] r = RayPaths.limit(trajectoires, tps, 2, t0, t1);
		return new RayPath(r[0], r[1]);
	}
}
