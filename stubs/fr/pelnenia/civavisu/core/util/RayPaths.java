/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.civavisu.core.util;

/** Calculs communs aux trajets plans et spatiaux. */
final class RayPaths {
	private RayPaths() {
	}

	/**
	 * Cuts a path of points of dim coordinates to the times [t0, t1], clamped to the times of the
	 * path: the kept points plus the two cut points, interpolated on their segments. Returns the
	 * coordinates and the times.
	 */
	static double[][] limit(double[] pts, double[] tps, int dim, double t0, double t1) {
		int n = tps.length;
		if (n == 0)
			return new double[][] { new double[0], new double[0] };
		double a = Math.max(Math.min(t0, t1), tps[0]);
		double b = Math.min(Math.max(t0, t1), tps[n - 1]);
		if (a > b)
			a = b;
		java.util.List<double[]> points = new java.util.ArrayList<double[]>();
		java.util.List<Double> times = new java.util.ArrayList<Double>();
		points.add(interpolate(pts, tps, dim, a));
		times.add(a);
		for (int i = 0; i < n; i++) {
			if (tps[i] > a && tps[i] < b) {
				double[] p = new double[dim];
				System.arraycopy(pts, i * dim, p, 0, dim);
				points.add(p);
				times.add(tps[i]);
			}
		}
		points.add(interpolate(pts, tps, dim, b));
		times.add(b);
		double[] rp = new double[points.size() * dim];
		double[] rt = new double[times.size()];
		for (int i = 0; i < points.size(); i++) {
			System.arraycopy(points.get(i), 0, rp, i * dim, dim);
			rt[i] = times.get(i);
		}
		return new double[][] { rp, rt };
	}

	/** The point at time t (within the times of the path), interpolated on its segment. */
	private static double[] interpolate(double[] pts, double[] tps, int dim, double t) {
		int n = tps.length;
		int i = 0;
		while (i < n - 2 && tps[i + 1] < t)
			i++;
		double[] p = new double[dim];
		if (n == 1) {
			System.arraycopy(pts, 0, p, 0, dim);
			return p;
		}
		double dt = tps[i + 1] - tps[i];
		double r = dt == 0 ? 0 : (t - tps[i]) / dt;
		for (int k = 0; k < dim; k++)
			p[k] = pts[i * dim + k] + r * (pts[(i + 1) * dim + k] - pts[i * dim + k]);
		return p;
	}
}
