package fr.m2m.lib.maths.geom3D;

import fr.m2m.lib.maths.geom3D.declare.IVecteur3D;

/**
 * A line given by an origin and a direction. The direction must be non-zero, which is checked at
 * construction and before projecting.
 */
public class Droite3D {

	private final Point3D origine;
	private final IVecteur3D vecteur;
	public static class DroiteInvalideException extends Exception{
		private static final long serialVersionUID = -1026034210881564574L;
		
	}
	
	public Droite3D(Point3D origine, IVecteur3D vecteur) throws DroiteInvalideException
	{
		this.origine = origine;
		this.vecteur = vecteur;	
		assertDroiteValide();
	}
	public Droite3D(Point3D pt1, Point3D pt2) throws DroiteInvalideException
	{
		this(pt1, new Vecteur3D(pt1, pt2));
	}
	public Droite3D(Segment3D segment) throws DroiteInvalideException
	{
		this(segment.getPoint1(), segment.getPoint2());
	}
	
	public Point3D getOrigine()
	{
		return origine;
	}
	
	public IVecteur3D getVecteur()
	{
		return vecteur;
	}

	/**
	 * @param ptC Point à projeter orthogonalement sur ce droite 
	 */
	public Point3D getProjectionOrtho(final Point3D ptC) throws DroiteInvalideException
	{
		double AP = getPositionProjeteOrtho(ptC);
		return getPoint(AP);
	}
	/**
	 * Gives the signed distance from the origin to the projection of ptC along vecteur, using AP =
	 * (AC² − BC² + AB²) / (2·AB). For example, A=(0,0,0), vecteur (2,0,0) and C=(1,1,0) give
	 * AC²=2, BC²=2, AB=2, so AP=1.
	 */
	public double getPositionProjeteOrtho(final Point3D ptC) throws DroiteInvalideException
	{
		assertDroiteValide();
		// Projeté calculé sur la droite passant par A et B
		
		// Définition des points
		final Point3D ptA = getOrigine();
		final Point3D ptB = ptA.calculer_translation(vecteur);
		
		// Définition des distances
		final double AB2 = ptA.distance_carre(ptB);
		final double AC2 = ptA.distance_carre(ptC);
		final double BC2 = ptB.distance_carre(ptC);
		final double AB = Math.sqrt(AB2);
		final double AP = (AC2 - BC2 + AB2) / (2*AB);
		
		return AP;
	}
	
	/**
	 * AP is a length along the normalized direction, not a multiple of vecteur, so it matches
	 * getPositionProjeteOrtho. A negative AP lies behind the origin.
	 */
	public Point3D getPoint(final double AP)
	{
		

		final Point3D ptA = getOrigine();
		// On place B sur la droite
		final Point3D ptB = ptA.calculer_translation(vecteur);
		// On calcule AP vectoriellement pour gérer les signes
		// Définition par les vecteurs
		final IVecteur3D vectAB = new Vecteur3D(ptA,ptB);
		final IVecteur3D u = vectAB.calculer_normalisation();
		final IVecteur3D vectAP = u.calculer_factorisation(AP);
		final Point3D ptP = ptA.calculer_translation(vectAP);
		return ptP;
	}
	/**
	 * @param ptC Point à projeter orthogonalement sur ce droite 
	 */
	public double getDistance(Point3D ptC) throws DroiteInvalideException
	{
		Point3D ptP = getProjectionOrtho(ptC);
		return ptP.distance(ptC);
	}
	/**
	 * @param pt1 Premier Point testé pour la collinéarité
	 * @param pt2 Deuxième Point testé pour la collinéarité
	 * @param pt3 Troisième Point testé pour la collinéarité
	 */
	public static boolean colineaires(Point3D pt1, Point3D pt2, Point3D pt3)
	{
		IVecteur3D v12 = new Vecteur3D(pt1, pt2);
		IVecteur3D v23 = new Vecteur3D(pt2, pt3);
		// Directions are normalized before comparing, so the order and spacing of the points do
		// not matter.
		v12 = v12.calculer_normalisation();
		v23 = v23.calculer_normalisation();
		final IVecteur3D v23Inverse = v23.calculer_inverse();
		return v12.equals(v23) || v12.equals(v23Inverse);
	}
	public double[] getPositionsExtremitesProjectionOrtho(final Point3D[] tabPoints) throws DroiteInvalideException
	{
		// Null or empty input gives an empty array and one point gives [p, p]. Otherwise the
		// result is [min, max] of the projected positions.
		if(tabPoints == null || tabPoints.length == 0) return new double[0];
		if(tabPoints.length == 1)
		{
			final double position = getPositionProjeteOrtho(tabPoints[0]);
			return new double[] {position, position}; 
		}
		double positionInf;
		double positionSup;
		final double position1 = getPositionProjeteOrtho(tabPoints[0]);
		final double position2 = getPositionProjeteOrtho(tabPoints[1]);
		positionInf = Math.min(position1, position2);
		positionSup = Math.max(position1, position2);
		for(int i= 2; i < tabPoints.length; i++)
		{
			final double newPosition = getPositionProjeteOrtho(tabPoints[i]);
			positionInf = Math.min(positionInf, newPosition);
			positionSup = Math.max(positionSup, newPosition);
		}
		
		return new double[] {positionInf, positionSup};
	}
	private void assertDroiteValide() throws DroiteInvalideException 
	{
		if (vecteur.est_nul()) throw new DroiteInvalideException();
	}
}
