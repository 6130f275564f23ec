package fr.m2m.lib.maths.geom3D;

import fr.m2m.lib.maths.geom3D.declare.IVecteur3D;

/**
 * Boite rect
 *
 */
public class Boite3D implements Cloneable
{

	// Constantes pour accéder aux bornes X,Y,Z

	public static final int X = 0;

	public static final int Y = 1;

	public static final int Z = 2;

	// Bornes [minX, maxX, minY, maxY, minZ, maxZ]
	private double[] _bounds;

	/**
	 * Bounds are interleaved per axis: axis i spans indices 2i and 2i+1, so Y uses _bounds[2] and
	 * _bounds[3].
	 */
	public Boite3D(double minX, double maxX, double minY, double maxY, double minZ, double maxZ)
	{
		double[] bounds = {minX, maxX, minY, maxY, minZ, maxZ};
		_bounds = bounds.clone();
	}

	private Boite3D(double[] bounds)
	{
		_bounds = bounds.clone();
	}
	/**
	 * Expects the same interleaved six-value order. The array is copied; if it is shorter than
	 * six, the getters throw ArrayIndexOutOfBoundsException.
	 */
	public static Boite3D boiteVTK(double bounds[])
	{
		return new Boite3D(bounds);
	}
	/**
	 * For taille > 0 every min exceeds its max, so est_invalide is true. It works as an empty
	 * start for union: boiteInvalide(1e30) united with X [0,2] gives [0,2] for any box inside
	 * ±taille.
	 */
	public static Boite3D boiteInvalide(double taille)
	{
		return new Boite3D(taille, -taille, taille, -taille, taille, -taille);
	}

	private double getMinAxe(int axe)
	{
		return _bounds[2 * axe];
	}

	private double getMaxAxe(int axe)
	{
		return _bounds[2 * axe + 1];
	}

	private double getSizeAxe(int axe)
	{
		return _bounds[2 * axe + 1] - _bounds[2 * axe];
	}

	public double taille_max()
	{// longueur la plus grande
		return getSizeAxe(axe_max());
	}

	public int axe_min()
	{// Retourne le 1er axe minimum parmi X, Y, Z
		// Any finite size beats 1e38, and ties keep the earlier axis: sizes 2, 1, 1 give Y.
		double min_size = 1e38;
		int min_i = 0;
		for (int i = 0; i < 3; i++)
		{
			double size = getSizeAxe(i);
			if (size < min_size)
			{
				min_size = size;
				min_i = i;
			}
		}
		return min_i;
	}

	public int axe_max()
	{// Retourne le 1er axe maximum parmi X, Y, Z
		// Starting at 0 means that if no size is positive (flat or invalid box), X is returned.
		double max_size = 0;
		int max_i = 0;
		for (int i = 0; i < 3; i++)
		{
			double size = getSizeAxe(i);
			if (size > max_size)
			{
				max_size = size;
				max_i = i;
			}
		}
		return max_i;
	}

	public String toString()
	{
		StringBuffer buff = new StringBuffer();
		for (int i = 0; i < 3; i++)
			buff.append("[" + getMinAxe(i) + "," + getMaxAxe(i) + "]");
		return buff.toString();
	}

	/**
	 * A flat axis (min == max) still counts as valid; only min > max is invalid.
	 */
	public boolean est_invalide()
	{
		for (int i = 0; i < 3; i++)
			if (getMinAxe(i) > getMaxAxe(i))
				return true;
		return false;
	}

	public Point3D centre()
	{
		// Each coordinate is the midpoint of its axis, taken from the interleaved pairs.
		return new Point3D((_bounds[1] + _bounds[0]) / 2, (_bounds[3] + _bounds[2]) / 2, (_bounds[5] + _bounds[4]) / 2);
	}

	public static Boite3D union(Boite3D boite1, Boite3D boite2)
	{
		double xMin = Math.min(boite1.getMinX(), boite2.getMinX());
		double yMin = Math.min(boite1.getMinY(), boite2.getMinY());
		double zMin = Math.min(boite1.getMinZ(), boite2.getMinZ());
		double xMax = Math.max(boite1.getMaxX(), boite2.getMaxX());
		double yMax = Math.max(boite1.getMaxY(), boite2.getMaxY());
		double zMax = Math.max(boite1.getMaxZ(), boite2.getMaxZ());
		return new Boite3D(xMin, xMax, yMin, yMax, zMin, zMax);
	}

	public IVecteur3D vecteur_axe_min()
	{// Retourne le vecteur unitaire de l'axe de la plus petite dimension
		switch (axe_min())
		{
			case X:
				return Vecteur3D.Ox();
			case Y:
				return Vecteur3D.Oy();
			case Z:
				return Vecteur3D.Oz();
			// axe_min only returns 0, 1 or 2, so this branch is never taken.
			default:
				return null;
		}
	}

	public IVecteur3D vecteur_axe_max()
	{// Retourne le vecteur unitaire de l'axe de la plus grande dimension
		switch (axe_max())
		{
			case X:
				return Vecteur3D.Ox();
			case Y:
				return Vecteur3D.Oy();
			case Z:
				return Vecteur3D.Oz();
			default:
				// axe_max only returns 0, 1 or 2, so this branch is never taken.
				return null;
		}
	}

	public double getMinX()
	{
		return _bounds[0];
	}

	public double getMaxX()
	{
		return _bounds[1];
	}

	public double getMinY()
	{
		return _bounds[2];
	}

	public double getMaxY()
	{
		return _bounds[3];
	}

	public double getMinZ()
	{
		return _bounds[4];
	}

	public double getMaxZ()
	{
		return _bounds[5];
	}

	public double getDX()
	{
		return getSizeAxe(0);
	}

	public double getDY()
	{
		return getSizeAxe(1);
	}

	public double getDZ()
	{
		return getSizeAxe(2);
	}

	/**
	 * Retourne true si l'intersection de deux boîtes est d'épaisseur non nulle (un simple contact ne compte pas).
	 * 
	 * @param boite La boîte avec la quelle on teste l'intersection
	 */
	public boolean intersecte(Boite3D boite) {
		// Touching counts as disjoint here. X ranges [0,1] and [1,2] give false, while
		// intersecteTouche gives true.
		return !disjoint(boite);
	}

	/**
	 * Retourne true si deux boîtes se coupent ou se touchent.
	 * 
	 * @param boite La boîte avec la quelle on teste l'intersection
	 */
	public boolean intersecteTouche(Boite3D boite) {
		return !disjointStrict(boite);
	}

	/**
	 * Retourne true si deux boîtes sont disjointes sans se toucher
	 * 
	 * @param boite Boîte avec laquelle on teste la disjonction
	 * @return Retourne true si deux boîtes sont séparées par un écart non nul
	 */
	public boolean disjointStrict(Boite3D boite)
	{
		double xMin1 = this.getMinX();
		double xMax1 = this.getMaxX();
		double yMin1 = this.getMinY();
		double yMax1 = this.getMaxY();
		double zMin1 = this.getMinZ();
		double zMax1 = this.getMaxZ();
		double xMin2 = boite.getMinX();
		double xMax2 = boite.getMaxX();
		double yMin2 = boite.getMinY();
		double yMax2 = boite.getMaxY();
		double zMin2 = boite.getMinZ();
		double zMax2 = boite.getMaxZ();
		
		// Strict comparisons, so boxes sharing a face are not separated.
		return (xMax1 < xMin2) || (xMax2 < xMin1)
			|| (yMax1 < yMin2) || (yMax2 < yMin1)
			|| (zMax1 < zMin2) || (zMax2 < zMin1);
	}
	/**
	 * Retourne vrai si deux boites sont disjointes (des boites qui se touchent sont disjointes)
	 * 
	 * @param boite Boite avec laquelle on teste la disjonction
	 * @return Retourne true si deux boites sont disjointes
	 */
	public boolean disjoint(Boite3D boite)
	{
		double xMin1 = this.getMinX();
		double xMax1 = this.getMaxX();
		double yMin1 = this.getMinY();
		double yMax1 = this.getMaxY();
		double zMin1 = this.getMinZ();
		double zMax1 = this.getMaxZ();
		double xMin2 = boite.getMinX();
		double xMax2 = boite.getMaxX();
		double yMin2 = boite.getMinY();
		double yMax2 = boite.getMaxY();
		double zMin2 = boite.getMinZ();
		double zMax2 = boite.getMaxZ();
		
		return (xMax1 <= xMin2) || (xMax2 <= xMin1)
			|| (yMax1 <= yMin2) || (yMax2 <= yMin1)
			|| (zMax1 <= zMin2) || (zMax2 <= zMin1);
	}

	/*
	 * Renvoie true si le point en paramètre est dedans la boite (bords compris)
	 */
	public boolean contains(Point3D point)
	{
		double xMin1 = this.getMinX();
		double xMax1 = this.getMaxX();
		double yMin1 = this.getMinY();
		double yMax1 = this.getMaxY();
		double zMin1 = this.getMinZ();
		double zMax1 = this.getMaxZ();
		double xPt = point.getX();
		double yPt = point.getY();
		double zPt = point.getZ();
		
		return (xMin1 <= xPt) && (xPt <= xMax1)
			&& (yMin1 <= yPt) && (yPt <= yMax1)
			&& (zMin1 <= zPt) && (zPt <= zMax1);
	}
	/**
	 * The boundary is excluded: a point lying on a face returns false.
	 */
	public boolean containsStrict(Point3D point)
	{
		double xMin1 = this.getMinX();
		double xMax1 = this.getMaxX();
		double yMin1 = this.getMinY();
		double yMax1 = this.getMaxY();
		double zMin1 = this.getMinZ();
		double zMax1 = this.getMaxZ();
		double xPt = point.getX();
		double yPt = point.getY();
		double zPt = point.getZ();
		
		return (xMin1 < xPt) && (xPt < xMax1)
			&& (yMin1 < yPt) && (yPt < yMax1)
			&& (zMin1 < zPt) && (zPt < zMax1);
	}

	public Object clone()
	{
		try
		{
			Boite3D cl = (Boite3D) super.clone();
			// Copies the bounds array so the clone does not share it with this box.
			cl._bounds = new double[_bounds.length];
			for(int i = 0; i < cl._bounds.length; i++) cl._bounds[i] = _bounds[i];   
			return cl;
		}
		catch (CloneNotSupportedException e)
		{
			// Not reached, since the class implements Cloneable.
			return null;
		}
	}
}
