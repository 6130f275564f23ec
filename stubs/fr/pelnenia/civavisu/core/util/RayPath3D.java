/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.civavisu.core.util;

/**
 * Trajet US dans l'espace : points (x, y, z) ranges par triplets dans {@link #trajectoires} et
 * temps de passage croissants dans {@link #tps}, un par point.
 */
public class RayPath3D {
	/** Coordonnees des points, x, y puis z pour chaque point. */
	public double[] trajectoires;
	/** Temps de passage aux points. */
	public double[] tps;

	public RayPath3D(double[] trajectoires, double[] tps) {
		this.trajectoires = trajectoires;
		this.tps = tps;
	}

	public int getNbSegments() {
		return tps == null || tps.length < 2 ? 0 : tps.length - 1;
	}

	public double startX(int seg) { return trajectoires[3 * seg]; }
	public double startY(int seg) { return trajectoires[3 * seg + 1]; }
	public double startZ(int seg) { return trajectoires[3 * seg + 2]; }
	public double endX(int seg) { return trajectoires[3 * seg + 3]; }
	public double endY(int seg) { return trajectoires[3 * seg + 4]; }
	public double endZ(int seg) { return trajectoires[3 * seg + 5]; }
	public double startTime(int seg) { return tps[seg]; }
	public double endTime(int seg) { return tps[seg + 1]; }

	/** Temps du premier point. */
	public double startTime() { return tps[0]; }

	/** Temps du dernier point. */
	public double endTime() { return tps[tps.length - 1]; }

	/** The part of the path between the times t0 and t1, as {@link RayPath#limit}. */
	public RayPath3D limit(double t0, double t1) {
		double[][] r = RayPaths.limit(trajectoires, tps, 3, t0, t1);
		return new RayPath3D(r[0], r[1]);
	}
}
