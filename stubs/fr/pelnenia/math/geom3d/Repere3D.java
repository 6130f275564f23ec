/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.math.geom3d;

/** Repere : une origine et trois axes. */
public class Repere3D {
	private final Point3D origine;
	private final Direction3D dx;
	private final Direction3D dy;
	private final Direction3D dz;

	public Repere3D(Point3D origine, Vecteur3D vx, Vecteur3D vy, Vecteur3D vz) {
		this.origine = origine;
		this.dx = new Direction3D(vx);
		this.dy = new Direction3D(vy);
		this.dz = new Direction3D(vz);
	}

	public Point3D getOrigine() { return origine; }
	public Direction3D getDx() { return dx; }
	public Direction3D getDy() { return dy; }
	public Direction3D getDz() { return dz; }

	/**
	 * The frame as 12 values: [0..2] the origin, then the x, y and z components of the x, y and z
	 * axes, three values each.
	 */
	public static double[] toArray(Repere3D r) {
		Point3D o = r.getOrigine();
		Vecteur3D a = r.getDx().getVecteur();
		Vecteur3D b = r.getDy().getVecteur();
		Vecteur3D c = r.getDz().getVecteur();
		return new double[] { o.getX(), o.getY(), o.getZ(), a.getX(), a.getY(), a.getZ(),
				b.getX(), b.getY(), b.getZ(), c.getX(), c.getY(), c.getZ() };
	}

	/** The frame of 12 values laid out as by {@link #toArray(Repere3D)}. */
	public static Repere3D fromArray(double[] t) {
		if (t == null || t.length < 12)
			throw new IllegalArgumentException("a frame needs 12 values");
		return new Repere3D(new Point3D(t[0], t[1], t[2]), new Vecteur3D(t[3], t[4], t[5]),
				new Vecteur3D(t[6], t[7], t[8]), new Vecteur3D(t[9], t[10], t[11]));
	}
}
