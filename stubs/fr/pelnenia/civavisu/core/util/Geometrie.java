/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.civavisu.core.util;

/** Projections d'un point sur un segment du plan. */
public final class Geometrie {
	private Geometrie() {
	}

	/**
	 * Rapport de projection du point P sur le segment AB : 0 en A, 1 en B (hors de [0, 1] quand
	 * la projection tombe hors du segment). 0 pour un segment de longueur nulle.
	 */
	public static double rapproj(double xa, double ya, double xb, double yb, double xp, double yp) {
		double dx = xb - xa, dy = yb - ya;
		double l2 = dx * dx + dy * dy;
		return l2 == 0 ? 0 : ((xp - xa) * dx + (yp - ya) * dy) / l2;
	}

	/** Carre de la distance du point P au segment AB. */
	public static double hproj(double xa, double ya, double xb, double yb, double xp, double yp) {
		double r = Math.max(0, Math.min(1, rapproj(xa, ya, xb, yb, xp, yp)));
		double x = xa + r * (xb - xa) - xp, y = ya + r * (yb - ya) - yp;
		return x * x + y * y;
	}
}
