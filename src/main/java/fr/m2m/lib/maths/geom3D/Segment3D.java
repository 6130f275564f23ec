package fr.m2m.lib.maths.geom3D;

import fr.m2m.lib.maths.geom3D.declare.IVecteur3D;

import java.util.List;

/**
 * Classe contenant un segment 3D.
 */
public class Segment3D
{
	private final Point3D	pt1,
			pt2;

	/**
	 * Construit un segment 3D à partir de deux points 3D.
	 * 
	 * @param pt1
	 *            Point 3D de départ .
	 * @param pt2
	 *            Point 3D d'arrivée.
	 */
	public Segment3D(Point3D pt1, Point3D pt2)
	{
		this.pt1 = pt1;
		this.pt2 = pt2;
	}

	/**
	 * Construit un segment 3D à partir d'un point 3D et d'un vecteur 3D partant
	 * de ce point.
	 * 
	 * @param pt1
	 *            Point 3D de départ .
	 * @param vecteur
	 *            Vecteur 3D permettant de définir le point 3D d'arrivée en
	 *            ajoutant le vecteur au point 3D de départ.
	 */
	public Segment3D(Point3D pt1, IVecteur3D vecteur)
	{
		Point3D pt2 = pt1.calculer_translation(vecteur);

		this.pt1 = pt1;
		this.pt2 = pt2;
	}

	/**
	 * Méthode permettant de récupérer les coordonnées d'un point situé sur le
	 * segment.
	 * 
	 * @return Coordonnées du point 3D.
	 */
	public Point3D getPointAPositionParam(double position)
	{
		// position is a fraction of the segment: 0 gives pt1, 1 gives pt2, 0.5 the midpoint;
		// values outside [0,1] extrapolate along the line.
		IVecteur3D vect12 = new Vecteur3D(this.pt1, this.pt2);
		vect12 = vect12.calculer_factorisation(position);

		return this.pt1.calculer_translation(vect12);
	}

	/**
	 * Méthode permettant de récupérer les coordonnées d'un point situé sur le
	 * segment.
	 * 
	 * @return Coordonnées du point 3D.
	 */
	public Point3D getPointAPosition(double position)
	{
		// position is an absolute distance from pt1 along the direction to pt2, not a fraction. If
		// pt1 equals pt2 the direction is zero.
		IVecteur3D vect12 = new Vecteur3D(this.pt1, this.pt2);
		vect12.setLongueur(position);

		return this.pt1.calculer_translation(vect12);
	}

	/**
	 * Crée un segment 3D en prenant les 2 points les plus éloignés dans une
	 * liste de Point3D.
	 */
	public static Segment3D creeSegmentPlusLong(List listePoints)
	{
		// The list must contain only Point3D instances, or toArray throws ArrayStoreException.
		Point3D tabPoints[] = new Point3D[listePoints.size()];
		listePoints.toArray(tabPoints);

		return creeSegmentPlusLong(tabPoints);
	}

	/**
	 * Crée un segment 3D en prenant les 2 points les plus éloignés dans un
	 * tableau de Point3D.
	 */
	public static Segment3D creeSegmentPlusLong(Point3D tabPoints[])
	{
		// Returns null for fewer than two points.
		if (tabPoints.length <= 1)
			return null;

		Point3D ptA = tabPoints[0];
		Point3D ptB = tabPoints[1];
		double distSqAB = ptA.distance_carre(ptB);

		// Single pass heuristic: each new point replaces whichever end it is farther from, only
		// when that beats the current length, which then becomes the new length. The result is
		// not guaranteed to be the farthest pair.
		for (int i = 2; i < tabPoints.length; i++)
		{
			Point3D ptP = tabPoints[i];
			double distSqPB = ptP.distance_carre(ptB);
			double distSqPA = ptP.distance_carre(ptA);

			if (distSqPB > distSqAB && distSqPB > distSqPA)
			{
				ptA = ptP;
				distSqAB = distSqPB;
			}
			else if (distSqPA > distSqAB && distSqPA > distSqPB)
			{
				ptB = ptP;
				distSqAB = distSqPA;
			}
		}

		return new Segment3D(ptA, ptB);
	}

	/**
	 * @return the pt1
	 */
	public Point3D getPoint1()
	{
		return pt1;
	}

	/**
	 * @return the pt2
	 */
	public Point3D getPoint2()
	{
		return pt2;
	}

	public boolean equals(Object obj)
	{
		if (obj instanceof Segment3D)
		{
			Segment3D s2 = (Segment3D) obj;
			Point3D ptA1 = getPoint1();
			Point3D ptB1 = getPoint2();
			Point3D ptA2 = s2.getPoint1();
			Point3D ptB2 = s2.getPoint2();

			// Direction does not matter: (A,B) equals (B,A).
			return ptA1.equals(ptA2) && ptB1.equals(ptB2) || ptA1.equals(ptB2) && ptA2.equals(ptB1);
		}

		return false;
	}

	public int hashCode()
	{
		// Direction does not matter: (A,B) and (B,A) give the same hash.
		return getPoint1().hashCode() + getPoint2().hashCode();
	}
}
