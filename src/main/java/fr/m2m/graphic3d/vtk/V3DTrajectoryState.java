package fr.m2m.graphic3d.vtk;

import fr.pelnenia.math.geom3d.Point3D;
import fr.pelnenia.math.geom3d.Repere3D;

/**
 * Etat d'une trajectoire de balayage : ses points, exprimés dans son repère, rangés ligne par
 * ligne (le point j de la ligne i est à l'indice i * nbPtScan + j).
 */
public class V3DTrajectoryState {

	/** Forme de la trajectoire. */
	public enum ETrajectoryType {
		/** une seule ligne de balayage */
		SIMPLE_SCANNING,
		/** plusieurs lignes : balayage et incrémentation */
		SCANNING_AREA
	}

	private final Repere3D repere;
	private final Point3D[] points;
	private final int nbPtScan;
	private final int nbPtInc;
	private final ETrajectoryType type;

	/**
	 * @param repere repère des points
	 * @param points points de la trajectoire, nbPtScan * nbPtInc
	 * @param nbPtScan nombre de points par ligne de balayage
	 * @param nbPtInc nombre de lignes
	 * @param type forme de la trajectoire
	 * @exception IllegalArgumentException si le nombre de points ne fait pas nbPtInc lignes de nbPtScan points
	 */
	public V3DTrajectoryState(Repere3D repere, Point3D[] points, int nbPtScan, int nbPtInc, ETrajectoryType type) {
		if (points == null || points.length != nbPtScan * nbPtInc)
			throw new IllegalArgumentException("trajectory needs " + nbPtInc + " lines of " + nbPtScan + " points");
		this.repere = repere;
		this.points = points;
		this.nbPtScan = nbPtScan;
		this.nbPtInc = nbPtInc;
		this.type = type;
	}

	public Repere3D getRepere() {
		return repere;
	}

	public Point3D[] getPoints() {
		return points;
	}

	public int getNbPtScan() {
		return nbPtScan;
	}

	public int getNbPtInc() {
		return nbPtInc;
	}

	public ETrajectoryType getType() {
		return type;
	}
}
