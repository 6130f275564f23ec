/*
 * Holds a 3D point as homogeneous coordinates whose w is 1, plus a separate time value used for
 * trajectories. Translation and midpoint build new points that keep this point's time, while set,
 * setValue and setTime change the point in place. equals and hashCode look at the four stored
 * coordinates but not at time, and compareTo orders points by x, then y, then z.
 */
package fr.m2m.lib.maths.geom3D;

import fr.m2m.lib.maths.geom3D.declare.IVecteur3D;

public class Point3D implements Comparable<Point3D>
{ // Les 3 coordonnées xyz du point + un temps t pour les trajectoires en fonction du temps
	
	public static final int DIMENSION_3D_X = 0;
	public static final int DIMENSION_3D_Y = 1;
	public static final int DIMENSION_3D_Z = 2;
	public static final int DIMENSION_3D_lenght = 3;
	
	public static final int DIMENSION_3D_TIME = 3;
	public static final int DIMENSION_3D_TIME_lenght = 4;
	public static final double TIME_UNDEFINED = 0;
	protected double time = TIME_UNDEFINED;
	
	/**
	 * Every constructor sets index 3 to 1, and no method in this class writes it afterwards.
	 */
	protected final double[] _coord = new double[DIMENSION_3D_TIME_lenght]; // Les coordonnées homogènes [x y z w]

	public static Point3D origine()
	{
		return new Point3D(0, 0, 0, 0);
	}

	public Point3D(double ox, double oy, double oz)
	{
		this._coord[0] = ox;
		this._coord[1] = oy;
		this._coord[2] = oz;
		this._coord[3] = 1.;
	}
	
	public Point3D(double ox, double oy, double oz, double timeInit)
	{
		this._coord[0] = ox;
		this._coord[1] = oy;
		this._coord[2] = oz;
		this._coord[3] = 1.;
		setTime(timeInit);
	}

	public Point3D(double[] p)
	{
		if (p.length >= 3)
		{
			this._coord[0] = p[0];
			this._coord[1] = p[1];
			this._coord[2] = p[2];
			this._coord[3] = 1.;
			// A non-zero fourth entry is a homogeneous weight and is divided out, for example {2,
			// 4, 6, 2} gives (1, 2, 3). A zero or missing weight leaves x, y and z as given, and
			// time stays TIME_UNDEFINED.
			if (p.length >= 4 && p[3] != 0.)
			{
				_coord[0] /= p[3];
				_coord[1] /= p[3];
				_coord[2] /= p[3];
			}
		}
		else
			throw new RuntimeException("size table not correct");
	}
	public double[] asArray()
	{
		final double[] array = new double[DIMENSION_3D_TIME_lenght];
		array[0] = _coord[0];
		array[1] = _coord[1];
		array[2] = _coord[2];
		array[3] = 1;
		return array;
	}
	
	public double getValue(int val) {
		switch (val) {
		// Index 3 returns the time, not the stored w coordinate.
		case Point3D.DIMENSION_3D_TIME: return time;
		case Point3D.DIMENSION_3D_X:
		case Point3D.DIMENSION_3D_Y:
		case Point3D.DIMENSION_3D_Z: return _coord[val];
		default:
				throw new RuntimeException("index not correct");
		}
	}
	public void set(double x, double y, double z)
	{
		_coord[DIMENSION_3D_X] = x;
		_coord[DIMENSION_3D_Y] = y;
		_coord[DIMENSION_3D_Z] = z;
	}
	public void setValue(int index, double v)
	{
		switch(index) {
		case DIMENSION_3D_TIME:
			time = v;
			break;
		case DIMENSION_3D_X:
		case DIMENSION_3D_Y:
		case DIMENSION_3D_Z:
			// Indices 0 to 2 write a coordinate; w cannot be reached through this method.
			_coord[index] = v;
			break;
		default:
			throw new RuntimeException("index not correct");
		}
	}

	public double getX()
	{
		return this._coord[0];
	}

	public double getY()
	{
		return this._coord[1];
	}

	public double getZ()
	{
		return this._coord[2];
	}

	public Point3D calculer_translation(IVecteur3D translation)
	{
		return new Point3D(getX() + translation.getX(), getY() + translation.getY(), getZ() + translation.getZ(), getTime());
	}

	public Point3D calculer_interpolation(Point3D p2, double facteur)
	{
		// Builds the vector from this point to p2, scales it by facteur and moves this point by
		// it; the result keeps this point's time.
		IVecteur3D trans = new Vecteur3D(this, p2);
		trans=trans.calculer_factorisation(facteur);
		return calculer_translation(trans);		
	}

	public boolean equals(Object obj)
	{
		if (obj instanceof Point3D)
		{
			Point3D pt = (Point3D)obj;
			return ((this==pt) || ((this._coord[0]==pt._coord[0]) && (this._coord[1]==pt._coord[1])  && (this._coord[2]==pt._coord[2]) && (this._coord[3]==pt._coord[3]))); 
		}
		else
			return false;
	}
	public int hashCode()
	{
		int h = 17;
		for (int i = 0; i < DIMENSION_3D_TIME_lenght; i++)
		{
			// Adding 0.0 turns -0.0 into 0.0, so coordinates that are equal under == also give
			// equal hash codes.
			final long bits = Double.doubleToLongBits(this._coord[i] + 0.0);
			h = 31 * h + (int)(bits ^ (bits >>> 32));
		}
		return h;
	}
	public String toString()
	{
		return "[" + this._coord[0] + "|" + this._coord[1] + "|" + this._coord[2] + "|" + this._coord[3] + "]";
	}

	public double distance(Point3D point3D)
	{
		return new Vecteur3D(this, point3D).longueur();
	}

	public double distance_carre(Point3D point3D)
	{
		return new Vecteur3D(this, point3D).longueur_carree();
	}

	public Point3D getMilieu(Point3D pt)
	{
		final double xMilieu = (getX() + pt.getX()) / 2.;
		final double yMilieu = (getY() + pt.getY()) / 2.;
		final double zMilieu = (getZ() + pt.getZ()) / 2.;
		return new Point3D(xMilieu, yMilieu, zMilieu, getTime());
	}
	public int compareTo(Point3D o)
	{
		// A null argument sorts after this point.
		if (o == null) return -1;
		if (this == o) return 0;
		final Point3D pt2 = o;
		if (getX() < pt2.getX()) return -1;
		// Points differing only in time compare as 0, since time plays no part in the order.
		if ((getX() == pt2.getX()) && (getY() < pt2.getY())) return -1;
		if ((getX() == pt2.getX()) && (getY() == pt2.getY()) && (getZ() < pt2.getZ())) return -1;
		if ((getX() == pt2.getX()) && (getY() == pt2.getY()) && (getZ() == pt2.getZ())) return 0;
		return 1;
	}

	public void setTime(double time) {
		this.time = time;
	}

	public double getTime() {
		return time;
	}
}
